// Part of the backend stand-in: the endpoints the app calls, each doing its work on the in-memory tables.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import static server.StubServer.fail;
import static server.StubServer.ok;

class Endpoints {

    static void register(final StubServer s) {
        Endpoints_Account.register(s);
        Endpoints_Shop.register(s);
        Endpoints_Orders.register(s);
        Endpoints_Manager.register(s);
        Endpoints_Service.register(s);
        Endpoints_House.register(s);
        Endpoints_Forum.register(s);
        Endpoints_Update.register(s);
        s.on("AppLogin.action", p -> {
            JsonObject user = first(s.table("users"), "mobilePhone", p.get("member_name"));
            if (user == null || !user.get("password").getAsString().equals(p.get("member_passwd"))) {
                return fail(500, "用户名或密码错误");
            }
            return ok(without(user, "password"));
        });
        s.on("wy/getBindCompanyQuery.action", p -> {
            JsonArray companies = new JsonArray();
            for (JsonElement binding : where(s.table("bindings"), "phone", p.get("account"))) {
                JsonObject company = first(s.table("companies"), "companyId", str(binding, "companyId"));
                if (company != null && !companies.contains(company)) companies.add(company);
            }
            return ok(companies);
        });
        s.on("wy/AppCompanyQueryAll.action", p -> {
            JsonArray companies = new JsonArray();
            for (JsonElement company : s.table("companies")) {
                JsonObject shown = new JsonObject();
                shown.addProperty("id", str(company, "companyId"));
                shown.addProperty("companyName", str(company, "companyName"));
                companies.add(shown);
            }
            return ok(companies);
        });
        s.on("wy/AppCommunityListByOrgId.action", p -> {
            JsonArray communities = new JsonArray();
            for (JsonElement community : where(s.table("communities"), "companyId", p.get("companyId"))) {
                communities.add(without(community.getAsJsonObject(), "companyId"));
            }
            return ok(communities);
        });
        // The houses an account has bound with a company, each with its certification.
        s.on("wy/appBindRoomQuery.action", p -> {
            JsonArray rooms = new JsonArray();
            for (JsonElement binding : where(s.table("bindings"), "phone", p.get("phone"))) {
                JsonObject room = first(s.table("rooms"), "roomId", str(binding, "roomId"));
                if (room == null || !str(room, "companyId").equals(p.get("companyId"))) continue;
                room = without(room, "companyId", "communityId", "buildingId");
                room.addProperty("isCertified", str(binding, "isCertified"));
                rooms.add(room);
            }
            return ok(rooms);
        });
        // A company's notices, newest first, each read ("isCheck" 1) when the account is in its readBy.
        s.on("wy/appNoticeQuery.action", p -> {
            java.util.List<JsonObject> notices = new java.util.ArrayList<>();
            for (JsonElement notice : where(s.table("notices"), "companyId", p.get("companyId"))) {
                JsonObject shown = without(notice.getAsJsonObject(), "companyId", "readBy");
                shown.addProperty("isCheck", notice.getAsJsonObject().getAsJsonArray("readBy").contains(new com.google.gson.JsonPrimitive(p.get("phone"))) ? "1" : "0");
                notices.add(shown);
            }
            notices.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
            return ok(page(notices, p));
        });
    }

    /** The page of a list that the request's offset and pageSize name. */
    static JsonArray page(java.util.List<? extends JsonElement> list, java.util.Map<String, String> p) {
        int offset = Integer.parseInt(p.get("offset")), size = Integer.parseInt(p.get("pageSize"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + size); i++) page.add(list.get(i));
        return page;
    }

    static String str(JsonElement record, String key) {
        JsonElement value = record.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static JsonObject first(JsonArray table, String key, String value) {
        JsonArray found = where(table, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    static JsonArray where(JsonArray table, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement record : table) {
            if (value != null && value.equals(str(record, key))) found.add(record);
        }
        return found;
    }

    static JsonObject without(JsonObject record, String... keys) {
        JsonObject copy = new JsonParser().parse(record.toString()).getAsJsonObject();
        for (String key : keys) copy.remove(key);
        return copy;
    }
}
