// Part of the backend stand-in: the manager endpoints (banners, advertisements, badge counts, notices read).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static server.Endpoints.first;
import static server.Endpoints.str;
import static server.Endpoints.where;
import static server.Endpoints.without;
import static server.StubServer.fail;
import static server.StubServer.ok;

class Endpoints_Manager {

    static void register(final StubServer s) {
        // The property tab's banners and the shop's advertisement slots, of the purpose asked for.
        s.on("wy/AppIndexImg.action", p -> ok(ofPurpose(s.table("banners"), p.get("purpose"))));
        s.on("AppAdsense.action", p -> ok(ofPurpose(s.table("adsense"), p.get("purpose"))));
        // t: the company's notices the account has neither read nor cleared from its badge;
        // f: the account's service records in the company with an update not yet seen.
        s.on("wy/appGetSubscript.action", p -> {
            int t = 0, f = 0;
            for (JsonElement notice : where(s.table("notices"), "companyId", p.get("companyId"))) {
                if (!has(notice, "readBy", p.get("userId")) && !has(notice, "clearedBy", p.get("userId"))) t++;
            }
            for (JsonObject record : services(s, p)) if (!record.get("seen").getAsBoolean()) f++;
            JsonObject num = new JsonObject();
            num.addProperty("t", t);
            num.addProperty("f", f);
            return ok(num);
        });
        // type "0": the notices' badge is cleared for the account; otherwise the service records are seen.
        s.on("wy/AppSubscriptClear.action", p -> {
            if ("0".equals(p.get("type"))) {
                for (JsonElement notice : where(s.table("notices"), "companyId", p.get("companyId"))) {
                    add(notice, "clearedBy", p.get("userId"));
                }
            } else {
                for (JsonObject record : services(s, p)) record.addProperty("seen", true);
            }
            return ok(null);
        });
        s.on("wy/appNoticeRead.action", p -> {
            JsonObject notice = first(s.table("notices"), "sid", p.get("noticeId"));
            if (notice == null || !p.get("companyId").equals(str(notice, "companyId"))) return fail(404, "通知不存在");
            add(notice, "readBy", p.get("account"));
            return ok(null);
        });
    }

    private static JsonArray ofPurpose(JsonArray table, String purpose) {
        JsonArray shown = new JsonArray();
        for (JsonElement record : where(table, "purpose", purpose)) shown.add(without(record.getAsJsonObject(), "purpose"));
        return shown;
    }

    /** The service records of the user (the app sends the account's phone as userId) in the company. */
    private static java.util.List<JsonObject> services(StubServer s, java.util.Map<String, String> p) {
        JsonObject user = first(s.table("users"), "mobilePhone", p.get("userId"));
        String userId = user == null ? p.get("userId") : str(user, "userId");
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement record : where(s.table("services"), "userId", userId)) {
            if (p.get("companyId").equals(str(record, "companyId"))) found.add(record.getAsJsonObject());
        }
        return found;
    }

    private static boolean has(JsonElement record, String list, String value) {
        JsonArray values = record.getAsJsonObject().getAsJsonArray(list);
        return values != null && values.contains(new JsonPrimitive(value));
    }

    private static void add(JsonElement record, String list, String value) {
        if (!record.getAsJsonObject().has(list)) record.getAsJsonObject().add(list, new JsonArray());
        if (!has(record, list, value)) record.getAsJsonObject().getAsJsonArray(list).add(value);
    }
}
