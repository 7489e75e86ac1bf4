// Part of the backend stand-in: the shop endpoints (categories, goods, specs, comments, local services, product pages).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static server.Endpoints.first;
import static server.Endpoints.page;
import static server.Endpoints.str;
import static server.Endpoints.where;
import static server.Endpoints.without;
import static server.StubServer.fail;
import static server.StubServer.ok;

class Endpoints_Shop {

    static void register(final StubServer s) {
        // Top categories (pid "0") without a pid, else the sub-categories of that pid.
        s.on("AppCatalogList.action", p -> {
            JsonArray shown = new JsonArray();
            for (JsonElement c : where(s.table("catalogs"), "pid", p.containsKey("pid") ? p.get("pid") : "0")) shown.add(without(c.getAsJsonObject(), "pid"));
            return ok(shown);
        });
        // Goods of a category (gc_id) sold in a community (community_id), or whose name holds goods_name; paged.
        s.on("AppProductList.action", p -> {
            List<JsonObject> found = new ArrayList<>();
            String gc = p.get("gc_id"), name = p.get("goods_name"), community = p.get("community_id");
            for (JsonElement g : s.table("goods")) {
                if (gc != null && !gc.equals(str(g, "gc_id"))) continue;
                if (name != null && !String.valueOf(str(g, "name")).contains(name)) continue;
                JsonArray sold = g.getAsJsonObject().getAsJsonArray("communityIds");
                if (community != null && sold != null && !sold.contains(new JsonPrimitive(community))) continue;
                found.add(goods(g));
            }
            return ok(page(found, p));
        });
        s.on("AppProductDetail.action", p -> {
            JsonObject g = first(s.table("goods"), "id", p.get("goods_id"));
            return g == null ? fail(404, "商品不存在") : ok(goods(g));
        });
        // The colours and sizes the goods' specs offer, each once.
        s.on("AppProductSpecifications.action", p -> {
            JsonArray color = new JsonArray(), size = new JsonArray();
            for (JsonElement spec : where(s.table("specs"), "productID", p.get("productID"))) {
                JsonElement c = spec.getAsJsonObject().get("color"), z = spec.getAsJsonObject().get("size");
                if (!color.contains(c)) color.add(c);
                if (!size.contains(z)) size.add(z);
            }
            JsonObject data = new JsonObject();
            data.add("color", color);
            data.add("size", size);
            return ok(data);
        });
        // The stock and price of one colour and size of the goods.
        s.on("AppProductSpec.action", p -> {
            for (JsonElement spec : where(s.table("specs"), "productID", p.get("productID"))) {
                if (str(spec, "color").equals(p.get("color")) && str(spec, "size").equals(p.get("size"))) return ok(without(spec.getAsJsonObject(), "productID", "color", "size"));
            }
            return fail(404, "该规格无货");
        });
        s.on("AppCommentList.action", p -> {
            JsonArray shown = new JsonArray();
            for (JsonElement c : where(s.table("comments"), "productID", p.get("productID"))) shown.add(without(c.getAsJsonObject(), "productID"));
            return ok(shown);
        });
        // The services of a catalogue offered to a company's community, paged.
        s.on("AppGetServiceMsg.action", p -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement c : where(s.table("serviceInfos"), "catalogId", p.get("catalogId"))) {
                if (Objects.equals(str(c, "companyId"), p.get("companyId")) && Objects.equals(str(c, "communityId"), p.get("communityId"))) {
                    found.add(without(c.getAsJsonObject(), "catalogId", "companyId", "communityId", "viewTime"));
                }
            }
            return ok(page(found, p));
        });
        s.on("AppServiceViewTime.action", p -> {
            JsonObject c = first(s.table("serviceInfos"), "id", p.get("serviceId"));
            if (c == null) return fail(404, "服务不存在");
            c.addProperty("viewTime", c.get("viewTime").getAsInt() + 1);
            return ok(null);
        });
        // The product page of a goods: /tyshop//jsp/product/<id>.jsp reaches here as "/jsp/product/<id>.jsp".
        s.on("/jsp/product/*", p -> {
            JsonObject g = first(s.table("goods"), "id", p.get("path").replaceFirst(".*/", "").replaceFirst("\\.jsp$", ""));
            return g == null ? null : "<html><body><h3>" + str(g, "name") + "</h3><p>" + str(g, "detail") + "</p></body></html>";
        });
    }

    private static JsonObject goods(JsonElement g) {
        return without(g.getAsJsonObject(), "gc_id", "communityIds", "detail");
    }
}
