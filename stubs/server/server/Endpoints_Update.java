// Part of the backend stand-in: the update endpoints, the app's version record and its APK file.
package server;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import static server.Endpoints.first;
import static server.Endpoints.str;
import static server.Endpoints.without;
import static server.StubServer.fail;
import static server.StubServer.ok;

class Endpoints_Update {

    static void register(final StubServer s) {
        // The newest version of an app type (VersionInfo); the app compares it with its installed version.
        s.on("wy/AppApkQuery.action", p -> {
            JsonObject version = first(s.table("apkVersions"), "versiontypecode", p.get("versiontypecode"));
            return version == null ? fail(500, "没有该类型的版本") : ok(without(version, "versiontypecode", "file"));
        });
        // The APK a version record names (fileUrl), read from its file beside this class; 404 when missing.
        // haifeng_2.apk: aapt-built from a manifest of package com.haifeng, versionCode 2, signed with jarsigner.
        s.on("download/*", p -> {
            JsonObject version = first(s.table("apkVersions"), "fileUrl", p.get("path"));
            File file = version == null ? null : new File(StubServer.SEEDS, str(version, "file"));
            return file == null || !file.isFile() ? null : Files.readAllBytes(file.toPath());
        });
    }
}
