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
        Endpoints_Push.register(s);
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
