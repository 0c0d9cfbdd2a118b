/*
 * Endpoints of search (hot words, suggestions, platform store search, filters), the store page and followed
 * stores, promotions (decorated promotion groups, the promotion areas and their goods), flash sales and group buys.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

final class SearchEndpoints {

    private SearchEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("getHotSearch", SearchEndpoints::hotSearch);
        server.on("getSuggestSearch", SearchEndpoints::suggestSearch);
        server.on("getSearchList", SearchEndpoints::searchList);
        server.on("getFilter", SearchEndpoints::filter);
        server.on("getPageInfo", SearchEndpoints::pageInfo);

        server.on("getStoreHome", SearchEndpoints::storeHome);
        server.on("getFollowList", SearchEndpoints::followList);
        server.on("getFollow", SearchEndpoints::follow);

        server.on("getDecorationPromotion", SearchEndpoints::decorationPromotion);
        server.on("getDecorationPromotionByGroupOrPromotionId", SearchEndpoints::decorationPromotionByGroupOrId);
        server.on("getCouponProduct", SearchEndpoints::couponProduct);
        server.on("getActivePromotionList", SearchEndpoints::activePromotionList);
        server.on("getActivePromotionCommodityList", SearchEndpoints::activePromotionCommodityList);
        server.on("getPromotionList", SearchEndpoints::spikePromotionPage);
        server.on("getSpikePromotion", SearchEndpoints::spikePromotions);

        server.on("checkGroupAccess", SearchEndpoints::checkGroupAccess);
    }

    // ---------------- search ----------------

    /** The store's hot words as a one-module frame whose extend holds them under "link". */
    private static Object hotSearch(Call c) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        JsonArray links = new JsonArray();
        JsonArray contents = new JsonArray();
        for (JsonElement element : c.state().list("hotSearches")) {
            JsonObject word = element.getAsJsonObject();
            if (!storeId.equals(word.get("storeId").getAsString())) {
                continue;
            }
            JsonObject link = word.deepCopy();
            link.remove("storeId");
            links.add(link);
            JsonObject content = new JsonObject();
            content.addProperty("value", word.get("name").getAsString());
            content.add("linkType", word.get("linkType"));
            content.add("linkValue", word.get("linkValue"));
            contents.add(content);
        }
        JsonObject answer = new JsonObject();
        JsonArray modules = new JsonArray();
        if (links.size() > 0) {
            JsonObject extend = new JsonObject();
            extend.add("link", links);
            JsonObject module = new JsonObject();
            module.addProperty("extend", extend.toString());
            module.add("pmContentList", contents);
            modules.add(module);
        }
        answer.add("pageModuleList", modules);
        return answer;
    }

    /** Names of the store's commodities that contain the typed word (at most 10). */
    private static Object suggestSearch(Call c) {
        String storeId = c.required("storeId");
        String word = c.param("keyWord");
        JsonArray answer = new JsonArray();
        if (word == null || word.trim().isEmpty()) {
            return answer;
        }
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject commodity : storeCommodities(c.state(), storeId)) {
            String name = commodity.get("commodityName").getAsString();
            if (name.contains(word.trim()) && names.size() < 10) {
                names.add(name);
            }
        }
        for (String name : names) {
            JsonObject item = new JsonObject();
            item.addProperty("keyWord", name);
            answer.add(item);
        }
        return answer;
    }

    /**
     * Platform search: the stores whose name holds the keyword or that sell matching goods (of the platform category,
     * when one is given), nearest first, each with its matching goods, a page at a time.
     */
    private static Object searchList(Call c) {
        String keyword = trimmed(c.param("keyword"));
        String category = trimmed(c.param("platformCategoryCode"));
        Double lat = number(c.param("lat"));
        Double lng = number(c.param("lng"));
        List<JsonObject> rows = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        for (JsonElement element : c.state().list("stores")) {
            JsonObject store = element.getAsJsonObject();
            JsonArray goods = new JsonArray();
            for (JsonObject commodity : storeCommodities(c.state(), store.get("storeId").getAsString())) {
                if (!inCategory(c.state(), commodity, category)) {
                    continue;
                }
                if (!keyword.isEmpty() && !commodity.get("commodityName").getAsString().contains(keyword)) {
                    continue;
                }
                goods.add(searchGoods(commodity));
            }
            boolean nameMatches = !keyword.isEmpty() && store.get("name").getAsString().contains(keyword);
            if (goods.size() == 0 && !nameMatches) {
                continue;
            }
            double distance = lat == null || lng == null || (lat == 0 && lng == 0) ? 0
                    : ShellEndpoints.distanceMeters(lat, lng, store.get("lat").getAsDouble(), store.get("lng").getAsDouble());
            JsonObject info = new JsonObject();
            info.add("storeId", store.get("storeId"));
            info.add("storeName", store.get("name"));
            info.addProperty("storeLogo", store.has("logo") ? store.get("logo").getAsString() : "");
            info.addProperty("distance", String.valueOf(Math.round(distance)));
            JsonObject row = new JsonObject();
            row.add("storeInfoDto", info);
            row.add("commodityQueryResultDtos", goods);
            int at = 0;
            while (at < distances.size() && distances.get(at) <= distance) {
                at++;
            }
            rows.add(at, row);
            distances.add(at, distance);
        }
        JsonObject page = ShellEndpoints.page(rows, c.param("pageIndex"), c.param("pageSize"));
        JsonObject answer = new JsonObject();
        answer.add("list", page.get("list"));
        answer.addProperty("total", rows.size());
        return answer;
    }

    private static JsonObject searchGoods(JsonObject commodity) {
        JsonObject goods = new JsonObject();
        goods.add("storeCommodityId", commodity.get("storeCommodityId"));
        goods.add("commodityName", commodity.get("commodityName"));
        goods.add("commodityUrl", commodity.get("commodityUrl"));
        goods.addProperty("soldQuantity", commodity.has("sold") ? commodity.get("sold").getAsString() : "0");
        JsonObject sku = new JsonObject();
        sku.add("finalPrice", commodity.get("finalPrice"));
        sku.add("originPrice", commodity.get("sourcePrice"));
        goods.add("storeCommoditySkuDto", sku);
        return goods;
    }

    /** The categories of the store's goods that match the name: top level ones, each with its matching children. */
    private static Object filter(Call c) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        String name = trimmed(c.param("commodityName"));
        Set<String> used = new HashSet<>();
        for (JsonObject commodity : storeCommodities(c.state(), storeId)) {
            if (name.isEmpty() || commodity.get("commodityName").getAsString().contains(name)) {
                String categoryId = commodity.get("categoryId").getAsString();
                used.add(categoryId);
                JsonObject category = c.state().find("categories", "categoryId", categoryId);
                if (category != null) {
                    used.add(category.get("parentId").getAsString());
                }
            }
        }
        JsonArray answer = new JsonArray();
        for (JsonElement element : c.state().list("categories")) {
            JsonObject category = element.getAsJsonObject();
            String id = category.get("categoryId").getAsString();
            if (!"0".equals(category.get("parentId").getAsString()) || !used.contains(id)) {
                continue;
            }
            JsonArray children = new JsonArray();
            for (JsonElement childElement : c.state().list("categories")) {
                JsonObject child = childElement.getAsJsonObject();
                if (id.equals(child.get("parentId").getAsString()) && used.contains(child.get("categoryId").getAsString())) {
                    children.add(filterBean(child, new JsonArray()));
                }
            }
            answer.add(filterBean(category, children));
        }
        return answer;
    }

    private static JsonObject filterBean(JsonObject category, JsonArray children) {
        JsonObject bean = new JsonObject();
        bean.add("name", category.get("name"));
        bean.add("code", category.get("categoryId"));
        bean.add("childList", children);
        return bean;
    }

    /** Whether a decorated page (a hot word's link) can be opened: status 1 when the page exists. */
    private static Object pageInfo(Call c) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", c.state().find("decorations", "pageId", c.required("pageId")) != null ? 1 : 0);
        return answer;
    }

    // ---------------- store page, followed stores ----------------

    /** The store's page head: name, logo, distance from the customer's point, and whether the customer follows it. */
    private static Object storeHome(Call c) {
        JsonObject store = c.state().get("stores", "storeId", c.required("storeId"));
        JsonObject customer = c.customerOrNull();
        Double lat = number(c.param("lat"));
        Double lng = number(c.param("lng"));
        JsonObject answer = new JsonObject();
        answer.add("storeId", store.get("storeId"));
        answer.addProperty("focusOn", customer != null && followOf(c.state(), customer, store.get("storeId").getAsString()) != null);
        answer.add("storeName", store.get("name"));
        answer.addProperty("storeLogo", store.has("logo") ? store.get("logo").getAsString() : "");
        if (lat != null && lng != null && !(lat == 0 && lng == 0)) {
            double meters = ShellEndpoints.distanceMeters(lat, lng, store.get("lat").getAsDouble(), store.get("lng").getAsDouble());
            answer.addProperty("distance", meters < 1000 ? Math.round(meters) + "m" : String.format("%.1fkm", meters / 1000));
        } else {
            answer.addProperty("distance", "");
        }
        answer.addProperty("allianceMember", store.has("allianceMember") && store.get("allianceMember").getAsBoolean());
        return answer;
    }

    /** The stores the signed-in customer follows. */
    private static Object followList(Call c) {
        long customerId = c.customer().get("customerId").getAsLong();
        JsonArray list = new JsonArray();
        for (JsonElement element : c.state().list("follows")) {
            JsonObject follow = element.getAsJsonObject();
            if (follow.get("customerId").getAsLong() != customerId) {
                continue;
            }
            JsonObject store = c.state().find("stores", "storeId", follow.get("storeId").getAsString());
            if (store == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("storeId", store.get("storeId"));
            item.add("name", store.get("name"));
            item.addProperty("storeUrl", store.has("logo") ? store.get("logo").getAsString() : "");
            item.addProperty("select", false);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /** followType 1 follows the store, 0 stops following it. */
    private static Object follow(Call c) {
        JsonObject customer = c.customer();
        String storeId = c.state().get("stores", "storeId", c.required("storeId")).get("storeId").getAsString();
        String type = c.required("followType");
        JsonObject existing = followOf(c.state(), customer, storeId);
        if ("1".equals(type)) {
            if (existing == null) {
                JsonObject follow = new JsonObject();
                follow.add("customerId", customer.get("customerId"));
                follow.addProperty("storeId", storeId);
                c.state().list("follows").add(follow);
            }
            return "关注成功";
        }
        if ("0".equals(type)) {
            if (existing != null) {
                c.state().list("follows").remove(existing);
            }
            return "已取消关注";
        }
        throw new ApiError("400", "关注类型错误: " + type);
    }

    private static JsonObject followOf(State state, JsonObject customer, String storeId) {
        long customerId = customer.get("customerId").getAsLong();
        for (JsonElement element : state.list("follows")) {
            JsonObject follow = element.getAsJsonObject();
            if (follow.get("customerId").getAsLong() == customerId && storeId.equals(follow.get("storeId").getAsString())) {
                return follow;
            }
        }
        return null;
    }

    // ---------------- promotions, flash sales ----------------

    /** The decorated promotion groups of the ids asked for (promotionIdList); with none, all of the store's. */
    private static Object decorationPromotion(Call c) {
        String storeId = c.param("storeId");
        Set<String> ids = idSet(c.bodyObject().get("promotionIdList"));
        ids.remove("");
        JsonArray answer = new JsonArray();
        for (JsonObject promotion : promotions(c.state(), storeId)) {
            if (ids.isEmpty() || ids.contains(promotion.get("promotionId").getAsString())) {
                answer.add(promotionBean(promotion));
            }
        }
        return answer;
    }

    /** The promotion groups by group ids (groupIds "a,b") or by promotion ids (promotionIds "a,b"). */
    private static Object decorationPromotionByGroupOrId(Call c) {
        String storeId = c.param("storeId");
        String groupIds = c.param("groupIds");
        String field = groupIds != null ? "groupId" : "promotionId";
        Set<String> ids = idSet(groupIds != null ? groupIds : c.param("promotionIds"));
        if (ids.isEmpty()) {
            throw new ApiError("400", "缺少参数 groupIds 或 promotionIds");
        }
        JsonArray answer = new JsonArray();
        for (JsonObject promotion : promotions(c.state(), storeId)) {
            if (promotion.has(field) && ids.contains(promotion.get(field).getAsString())) {
                answer.add(promotionBean(promotion));
            }
        }
        return answer;
    }

    private static JsonObject promotionBean(JsonObject promotion) {
        JsonObject bean = new JsonObject();
        bean.add("name", promotion.get("name"));
        bean.add("storeCommodityIds", promotion.get("storeCommodityIds"));
        bean.add("description", promotion.get("description"));
        return bean;
    }

    /** The commodities of the ids asked for (storeCommodityIds), in that order, a page at a time. */
    private static Object couponProduct(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : idSet(c.bodyObject().get("storeCommodityIds"))) {
            JsonObject commodity = c.state().find("commodities", "storeCommodityId", id);
            if (commodity != null) {
                rows.add(ShellEndpoints.listBean(commodity, 0));
            }
        }
        return ShellEndpoints.page(rows, c.param("pageIndex"), c.param("pageSize"));
    }

    /** The promotions of one type in the store (one of them when promotionId is given), for a promotion area's tabs. */
    private static Object activePromotionList(Call c) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        String type = c.required("promotionType");
        String id = c.param("promotionId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject promotion : promotions(c.state(), storeId)) {
            if (!type.equals(promotion.get("promotionType").getAsString())) {
                continue;
            }
            if (id != null && !id.isEmpty() && !id.equals(promotion.get("promotionId").getAsString())) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("promotionId", promotion.get("promotionId").getAsString());
            item.add("promotionName", promotion.get("name"));
            rows.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", ShellEndpoints.page(rows, c.param("pageIndex"), c.param("pageSize")).get("list"));
        return answer;
    }

    /** The goods of one promotion (with its promotion price), a page at a time. */
    private static Object activePromotionCommodityList(Call c) {
        JsonObject promotion = c.state().get("promotions", "promotionId", c.required("promotionId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : promotion.getAsJsonArray("storeCommodityIds")) {
            JsonObject commodity = c.state().find("commodities", "storeCommodityId", id.getAsString());
            if (commodity != null) {
                rows.add(promotionPrice(ShellEndpoints.listBean(commodity, 0), promotion));
            }
        }
        JsonObject page = ShellEndpoints.page(rows, c.param("pageIndex"), c.param("pageSize"));
        JsonObject answer = new JsonObject();
        answer.add("list", page.get("list"));
        answer.add("total", page.get("total"));
        return answer;
    }

    /** A discount promotion (discount "8.5" = 85%) sells at the discounted price; the shelf price becomes the source price. */
    private static JsonObject promotionPrice(JsonObject bean, JsonObject promotion) {
        if (promotion.has("discount")) {
            double price = Double.parseDouble(bean.get("finalPrice").getAsString());
            double discounted = Math.round(price * promotion.get("discount").getAsDouble() * 10) / 100.0;
            bean.addProperty("sourcePrice", bean.get("finalPrice").getAsString());
            bean.addProperty("finalPrice", String.format("%.2f", discounted));
        }
        return bean;
    }

    /** Flash-sale sessions by promotion ids or group ids (groupIds), as a page. */
    private static Object spikePromotionPage(Call c) {
        String groupIds = c.param("groupIds");
        Set<String> ids = idSet(groupIds != null ? groupIds : c.param("promotionIds"));
        List<JsonObject> rows = spikes(c, groupIds != null ? "groupId" : "promotionId", ids);
        JsonObject page = ShellEndpoints.page(rows, c.param("pageIndex"), c.param("pageSize"));
        page.addProperty("pageIndex", c.param("pageIndex") == null ? 1 : Integer.parseInt(c.param("pageIndex")));
        return page;
    }

    /** Flash-sale sessions by promotionIdList or groupIds, as a list. */
    private static Object spikePromotions(Call c) {
        String groupIds = c.param("groupIds");
        Set<String> ids = idSet(groupIds != null ? c.bodyObject().get("groupIds") : c.bodyObject().get("promotionIdList"));
        JsonArray answer = new JsonArray();
        for (JsonObject row : spikes(c, groupIds != null ? "groupId" : "promotionId", ids)) {
            answer.add(row);
        }
        return answer;
    }

    /** The store's flash sales (type 5) whose field is one of the ids (all when none), with their status now. */
    private static List<JsonObject> spikes(Call c, String field, Set<String> ids) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject promotion : promotions(c.state(), storeId)) {
            if (promotion.get("promotionType").getAsInt() != 5) {
                continue;
            }
            if (!ids.isEmpty() && !(promotion.has(field) && ids.contains(promotion.get(field).getAsString()))) {
                continue;
            }
            String start = promotion.get("startTime").getAsString();
            String end = promotion.get("endTime").getAsString();
            JsonObject row = new JsonObject();
            row.add("promotionId", promotion.get("promotionId"));
            row.add("name", promotion.get("name"));
            row.addProperty("startTime", start);
            row.addProperty("endTime", end);
            // 0 not started, 1 on sale, 2 ended
            row.addProperty("status", now.compareTo(start) < 0 ? 0 : now.compareTo(end) <= 0 ? 1 : 2);
            row.addProperty("selected", false);
            rows.add(row);
        }
        return rows;
    }

    private static List<JsonObject> promotions(State state, String storeId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : state.list("promotions")) {
            JsonObject promotion = element.getAsJsonObject();
            if (storeId == null || storeId.isEmpty() || storeId.equals(promotion.get("storeId").getAsString())) {
                rows.add(promotion);
            }
        }
        return rows;
    }

    // ---------------- group buy ----------------

    /** Whether the signed-in customer may join the group: it exists, is open and the customer is not in it yet. */
    private static Object checkGroupAccess(Call c) {
        JsonObject customer = c.customer();
        if (!customer.get("customerId").getAsString().equals(c.required("customerId"))) {
            throw new ApiError("403", "用户不一致");
        }
        JsonObject group = c.state().get("groupBuys", "groupOrderNo", c.required("groupOrderNo"));
        if (group.get("needPeopleNum").getAsInt() <= 0) {
            return false;
        }
        for (JsonElement member : group.getAsJsonArray("members")) {
            if (member.getAsLong() == customer.get("customerId").getAsLong()) {
                return false;
            }
        }
        return true;
    }

    // ---------------- helpers ----------------

    private static List<JsonObject> storeCommodities(State state, String storeId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : state.list("commodities")) {
            JsonObject commodity = element.getAsJsonObject();
            if (storeId.equals(commodity.get("storeId").getAsString())) {
                rows.add(commodity);
            }
        }
        return rows;
    }

    /** The commodity is of the category, or of one of its children (an empty code is every category). */
    private static boolean inCategory(State state, JsonObject commodity, String code) {
        if (code.isEmpty()) {
            return true;
        }
        String categoryId = commodity.get("categoryId").getAsString();
        if (code.equals(categoryId)) {
            return true;
        }
        JsonObject category = state.find("categories", "categoryId", categoryId);
        return category != null && code.equals(category.get("parentId").getAsString());
    }

    /** Ids from a JSON array, or a comma-separated string. */
    private static Set<String> idSet(Object value) {
        Set<String> ids = new LinkedHashSet<>();
        if (value instanceof JsonElement && ((JsonElement) value).isJsonArray()) {
            for (JsonElement id : ((JsonElement) value).getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        } else if (value instanceof JsonElement && ((JsonElement) value).isJsonPrimitive()) {
            ids.addAll(Arrays.asList(((JsonElement) value).getAsString().split(",")));
        } else if (value instanceof String) {
            ids.addAll(Arrays.asList(((String) value).split(",")));
        }
        ids.remove("");
        return ids;
    }

    private static String trimmed(String value) {
        return value == null ? "" : value.trim();
    }

    private static Double number(String value) {
        try {
            return value == null || value.isEmpty() ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            throw new ApiError("400", "坐标错误: " + value);
        }
    }
}
