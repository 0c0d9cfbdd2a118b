/*
 * Endpoints of the launch and the main shell: start ad, login check, connect time, app icon and channel config,
 * version check (UpdateApi), IM token and user, live config, cart badge, server time and the event reports of
 * NonBusinessApi; and the first screens of
 * the tabs: ad pages (bottom menu, me-page ad), home page info (store matching), the store's home frame and notice,
 * decorated pages (their likes, video counts and share codes, a linked coupon and its goods), home pop-ups and
 * handed-out coupons, the store lists (nearby, by name, by commodity) and moving the cart to another store,
 * categories and their commodities, often-bought goods, the me page's amounts and
 * commission.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

import static stubserver.BackendServer.number;
import static stubserver.BackendServer.ownRows;
import static stubserver.BackendServer.page;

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
        server.on("getServerTime", c -> BackendServer.now());
        server.on("dataEventStatistics", ShellEndpoints::guideEvent);

        server.on("getMyAdPage", ShellEndpoints::adPage);
        server.on("getHomePageInfo", ShellEndpoints::homePageInfo);
        server.on("getMerHomeFramePage", c -> frame(c).get("frame"));
        server.on("getNotice", c -> {
            JsonElement notice = frame(c).get("notice");
            return notice == null || notice.isJsonNull() ? "" : notice.getAsString();
        });
        server.on("getConfigByChannelNo", c -> channel(c.state(), "channelNo", c.required("storeId")).get("config"));
        server.on("getDecoration", c -> ProdetailsEndpoints.withLikes(c, c.state().get("decorations", "pageId", c.required("pageId"))));
        server.on("getAppHomePopUps", ShellEndpoints::homePopUps);
        server.on("getCanReceived", ShellEndpoints::canReceived);
        server.on("getDistributeCouponsList", ShellEndpoints::distributeCoupons);
        server.on("getAutoDistributeCouponsList", ShellEndpoints::autoDistributeCoupons);
        server.on("distributeCouponsListHaveRead", ShellEndpoints::distributeCouponsRead);
        server.on("getStores", ShellEndpoints::stores);
        server.on("getStoreList", ShellEndpoints::storeList);
        server.on("getSwitchStores", ShellEndpoints::switchStores);
        server.on("setLike", ShellEndpoints::setLike);
        server.on("getVideoRelationInfo", ShellEndpoints::videoRelationInfo);
        server.on("notifyVideoPlaying", c -> videoCount(c, "plays"));
        server.on("notifyVideoShared", c -> videoCount(c, "shares"));
        server.on("getShareUrl", ShellEndpoints::shareUrl);
        server.on("getCouponInfo", ShellEndpoints::couponInfo);
        server.on("getCommodityInfo", ShellEndpoints::couponCommodities);
        server.on("getCategoryList", ShellEndpoints::categoryList);
        server.on("getSearchGoodsList", ShellEndpoints::searchGoods);
        server.on("getCommonShop", ShellEndpoints::commonShop);
        server.on("getMemberAggregateAmounts", ShellEndpoints::memberAmounts);
        server.on("getCommissionInfo", ShellEndpoints::commissionInfo);
    }

    /** A decorated ad page of the channel: 27 the me-page ad, 29 the red packet switch, 30 the bottom menu. */
    private static Object adPage(Call c) {
        String channelId = c.required("channelId");
        channel(c.state(), "channelId", channelId);
        return adPage(c.state(), channelId, c.required("pageType"));
    }

    private static JsonObject adPage(State state, String channelId, String pageType) {
        for (JsonElement element : state.list("adPages")) {
            JsonObject page = element.getAsJsonObject();
            if (channelId.equals(page.get("channelId").getAsString()) && pageType.equals(page.get("pageType").getAsString())) {
                return page.getAsJsonObject("page");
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

    /** cityCode: the seed's (administrative) code of a city, or the one AMap gives a picked place (its area code, 0571). */
    private static JsonObject nearestStore(State state, String cityCode, Double lat, Double lng) {
        JsonObject city = state.find("cities", "areaCode", cityCode);
        if (city != null) {
            cityCode = city.get("cityCode").getAsString();
        }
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

    /** The home pop-up ads of the store. */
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

    /**
     * While the channel's red packet is on (its ad page 29), the store's coupons the customer can still receive (not
     * held yet, some left): put into the customer's coupons as autoDistributeCoupons does, answered as red packet rows.
     */
    private static Object canReceived(Call c) {
        JsonObject customer = c.customer();
        String customerId = customer.get("customerId").getAsString();
        String storeId = c.required("storeId");
        String channelId = c.state().get("stores", "storeId", storeId).get("channelId").getAsString();
        JsonArray answer = new JsonArray();
        JsonArray switches = adPage(c.state(), channelId, "29").getAsJsonArray("moduleDatas");
        if (switches.size() == 0 || switches.get(0).getAsJsonObject().get("status").getAsInt() != 1) {
            return answer;
        }
        for (JsonElement element : c.state().list("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (storeId.equals(coupon.get("storeId").getAsString()) && coupon.get("num").getAsInt() > 0
                    && holding(c.state(), customerId, coupon.get("couponId").getAsString()) == null) {
                coupon.addProperty("num", coupon.get("num").getAsInt() - 1);
                CouponEndpoints.giveCoupon(c.state(), customer.get("customerId"), coupon.get("couponId").getAsString(), null);
                JsonObject row = new JsonObject();
                row.add("id", coupon.get("couponId"));
                row.add("title", coupon.get("name"));
                row.add("couponName", coupon.get("name"));
                row.add("requiredMoney", coupon.get("requiredMoney"));
                row.addProperty("discountMoney", coupon.has("discountMoney") ? coupon.get("discountMoney").getAsString() : "0");
                answer.add(row);
            }
        }
        return answer;
    }

    /** The customer's (first) holding of the coupon, or null. */
    static JsonObject holding(State state, String customerId, String couponId) {
        for (JsonElement element : state.list("customerCoupons")) {
            JsonObject held = element.getAsJsonObject();
            if (customerId.equals(held.get("customerId").getAsString()) && couponId.equals(held.get("couponId").getAsString())) {
                return held;
            }
        }
        return null;
    }

    /** The coupons handed out to the customer in this store that the customer has not seen yet (unread holdings). */
    private static Object distributeCoupons(Call c) {
        String customerId = c.customer().get("customerId").getAsString();
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        List<JsonObject> unread = new ArrayList<>();
        for (JsonElement element : c.state().list("customerCoupons")) {
            JsonObject held = element.getAsJsonObject();
            if (customerId.equals(held.get("customerId").getAsString()) && held.has("unread") && held.get("unread").getAsBoolean()
                    && storeId.equals(c.state().get("coupons", "couponId", held.get("couponId").getAsString()).get("storeId").getAsString())) {
                unread.add(held);
            }
        }
        return couponsAnswer(c, unread, 1);
    }

    /** The store's coupons given to every customer on the home page (autoDistribute): handed out once, then held. */
    private static Object autoDistributeCoupons(Call c) {
        JsonObject customer = c.customer();
        String customerId = customer.get("customerId").getAsString();
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        List<JsonObject> given = new ArrayList<>();
        for (JsonElement element : c.state().list("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            String couponId = coupon.get("couponId").getAsString();
            if (storeId.equals(coupon.get("storeId").getAsString()) && coupon.has("autoDistribute")
                    && coupon.get("autoDistribute").getAsBoolean() && holding(c.state(), customerId, couponId) == null) {
                given.add(CouponEndpoints.giveCoupon(c.state(), customer.get("customerId"), couponId, null));
            }
        }
        return couponsAnswer(c, given, 1);
    }

    /** DistributeCouponsEntity: couponHoldStatus 1 (held, to look at); no couponDetailResults when there is none. */
    private static JsonObject couponsAnswer(Call c, List<JsonObject> holdings, int holdStatus) {
        JsonObject answer = new JsonObject();
        answer.addProperty("couponSendTypeId", 0);
        answer.addProperty("couponHoldStatus", holdStatus);
        if (!holdings.isEmpty()) {
            JsonArray details = new JsonArray();
            for (JsonObject held : holdings) {
                JsonObject vo = CouponEndpoints.couponVo(c.state(), held, held.get("customerId").getAsString());
                // valid from the day it is received
                vo.addProperty("validityStartDay", "0");
                details.add(vo);
            }
            answer.add("couponDetailResults", details);
        }
        return answer;
    }

    /** The customer has seen the handed-out coupons (couponDetailNos): they no longer pop up. */
    private static Object distributeCouponsRead(Call c) {
        c.customer();
        JsonElement numbers = c.bodyObject().get("couponDetailNos");
        if (numbers == null || !numbers.isJsonArray()) {
            throw new ApiError("400", "缺少参数 couponDetailNos");
        }
        for (JsonElement number : numbers.getAsJsonArray()) {
            JsonObject found = CouponEndpoints.ownHolding(c, number.getAsString());
            if (found == null) {
                throw new ApiError("404", "优惠券不存在: " + number.getAsString());
            }
            found.remove("unread");
        }
        return true;
    }

    /** Stores nearest first (distance in km) as MacthedStoreEntity, a page at a time. */
    private static Object stores(Call c) {
        Double lat = number(c.required("lat"));
        Double lng = number(c.required("lng"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject store : byDistance(c.state(), lat, lng, null)) {
            JsonObject row = new JsonObject();
            row.addProperty("configId", store.get("storeId").getAsString());
            row.add("homeDeliveryEnable", store.get("homeDeliveryEnable"));
            row.add("storeId", store.get("storeId"));
            row.add("name", store.get("name"));
            row.add("address", store.get("address"));
            row.addProperty("distance", located(lat, lng) ? String.format("%.1f", distance(store, lat, lng) / 1000) : "");
            rows.add(row);
        }
        JsonObject answer = page(rows, c.param("pageIndex"), c.param("pageSize"));
        answer.addProperty("pageIndex", c.param("pageIndex") == null ? 1 : Integer.parseInt(c.param("pageIndex")));
        return answer;
    }

    /**
     * Two forms: with commodityId the stores that have the commodity in stock (WriteStoreVo, for choosing a store to
     * pick it up at); otherwise the stores whose name holds `name` (StoresBeanResult), both nearest first and paged.
     */
    private static Object storeList(Call c) {
        Double lat = number(c.param("lat"));
        Double lng = number(c.param("lng"));
        String commodityId = c.param("commodityId");
        List<JsonObject> rows = new ArrayList<>();
        if (commodityId != null) {
            JsonObject asked = c.state().find("commodities", "storeCommodityId", commodityId);
            String id = asked == null ? c.state().get("commodities", "commodityId", commodityId).get("commodityId").getAsString()
                    : asked.get("commodityId").getAsString();
            for (JsonObject store : byDistance(c.state(), lat, lng, c.param("storeNo"))) {
                JsonObject commodity = c.state().find("commodities", "storeCommodityId", store.get("storeId").getAsString() + "-" + id);
                if (commodity == null || commodity.get("stock").getAsInt() <= 0) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("storeId", store.get("storeId"));
                row.add("storeNo", store.get("storeNo"));
                row.add("storeName", store.get("name"));
                row.add("storeAddress", store.get("address"));
                row.addProperty("distance", located(lat, lng) ? String.valueOf(Math.round(distance(store, lat, lng))) : "");
                row.addProperty("lat", store.get("lat").getAsString());
                row.addProperty("lng", store.get("lng").getAsString());
                rows.add(row);
            }
        } else {
            String name = c.param("name");
            for (JsonObject store : byDistance(c.state(), lat, lng, null)) {
                if (name != null && !store.get("name").getAsString().contains(name)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("storeId", store.get("storeId"));
                row.add("name", store.get("name"));
                row.addProperty("storeUrl", store.has("logo") ? store.get("logo").getAsString() : "");
                row.add("address", store.get("address"));
                row.addProperty("distance", located(lat, lng) ? String.valueOf(Math.round(distance(store, lat, lng))) : "");
                rows.add(row);
            }
        }
        return page(rows, c.param("pageIndex"), c.param("pageSize"));
    }

    private static boolean located(Double lat, Double lng) {
        return lat != null && lng != null && !(lat == 0 && lng == 0);
    }

    private static double distance(JsonObject store, double lat, double lng) {
        return distanceMeters(lat, lng, store.get("lat").getAsDouble(), store.get("lng").getAsDouble());
    }

    /** The stores (only the one numbered storeNo, when given) nearest first; in seed order when no point is known. */
    private static List<JsonObject> byDistance(State state, Double lat, Double lng, String storeNo) {
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement element : state.list("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (storeNo == null || storeNo.equals(store.get("storeNo").getAsString())) {
                stores.add(store);
            }
        }
        if (located(lat, lng)) {
            stores.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        }
        return stores;
    }

    /** Moves the customer's cart lines (itemIds) to the same commodities of another store. */
    private static Object switchStores(Call c) {
        long customerId = c.customer().get("customerId").getAsLong();
        String storeId = c.state().get("stores", "storeId", c.required("storeId")).get("storeId").getAsString();
        JsonElement itemIds = c.bodyObject().get("itemIds");
        if (itemIds == null || !itemIds.isJsonArray() || itemIds.getAsJsonArray().size() == 0) {
            throw new ApiError("400", "缺少参数 itemIds");
        }
        List<JsonObject[]> moves = new ArrayList<>();
        for (JsonElement itemId : itemIds.getAsJsonArray()) {
            JsonObject line = c.state().find("carts", "itemId", itemId.getAsString());
            if (line == null || line.get("customerId").getAsLong() != customerId) {
                throw new ApiError("404", "购物车里没有该商品: " + itemId.getAsString());
            }
            String commodityId = c.state().get("commodities", "storeCommodityId", line.get("storeCommodityId").getAsString())
                    .get("commodityId").getAsString();
            JsonObject target = c.state().find("commodities", "storeCommodityId", storeId + "-" + commodityId);
            if (target == null) {
                throw new ApiError("1", "切换的门店没有该商品");
            }
            moves.add(new JsonObject[]{line, target});
        }
        for (JsonObject[] move : moves) {
            move[0].addProperty("storeId", storeId);
            move[0].add("storeCommodityId", move[1].get("storeCommodityId"));
        }
        return "切换成功";
    }

    /** type 38: a video (id its URL), 15: a content page (id its pageId); toggles the customer's like, answers the count. */
    private static Object setLike(Call c) {
        JsonObject customer = c.customer();
        String type = c.required("type");
        String id = c.required("id");
        if (!"38".equals(type) && !"15".equals(type)) {
            throw new ApiError("400", "点赞类型错误: " + type);
        }
        if ("15".equals(type) && c.state().find("eatArticles", "pageId", id) == null) {
            c.state().get("decorations", "pageId", id);
        }
        JsonObject like = like(c.state(), customer, type, id);
        if (like == null) {
            like = new JsonObject();
            like.add("customerId", customer.get("customerId"));
            like.addProperty("type", type);
            like.addProperty("id", id);
            c.state().list("likes").add(like);
        } else {
            c.state().list("likes").remove(like);
        }
        return String.valueOf(likeCount(c.state(), type, id));
    }

    static JsonObject like(State state, JsonObject customer, String type, String id) {
        for (JsonElement element : state.list("likes")) {
            JsonObject like = element.getAsJsonObject();
            if (like.get("customerId").getAsLong() == customer.get("customerId").getAsLong()
                    && type.equals(like.get("type").getAsString()) && id.equals(like.get("id").getAsString())) {
                return like;
            }
        }
        return null;
    }

    /** The likes recorded here, on top of a content page's seeded likeCount. */
    static int likeCount(State state, String type, String id) {
        JsonObject article = "15".equals(type) ? state.find("eatArticles", "pageId", id) : null;
        int count = article == null ? 0 : article.get("likeCount").getAsInt();
        for (JsonElement element : state.list("likes")) {
            JsonObject like = element.getAsJsonObject();
            if (type.equals(like.get("type").getAsString()) && id.equals(like.get("id").getAsString())) {
                count++;
            }
        }
        return count;
    }

    /** A video's likes and plays, and whether the customer likes it. */
    private static Object videoRelationInfo(Call c) {
        JsonObject customer = c.customer();
        String url = c.required("videoUrl");
        JsonObject stats = c.state().find("videoStats", "videoUrl", url);
        JsonObject answer = new JsonObject();
        answer.addProperty("isCustomerLike", like(c.state(), customer, "38", url) == null ? "0" : "1");
        answer.addProperty("videoLikes", String.valueOf(likeCount(c.state(), "38", url)));
        answer.addProperty("videoPlays", String.valueOf(stats == null ? 0 : stats.get("plays").getAsInt()));
        return answer;
    }

    /** Counts one more play or share of the video. */
    private static Object videoCount(Call c, String field) {
        c.customer();
        String url = c.required("videoUrl");
        JsonObject stats = c.state().find("videoStats", "videoUrl", url);
        if (stats == null) {
            stats = new JsonObject();
            stats.addProperty("videoUrl", url);
            stats.addProperty("plays", 0);
            stats.addProperty("shares", 0);
            c.state().list("videoStats").add(stats);
        }
        stats.addProperty(field, stats.get(field).getAsInt() + 1);
        return String.valueOf(stats.get(field).getAsInt());
    }

    /** The QR code (a picture address) that opens a decorated second page (secondPageId), or a coupon's share page (couponId), shared by the customer. */
    private static Object shareUrl(Call c) {
        String customerId = c.customer().get("customerId").getAsString();
        if (c.param("couponId") != null) {
            c.state().get("coupons", "couponId", c.required("couponId"));
            return Pictures.qrUrl(c.serverUrl(), "couponId=" + c.required("couponId") + "&shareCustomerId=" + customerId, 300, 300);
        }
        String pageId = c.required("secondPageId");
        c.state().get("decorations", "pageId", pageId);
        return Pictures.qrUrl(c.serverUrl(), "qrCodeType=" + c.required("qrCodeType")
                + "&secondPageId=" + pageId + "&shareCustomerId=" + customerId, 300, 300);
    }

    /** A coupon of the store as CouponInfoVo. */
    private static Object couponInfo(Call c) {
        JsonObject coupon = c.state().get("coupons", "couponId", c.required("couponId"));
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        if (!storeId.equals(coupon.get("storeId").getAsString())) {
            throw new ApiError("404", "该优惠券不能在当前门店使用");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", coupon.get("couponId").getAsInt());
        for (String field : new String[]{"name", "type", "requiredMoney", "discountMoney", "discount", "useStartTime", "useEndTime"}) {
            if (coupon.has(field)) {
                answer.add(field, coupon.get(field));
            }
        }
        return answer;
    }

    /** The platform categories: top level ones with their children (code, name) and those children's own. */
    private static Object categoryList(Call c) {
        JsonArray answer = new JsonArray();
        for (JsonObject category : children(c.state(), "0")) {
            JsonObject item = new JsonObject();
            item.addProperty("name", category.get("name").getAsString());
            item.addProperty("code", category.get("categoryId").getAsString());
            JsonArray seconds = new JsonArray();
            for (JsonObject child : children(c.state(), category.get("categoryId").getAsString())) {
                JsonObject childItem = new JsonObject();
                childItem.addProperty("name", child.get("name").getAsString());
                childItem.addProperty("code", child.get("categoryId").getAsString());
                JsonArray thirds = new JsonArray();
                for (JsonObject third : children(c.state(), child.get("categoryId").getAsString())) {
                    JsonObject thirdItem = new JsonObject();
                    thirdItem.addProperty("name", third.get("name").getAsString());
                    thirdItem.addProperty("code", third.get("categoryId").getAsString());
                    thirds.add(thirdItem);
                }
                childItem.add("childCategory", thirds);
                seconds.add(childItem);
            }
            item.add("childCategory", seconds);
            answer.add(item);
        }
        return answer;
    }

    private static List<JsonObject> children(State state, String parentId) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement element : state.list("categories")) {
            if (parentId.equals(element.getAsJsonObject().get("parentId").getAsString())) {
                children.add(element.getAsJsonObject());
            }
        }
        return children;
    }

    /** Whether the category is the one asked for or lies below it. */
    static boolean inCategory(State state, String categoryId, String code) {
        for (JsonObject category = state.find("categories", "categoryId", categoryId); category != null;
             category = state.find("categories", "categoryId", category.get("parentId").getAsString())) {
            if (code.equals(category.get("categoryId").getAsString())) {
                return true;
            }
        }
        return code.equals(categoryId);
    }

    /** The store's commodities a coupon can be used on: those of its category (and below), or all. */
    private static Object couponCommodities(Call c) {
        String couponId = c.required("couponId");
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject commodity : SearchEndpoints.couponGoods(c, storeId, couponId)) {
            found.add(listBean(c.state(), commodity, 0));
        }
        return page(found, c.param("pageIndex"), c.param("pageSize"));
    }

    /**
     * Commodities of a store, by category (associateCategoryCode: the category or those below it) and by name, sorted
     * by the fields in ascs / descs (commodityPrice, salesNum), a page at a time.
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
            if (categoryId != null && !categoryId.isEmpty() && !inCategory(c.state(), commodity.get("categoryId").getAsString(), categoryId)) {
                continue;
            }
            if (name != null && !name.isEmpty() && !commodity.get("commodityName").getAsString().contains(name)) {
                continue;
            }
            JsonObject bean = listBean(c.state(), commodity, 0);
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
    static int sold(State state, JsonObject commodity) {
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
                found.add(listBean(c.state(), commodity, purchase.get("times").getAsInt()));
            }
        }
        found.sort((a, b) -> b.get("purchasedNum").getAsInt() - a.get("purchasedNum").getAsInt());
        return page(found, c.param("pageIndex"), c.param("pageSize"));
    }

    /**
     * A paid order adds one to the times the customer bought each of its commodities in its store ("purchases"), once
     * for a commodity of two items (a boost's piece and the others).
     */
    static void notePurchases(State state, JsonObject order) {
        String customerId = order.get("customerId").getAsString();
        for (String commodityId : OrdersEndpoints.commodityIds(order)) {
            String storeCommodityId = order.get("storeId").getAsString() + "-" + commodityId;
            JsonObject purchase = null;
            for (JsonElement element : state.list("purchases")) {
                JsonObject row = element.getAsJsonObject();
                if (row.get("customerId").getAsString().equals(customerId) && row.get("storeCommodityId").getAsString().equals(storeCommodityId)) {
                    purchase = row;
                }
            }
            if (purchase == null) {
                purchase = new JsonObject();
                purchase.addProperty("customerId", order.get("customerId").getAsLong());
                purchase.addProperty("storeCommodityId", storeCommodityId);
                purchase.addProperty("times", 0);
                state.list("purchases").add(purchase);
            }
            purchase.addProperty("times", purchase.get("times").getAsInt() + 1);
        }
    }

    /** A commodity as the app's CategoryCommoditiesResult.ListBean, priced by its running discount (SearchEndpoints.discountOf). */
    static JsonObject listBean(State state, JsonObject commodity, int purchasedNum) {
        return listBean(commodity, purchasedNum, SearchEndpoints.discountOf(state, commodity));
    }

    /** A commodity as ListBean priced under the promotion (null: the shelf price), as SearchEndpoints.promotionPrice does. */
    static JsonObject listBean(JsonObject commodity, int purchasedNum, JsonObject promotion) {
        JsonObject bean = SearchEndpoints.promotionPrice(commodity.deepCopy(), promotion);
        bean.remove("categoryId");
        int stock = commodity.get("stock").getAsInt();
        bean.addProperty("purchasedNum", purchasedNum);
        bean.addProperty("available", stock > 0);
        bean.addProperty("allowedAddCart", stock > 0);
        bean.addProperty("allowedPurchase", stock > 0);
        if (stock <= 0) {
            bean.addProperty("buyError", "商品已售罄");
        }
        return bean;
    }

    /** Balance, points, usable coupons and gift cards of the signed-in customer. */
    private static Object memberAmounts(Call c) {
        JsonObject customer = c.customer();
        JsonObject answer = new JsonObject();
        answer.addProperty("balance", customer.has("balance") ? customer.get("balance").getAsString() : "0.00");
        answer.addProperty("integral", customer.has("integral") ? customer.get("integral").getAsInt() : 0);
        answer.addProperty("couponNum", CouponEndpoints.usableCoupons(c));
        int cards = 0;
        for (JsonObject card : ownRows(c, "giftCards")) {
            cards += CouponEndpoints.unused(card) ? 1 : 0;
        }
        answer.addProperty("giftCardNum", cards);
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
        // the days after an order completes before its commission can be withdrawn: the channel's setting
        commission = commission.deepCopy();
        commission.add("closeOrderInterval", channel(c.state(), "channelId", customer.get("channelId").getAsString())
                .getAsJsonObject("config").get("closeOrderInterval"));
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
