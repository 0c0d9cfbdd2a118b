/*
 * Endpoints of search (hot words, suggestions, platform store search, filters), a coupon's usable goods and their
 * categories, the store page and followed stores, promotions (decorated promotion groups, the promotion areas and their goods), flash sales and group buys;
 * what the running promotions that hold a commodity make of its price (the product page's, the cart's and checkout's).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

import static stubserver.BackendServer.now;
import static stubserver.BackendServer.number;
import static stubserver.BackendServer.page;

final class SearchEndpoints {

    private SearchEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("getHotSearch", SearchEndpoints::hotSearch);
        server.on("getSuggestSearch", SearchEndpoints::suggestSearch);
        server.on("getSearchList", SearchEndpoints::searchList);
        server.on("getFilter", SearchEndpoints::filter);
        server.on("getPageInfo", SearchEndpoints::pageInfo);
        server.on("addShopCartList", SearchEndpoints::addToCart);

        server.on("getStoreHome", SearchEndpoints::storeHome);
        server.on("getFollowList", SearchEndpoints::followList);
        server.on("getFollow", SearchEndpoints::follow);

        server.on("getDecorationPromotion", SearchEndpoints::decorationPromotion);
        server.on("getDecorationPromotionByGroupOrPromotionId", SearchEndpoints::decorationPromotionByGroupOrId);
        server.on("getCouponProduct", SearchEndpoints::couponProduct);
        server.on("getCategory", SearchEndpoints::couponCategories);
        server.on("getCommoditiesListByCoupon", SearchEndpoints::couponCommodities);
        server.on("getActivePromotionList", SearchEndpoints::activePromotionList);
        server.on("getActivePromotionCommodityList", SearchEndpoints::activePromotionCommodityList);
        server.on("getPromotionList", SearchEndpoints::spikePromotionPage);
        server.on("getSpikePromotion", SearchEndpoints::spikePromotions);
        server.on("getPromotionCommodity", SearchEndpoints::promotionCommodity);
        server.on("getSpikeData", SearchEndpoints::promotionsWithGoods);
        server.on("getOptimalPromotion", SearchEndpoints::optimalPromotion);
        server.on("getHasFightTogether", SearchEndpoints::openGroups);

        server.on("checkGroupAccess", SearchEndpoints::checkGroupAccess);

        server.on("getCityList", SearchEndpoints::cityList);
        server.on("getHotCitys", c -> cities(c, null));
        server.on("getCitySearchList", c -> cities(c, trimmed(c.param("cityName"))));
        server.on("getScopeList", SearchEndpoints::scopeList);
    }

    // ---------------- cities and delivery areas ----------------

    /** Every city (CityBean), with its districts when the seed names them. */
    private static Object cityList(Call c) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : c.state().list("cities")) {
            JsonObject city = element.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.add("name", city.get("cityName"));
            bean.add("adcode", city.get("cityCode"));
            bean.add("districts", city.has("districts") ? city.get("districts") : new JsonArray());
            answer.add(bean);
        }
        return answer;
    }

    /** The hot cities (word null), or the cities whose name or pinyin holds the word (CityListBean). */
    private static Object cities(Call c, String word) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : c.state().list("cities")) {
            JsonObject city = element.getAsJsonObject();
            String name = city.get("cityName").getAsString();
            String pinyin = city.has("pinyin") ? city.get("pinyin").getAsString() : "";
            boolean wanted = word == null ? city.has("hot") && city.get("hot").getAsBoolean()
                    : !word.isEmpty() && (name.contains(word) || pinyin.startsWith(word.toLowerCase()));
            if (wanted) {
                JsonObject bean = new JsonObject();
                bean.addProperty("name", name);
                bean.add("adcode", city.get("cityCode"));
                bean.addProperty("initial", pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase());
                answer.add(bean);
            }
        }
        return answer;
    }

    /**
     * The delivery areas of the channel's home-delivery stores (key: the channel no), by store name: each one polygon
     * of 12 "lng,lat" points on the circle of the store's delivery radius.
     */
    private static Object scopeList(Call c) {
        String channelNo = c.required("key");
        JsonObject answer = new JsonObject();
        for (JsonElement element : c.state().list("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (!channelNo.equals(store.get("channelNo").getAsString()) || !store.get("homeDeliveryEnable").getAsBoolean()) {
                continue;
            }
            double lat = store.get("lat").getAsDouble();
            double lng = store.get("lng").getAsDouble();
            double radius = store.get("deliveryRadius").getAsDouble();
            JsonArray polygon = new JsonArray();
            for (int i = 0; i < 12; i++) {
                double angle = Math.PI * 2 * i / 12;
                double dLat = radius * Math.cos(angle) / 111320.0;
                double dLng = radius * Math.sin(angle) / (111320.0 * Math.cos(Math.toRadians(lat)));
                polygon.add(String.format(java.util.Locale.ROOT, "%.6f,%.6f", lng + dLng, lat + dLat));
            }
            JsonArray areas = new JsonArray();
            areas.add(polygon);
            answer.add(store.get("name").getAsString(), areas);
        }
        return answer;
    }

    // ---------------- search ----------------

    /** The store's hot words (of the group, when one is named) as a one-module frame whose extend holds them under "link". */
    private static Object hotSearch(Call c) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        String groupId = trimmed(c.param("groupId"));
        JsonArray links = new JsonArray();
        JsonArray contents = new JsonArray();
        for (JsonElement element : c.state().list("hotSearches")) {
            JsonObject word = element.getAsJsonObject();
            if (!storeId.equals(word.get("storeId").getAsString())
                    || !groupId.isEmpty() && !(word.has("groupId") && groupId.equals(word.get("groupId").getAsString()))) {
                continue;
            }
            JsonObject link = word.deepCopy();
            link.remove("storeId");
            link.remove("groupId");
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
                goods.add(searchGoods(c.state(), commodity));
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
        JsonObject page = page(rows, c.param("pageIndex"), c.param("pageSize"));
        JsonObject answer = new JsonObject();
        answer.add("list", page.get("list"));
        answer.addProperty("total", rows.size());
        return answer;
    }

    /** A found commodity priced as the goods lists price it (ShellEndpoints.listBean), with the pieces sold of it. */
    private static JsonObject searchGoods(State state, JsonObject commodity) {
        JsonObject bean = ShellEndpoints.listBean(state, commodity, 0);
        JsonObject goods = new JsonObject();
        goods.add("storeCommodityId", commodity.get("storeCommodityId"));
        goods.add("commodityName", commodity.get("commodityName"));
        goods.add("commodityUrl", commodity.get("commodityUrl"));
        goods.addProperty("soldQuantity", String.valueOf(ShellEndpoints.sold(state, commodity)));
        JsonObject sku = new JsonObject();
        sku.add("finalPrice", bean.get("finalPrice"));
        sku.add("originPrice", bean.get("sourcePrice"));
        goods.add("storeCommoditySkuDto", sku);
        return goods;
    }

    /**
     * Adds the store's commodity to the customer's cart (onto its line when there is one) as far as the stock goes;
     * answers the cart line's id.
     */
    private static Object addToCart(Call c) {
        JsonObject customer = c.customer();
        String storeId = c.required("storeId");
        String commodityId = c.required("commodityId");
        int quantity = Math.max(1, Integer.parseInt(c.required("quantity")));
        JsonObject commodity = null;
        for (JsonObject row : storeCommodities(c.state(), storeId)) {
            if (commodityId.equals(row.get("commodityId").getAsString())) {
                commodity = row;
            }
        }
        if (commodity == null) {
            throw new ApiError("404", "商品不存在");
        }
        JsonObject line = null;
        for (JsonElement element : c.state().list("carts")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("customerId").getAsLong() == customer.get("customerId").getAsLong()
                    && row.get("storeCommodityId").equals(commodity.get("storeCommodityId"))) {
                line = row;
            }
        }
        int inCart = line == null ? 0 : line.get("quantity").getAsInt();
        if (inCart + quantity > commodity.get("stock").getAsInt()) {
            throw new ApiError("600", "库存不足！");
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("itemId", "c" + c.state().nextId());
            line.add("customerId", customer.get("customerId"));
            line.addProperty("storeId", storeId);
            line.add("storeCommodityId", commodity.get("storeCommodityId"));
            c.state().list("carts").add(line);
        }
        line.addProperty("quantity", inCart + quantity);
        JsonObject answer = new JsonObject();
        answer.add("id", line.get("itemId"));
        return answer;
    }

    /**
     * The filter groups of the store's goods that match the name: one group "分类" whose choices are the top level
     * categories of those goods, each with its matching children.
     */
    private static Object filter(Call c) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        String name = trimmed(c.param("commodityName"));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject commodity : storeCommodities(c.state(), storeId)) {
            if (name.isEmpty() || commodity.get("commodityName").getAsString().contains(name)) {
                goods.add(commodity);
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("name", "分类");
        group.addProperty("code", "category");
        group.add("childList", categoryTree(c.state(), goods, "code", "childList"));
        JsonArray groups = new JsonArray();
        groups.add(group);
        return groups;
    }

    /**
     * The categories of the goods as a tree: the top level ones with their children among them, each as a bean of its
     * name, its id (under codeField) and its children (under childrenField).
     */
    private static JsonArray categoryTree(State state, List<JsonObject> goods, String codeField, String childrenField) {
        Set<String> used = new HashSet<>();
        for (JsonObject commodity : goods) {
            String categoryId = commodity.get("categoryId").getAsString();
            used.add(categoryId);
            JsonObject category = state.find("categories", "categoryId", categoryId);
            if (category != null) {
                used.add(category.get("parentId").getAsString());
            }
        }
        JsonArray tree = new JsonArray();
        for (JsonElement element : state.list("categories")) {
            JsonObject category = element.getAsJsonObject();
            String id = category.get("categoryId").getAsString();
            if (!"0".equals(category.get("parentId").getAsString()) || !used.contains(id)) {
                continue;
            }
            JsonArray children = new JsonArray();
            for (JsonElement childElement : state.list("categories")) {
                JsonObject child = childElement.getAsJsonObject();
                if (id.equals(child.get("parentId").getAsString()) && used.contains(child.get("categoryId").getAsString())) {
                    children.add(categoryBean(child, new JsonArray(), codeField, childrenField));
                }
            }
            tree.add(categoryBean(category, children, codeField, childrenField));
        }
        return tree;
    }

    private static JsonObject categoryBean(JsonObject category, JsonArray children, String codeField, String childrenField) {
        JsonObject bean = new JsonObject();
        bean.add("name", category.get("name"));
        bean.add(codeField, category.get("categoryId"));
        bean.add(childrenField, children);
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

    /**
     * The commodities of the ids asked for (storeCommodityIds), in that order, a page at a time; for the boost page
     * (isBoostInvoke) each with its boost promotion and the customer's boost.
     */
    private static Object couponProduct(Call c) {
        boolean boost = "true".equals(c.param("isBoostInvoke"));
        List<JsonObject> rows = new ArrayList<>();
        for (String id : idSet(c.bodyObject().get("storeCommodityIds"))) {
            JsonObject commodity = c.state().find("commodities", "storeCommodityId", id);
            if (commodity != null) {
                JsonObject bean = ShellEndpoints.listBean(c.state(), commodity, 0);
                if (boost) {
                    ProdetailsEndpoints.addBoost(c.state(), bean, c.customerOrNull());
                }
                rows.add(bean);
            }
        }
        return page(rows, c.param("pageIndex"), c.param("pageSize"));
    }

    /** The store's goods that the coupon (couponNo, when not empty) can be used on: those of its category, or all of its store's. */
    static List<JsonObject> couponGoods(Call c, String storeId, String couponNo) {
        JsonObject coupon = couponNo.isEmpty() ? null : c.state().get("coupons", "couponId", couponNo);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject commodity : storeCommodities(c.state(), storeId)) {
            if (coupon == null || storeId.equals(coupon.get("storeId").getAsString())
                    && inCategory(c.state(), commodity, coupon.has("categoryId") ? coupon.get("categoryId").getAsString() : "")) {
                rows.add(commodity);
            }
        }
        return rows;
    }

    /** The categories (NewStoreClassificationEntity) of the goods the coupon can be used on: top level ones with their children. */
    private static Object couponCategories(Call c) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        return categoryTree(c.state(), couponGoods(c, storeId, trimmed(c.param("couponNo"))), "categoryCode", "childCategory");
    }

    /** The goods the coupon can be used on whose name holds commodityName, a page at a time. */
    private static Object couponCommodities(Call c) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        String name = trimmed(c.param("commodityName"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject commodity : couponGoods(c, storeId, trimmed(c.param("couponNo")))) {
            if (commodity.get("commodityName").getAsString().contains(name)) {
                rows.add(ShellEndpoints.listBean(c.state(), commodity, 0));
            }
        }
        return page(rows, c.param("pageIndex"), c.param("pageSize"));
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
        answer.add("list", page(rows, c.param("pageIndex"), c.param("pageSize")).get("list"));
        return answer;
    }

    /** The goods of one promotion (with its promotion price, see pageBean), a page at a time. */
    private static Object activePromotionCommodityList(Call c) {
        JsonObject promotion = c.state().get("promotions", "promotionId", c.required("promotionId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : promotion.getAsJsonArray("storeCommodityIds")) {
            JsonObject commodity = c.state().find("commodities", "storeCommodityId", id.getAsString());
            if (commodity != null) {
                rows.add(pageBean(c.state(), commodity, promotion));
            }
        }
        JsonObject page = page(rows, c.param("pageIndex"), c.param("pageSize"));
        JsonObject answer = new JsonObject();
        answer.add("list", page.get("list"));
        answer.add("total", page.get("total"));
        return answer;
    }

    /**
     * A commodity's bean under the promotion (null: none): a discount promotion (discount "8.5" = 85%) sells at the
     * discounted price (price); the shelf price becomes the source price.
     */
    static JsonObject promotionPrice(JsonObject bean, JsonObject promotion) {
        if (promotion != null && promotion.has("discount")) {
            bean.addProperty("sourcePrice", bean.get("finalPrice").getAsString());
            bean.addProperty("finalPrice", BackendServer.money(price(bean, promotion)));
        }
        return bean;
    }

    /**
     * A commodity on a promotion's own page, at that promotion's price: its own discount when it has one (also before
     * it starts or beside another running one), else what the commodity sells at now (discountOf).
     */
    private static JsonObject pageBean(State state, JsonObject commodity, JsonObject promotion) {
        return ShellEndpoints.listBean(commodity, 0, promotion.has("discount") ? promotion : discountOf(state, commodity));
    }

    private static BigDecimal discounted(JsonObject promotion, BigDecimal price) {
        return price.multiply(promotion.get("discount").getAsBigDecimal()).divide(BigDecimal.TEN).setScale(2, RoundingMode.HALF_UP);
    }

    /** The store's promotions running now whose goods hold the commodity. */
    static List<JsonObject> running(State state, JsonObject commodity) {
        String now = now();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject promotion : promotions(state, commodity.get("storeId").getAsString())) {
            if (statusAt(promotion, now) == 2 && promotion.getAsJsonArray("storeCommodityIds").contains(commodity.get("storeCommodityId"))) {
                rows.add(promotion);
            }
        }
        return rows;
    }

    /** The first of the running promotions holding the commodity (running) that is of the kind asked for, or null. */
    static JsonObject runningOne(State state, JsonObject commodity, Predicate<JsonObject> kind) {
        for (JsonObject promotion : running(state, commodity)) {
            if (kind.test(promotion)) {
                return promotion;
            }
        }
        return null;
    }

    /** The running promotion with a discount (a limited discount, a flash sale) that prices the commodity, or null. */
    static JsonObject discountOf(State state, JsonObject commodity) {
        return runningOne(state, commodity, promotion -> promotion.has("discount"));
    }

    /** What a piece of the commodity sells at now: its price under discountOf. */
    static BigDecimal price(State state, JsonObject commodity) {
        return price(commodity, discountOf(state, commodity));
    }

    /** What a piece of the commodity sells at under the promotion (null: none): its shelf price, less the promotion's discount when it has one. */
    static BigDecimal price(JsonObject commodity, JsonObject promotion) {
        BigDecimal shelf = BackendServer.money(commodity, "finalPrice");
        return promotion == null || !promotion.has("discount") ? shelf : discounted(promotion, shelf);
    }

    /**
     * What the running money-off promotions take off goods (amounts: what each commodity's lines cost): each its
     * discountMoney once the goods it holds reach its requiredMoney.
     */
    static BigDecimal moneyOff(State state, Map<JsonObject, BigDecimal> amounts) {
        Map<JsonObject, BigDecimal> reached = new HashMap<>();
        for (Map.Entry<JsonObject, BigDecimal> entry : amounts.entrySet()) {
            for (JsonObject promotion : running(state, entry.getKey())) {
                if (promotion.has("requiredMoney")) {
                    reached.merge(promotion, entry.getValue(), BigDecimal::add);
                }
            }
        }
        BigDecimal off = BigDecimal.ZERO;
        for (Map.Entry<JsonObject, BigDecimal> entry : reached.entrySet()) {
            if (entry.getValue().compareTo(BackendServer.money(entry.getKey(), "requiredMoney")) >= 0) {
                off = off.add(BackendServer.money(entry.getKey(), "discountMoney"));
            }
        }
        return off;
    }

    /** Flash-sale sessions by promotion ids or group ids (groupIds), as a page. */
    private static Object spikePromotionPage(Call c) {
        String groupIds = c.param("groupIds");
        Set<String> ids = idSet(groupIds != null ? groupIds : c.param("promotionIds"));
        List<JsonObject> rows = spikes(c, groupIds != null ? "groupId" : "promotionId", ids);
        JsonObject page = page(rows, c.param("pageIndex"), c.param("pageSize"));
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

    /**
     * A page of one promotion's goods in the store (of that promotion type when one is given), the promotion's
     * discount (in tenths, 8.5 = 85%) taken off the final price (pageBean); answers promotionId with them.
     */
    private static Object promotionCommodity(Call c) {
        String storeId = c.required("storeId");
        String id = c.required("promotionId");
        String type = c.param("promotionType");
        JsonObject promotion = null;
        for (JsonObject row : promotions(c.state(), storeId)) {
            if (id.equals(row.get("promotionId").getAsString())
                    && (type == null || type.equals(row.get("promotionType").getAsString()))) {
                promotion = row;
            }
        }
        if (promotion == null) {
            throw new ApiError("404", "活动不存在或已结束");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement commodityId : promotion.getAsJsonArray("storeCommodityIds")) {
            JsonObject commodity = c.state().find("commodities", "storeCommodityId", commodityId.getAsString());
            if (commodity == null) {
                continue;
            }
            rows.add(pageBean(c.state(), commodity, promotion));
        }
        JsonObject page = page(rows, c.param("pageIndex"), c.param("pageSize"));
        page.add("promotionId", promotion.get("promotionId"));
        return page;
    }

    /**
     * The promotions of promotionIdList (group ids when groupType is 32), or without ids the store's flash sales of the
     * status, each with its status now and its first pageSize goods at the promotion's price (pageBean; decorated
     * flash-sale style 2 and presale blocks).
     */
    private static Object promotionsWithGoods(Call c) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        Set<String> ids = idSet(c.bodyObject().get("promotionIdList"));
        String field = "32".equals(c.param("groupType")) ? "groupId" : "promotionId";
        int size = c.param("pageSize") == null ? 20 : Integer.parseInt(c.param("pageSize"));
        String now = now();
        JsonArray answer = new JsonArray();
        for (JsonObject promotion : promotions(c.state(), storeId)) {
            if (ids.isEmpty() ? promotion.get("promotionType").getAsInt() != 5 || !String.valueOf(statusAt(promotion, now)).equals(c.param("status"))
                    : !(promotion.has(field) && ids.contains(promotion.get(field).getAsString()))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String name : new String[]{"promotionId", "name", "startTime", "endTime"}) {
                row.add(name, promotion.get(name));
            }
            row.addProperty("status", statusAt(promotion, now));
            JsonArray goods = new JsonArray();
            for (JsonElement id : promotion.getAsJsonArray("storeCommodityIds")) {
                JsonObject commodity = c.state().find("commodities", "storeCommodityId", id.getAsString());
                if (commodity != null && goods.size() < size) {
                    goods.add(pageBean(c.state(), commodity, promotion));
                }
            }
            row.add("commodities", goods);
            answer.add(row);
        }
        return answer;
    }

    /**
     * The store's promotion of the type and status (1 not started, 2 on sale, 4 ended) that ends first, among
     * promotionIdList when given; an empty object when there is none.
     */
    private static Object optimalPromotion(Call c) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        String type = c.required("promotionType");
        int status = Integer.parseInt(c.required("status"));
        Set<String> ids = idSet(c.bodyObject().get("promotionIdList"));
        String now = now();
        JsonObject best = null;
        for (JsonObject promotion : promotions(c.state(), storeId)) {
            if (!type.equals(promotion.get("promotionType").getAsString())
                    || (!ids.isEmpty() && !ids.contains(promotion.get("promotionId").getAsString()))
                    || statusAt(promotion, now) != status) {
                continue;
            }
            if (best == null || promotion.get("endTime").getAsString().compareTo(best.get("endTime").getAsString()) < 0) {
                best = promotion;
            }
        }
        JsonObject answer = new JsonObject();
        if (best != null) {
            answer.add("promotionId", best.get("promotionId"));
            answer.add("name", best.get("name"));
            answer.add("startTime", best.get("startTime"));
            answer.add("endTime", best.get("endTime"));
            answer.addProperty("status", status);
        }
        return answer;
    }

    /** The open groups of a group-buy promotion (still short of people and not ended): each one's head. */
    private static Object openGroups(Call c) {
        String promotionId = c.required("promotionId");
        JsonArray answer = new JsonArray();
        for (JsonElement element : c.state().list("groupBuys")) {
            JsonObject group = element.getAsJsonObject();
            if (promotionId.equals(group.get("promotionId").getAsString()) && open(group)) {
                JsonObject head = new JsonObject();
                head.addProperty("imageUrl", group.has("headAvatar") ? group.get("headAvatar").getAsString() : "");
                answer.add(head);
            }
        }
        return answer;
    }

    /** SpikeHelper.StatusMap: 1 not started, 2 on sale, 4 ended. */
    static int statusAt(JsonObject promotion, String now) {
        return now.compareTo(promotion.get("startTime").getAsString()) < 0 ? 1
                : now.compareTo(promotion.get("endTime").getAsString()) <= 0 ? 2 : 4;
    }

    /** The store's flash sales (type 5) whose field is one of the ids (all when none), with their status now. */
    private static List<JsonObject> spikes(Call c, String field, Set<String> ids) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        String now = now();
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
            row.addProperty("status", statusAt(promotion, now));
            row.addProperty("selected", false);
            rows.add(row);
        }
        return rows;
    }

    static List<JsonObject> promotions(State state, String storeId) {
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
        return open(group) && !member(group, customer);
    }

    /** The customer joins the group with the order being placed: only a group that still lacks people and that has them not. */
    static void joinGroup(Call c, String groupOrderNo) {
        JsonObject group = c.state().get("groupBuys", "groupOrderNo", groupOrderNo);
        JsonObject customer = c.customer();
        if (!open(group)) {
            throw new ApiError("400", "该团已结束");
        }
        if (member(group, customer)) {
            throw new ApiError("400", "您已在该团中");
        }
        group.getAsJsonArray("members").add(customer.get("customerId"));
        group.addProperty("needPeopleNum", String.valueOf(group.get("needPeopleNum").getAsInt() - 1));
    }

    /**
     * A group-buy order being cancelled gives its customer's place in its group back, except that a paid one leaves a
     * made-up group made up, and that the group ends when its opener (its first member) leaves.
     */
    static void leaveGroup(State state, JsonObject order) {
        JsonObject group = state.get("groupBuys", "groupOrderNo", order.get("groupOrderNo").getAsString());
        JsonArray members = group.getAsJsonArray("members");
        if (order.get("orderStatus").getAsInt() == 3 && group.get("needPeopleNum").getAsInt() <= 0) {
            return;
        }
        if (members.size() > 0 && members.get(0).getAsLong() == order.get("customerId").getAsLong()) {
            // an open group ends now: the second before was its last
            if (open(group)) {
                group.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 1000)));
            }
            return;
        }
        for (int i = members.size() - 1; i >= 0; i--) {
            if (members.get(i).getAsLong() == order.get("customerId").getAsLong()) {
                members.remove(i);
                group.addProperty("needPeopleNum", String.valueOf(group.get("needPeopleNum").getAsInt() + 1));
            }
        }
    }

    /** Whether the group still lacks people and hasn't ended. */
    static boolean open(JsonObject group) {
        return group.get("needPeopleNum").getAsInt() > 0 && now().compareTo(group.get("endTime").getAsString()) <= 0;
    }

    private static boolean member(JsonObject group, JsonObject customer) {
        for (JsonElement member : group.getAsJsonArray("members")) {
            if (member.getAsLong() == customer.get("customerId").getAsLong()) {
                return true;
            }
        }
        return false;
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

    /** The commodity is of the category, or of one below it (an empty code is every category). */
    private static boolean inCategory(State state, JsonObject commodity, String code) {
        return code.isEmpty() || ShellEndpoints.inCategory(state, commodity.get("categoryId").getAsString(), code);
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
}
