// Part of the backend stand-in: the orders endpoints (delivery addresses, regions, my orders, reviews, the pay string).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

/**
 * Tables: "addresses" (AddressInfo fields + account, communityId), "regions" {area_id, area_name, parent},
 * "orders" (one record an order line: SubOrder fields + account, delivery). Line status: 0 已取消, 1 待付款,
 * 2 待发货, 3 待收货, 4 待评价, 5 已评价.
 */
class Endpoints_Orders {

    static void register(final StubServer s) {
        s.on("AppAddressList.action", p -> {
            JsonArray list = new JsonArray();
            for (JsonElement a : where(s.table("addresses"), "account", p.get("account"))) list.add(without(a.getAsJsonObject(), "account", "communityId"));
            return ok(list);
        });
        s.on("AppAddressDefault.action", p -> {
            JsonObject address = first(where(s.table("addresses"), "account", p.get("account")), "id", p.get("addressId"));
            if (address == null) return fail(500, "地址不存在");
            for (JsonElement a : where(s.table("addresses"), "account", p.get("account"))) a.getAsJsonObject().addProperty("is_default", "0");
            address.addProperty("is_default", "1");
            return ok(null);
        });
        // type del (GET, addressId), 2 = add (POST), 1 = update (POST, addressId in the query).
        s.on("AppAddressOperation.action", p -> {
            JsonArray table = s.table("addresses");
            String type = p.get("type");
            JsonObject address = first(table, "id", p.get("addressId"));
            if ("del".equals(type)) {
                if (address == null) return fail(500, "地址不存在");
                table.remove(address);
                return ok(null);
            }
            if (!"2".equals(type) && (!"1".equals(type) || address == null)) return fail(500, "地址不存在");
            if (blank(p.get("name")) || blank(p.get("address")) || p.get("phone") == null || !p.get("phone").matches("^1[3-9]\\d{9}$")) {
                return fail(500, "收货人、详细地址或手机号码有误");
            }
            if (address == null) {
                address = new JsonObject();
                address.addProperty("id", "a" + (System.nanoTime() % 1000000000));
                address.addProperty("account", p.get("account"));
                address.addProperty("is_default", where(table, "account", p.get("account")).size() == 0 ? "1" : "0");
                table.add(address);
            }
            JsonObject community = first(s.table("communities"), "id", p.get("communityId"));
            address.addProperty("true_name", p.get("name"));
            address.addProperty("mob_phone", p.get("phone"));
            address.addProperty("address", p.get("address"));
            address.addProperty("area_info", p.get("pcadetail") == null ? "" : p.get("pcadetail").trim());
            address.addProperty("province_id", p.get("province"));
            address.addProperty("city_id", p.get("city"));
            address.addProperty("area_id", p.get("area"));
            // An edit that names no community keeps the address's own.
            if (community != null || !address.has("comname")) {
                address.addProperty("communityId", p.get("communityId"));
                address.addProperty("comname", community == null ? "" : str(community, "comname"));
            }
            return ok(null);
        });
        s.on("AppProvinceList.action", p -> ok(regions(s, null)));
        s.on("AppCityByProvince.action", p -> ok(regions(s, p.get("area_id"))));
        // The account's order lines in a state (all states when status is empty), newest first, paged.
        s.on("AppOrderList.action", p -> {
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement line : where(s.table("orders"), "account", p.get("account"))) {
                if (blank(p.get("status")) || p.get("status").equals(str(line, "status"))) lines.add(without(line.getAsJsonObject(), "account", "delivery"));
            }
            lines.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            return ok(page(lines, p));
        });
        // Cancels an unpaid order line.
        s.on("AppOrderOperation.action", p -> {
            JsonObject line = first(s.table("orders"), "id", p.get("orderDetail_id"));
            if (line == null || !"1".equals(str(line, "status"))) return fail(500, "该订单不能取消");
            line.addProperty("status", "0");
            return ok(null);
        });
        s.on("AppDeliveryByMessage.action", p -> {
            JsonObject line = first(s.table("orders"), "id", p.get("orderDetailId"));
            if (line == null || blank(str(line, "delivery"))) return fail(500, "暂无物流信息");
            return ok(str(line, "delivery"));
        });
        // The signed pay string of an order's unpaid lines, for the billing client.
        s.on("AppGetPayStrByOrderId.action", p -> {
            double total = 0;
            for (JsonElement line : where(s.table("orders"), "orderID", p.get("orderID"))) {
                if ("1".equals(str(line, "status"))) total += Double.parseDouble(str(line, "price")) * line.getAsJsonObject().get("number").getAsInt();
            }
            if (total == 0) return fail(500, "该订单无需支付");
            return ok("out_trade_no=" + p.get("orderID") + "&total_amount=" + String.format("%.2f", total) + "&sign=stub");
        });
        // A review of a received line by its buyer: appended to the goods' comments, the line marked reviewed.
        s.on("AppCommentAdd.action", p -> {
            JsonObject user = first(s.table("users"), "userId", p.get("userId"));
            JsonObject line = first(s.table("orders"), "id", p.get("orderdetailid"));
            if (user == null || line == null || !str(user, "mobilePhone").equals(str(line, "account")) || !"4".equals(str(line, "status"))
                    || !str(line, "productID").equals(p.get("productID")) || blank(p.get("content"))) {
                return fail(500, "不能评价该商品");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("productID", p.get("productID"));
            comment.addProperty("avatar", str(user, "member_avatar"));
            comment.addProperty("nickname", str(user, "userName"));
            comment.addProperty("content", p.get("content"));
            comment.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            comment.addProperty("reply", "");
            s.table("comments").add(comment);
            line.addProperty("status", "5");
            return ok(null);
        });
    }

    private static JsonArray regions(StubServer s, String parent) {
        JsonArray list = new JsonArray();
        for (JsonElement r : s.table("regions")) {
            if (parent == null ? !r.getAsJsonObject().has("parent") : parent.equals(str(r, "parent"))) list.add(without(r.getAsJsonObject(), "parent"));
        }
        return list;
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
