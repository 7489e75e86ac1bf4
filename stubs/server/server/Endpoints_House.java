// Part of the backend stand-in: the house endpoints (rooms to bind, bindings, property fees, payment records).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static server.Endpoints.first;
import static server.Endpoints.page;
import static server.Endpoints.str;
import static server.Endpoints.where;
import static server.Endpoints.without;
import static server.StubServer.fail;
import static server.StubServer.ok;

class Endpoints_House {

    static void register(final StubServer s) {
        // type 1: the company's communities; 2: a community's buildings (comId); 3: a building's rooms (comId, floorId).
        s.on("wy/appRoomQuery.action", p -> {
            JsonArray found = new JsonArray();
            if ("1".equals(p.get("type"))) {
                for (JsonElement c : where(s.table("communities"), "companyId", p.get("companyId"))) found.add(without(c.getAsJsonObject(), "companyId"));
            } else if ("2".equals(p.get("type"))) {
                JsonObject community = first(s.table("communities"), "id", p.get("comId"));
                if (community == null || !str(community, "companyId").equals(p.get("companyId"))) return fail(500, "小区不存在");
                for (JsonElement b : where(s.table("buildings"), "communityId", p.get("comId"))) found.add(without(b.getAsJsonObject(), "communityId"));
            } else if ("3".equals(p.get("type"))) {
                for (JsonElement r : where(s.table("rooms"), "buildingId", p.get("floorId"))) {
                    if (str(r, "communityId").equals(p.get("comId")) && str(r, "companyId").equals(p.get("companyId")))
                        found.add(without(r.getAsJsonObject(), "companyId", "communityId", "buildingId"));
                }
            } else {
                return fail(500, "参数错误");
            }
            return ok(found);
        });
        s.on("wy/appBindRoom.action", p -> {
            JsonObject room = first(s.table("rooms"), "roomId", p.get("roomId"));
            if (room == null || !str(room, "companyId").equals(p.get("companyId"))) return fail(500, "房屋不存在");
            if (binding(s, p) != null) return fail(500, "该房屋已绑定");
            JsonObject binding = new JsonObject();
            binding.addProperty("phone", p.get("phone"));
            binding.addProperty("companyId", p.get("companyId"));
            binding.addProperty("roomId", p.get("roomId"));
            binding.addProperty("isCertified", "未认证");
            s.table("bindings").add(binding);
            return ok(null);
        });
        s.on("wy/appUnBindRoom.action", p -> {
            JsonObject binding = binding(s, p);
            if (binding == null) return fail(500, "未绑定该房屋");
            s.table("bindings").remove(binding);
            return ok("");
        });
        // The house's unpaid fee items; id is the item's generateDetailId.
        s.on("wy/appGetFee.action", p -> {
            JsonArray fees = new JsonArray();
            for (JsonElement fee : where(s.table("fees"), "roomId", p.get("houseId"))) {
                if (!fee.getAsJsonObject().get("paid").getAsBoolean()) fees.add(without(fee.getAsJsonObject(), "roomId", "paid"));
            }
            return ok(fees);
        });
        // A bill of the chosen unpaid items of the house, whose total must be what they cost.
        s.on("wy/appInsertOrder.action", p -> {
            String ids = p.get("generateDetailIds");
            if (ids == null || ids.isEmpty()) return fail(500, "请选择缴费项目");
            BigDecimal total = BigDecimal.ZERO;
            for (String id : ids.split(",")) {
                JsonObject fee = first(s.table("fees"), "id", id);
                if (fee == null || !str(fee, "roomId").equals(p.get("houseId")) || fee.get("paid").getAsBoolean()) return fail(500, "缴费项目无效");
                total = total.add(new BigDecimal(str(fee, "cost")));
            }
            if (total.compareTo(new BigDecimal(p.get("totalPay"))) != 0) return fail(500, "金额不符");
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "o" + (s.table("feeOrders").size() + 1));
            order.addProperty("companyId", p.get("companyId"));
            order.addProperty("houseId", p.get("houseId"));
            order.addProperty("generateDetailIds", ids);
            order.addProperty("totalPay", total.toPlainString());
            order.addProperty("status", "待支付");
            s.table("feeOrders").add(order);
            JsonObject payOrder = new JsonObject();
            payOrder.addProperty("orderId", str(order, "orderId"));
            payOrder.addProperty("dbName", "wy_" + p.get("companyId"));
            return ok(payOrder);
        });
        s.on("wy/doPayAndroid.action", p -> {
            JsonObject order = first(s.table("feeOrders"), "orderId", p.get("orderId"));
            if (order == null || !"待支付".equals(str(order, "status"))) return fail(500, "订单不存在");
            return ok("out_trade_no=" + str(order, "orderId") + "&total_amount=" + str(order, "totalPay") + "&subject=物业费");
        });
        // The app reports a payment that was not made: the bill closes, its items stay unpaid.
        s.on("wy/appOrderCompletion.action", p -> {
            JsonObject order = first(s.table("feeOrders"), "orderId", p.get("out_trade_no"));
            if (order == null) return fail(500, "订单不存在");
            order.addProperty("status", "未支付");
            return ok("");
        });
        s.on("wy/appFeeChargeList.action", p -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement r : where(s.table("charges"), "userId", p.get("userId"))) {
                if (str(r, "companyId").equals(p.get("companyId"))) records.add(without(r.getAsJsonObject(), "companyId", "userId"));
            }
            records.sort((a, b) -> str(b, "chargeTime").compareTo(str(a, "chargeTime")));
            return ok(page(records, p));
        });
        s.on("wy/AppFeeChargeDetail.action", p -> {
            JsonArray items = new JsonArray();
            for (JsonElement item : where(s.table("chargeItems"), "chargeId", p.get("chargeId"))) items.add(without(item.getAsJsonObject(), "chargeId"));
            return ok(items);
        });
    }

    private static JsonObject binding(StubServer s, java.util.Map<String, String> p) {
        for (JsonElement b : where(s.table("bindings"), "phone", p.get("phone"))) {
            if (str(b, "roomId").equals(p.get("roomId")) && str(b, "companyId").equals(p.get("companyId"))) return b.getAsJsonObject();
        }
        return null;
    }
}
