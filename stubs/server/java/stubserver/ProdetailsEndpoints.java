/*
 * Endpoints of the product details area: commodity details by store commodity id or commodity id (and the goods a
 * store sells, by commodity id), the store's coupons
 * on offer (and those of a decorated coupon list, each with a commodity it is good for), combo packages, "what to eat" articles and their groups, the recipes that use a commodity, the live rooms (enter, leave, commodities,
 * messages, likes), the boost poster's QR code, the commodity's reviews, the chat templates and
 * the boost (help) campaign: its running promotions and rules, the customer's boosts, the boost messages, details and
 * launches; the open groups of a group-buy commodity.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

import static stubserver.BackendServer.now;
import static stubserver.BackendServer.page;

final class ProdetailsEndpoints {

    private ProdetailsEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("getCommodityDetailById", ProdetailsEndpoints::commodityDetailById);
        server.on("getCommodityData", ProdetailsEndpoints::commodityData);
        server.on("getGroupBuyInfo", ProdetailsEndpoints::groupBuyInfo);
        server.on("getGoodsIdSwitchStoreId", ProdetailsEndpoints::goodsInStore);
        server.on("getStoreCouponReceiveList", ProdetailsEndpoints::storeCouponReceiveList);
        server.on("getDecorationCouponAndCommodityInfo", ProdetailsEndpoints::decorationCoupons);
        server.on("getGroupCommodityList", ProdetailsEndpoints::groupCommodityList);
        server.on("getMarketingTabList", ProdetailsEndpoints::marketingTabList);
        server.on("getMarketingList", ProdetailsEndpoints::marketingList);
        server.on("getCookBookList", ProdetailsEndpoints::cookBookList);
        server.on("enterLive", ProdetailsEndpoints::enterLive);
        server.on("leaveLive", c -> {
            JsonObject room = c.state().get("liveRooms", "id", c.required("id"));
            room.addProperty("viewers", Math.max(0, room.has("viewers") ? room.get("viewers").getAsInt() - 1 : 0));
            return room.get("id");
        });
        server.on("commodities", ProdetailsEndpoints::liveCommodities);
        server.on("sendMsg", ProdetailsEndpoints::sendMsg);
        server.on("getLike", c -> liveRoom(c).get("likeCount").getAsInt());
        server.on("getBootsCommodityQrCodeUrl", ProdetailsEndpoints::boostQrCode);
        server.on("getAllPublish", ProdetailsEndpoints::allPublish);
        server.on("getAllPublishNumber", ProdetailsEndpoints::allPublishNumber);
        server.on("getTemplatedId", ProdetailsEndpoints::templatedId);
        server.on("getBoostDetail", ProdetailsEndpoints::boostDetail);
        server.on("postBoostInit", ProdetailsEndpoints::boostInit);
        server.on("getStartTimeScopeCommodities", ProdetailsEndpoints::runningBoostPromotions);
        server.on("getBoostCommodities", ProdetailsEndpoints::boostCommodities);
        server.on("getBoostLunBo", ProdetailsEndpoints::boostLunBo);
        server.on("getPromotionRule", c -> c.state().get("boostPromotions", "promotionId", c.required("promotionId"))
                .get("description").getAsString());
    }

    /** The boost (type 12) promotion running on the store commodity, or null. */
    private static JsonObject boostPromotion(State state, String storeCommodityId) {
        for (JsonElement element : state.list("boostPromotions")) {
            JsonObject promotion = element.getAsJsonObject();
            if (promotion.get("promotionType").getAsInt() == 12
                    && promotion.getAsJsonArray("storeCommodityIds").contains(new com.google.gson.JsonPrimitive(storeCommodityId))) {
                return promotion;
            }
        }
        return null;
    }

    /** The customer's boost of a promotion as the boost pages read it (promotionBoostInfo). */
    private static JsonObject boostInfo(JsonObject boost, JsonObject promotion) {
        JsonObject promotionBoost = new JsonObject();
        promotionBoost.add("promotionBoostNo", boost.get("promotionBoostNo"));
        promotionBoost.addProperty("status", boostStatus(boost, promotion));
        promotionBoost.addProperty("failReason", 0);
        promotionBoost.add("limitTime", boost.get("limitTime"));
        promotionBoost.add("boostDescription", promotion.get("description"));
        JsonObject info = new JsonObject();
        info.add("promotionBoost", promotionBoost);
        info.add("promotionBoostDetailDtos", boost.get("helpers"));
        return info;
    }

    /** 1 running, 2 enough helpers, 3 ordered, 4 time is up. */
    private static int boostStatus(JsonObject boost, JsonObject promotion) {
        if (boost.has("ordered") && boost.get("ordered").getAsBoolean()) return 3;
        if (boost.getAsJsonArray("helpers").size() >= promotion.get("boostPeople").getAsInt()) return 2;
        return now().compareTo(boost.get("limitTime").getAsString()) >= 0 ? 4 : 1;
    }

    /** The signed-in customer's boost on the store commodity that has its helpers and is not ordered yet, or null. */
    static JsonObject readyBoost(Call c, String storeCommodityId) {
        long customerId = c.customer().get("customerId").getAsLong();
        for (JsonElement element : c.state().list("boosts")) {
            JsonObject boost = element.getAsJsonObject();
            if (boost.get("customerId").getAsLong() == customerId && storeCommodityId.equals(boost.get("storeCommodityId").getAsString())
                    && boostStatus(boost, c.state().get("boostPromotions", "promotionId", boost.get("promotionId").getAsString())) == 2) {
                return boost;
            }
        }
        return null;
    }

    /**
     * The store commodity with its boost promotion and the boost asked for (promotionBoostNo, e.g. a friend's shared
     * one) or else the customer's latest boost on it; no boost info while none was launched.
     */
    private static Object boostDetail(Call c) {
        JsonObject customer = c.customer();
        String storeId = c.required("storeId");
        JsonObject commodity = storeCommodity(c.state(), c.required("commodityId"), storeId);
        if (commodity == null) {
            throw new ApiError("404", "该商品在当前门店不存在");
        }
        JsonObject promotion = boostPromotion(c.state(), commodity.get("storeCommodityId").getAsString());
        if (promotion == null) {
            throw new ApiError("404", "该商品没有助力活动");
        }
        JsonObject bean = boostPrice(ShellEndpoints.listBean(c.state(), commodity, 0), promotion);
        JsonObject summary = new JsonObject();
        summary.add("promotionId", promotion.get("promotionId"));
        summary.addProperty("promotionType", 12);
        summary.add("promotionName", promotion.get("name"));
        summary.add("endTime", promotion.get("endTime"));
        JsonArray summaries = new JsonArray();
        summaries.add(summary);
        bean.add("promotionSummaryInfos", summaries);

        String boostNo = c.param("promotionBoostNo");
        JsonObject boost = null;
        for (JsonElement element : c.state().list("boosts")) {
            JsonObject b = element.getAsJsonObject();
            boolean wanted = boostNo != null && !boostNo.isEmpty()
                    ? boostNo.equals(b.get("promotionBoostNo").getAsString())
                    : b.get("customerId").getAsLong() == customer.get("customerId").getAsLong()
                    && b.get("promotionId").getAsInt() == promotion.get("promotionId").getAsInt();
            if (wanted) boost = b;
        }
        if (boost != null) {
            bean.add("promotionBoostInfo", boostInfo(boost, promotion));
        }
        return bean;
    }

    /** Launches the customer's boost on the promotion's commodity, unless one of theirs is still running. */
    private static Object boostInit(Call c) {
        JsonObject customer = c.customer();
        JsonObject promotion = c.state().get("boostPromotions", "promotionId", c.required("promotionId"));
        if (promotion.get("promotionType").getAsInt() != 12) {
            throw new ApiError("404", "不是助力活动");
        }
        String id = c.required("commodityId");
        String storeCommodityId = id.contains("-") ? id : promotion.get("storeId").getAsString() + "-" + id;
        if (!promotion.getAsJsonArray("storeCommodityIds").contains(new com.google.gson.JsonPrimitive(storeCommodityId))) {
            throw new ApiError("404", "该商品不参与此助力活动");
        }
        for (JsonElement element : c.state().list("boosts")) {
            JsonObject b = element.getAsJsonObject();
            if (b.get("customerId").getAsLong() == customer.get("customerId").getAsLong()
                    && b.get("promotionId").equals(promotion.get("promotionId")) && boostStatus(b, promotion) == 1) {
                throw new ApiError("4002", "存在进行中的助力活动");
            }
        }
        JsonObject boost = new JsonObject();
        boost.addProperty("promotionBoostNo", "B" + c.state().nextId());
        boost.add("promotionId", promotion.get("promotionId"));
        boost.add("customerId", customer.get("customerId"));
        boost.addProperty("storeCommodityId", storeCommodityId);
        boost.addProperty("limitTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() + promotion.get("boostHours").getAsLong() * 3600_000L)));
        boost.add("helpers", new JsonArray());
        c.state().list("boosts").add(boost);
        JsonObject answer = new JsonObject();
        answer.add("promotionBoostNo", boost.get("promotionBoostNo"));
        answer.addProperty("status", 1);
        answer.add("limitTime", boost.get("limitTime"));
        answer.add("boostDescription", promotion.get("description"));
        return answer;
    }

    /** The store's boost promotions on sale now (those of promotionIdList when given), each with its commodity ids. */
    private static Object runningBoostPromotions(Call c) {
        JsonObject store = c.state().get("stores", "storeId", c.required("storeId"));
        Set<String> ids = new HashSet<>(strings(c.bodyObject().get("promotionIdList")));
        JsonObject channel = c.state().find("channels", "channelNo", store.get("channelNo").getAsString());
        JsonArray answer = new JsonArray();
        for (JsonElement element : c.state().list("boostPromotions")) {
            JsonObject promotion = element.getAsJsonObject();
            if (!store.get("storeId").equals(promotion.get("storeId")) || SearchEndpoints.statusAt(promotion, now()) != 2
                    || (!ids.isEmpty() && !ids.contains(promotion.get("promotionId").getAsString()))) {
                continue;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("promotionId", promotion.get("promotionId").getAsString());
            bean.addProperty("promotionNo", "P" + promotion.get("promotionId").getAsString());
            bean.add("name", promotion.get("name"));
            bean.addProperty("channelId", store.get("channelId").getAsInt());
            bean.addProperty("channelName", channel == null ? "" : channel.get("name").getAsString());
            bean.add("channelNo", store.get("channelNo"));
            bean.addProperty("scope", 1);
            bean.addProperty("tag", "");
            bean.addProperty("status", 2);
            bean.add("createTime", promotion.get("startTime"));
            bean.add("startTime", promotion.get("startTime"));
            bean.add("endTime", promotion.get("endTime"));
            bean.add("description", promotion.get("description"));
            bean.add("storeCommodityIds", promotion.get("storeCommodityIds"));
            answer.add(bean);
        }
        return answer;
    }

    /** The commodities of the store the signed-in customer launched boosts for, each with its boost; none for a guest. */
    private static Object boostCommodities(Call c) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        JsonObject customer = c.customerOrNull();
        JsonArray answer = new JsonArray();
        if (customer == null) {
            return answer;
        }
        for (JsonElement element : c.state().list("boosts")) {
            JsonObject boost = element.getAsJsonObject();
            JsonObject commodity = c.state().find("commodities", "storeCommodityId", boost.get("storeCommodityId").getAsString());
            if (boost.get("customerId").getAsLong() == customer.get("customerId").getAsLong() && commodity != null
                    && storeId.equals(commodity.get("storeId").getAsString())) {
                JsonObject bean = ShellEndpoints.listBean(c.state(), commodity, 0);
                addBoost(c.state(), bean, customer);
                answer.add(bean);
            }
        }
        return answer;
    }

    /** The boost page's running messages: who of the channel (channelNo) launched a boost on what. */
    private static Object boostLunBo(Call c) {
        String channelNo = c.state().get("channels", "channelNo", c.required("channelNo")).get("channelNo").getAsString();
        JsonArray answer = new JsonArray();
        for (JsonElement element : c.state().list("boosts")) {
            JsonObject boost = element.getAsJsonObject();
            JsonObject promotion = c.state().find("boostPromotions", "promotionId", boost.get("promotionId").getAsString());
            JsonObject store = promotion == null ? null : c.state().find("stores", "storeId", promotion.get("storeId").getAsString());
            JsonObject launcher = c.state().find("customers", "customerId", boost.get("customerId").getAsString());
            if (store == null || launcher == null || !channelNo.equals(store.get("channelNo").getAsString())) {
                continue;
            }
            JsonObject message = new JsonObject();
            message.add("imageUrl", launcher.get("avatarUrl"));
            message.add("nickName", launcher.get("nickName"));
            message.addProperty("message", "发起了" + promotion.get("name").getAsString());
            answer.add(message);
        }
        return answer;
    }

    /** A boost commodity's list bean at the boost's price (boostPrice), the shelf price as its source price. */
    private static JsonObject boostPrice(JsonObject bean, JsonObject promotion) {
        bean.add("sourcePrice", bean.get("finalPrice"));
        bean.add("finalPrice", promotion.get("boostPrice"));
        return bean;
    }

    /**
     * Puts the commodity's boost promotion (status, end, boost hours) into its list bean, priced at the boost's price,
     * and the customer's latest boost on it when there is one; a commodity without a boost promotion gets an empty
     * summary list.
     */
    static void addBoost(State state, JsonObject bean, JsonObject customer) {
        JsonObject promotion = boostPromotion(state, bean.get("storeCommodityId").getAsString());
        JsonArray summaries = new JsonArray();
        bean.add("promotionSummaryInfos", summaries);
        if (promotion == null) {
            return;
        }
        boostPrice(bean, promotion);
        JsonObject summary = new JsonObject();
        summary.add("promotionId", promotion.get("promotionId"));
        summary.addProperty("promotionType", 12);
        summary.add("promotionName", promotion.get("name"));
        summary.addProperty("status", SearchEndpoints.statusAt(promotion, now()));
        summary.add("endTime", promotion.get("endTime"));
        JsonObject boostInfo = new JsonObject();
        boostInfo.add("boostDuration", promotion.get("boostHours"));
        boostInfo.addProperty("boostUserType", 0);
        summary.add("boostInfo", boostInfo);
        summaries.add(summary);
        JsonObject boost = null;
        for (JsonElement element : state.list("boosts")) {
            JsonObject b = element.getAsJsonObject();
            if (customer != null && b.get("customerId").getAsLong() == customer.get("customerId").getAsLong()
                    && b.get("promotionId").equals(promotion.get("promotionId"))
                    && b.get("storeCommodityId").equals(bean.get("storeCommodityId"))) {
                boost = b;
            }
        }
        if (boost != null) {
            bean.add("promotionBoostInfo", boostInfo(boost, promotion));
        }
    }

    /** The chat template of the store (storeNo), or the platform's one for C2M commodities. */
    private static Object templatedId(Call c) {
        boolean platform = "true".equals(c.param("isPlatFormC2m"));
        String storeNo = platform ? "" : c.required("storeNo");
        for (JsonElement element : c.state().list("chatTemplates")) {
            JsonObject template = element.getAsJsonObject();
            if (template.get("storeNo").getAsString().equals(storeNo)) {
                JsonObject answer = new JsonObject();
                answer.add("platForm", template.get("platForm"));
                return answer;
            }
        }
        throw new ApiError("404", "该门店未开通在线客服");
    }

    /** commentStatus: 0 all, 1 good (score 4-5), 2 bad (1-2), 3 medium (3), 4 with pictures. */
    private static boolean inStatus(JsonObject comment, int status) {
        int score = comment.get("score").getAsInt();
        switch (status) {
            case 1: return score >= 4;
            case 2: return score <= 2;
            case 3: return score == 3;
            case 4: return comment.has("imgList") && comment.getAsJsonArray("imgList").size() > 0;
            default: return true;
        }
    }

    private static List<JsonObject> comments(Call c, int status) {
        String commodityId = c.required("commodityId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : c.state().list("comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (commodityId.equals(comment.get("commodityId").getAsString()) && inStatus(comment, status)) {
                found.add(comment);
            }
        }
        found.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return found;
    }

    /** The commodity's reviews of one kind, newest first, a page at a time. */
    private static Object allPublish(Call c) {
        String status = c.param("commentStatus");
        return page(comments(c, status == null ? 0 : Integer.parseInt(status)), c.param("pageIndex"), c.param("pageSize"));
    }

    private static Object allPublishNumber(Call c) {
        JsonObject answer = new JsonObject();
        answer.addProperty("goodCount", comments(c, 1).size());
        answer.addProperty("badCount", comments(c, 2).size());
        answer.addProperty("medium", comments(c, 3).size());
        answer.addProperty("hasImg", comments(c, 4).size());
        return answer;
    }

    /** ids: store commodity ids of the store (or commodity ids, which are mapped to the store's commodity). */
    private static Object commodityDetailById(Call c) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        List<JsonObject> found = new ArrayList<>();
        for (String id : strings(c.bodyObject().get("ids"))) {
            JsonObject commodity = c.state().find("commodities", "storeCommodityId", id);
            if (commodity == null) {
                commodity = storeCommodity(c.state(), id, storeId);
            }
            if (commodity != null) {
                found.add(detailBean(c.state(), commodity));
            }
        }
        return page(found, c.param("pageIndex"), c.param("pageSize"));
    }

    private static Object commodityData(Call c) {
        String commodityId = c.required("commodityId");
        String storeId = c.required("storeId");
        JsonObject commodity = storeCommodity(c.state(), commodityId, storeId);
        if (commodity == null) {
            throw new ApiError("404", "该商品在当前门店不存在");
        }
        return detailBean(c.state(), commodity);
    }

    /**
     * The groups of the commodity's group buy that can still be joined (GroupBuyInfoBean): short of people and not
     * ended, each with its members' pictures (the head's first).
     */
    private static Object groupBuyInfo(Call c) {
        String storeCommodityId = c.required("storeCommodityId");
        JsonArray list = new JsonArray();
        for (JsonElement element : c.state().list("groupBuys")) {
            JsonObject group = element.getAsJsonObject();
            if (storeCommodityId.equals(group.get("storeCommodityId").getAsString()) && SearchEndpoints.open(group)) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"groupOrderNo", "headName", "needPeopleNum", "endTime"}) {
                    row.add(field, group.get(field));
                }
                JsonArray members = new JsonArray();
                for (JsonElement member : group.getAsJsonArray("members")) {
                    JsonObject customer = c.state().find("customers", "customerId", member.getAsString());
                    JsonObject logo = new JsonObject();
                    logo.addProperty("customerLogo", customer == null ? "" : customer.get("avatarUrl").getAsString());
                    members.add(logo);
                }
                row.add("processGroupDetailVoList", members);
                list.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /**
     * The product page's commodity: its list bean with what it sold and the store's promotions running on it (limit per
     * order: limitBuyNum).
     */
    private static JsonObject detailBean(State state, JsonObject commodity) {
        JsonObject bean = ShellEndpoints.listBean(state, commodity, 0);
        bean.addProperty("saleCount", ShellEndpoints.sold(state, commodity));
        JsonArray summaries = new JsonArray();
        for (JsonObject promotion : SearchEndpoints.running(state, commodity)) {
            JsonObject summary = new JsonObject();
            summary.add("promotionId", promotion.get("promotionId"));
            summary.add("promotionType", promotion.get("promotionType"));
            summary.add("promotionName", promotion.get("name"));
            summary.addProperty("status", 2);
            summary.add("endTime", promotion.get("endTime"));
            summary.addProperty("limitBuyNum", promotion.has("limitBuyNum") ? promotion.get("limitBuyNum").getAsInt() : 0);
            summaries.add(summary);
        }
        bean.add("promotionSummaryInfos", summaries);
        return bean;
    }

    /**
     * The goods (commodityIds) that the store (storeIds, the first) sells, each as the number the product page opens
     * it by: the seed's store commodity ids are no numbers, so the commodity id, which the details take with the store.
     */
    private static Object goodsInStore(Call c) {
        List<String> stores = strings(c.bodyObject().get("storeIds"));
        if (stores.isEmpty()) {
            throw new ApiError("400", "缺少参数 storeIds");
        }
        c.state().get("stores", "storeId", stores.get(0));
        JsonArray answer = new JsonArray();
        for (String commodityId : strings(c.bodyObject().get("commodityIds"))) {
            if (storeCommodity(c.state(), commodityId, stores.get(0)) != null) {
                answer.add(Long.parseLong(commodityId));
            }
        }
        return answer;
    }

    /** The store's coupons still on offer, each with what the customer (if signed in) has received of it. */
    private static Object storeCouponReceiveList(Call c) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        JsonArray list = new JsonArray();
        for (JsonElement element : c.state().list("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (!storeId.equals(coupon.get("storeId").getAsString())) continue;
            JsonObject bean = new JsonObject();
            bean.add("couponNo", coupon.get("couponId"));
            for (String field : new String[]{"name", "type", "requiredMoney", "discountMoney", "discount", "useStartTime", "useEndTime"}) {
                if (coupon.has(field)) bean.add(field, coupon.get(field));
            }
            list.add(receiveCounts(c, coupon, bean));
        }
        return list;
    }

    /**
     * Puts what was issued of the coupon into the bean: num all issued (those left and those taken), getNum taken,
     * limitNum per customer (1 unless the coupon sets one) and what the customer (if signed in) has received of it.
     */
    static JsonObject receiveCounts(Call c, JsonObject coupon, JsonObject bean) {
        JsonObject customer = c.customerOrNull();
        int received = 0;
        int taken = 0;
        for (JsonElement row : c.state().list("customerCoupons")) {
            JsonObject r = row.getAsJsonObject();
            if (r.get("couponId").getAsString().equals(coupon.get("couponId").getAsString())) {
                taken++;
                if (customer != null && r.get("customerId").getAsLong() == customer.get("customerId").getAsLong()) {
                    received++;
                }
            }
        }
        int limit = coupon.has("limitNum") ? coupon.get("limitNum").getAsInt() : 1;
        bean.addProperty("num", coupon.get("num").getAsInt() + taken);
        bean.addProperty("getNum", taken);
        bean.addProperty("limitNum", limit);
        bean.addProperty("hasReceivedNum", received);
        bean.addProperty("allowedRepeat", limit != 1);
        return bean;
    }

    /**
     * The decorated coupon list's coupons (couponIds) that the store (storeId) offers, in that order
     * (DecorationCouponNewResult): each with its counts and a commodity of the store it is good for.
     */
    private static Object decorationCoupons(Call c) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        JsonArray answer = new JsonArray();
        for (String couponId : strings(c.bodyObject().get("couponIds"))) {
            JsonObject coupon = c.state().get("coupons", "couponId", couponId);
            if (!storeId.equals(coupon.get("storeId").getAsString())) continue;
            JsonObject bean = new JsonObject();
            bean.addProperty("couponId", couponId);
            bean.add("couponType", coupon.get("type"));
            bean.addProperty("couponUseType", coupon.has("couponUseType") ? coupon.get("couponUseType").getAsInt() : 0);
            for (String field : new String[]{"discountMoney", "discount", "useStartTime", "useEndTime"}) {
                if (coupon.has(field)) bean.add(field, coupon.get(field));
            }
            for (JsonObject commodity : SearchEndpoints.couponGoods(c, storeId, couponId)) {
                if (commodity.get("stock").getAsInt() > 0) {
                    bean.add("storeCommodityInfo", ShellEndpoints.listBean(c.state(), commodity, 0));
                    break;
                }
            }
            answer.add(receiveCounts(c, coupon, bean));
        }
        return answer;
    }

    private static JsonObject storeCommodity(State state, String commodityId, String storeId) {
        for (JsonElement element : state.list("commodities")) {
            JsonObject commodity = element.getAsJsonObject();
            if (commodityId.equals(commodity.get("commodityId").getAsString()) && storeId.equals(commodity.get("storeId").getAsString())) {
                return commodity;
            }
        }
        return null;
    }

    /**
     * Combo packages of the store: those holding the commodity, or those named by groupCommodityIds ("1,2"), or all.
     * Each sub-commodity is taken from the store's commodities; a package is available while every part has stock
     * for its quantity.
     */
    private static Object groupCommodityList(Call c) {
        c.customer();
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        String commodityId = c.param("commodityId");
        Set<String> ids = new HashSet<>();
        String groupIds = c.param("groupCommodityIds");
        if (groupIds != null) {
            for (String id : groupIds.split(",")) {
                if (!id.trim().isEmpty()) ids.add(id.trim());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : c.state().list("comboPackages")) {
            JsonObject combo = element.getAsJsonObject();
            if (!storeId.equals(combo.get("storeId").getAsString())) continue;
            if (!ids.isEmpty() && !ids.contains(combo.get("id").getAsString())) continue;
            JsonArray subs = new JsonArray();
            boolean holds = false;
            int stock = Integer.MAX_VALUE;
            double source = 0;
            for (JsonElement partElement : combo.getAsJsonArray("parts")) {
                JsonObject part = partElement.getAsJsonObject();
                JsonObject commodity = storeCommodity(c.state(), part.get("commodityId").getAsString(), storeId);
                if (commodity == null) continue;
                int quantity = part.get("quantity").getAsInt();
                holds |= commodity.get("commodityId").getAsString().equals(commodityId);
                stock = Math.min(stock, commodity.get("stock").getAsInt() / quantity);
                source += Double.parseDouble(commodity.get("finalPrice").getAsString()) * quantity;
                JsonObject sub = new JsonObject();
                sub.addProperty("commodityId", commodity.get("commodityId").getAsInt());
                sub.addProperty("storeId", commodity.get("storeId").getAsLong());
                sub.add("commodityName", commodity.get("commodityName"));
                sub.add("commodityUrl", commodity.get("commodityUrl"));
                sub.addProperty("finalPrice", BackendServer.money(SearchEndpoints.price(c.state(), commodity)));
                sub.add("sourcePrice", commodity.get("sourcePrice"));
                sub.addProperty("quantity", quantity);
                sub.addProperty("commodityStock", commodity.get("stock").getAsInt());
                sub.addProperty("isAvailable", commodity.get("stock").getAsInt() >= quantity);
                subs.add(sub);
            }
            if (commodityId != null && !commodityId.isEmpty() && ids.isEmpty() && !holds) continue;
            JsonObject group = new JsonObject();
            group.add("id", combo.get("id"));
            group.add("name", combo.get("name"));
            group.add("finalPrice", combo.get("finalPrice"));
            group.addProperty("sourcePrice", String.format("%.2f", source));
            group.addProperty("stock", stock == Integer.MAX_VALUE ? 0 : stock);
            group.addProperty("isAvailable", stock > 0 && stock != Integer.MAX_VALUE);
            group.addProperty("quantity", 1);
            group.add("subCommodityList", subs);
            found.add(group);
        }
        return page(found, c.param("pageIndex"), c.param("pageSize"));
    }

    /** Articles of the channel (of one group when groupId or the group's name, tabName, is given), newest first; with the groups when isLoadCategory. */
    private static Object marketingTabList(Call c) {
        String channelId = c.required("channelId");
        String groupId = c.param("groupId");
        String tabName = c.param("tabName");
        if (tabName != null && !tabName.isEmpty()) {
            // a decorated "eat" block names its group
            JsonObject group = c.state().find("eatGroups", "groupName", tabName);
            groupId = group == null ? "-" : group.get("groupId").getAsString();
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : c.state().list("eatArticles")) {
            JsonObject article = element.getAsJsonObject();
            if (!channelId.equals(article.get("channelId").getAsString())) continue;
            if (groupId != null && !groupId.isEmpty() && !groupId.equals(article.get("groupId").getAsString())) continue;
            found.add(withLikes(c, article));
        }
        found.sort((a, b) -> b.get("publicTime").getAsString().compareTo(a.get("publicTime").getAsString()));
        JsonObject answer = new JsonObject();
        answer.add("marketList", page(found, c.param("pageIndex"), c.param("pageSize")).get("list"));
        if ("true".equals(c.param("isLoadCategory"))) {
            JsonArray groups = new JsonArray();
            for (JsonElement element : c.state().list("eatGroups")) {
                if (channelId.equals(element.getAsJsonObject().get("channelId").getAsString())) groups.add(element);
            }
            answer.add("groupList", groups);
        }
        return answer;
    }

    /** The articles named by ids, in that order, a page at a time. */
    private static Object marketingList(Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : strings(c.bodyObject().get("ids"))) {
            JsonObject article = c.state().find("eatArticles", "pageId", id);
            if (article != null) found.add(withLikes(c, article));
        }
        return page(found, c.param("pageIndex"), c.param("pageSize")).get("list");
    }

    /** An article (or a decorated page) with its likes (type 15) as they stand, and whether the signed-in customer likes it. */
    static JsonObject withLikes(Call c, JsonObject article) {
        JsonObject copy = article.deepCopy();
        String pageId = article.get("pageId").getAsString();
        JsonObject customer = c.customerOrNull();
        copy.addProperty("likeCount", String.valueOf(ShellEndpoints.likeCount(c.state(), "15", pageId)));
        copy.addProperty("isCustomerLike", customer != null && ShellEndpoints.like(c.state(), customer, "15", pageId) != null ? "1" : "0");
        return copy;
    }

    /**
     * The channel's recipes that use the commodity, newest first, a page at a time (CookBookListEntity): each with the
     * store's commodities it uses and what they cost together.
     */
    private static Object cookBookList(Call c) {
        String channelId = c.required("channelId");
        String storeId = c.required("storeId");
        String commodityId = c.required("commodityId");
        c.state().get("stores", "storeId", storeId);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : c.state().list("eatArticles")) {
            JsonObject article = element.getAsJsonObject();
            if (channelId.equals(article.get("channelId").getAsString()) && article.has("commodityIds")
                    && article.getAsJsonArray("commodityIds").contains(new com.google.gson.JsonPrimitive(commodityId))) {
                found.add(article);
            }
        }
        found.sort((a, b) -> b.get("publicTime").getAsString().compareTo(a.get("publicTime").getAsString()));
        List<JsonObject> recipes = new ArrayList<>();
        for (JsonObject article : found) {
            JsonArray goods = new JsonArray();
            BigDecimal finalPrice = BigDecimal.ZERO;
            BigDecimal sourcePrice = BigDecimal.ZERO;
            for (JsonElement id : article.getAsJsonArray("commodityIds")) {
                JsonObject commodity = storeCommodity(c.state(), id.getAsString(), storeId);
                if (commodity != null) {
                    JsonObject bean = ShellEndpoints.listBean(c.state(), commodity, 0);
                    goods.add(bean);
                    finalPrice = finalPrice.add(new BigDecimal(bean.get("finalPrice").getAsString()));
                    sourcePrice = sourcePrice.add(new BigDecimal(commodity.get("sourcePrice").getAsString()));
                }
            }
            JsonObject recipe = new JsonObject();
            recipe.add("imgUrl", article.get("coverPicture"));
            recipe.add("imgUrlType", article.get("type"));
            recipe.add("mainHead", article.get("mainhead"));
            recipe.addProperty("pageId", article.get("pageId").getAsInt());
            recipe.add("shortHead", article.get("subhead"));
            recipe.add("subHead", article.get("subhead"));
            recipe.add("storeCommoditys", goods);
            recipe.addProperty("groupFinalPrice", finalPrice.setScale(2).toPlainString());
            recipe.addProperty("groupSourcePrice", sourcePrice.setScale(2).toPlainString());
            recipes.add(recipe);
        }
        JsonObject answer = page(recipes, c.param("pageIndex"), c.param("pageSize"));
        answer.addProperty("pageIndex", c.param("pageIndex") == null ? 1 : Integer.parseInt(c.param("pageIndex")));
        return answer;
    }

    /** The room of the request's live.id; an unknown or ended room is an error. */
    private static JsonObject liveRoom(Call c) {
        JsonObject live = c.bodyObject().getAsJsonObject("live");
        if (live == null || !live.has("id")) {
            throw new ApiError("400", "缺少参数 live.id");
        }
        return c.state().get("liveRooms", "id", live.get("id").getAsString());
    }

    private static Object enterLive(Call c) {
        JsonObject room = liveRoom(c);
        if (!room.get("living").getAsBoolean()) {
            throw new ApiError("20001", "直播已结束");
        }
        room.addProperty("viewers", (room.has("viewers") ? room.get("viewers").getAsInt() : 0) + 1);
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"id", "groupId", "title", "playUrl"}) {
            bean.add(field, room.get(field));
        }
        return bean;
    }

    private static Object liveCommodities(Call c) {
        JsonObject room = liveRoom(c);
        String storeId = c.required("storeId");
        JsonArray list = new JsonArray();
        for (JsonElement id : room.getAsJsonArray("commodityIds")) {
            JsonObject commodity = storeCommodity(c.state(), id.getAsString(), storeId);
            if (commodity != null) list.add(ShellEndpoints.listBean(c.state(), commodity, 0));
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    private static Object sendMsg(Call c) {
        JsonObject customer = c.customer();
        JsonObject room = liveRoom(c);
        JsonObject msg = c.bodyObject().getAsJsonObject("msg");
        JsonObject content = msg == null ? null : msg.getAsJsonObject("msgContent");
        String text = content == null || !content.has("text") ? "" : content.get("text").getAsString().trim();
        if (text.isEmpty()) {
            throw new ApiError("400", "消息不能为空");
        }
        JsonObject record = new JsonObject();
        record.add("customerId", customer.get("customerId"));
        record.addProperty("text", text);
        if (!room.has("messages")) room.add("messages", new JsonArray());
        room.getAsJsonArray("messages").add(record);
        return room.getAsJsonArray("messages").size();
    }

    /** The QR code of the signed-in customer's boost share, naming the boost and the sharer, as a picture address. */
    private static Object boostQrCode(Call c) {
        JsonObject customer = c.customer();
        String boostNo = c.required("promotionBoostNo");
        return Pictures.qrUrl(c.serverUrl(), "promotionBoostNo=" + boostNo
                + "&shareCustomerId=" + customer.get("customerId").getAsString(), 300, 300);
    }

    private static List<String> strings(JsonElement element) {
        List<String> values = new ArrayList<>();
        if (element != null && element.isJsonArray()) {
            for (JsonElement value : element.getAsJsonArray()) values.add(value.getAsString());
        } else if (element != null && element.isJsonPrimitive()) {
            for (String value : element.getAsString().split(",")) {
                if (!value.trim().isEmpty()) values.add(value.trim());
            }
        }
        return values;
    }
}
