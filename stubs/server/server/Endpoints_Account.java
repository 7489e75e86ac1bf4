// Part of the backend stand-in: the account endpoints.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import static server.Endpoints.first;
import static server.Endpoints.str;
import static server.Endpoints.without;
import static server.StubServer.fail;
import static server.StubServer.ok;

class Endpoints_Account {

    static void register(final StubServer s) {
        // A fresh code for the number; no SMS can be sent here, so the code is logged and remembered.
        s.on("AppMessage.action", p -> {
            String mobile = p.get("mobile");
            if (mobile == null || !mobile.matches("^1[3-9]\\d{9}$")) return fail(500, "手机号码不正确");
            JsonObject sent = first(s.table("codes"), "mobile", mobile);
            if (sent == null) {
                sent = new JsonObject();
                sent.addProperty("mobile", mobile);
                s.table("codes").add(sent);
            }
            sent.addProperty("code", String.format("%06d", new Random().nextInt(1000000)));
            System.out.println("SMS to " + mobile + ": 验证码 " + str(sent, "code"));
            return ok(null);
        });
        s.on("AppVerifyMessage.action", p -> {
            JsonObject sent = first(s.table("codes"), "mobile", p.get("mobile"));
            if (sent == null || !str(sent, "code").equals(p.get("code"))) return fail(500, "验证码错误");
            return ok(null);
        });
        s.on("AppRegister.action", p -> {
            String mobile = p.get("member_MobileNum");
            if (first(s.table("users"), "mobilePhone", mobile) != null) return fail(500, "该手机号已注册");
            int id = 0;
            for (JsonElement user : s.table("users")) id = Math.max(id, Integer.parseInt(str(user, "userId")));
            JsonObject user = new JsonObject();
            user.addProperty("userId", String.valueOf(id + 1));
            user.addProperty("userName", p.get("member_truename"));
            user.addProperty("mobilePhone", mobile);
            user.addProperty("password", p.get("member_passwd"));
            user.addProperty("member_avatar", "");
            s.table("users").add(user);
            return ok(without(user, "password"));
        });
        // Only when number and real name belong to one user.
        s.on("AppForgetPassword.action", p -> {
            JsonObject user = first(s.table("users"), "mobilePhone", p.get("member_MobileNum"));
            if (user == null || !str(user, "userName").equals(p.get("member_truename"))) return fail(500, "手机号与姓名不匹配");
            user.addProperty("password", p.get("member_passwd"));
            return ok(null);
        });
        // An empty name or password leaves that one as it was.
        s.on("AppSettingEdit.action", p -> {
            JsonObject user = first(s.table("users"), "mobilePhone", p.get("account"));
            if (user == null) return fail(500, "用户不存在");
            if (!p.getOrDefault("name", "").isEmpty()) user.addProperty("userName", p.get("name"));
            if (!p.getOrDefault("password", "").isEmpty()) user.addProperty("password", p.get("password"));
            return ok(without(user, "password"));
        });
        // Stores the picture in "avatars" and answers its path, which the shop server serves.
        s.on("uploadUserAvator.action", p -> {
            JsonObject user = first(s.table("users"), "mobilePhone", p.get("account"));
            if (user == null || p.get("upload") == null || p.get("upload").isEmpty()) return fail(500, "上传失败");
            String path = "avatar/" + p.get("account") + "_" + (s.table("avatars").size() + 1) + ".jpg";
            JsonObject stored = new JsonObject();
            stored.addProperty("path", path);
            stored.addProperty("file", p.get("upload"));
            s.table("avatars").add(stored);
            user.addProperty("member_avatar", path);
            return ok(path);
        });
        s.on("avatar/*", p -> {
            JsonObject stored = first(s.table("avatars"), "path", p.get("path"));
            return stored == null ? null : str(stored, "file").getBytes(StandardCharsets.ISO_8859_1);
        });
        s.on("wy/getUserAvator.action", p -> {
            JsonObject user = first(s.table("users"), "mobilePhone", p.get("account"));
            return user == null ? fail(500, "用户不存在") : ok(str(user, "member_avatar"));
        });
    }
}
