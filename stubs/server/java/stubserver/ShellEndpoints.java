/*
 * Endpoints of the launch and the main shell: start ad, login check, connect time, app icon and channel config,
 * version check (UpdateApi), IM token and user, live config, cart badge, server time and the event reports of
 * NonBusinessApi; and the first screens of
 * the tabs: ad pages (bottom menu, me-page ad), home page info (store matching), the store's home frame and notice,
 * decorated pages, home pop-ups, categories and their commodities, often-bought goods, the me page's amounts and
 * commission.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

final class ShellEndpoints {

    private ShellEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("getStartADPage", ShellEndpoints::startAdPage);
        server.on("getLoginCheck", c -> AccountEndpoints.loginResult(c.state(), c.customer(), c.token(), false));
        server.on("connectTime", ShellEndpoints::connectTime);
        server.on("getAppConfig", c -> c.state().data.get("appConfig"));
        server.on("version", ShellEndpoints::version);
        server.on("getRongToken", c -> "rong-" + c.customer().get("customerId").getAsString() + "-"
                + BackendServer.sha256(c.token()).substring(0, 16));
        server.on("getRongUSerInfo", ShellEndpoints::rongUserInfo);
        server.on("getLiveConfig", c -> c.state().data.get("liveConfig"));
        server.on("getGeneralConfig", c -> channel(c.state(), "channelNo", c.required("channelNo")).get("config"));
        server.on("getCartNum", ShellEndpoints::cartNum);
        server.on("getServerTime", c -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.on("dataEventStatistics", ShellEndpoints::guideEvent);

        server.on("getMyAdPage", ShellEndpoints::adPage);
        server.on("getHomePageInfo", ShellEndpoints::homePageInfo);
        server.on("getMerHomeFramePage", c -> frame(c).get("frame"));
        server.on("getNotice", c -> {
            JsonElement notice = frame(c).get("notice");
            return notice == null || notice.isJsonNull() ? "" : notice.getAsString();
        });
        server.on("getConfigByChannelNo", c -> channel(c.state(), "channelNo", c.required("storeId")).get("config"));
        server.on("getDecoration", c -> c.state().get("decorations", "pageId", c.required("pageId")));
        server.on("getAppHomePopUps", ShellEndpoints::homePopUps);
        server.on("getCanReceived", c -> {
            c.customer();
            c.state().get("stores", "storeId", c.required("storeId"));
            return new JsonArray();
        });
        server.on("getDistributeCouponsList", ShellEndpoints::noDistributeCoupons);
        server.on("getAutoDistributeCouponsList", ShellEndpoints::noDistributeCoupons);
        server.on("getCategoryList", ShellEndpoints::categoryList);
        server.on("getSearchGoodsList", ShellEndpoints::searchGoods);
        server.on("getCommonShop", ShellEndpoints::commonShop);
        server.on("getMemberAggregateAmounts", ShellEndpoints::memberAmounts);
        server.on("getCommissionInfo", ShellEndpoints::commissionInfo);
    }

    /** A decorated ad page of the channel: 27 the me-page ad, 29 the red packet switch, 30 the bottom menu. */
    private static Object adPage(Call c) {
        String channelId = c.required("channelId");
        String pageType = c.required("pageType");
        channel(c.state(), "channelId", channelId);
        for (JsonElement element : c.state().list("adPages")) {
            JsonObject page = element.getAsJsonObject();
            if (channelId.equals(page.get("channelId").getAsString()) && pageType.equals(page.get("pageType").getAsString())) {
                return page.get("page");
            }
        }
        // nothing configured for this place: an empty page
        JsonObject empty = new JsonObject();
        empty.add("moduleDatas", new JsonArray());
        return empty;
    }

    /**
     * The store the home page serves: the one asked for (an unknown one is an error), else the nearest store of the
     * city (or of all) that delivers to the point, else the nearest one.
     */
    private static Object homePageInfo(Call c) {
        String storeId = c.param("storeId");
        JsonObject store;
        if (storeId != null && !storeId.isEmpty()) {
            store = c.state().find("stores", "storeId", storeId);
            if (store == null) {
                throw new ApiError("404", "门店不存在或已停止营业");
            }
        } else {
            store = nearestStore(c.state(), c.param("cityCode"), number(c.param("lat")), number(c.param("lng")));
            if (store == null) {
                throw new ApiError("404", "当前城市暂无门店");
            }
        }
        JsonObject matched = new JsonObject();
        for (String field : new String[]{"storeId", "storeNo", "name", "address", "channelId", "channelNo", "phone"}) {
            matched.add(field, store.get(field));
        }
        matched.addProperty("configId", store.get("storeId").getAsString());
        matched.addProperty("homeDeliveryEnable", store.get("homeDeliveryEnable").getAsBoolean());
        matched.addProperty("contactTel", store.get("phone").getAsString());
        JsonObject answer = new JsonObject();
        answer.add("matchedStore", matched);
        return answer;
    }

    private static JsonObject nearestStore(State state, String cityCode, Double lat, Double lng) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement element : state.list("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (cityCode != null && !cityCode.isEmpty() && !cityCode.equals(store.get("cityCode").getAsString())) {
                continue;
            }
            double distance = lat == null || lng == null ? 0 : distanceMeters(lat, lng,
                    store.get("lat").getAsDouble(), store.get("lng").getAsDouble());
            if (best == null || distance < bestDistance) {
                best = store;
                bestDistance = distance;
            }
        }
        return best;
    }

    static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Double number(String value) {
        try {
            return value == null || value.isEmpty() ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            throw new ApiError("400", "坐标错误: " + value);
        }
    }

    /** The home frame of the store asked for (storeId): its decorated tabs, hot words and notice. */
    private static JsonObject frame(Call c) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        JsonObject frame = c.state().find("homeFrames", "storeId", storeId);
        if (frame == null) {
            frame = new JsonObject();
            JsonObject empty = new JsonObject();
            empty.add("pageModuleList", new JsonArray());
            frame.add("frame", empty);
        }
        return frame;
    }

    /** The home pop-up ads of the store (none are seeded beyond what the state holds). */
    private static Object homePopUps(Call c) {
        String merId = c.required("merId");
        c.state().get("stores", "storeId", merId);
        JsonArray answer = new JsonArray();
        for (JsonElement element : c.state().list("homePopUps")) {
            if (merId.equals(element.getAsJsonObject().get("storeId").getAsString())) {
                answer.add(element);
            }
        }
        return answer;
    }

    /** No coupon is handed out on the home page: an answer without coupon details. */
    private static Object noDistributeCoupons(Call c) {
        c.customer();
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        JsonObject answer = new JsonObject();
        answer.addProperty("couponSendTypeId", 0);
        answer.addProperty("couponHoldStatus", 0);
        return answer;
    }

    /** The platform categories: top level ones with their children's names. */
    private static Object categoryList(Call c) {
        JsonArray answer = new JsonArray();
        List<JsonObject> categories = new ArrayList<>();
        for (JsonElement element : c.state().list("categories")) {
            categories.add(element.getAsJsonObject());
        }
        for (JsonObject category : categories) {
            if (!"0".equals(category.get("parentId").getAsString())) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("name", category.get("name").getAsString());
            item.addProperty("code", category.get("categoryId").getAsString());
            JsonArray children = new JsonArray();
            for (JsonObject child : categories) {
                if (category.get("categoryId").getAsString().equals(child.get("parentId").getAsString())) {
                    JsonObject childItem = new JsonObject();
                    childItem.addProperty("name", child.get("name").getAsString());
                    children.add(childItem);
                }
            }
            item.add("childCategory", children);
            answer.add(item);
        }
        return answer;
    }

    /**
     * Commodities of a store, by category (associateCategoryCode: the category or its children) and by name, sorted by
     * the fields in ascs / descs (commodityPrice, salesNum), a page at a time.
     */
    private static Object searchGoods(Call c) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        String categoryId = c.param("associateCategoryCode");
        String name = c.param("commodityName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : c.state().list("commodities")) {
            JsonObject commodity = element.getAsJsonObject();
            if (!storeId.equals(commodity.get("storeId").getAsString())) {
                continue;
            }
            JsonObject category = c.state().find("categories", "categoryId", commodity.get("categoryId").getAsString());
            if (categoryId != null && !categoryId.isEmpty() && !categoryId.equals(commodity.get("categoryId").getAsString())
                    && (category == null || !categoryId.equals(category.get("parentId").getAsString()))) {
                continue;
            }
            if (name != null && !name.isEmpty() && !commodity.get("commodityName").getAsString().contains(name)) {
                continue;
            }
            JsonObject bean = listBean(commodity, 0);
            bean.addProperty("saleCount", sold(c.state(), commodity));
            found.add(bean);
        }
        JsonObject body = c.bodyObject();
        for (String order : new String[]{"descs", "ascs"}) {
            if (body.has(order) && body.get(order).isJsonArray()) {
                for (JsonElement field : body.getAsJsonArray(order)) {
                    Comparator<JsonObject> by;
                    if ("commodityPrice".equals(field.getAsString())) {
                        by = Comparator.comparing(bean -> new BigDecimal(bean.get("finalPrice").getAsString()));
                    } else if ("salesNum".equals(field.getAsString())) {
                        by = Comparator.comparingInt(bean -> bean.get("saleCount").getAsInt());
                    } else {
                        throw new ApiError("400", "不支持的排序字段: " + field.getAsString());
                    }
                    found.sort("descs".equals(order) ? by.reversed() : by);
                }
            }
        }
        return page(found, c.param("pageIndex"), c.param("pageSize"));
    }

    /** Pieces of the store's commodity in paid orders (paid, shipped, done or in after-sale). */
    private static int sold(State state, JsonObject commodity) {
        int sold = 0;
        for (JsonElement element : state.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            int status = order.get("orderStatus").getAsInt();
            if (!commodity.get("storeId").getAsString().equals(order.get("storeId").getAsString()) || !order.has("items")
                    || (status != 3 && status != 4 && status != 5 && status != 6 && status != 13)) {
                continue;
            }
            for (JsonElement item : order.getAsJsonArray("items")) {
                if (commodity.get("commodityId").getAsString().equals(item.getAsJsonObject().get("commodityId").getAsString())) {
                    sold += item.getAsJsonObject().get("count").getAsInt();
                }
            }
        }
        return sold;
    }

    /** What the signed-in customer bought in the store, most bought first, a page at a time. */
    private static Object commonShop(Call c) {
        long customerId = c.customer().get("customerId").getAsLong();
        String storeId = c.required("storeId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : c.state().list("purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            if (purchase.get("customerId").getAsLong() != customerId) {
                continue;
            }
            JsonObject commodity = c.state().find("commodities", "storeCommodityId", purchase.get("storeCommodityId").getAsString());
            if (commodity != null && storeId.equals(commodity.get("storeId").getAsString())) {
                found.add(listBean(commodity, purchase.get("times").getAsInt()));
            }
        }
        found.sort((a, b) -> b.get("purchasedNum").getAsInt() - a.get("purchasedNum").getAsInt());
        return page(found, c.param("pageIndex"), c.param("pageSize"));
    }

    /** A commodity as the app's CategoryCommoditiesResult.ListBean. */
    static JsonObject listBean(JsonObject commodity, int purchasedNum) {
        JsonObject bean = commodity.deepCopy();
        bean.remove("categoryId");
        int stock = commodity.get("stock").getAsInt();
        bean.addProperty("purchasedNum", purchasedNum);
        bean.addProperty("available", stock > 0);
        bean.addProperty("allowedAddCart", stock > 0);
        bean.addProperty("allowedPurchase", stock > 0);
        return bean;
    }

    /** One page of a list as CategoryCommoditiesResult (pageIndex from 1). */
    static JsonObject page(List<JsonObject> rows, String pageIndex, String pageSize) {
        int index = pageIndex == null || pageIndex.isEmpty() ? 1 : Math.max(1, Integer.parseInt(pageIndex));
        int size = pageSize == null || pageSize.isEmpty() ? 20 : Math.max(1, Integer.parseInt(pageSize));
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        answer.addProperty("total", rows.size());
        answer.addProperty("pages", (rows.size() + size - 1) / size);
        answer.addProperty("pageSize", size);
        return answer;
    }

    /** Balance, points, usable coupons and gift cards of the signed-in customer. */
    private static Object memberAmounts(Call c) {
        JsonObject customer = c.customer();
        JsonObject answer = new JsonObject();
        answer.addProperty("balance", customer.has("balance") ? customer.get("balance").getAsString() : "0.00");
        answer.addProperty("integral", customer.has("integral") ? customer.get("integral").getAsInt() : 0);
        answer.addProperty("couponNum", ownRows(c, "customerCoupons").size());
        answer.addProperty("giftCardNum", ownRows(c, "giftCards").size());
        return answer;
    }

    /** The rows of a state list that belong to the signed-in customer. */
    private static JsonArray ownRows(Call c, String list) {
        long customerId = c.customer().get("customerId").getAsLong();
        JsonArray answer = new JsonArray();
        for (JsonElement element : c.state().list(list)) {
            JsonObject row = element.getAsJsonObject();
            if (row.has("customerId") && row.get("customerId").getAsLong() == customerId) {
                JsonObject copy = row.deepCopy();
                copy.remove("customerId");
                answer.add(copy);
            }
        }
        return answer;
    }

    /** Commission totals: only group leaders and shopping guides have them. */
    private static Object commissionInfo(Call c) {
        JsonObject customer = c.customer();
        if (!customer.get("headorGuide").getAsBoolean()) {
            throw new ApiError("403", "您还不是团长或导购");
        }
        JsonObject commission = c.state().find("commissions", "customerId", customer.get("customerId").getAsString());
        if (commission == null) {
            commission = new JsonObject();
            for (String field : new String[]{"totalCommission", "todayCommission", "totalSaleAmount", "todaySaleAmount"}) {
                commission.addProperty(field, "0.00");
            }
        }
        return commission;
    }

    static JsonObject channel(State state, String field, String value) {
        JsonObject channel = state.find("channels", field, value);
        if (channel == null) {
            throw new ApiError("404", "渠道不存在: " + value);
        }
        return channel;
    }

    /** The start ads of the channel the app asks with (gid is its channel id). */
    private static Object startAdPage(Call c) {
        String channelId = c.required("gid");
        channel(c.state(), "channelId", channelId);
        JsonArray ads = new JsonArray();
        for (JsonElement ad : c.state().list("startAds")) {
            if (channelId.equals(ad.getAsJsonObject().get("channelId").getAsString())) {
                ads.add(ad);
            }
        }
        return ads;
    }

    /** NonBusinessApi's event report (sourceType, eventType, the customer's phone and store): kept, counted per type. */
    private static Object guideEvent(Call c) {
        c.required("sourceType");
        String eventType = c.required("eventType");
        c.state().list("guideEvents").add(c.bodyObject());
        int count = 0;
        for (JsonElement event : c.state().list("guideEvents")) {
            if (eventType.equals(event.getAsJsonObject().get("eventType").getAsString())) {
                count++;
            }
        }
        return count;
    }

    /** Seconds between the client signing the request and the server receiving it. */
    private static Object connectTime(Call c) {
        c.required("deviceId");
        Long sent = c.nonce();
        long seconds = sent == null ? 0 : Math.max(0, (System.currentTimeMillis() - sent) / 1000);
        return String.valueOf(seconds);
    }

    /** code 1: newest; 2: a newer version exists; 3: a newer version that must be installed. */
    private static Object version(Call c) {
        String[] segments = c.pathSegments();
        if (segments.length != 4) {
            throw new ApiError("400", "版本参数错误");
        }
        String appVersion = segments[2];
        JsonObject latest = c.state().get("versions", "client", segments[3]);
        JsonObject answer = latest.deepCopy();
        answer.remove("client");
        answer.remove("force");
        boolean older = compareVersions(appVersion, latest.get("standardVersion").getAsString()) < 0;
        answer.addProperty("code", !older ? 1 : latest.get("force").getAsBoolean() ? 3 : 2);
        return answer;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object rongUserInfo(Call c) {
        c.customer();
        JsonObject customer = c.state().get("customers", "customerId", c.required("customerId"));
        JsonObject user = new JsonObject();
        user.addProperty("userId", customer.get("userId").getAsString());
        user.addProperty("name", customer.get("nickName").getAsString());
        user.addProperty("portraitUri", customer.get("avatarUrl").getAsString());
        return user;
    }

    /** Pieces in the signed-in customer's cart. */
    private static Object cartNum(Call c) {
        long customerId = c.customer().get("customerId").getAsLong();
        int count = 0;
        for (JsonElement line : c.state().list("carts")) {
            JsonObject item = line.getAsJsonObject();
            if (item.get("customerId").getAsLong() == customerId) {
                count += item.get("quantity").getAsInt();
            }
        }
        return count;
    }
}
