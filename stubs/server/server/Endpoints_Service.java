// Part of the backend stand-in: the service endpoints (complaints, repairs and their service records).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.Endpoints.first;
import static server.Endpoints.page;
import static server.Endpoints.str;
import static server.Endpoints.where;
import static server.Endpoints.without;
import static server.StubServer.fail;
import static server.StubServer.ok;

class Endpoints_Service {

    static void register(final StubServer s) {
        // A company's complaint ("1") or repair ("2") categories.
        s.on("work/AppCprType.action", p -> {
            JsonArray types = new JsonArray();
            for (JsonElement t : where(s.table("cprTypes"), "companyId", p.get("companyId"))) {
                if (str(t, "type").equals(p.get("type"))) types.add(without(t.getAsJsonObject(), "companyId", "type"));
            }
            return ok(types);
        });
        // The pictures of the user's next work order: each file part replaces the ones still waiting.
        s.on("wy/uploadCprImage.action", p -> {
            JsonArray images = s.table("cprImages");
            if (first(s.table("users"), "userId", p.get("userId")) == null) return fail(500, "用户不存在");
            for (JsonElement waiting : pending(s, p)) images.remove(waiting);
            StringBuilder names = new StringBuilder();
            for (String key : new ArrayList<>(p.keySet())) {
                if (!key.startsWith("cprImg")) continue;
                JsonObject image = new JsonObject();
                image.addProperty("filename", "cpr" + System.nanoTime() + ".jpg");
                image.addProperty("userId", p.get("userId"));
                image.addProperty("companyId", p.get("companyId"));
                image.addProperty("data", p.get(key));
                images.add(image);
                names.append(names.length() == 0 ? "" : ",").append(str(image, "filename"));
            }
            return names.length() == 0 ? fail(500, "没有图片") : ok(names.toString());
        });
        s.on("files/*", p -> {
            JsonObject image = first(s.table("cprImages"), "filename", p.get("path").substring(6));
            return image == null ? null : str(image, "data").getBytes(StandardCharsets.ISO_8859_1);
        });
        // A complaint or repair of a bound house becomes a service record with the waiting pictures.
        s.on("wy/appCprAdd.action", p -> {
            JsonObject user = first(s.table("users"), "userId", p.get("userId"));
            if (user == null || !str(user, "mobilePhone").equals(p.get("phone"))) return fail(500, "用户不存在");
            JsonObject room = null;
            for (JsonElement b : where(s.table("bindings"), "phone", p.get("phone"))) {
                if (str(b, "roomId").equals(p.get("roomId")) && str(b, "companyId").equals(p.get("companyId"))) {
                    room = first(s.table("rooms"), "roomId", p.get("roomId"));
                }
            }
            if (room == null) return fail(500, "未绑定该房屋");
            JsonObject type = first(s.table("cprTypes"), "id", p.get("typeId"));
            if (type == null || !str(type, "type").equals(p.get("tsbxlx")) || !str(type, "companyId").equals(p.get("companyId"))) {
                return fail(500, "类别不存在");
            }
            if (blank(p.get("title")) || blank(p.get("description"))) return fail(500, "标题和描述不能为空");
            JsonArray services = s.table("services");
            Date now = new Date();
            JsonObject r = new JsonObject();
            r.addProperty("id", "s" + (services.size() + 1));
            r.addProperty("serviceNum", "FW" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + (services.size() + 1));
            r.addProperty("communityName", str(room, "communityName"));
            r.addProperty("roomNum", str(room, "roomName"));
            r.addProperty("ownerName", p.get("reporter"));
            r.addProperty("ownerPhone", p.get("phone"));
            JsonArray attachment = new JsonArray();
            for (JsonElement image : pending(s, p)) {
                image.getAsJsonObject().addProperty("serviceId", str(r, "id"));
                JsonObject pic = new JsonObject();
                pic.addProperty("filename", str(image, "filename"));
                attachment.add(pic);
            }
            r.add("attachment", attachment);
            r.addProperty("commitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            r.addProperty("serviceType", str(type, "name"));
            r.addProperty("customerTitle", p.get("title"));
            r.addProperty("customerContent", p.get("description"));
            r.addProperty("processStatus", 1);
            r.addProperty("userId", p.get("userId"));
            r.addProperty("companyId", p.get("companyId"));
            r.addProperty("seen", true);
            services.add(r);
            return ok(str(r, "id"));
        });
        // GET: the account's records in a company, newest first, paged (the app asks for every type and
        // state: type 0, isVisit 0). POST with visitContent and customScore: the owner evaluates a
        // record that awaits it (processStatus 3); it becomes 4 (evaluated).
        s.on("wy/visit.action", p -> {
            if (p.containsKey("visitContent") || p.containsKey("customScore")) {
                JsonObject r = first(s.table("services"), "id", p.get("serviceid"));
                if (r == null || !str(r, "userId").equals(p.get("userId"))) return fail(500, "服务记录不存在");
                if (r.get("processStatus").getAsInt() != 3) return fail(500, "该服务不是待评价状态");
                if (!String.valueOf(p.get("customScore")).matches("2|4|6|8|10") || blank(p.get("visitContent"))) return fail(500, "评分或评价内容有误");
                r.addProperty("customerGrade", p.get("customScore"));
                r.addProperty("customerEvaluation", p.get("visitContent"));
                r.addProperty("processStatus", 4);
                return ok(null);
            }
            JsonObject user = first(s.table("users"), "mobilePhone", p.get("account"));
            if (user == null) return fail(500, "用户不存在");
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement r : where(s.table("services"), "userId", str(user, "userId"))) {
                if (str(r, "companyId").equals(p.get("companyId"))) records.add(without(r.getAsJsonObject(), "userId", "companyId", "seen"));
            }
            records.sort((a, b) -> str(b, "commitTime").compareTo(str(a, "commitTime")));
            return ok(page(records, p));
        });
        // One record of a company; opening it marks its update seen.
        s.on("wy/visitDetail.action", p -> {
            JsonObject r = first(s.table("services"), "id", p.get("serviceId"));
            if (r == null || !str(r, "companyId").equals(p.get("companyId"))) return fail(500, "服务记录不存在");
            r.addProperty("seen", true);
            return ok(without(r, "userId", "companyId", "seen"));
        });
    }

    /** The pictures uploaded by the request's user and company that no work order holds yet. */
    private static JsonArray pending(StubServer s, java.util.Map<String, String> p) {
        JsonArray found = new JsonArray();
        for (JsonElement image : where(s.table("cprImages"), "userId", p.get("userId"))) {
            if (str(image, "companyId").equals(p.get("companyId")) && str(image, "serviceId") == null) found.add(image);
        }
        return found;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
