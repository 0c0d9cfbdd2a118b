/*
 * Endpoints of coupons, points and gift cards: the customer's coupons (by state and use type, an offline coupon by its
 * detail number), coupon packages (info, buy check, order, share QR code), the share-a-coupon and invite-new pages,
 * the points mall (config, daily sign-in, points log, goods, exchange records, VIP card types) and the gift card list
 * with its status tabs.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

final class CouponEndpoints {

    /** customerCoupons.status: 0 unused, 1 used; an unused coupon past its end time counts as 3 expired. */
    private static final int UNUSED = 0;
    private static final int EXPIRED = 3;

    private CouponEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("getPastCoupon", CouponEndpoints::pastCoupons);
        server.on("getMyCouponList", CouponEndpoints::myCouponList);
        server.on("getOffLineCouponInfo", CouponEndpoints::offLineCoupon);
        server.on("getShareNewInfo", CouponEndpoints::shareNewInfo);
        server.on("getInviteNewActiveInfo", CouponEndpoints::inviteNewActive);
        server.on("getInviteNewJoinPeopleListByStatus", CouponEndpoints::invitees);
        server.on("getCouponPackageInfo", CouponEndpoints::couponPackageInfo);
        server.on("checkIsCanBuyOfCouponPackage", CouponEndpoints::checkCanBuy);
        server.on("submitCouponPackageOrder", CouponEndpoints::submitCouponPackageOrder);
        server.on("couponPackagePostQrCode", c -> c.state().data.get("shareQrBase").getAsString()
                + "?shareCustomerId=" + c.customer().get("customerId").getAsString()
                + "&couponPackageId=" + (c.param("couponPackageId") == null ? "" : c.param("couponPackageId")));

        server.on("getLotteryInfo", CouponEndpoints::lotteryChances);
        server.on("couponPackage", CouponEndpoints::orderRedPacket);
        server.on("paySuccessGetSpecifyCoupons", CouponEndpoints::paySuccessCoupons);

        server.on("getIntegralConfig", CouponEndpoints::integralConfig);
        server.on("getExplainConfig", c -> c.state().data.has("integralExplain")
                ? c.state().data.get("integralExplain").getAsString() : "");
        server.on("getIntegralSign", CouponEndpoints::signDays);
        server.on("sign", CouponEndpoints::sign);
        server.on("getPointsList", CouponEndpoints::pointsList);
        server.on("getIntegralMall", CouponEndpoints::integralMall);
        server.on("getForRecord", c -> ShellEndpoints.page(own(c, "integralOrders"), c.param("pageIndex"), c.param("pageSize")));
        server.on("getIntegralInfo", c -> c.state().list("vipCardTypes"));
        server.on("submitPlatinumOrder", CouponEndpoints::submitVipOrder);

        server.on("getMyGiftCardTabList", CouponEndpoints::giftCardTabs);
        server.on("getMyGiftCardList", CouponEndpoints::giftCardList);
        server.on("getGiftCardMallList", c -> {
            ShellEndpoints.channel(c.state(), "channelNo", c.required("channelNo"));
            return c.state().list("giftCardTemplates");
        });
        server.on("getMyGiftCardDetail", CouponEndpoints::giftCardTemplate);
        server.on("submitGiftOrder", CouponEndpoints::submitGiftOrder);
    }

    // ---- coupons ----

    /** The customer's coupons in one state (type: 0 unused, 1 used, 3 expired), paged. */
    private static Object pastCoupons(Call c) {
        int type = Integer.parseInt(c.required("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject held : own(c, "customerCoupons")) {
            JsonObject vo = couponVo(c.state(), held, c.customer().get("customerId").getAsString());
            if (state(held, vo) == type) {
                rows.add(vo);
            }
        }
        return ShellEndpoints.page(rows, c.param("pageIndex"), c.param("pageSize"));
    }

    /** The customer's usable coupons, optionally only those whose couponUseType is in couponUseTypes. */
    private static Object myCouponList(Call c) {
        JsonElement types = c.bodyObject().get("couponUseTypes");
        List<String> wanted = new ArrayList<>();
        if (types != null && types.isJsonArray()) {
            for (JsonElement t : types.getAsJsonArray()) {
                wanted.add(t.getAsString());
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject held : own(c, "customerCoupons")) {
            JsonObject vo = couponVo(c.state(), held, c.customer().get("customerId").getAsString());
            if (state(held, vo) == UNUSED && (wanted.isEmpty() || wanted.contains(vo.get("couponUseType").getAsString()))) {
                rows.add(vo);
            }
        }
        return ShellEndpoints.page(rows, c.param("pageIndex"), c.param("pageSize"));
    }

    /** One of the customer's coupons by its detail number (shown at the till). */
    private static Object offLineCoupon(Call c) {
        String detailNo = c.required("couponDetailNo");
        for (JsonObject held : own(c, "customerCoupons")) {
            JsonObject vo = couponVo(c.state(), held, c.customer().get("customerId").getAsString());
            if (detailNo.equals(vo.get("couponDetailNo").getAsString())) {
                return vo;
            }
        }
        throw new ApiError("404", "优惠券不存在");
    }

    /** The coupon a friend gets for joining, and the customer's invitees (not yet ordered / done). */
    private static Object shareNewInfo(Call c) {
        long customerId = c.customer().get("customerId").getAsLong();
        JsonObject coupon = c.state().get("coupons", "couponId", c.required("couponId"));
        JsonObject reward = new JsonObject();
        reward.add("discountMoney", coupon.has("discountMoney") ? coupon.get("discountMoney") : coupon.get("discount"));
        reward.add("requiredMoney", coupon.get("requiredMoney"));
        reward.add("sendEndTime", coupon.get("useEndTime"));
        JsonArray rewards = new JsonArray();
        rewards.add(reward);
        JsonArray unfinish = new JsonArray();
        JsonArray finish = new JsonArray();
        for (JsonElement element : c.state().list("invites")) {
            JsonObject invite = element.getAsJsonObject();
            if (invite.get("customerId").getAsLong() != customerId) {
                continue;
            }
            JsonObject person = new JsonObject();
            person.add("nickName", invite.get("nickName"));
            person.add("phone", invite.get("phone"));
            person.add("receiveTime", invite.get("receiveTime"));
            int status = invite.get("status").getAsInt();
            if (status == 0 || status == 1) {
                (status == 1 ? finish : unfinish).add(person);
            }
        }
        JsonObject people = new JsonObject();
        people.add("unfinishList", unfinish);
        people.add("finishList", finish);
        JsonObject answer = new JsonObject();
        answer.add("rewardCustomerInfo", people);
        answer.add("shareRewardCoupons", rewards);
        return answer;
    }

    /** The invite-new activity with the customer's invitee counts (0 waiting, 1 done, 2 invalid) and rewards so far. */
    private static Object inviteNewActive(Call c) {
        JsonObject answer = c.state().data.getAsJsonObject("inviteNewActive").deepCopy();
        int[] counts = new int[3];
        for (JsonObject invite : own(c, "invites")) {
            counts[invite.get("status").getAsInt()]++;
        }
        answer.addProperty("waitingCount", counts[0]);
        answer.addProperty("finishCount", counts[1]);
        answer.addProperty("invalidCount", counts[2]);
        java.math.BigDecimal award = new java.math.BigDecimal(answer.get("sharingAwardPrice").getAsString())
                .multiply(java.math.BigDecimal.valueOf(counts[1]));
        answer.addProperty("totalAwardPrice", award.toPlainString());
        answer.addProperty("totalCouponPrice", award.toPlainString());
        answer.addProperty("totalCouponCount", String.valueOf(counts[1]));
        answer.addProperty("totalBalancePrice", "0");
        return answer;
    }

    /** The customer's invitees in one fission status, paged. */
    private static Object invitees(Call c) {
        int status = Integer.parseInt(c.required("fissionStatus"));
        JsonObject active = c.state().data.getAsJsonObject("inviteNewActive");
        String[] msgs = {"待下单", "已完成首单", "已失效"};
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject invite : own(c, "invites")) {
            if (invite.get("status").getAsInt() != status) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("createTime", invite.get("receiveTime"));
            row.addProperty("headerImg", "");
            row.addProperty("msg", msgs[status]);
            row.add("phone", invite.get("phone"));
            row.add("promotionId", active.get("promotionId"));
            row.add("sharedCustomerId", c.customer().get("customerId"));
            row.addProperty("status", status);
            rows.add(row);
        }
        JsonObject answer = ShellEndpoints.page(rows, c.param("pageIndex"), c.param("pageSize"));
        answer.addProperty("pageIndex", c.param("pageIndex") == null ? 1 : Integer.parseInt(c.param("pageIndex")));
        return answer;
    }

    /** A coupon package with its coupons (each as the app's Coupon) and the buy limit. */
    private static Object couponPackageInfo(Call c) {
        c.customer();
        JsonObject pack = c.state().get("couponPackages", "id", c.required("couponPackageInfoId")).deepCopy();
        JsonArray coupons = new JsonArray();
        for (JsonElement id : pack.getAsJsonArray("couponIds")) {
            JsonObject coupon = c.state().get("coupons", "couponId", id.getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("id", coupon.get("couponId").getAsString());
            item.addProperty("couponNo", coupon.get("couponId").getAsString());
            item.addProperty("couponUseType", coupon.has("couponUseType") ? coupon.get("couponUseType").getAsString() : "0");
            item.addProperty("commodityScopeType", coupon.has("categoryId") ? "2" : "0");
            item.addProperty("discountMoney", coupon.has("discountMoney") ? coupon.get("discountMoney").getAsString() : "0");
            item.add("requiredMoney", coupon.get("requiredMoney"));
            coupons.add(item);
        }
        pack.remove("couponIds");
        pack.add("couponList", coupons);
        pack.addProperty("couponSize", String.valueOf(coupons.size()));
        return pack;
    }

    /** Whether the customer may buy the package now: inside its buy time and under its limit. */
    private static Object checkCanBuy(Call c) {
        JsonObject pack = c.state().get("couponPackages", "id", c.required("couponPackageInfoId"));
        String reason = cannotBuyReason(c, pack);
        JsonObject answer = new JsonObject();
        answer.addProperty("couponPackageInfoId", pack.get("id").getAsString());
        answer.addProperty("isCanBuy", reason == null ? "1" : "0");
        answer.addProperty("notBuyCode", reason == null ? "" : "1");
        answer.addProperty("notBuyReason", reason == null ? "" : reason);
        return answer;
    }

    /** An unpaid order for one package; the cashier pays it by its trade number. */
    private static Object submitCouponPackageOrder(Call c) {
        JsonObject customer = c.customer();
        if (!c.body.isJsonArray() || c.body.getAsJsonArray().size() == 0) {
            throw new ApiError("400", "缺少订单");
        }
        JsonObject order = c.body.getAsJsonArray().get(0).getAsJsonObject();
        JsonObject pack = c.state().get("couponPackages", "id", order.get("couponPackageId").getAsString());
        String reason = cannotBuyReason(c, pack);
        if (reason != null) {
            throw new ApiError("1", reason);
        }
        long id = c.state().nextId();
        JsonObject row = new JsonObject();
        row.add("customerId", customer.get("customerId"));
        row.addProperty("orderNo", "CP" + id);
        row.addProperty("tradeNo", "T" + id);
        row.addProperty("couponPackageId", pack.get("id").getAsString());
        row.add("amount", pack.get("couponPackageFinalPrice"));
        row.addProperty("paid", false);
        c.state().list("couponPackageOrders").add(row);
        JsonObject answer = new JsonObject();
        answer.add("tradeNo", row.get("tradeNo"));
        answer.add("orderNo", row.get("orderNo"));
        answer.add("orderGroupNo", row.get("orderNo"));
        answer.add("amount", row.get("amount"));
        answer.add("orderType", order.get("orderType"));
        answer.add("picUrl", pack.get("couponPackageCover"));
        answer.addProperty("commodityTotalSize", 1);
        return answer;
    }

    private static String cannotBuyReason(Call c, JsonObject pack) {
        String now = now();
        if (now.compareTo(pack.get("couponPackageBuyStartTime").getAsString()) < 0) {
            return "活动未开始";
        }
        if (now.compareTo(pack.get("couponPackageBuyEndTime").getAsString()) > 0) {
            return "活动已结束";
        }
        int bought = 0;
        for (JsonObject row : own(c, "couponPackageOrders")) {
            if (pack.get("id").getAsString().equals(row.get("couponPackageId").getAsString())) {
                bought++;
            }
        }
        int limit = Integer.parseInt(pack.get("couponPackageLimitBuyNum").getAsString());
        return limit > 0 && bought >= limit ? "已达限购数量" : null;
    }

    /** A held coupon as the app's CouponNewVo: the coupon's fields plus the holding's detail number. */
    static JsonObject couponVo(State state, JsonObject held, String customerId) {
        JsonObject coupon = state.get("coupons", "couponId", held.get("couponId").getAsString());
        JsonObject vo = new JsonObject();
        vo.addProperty("couponNo", coupon.get("couponId").getAsString());
        vo.addProperty("couponDetailNo", held.has("couponDetailNo") ? held.get("couponDetailNo").getAsString()
                : "D" + coupon.get("couponId").getAsString() + "-" + customerId);
        vo.add("name", coupon.get("name"));
        vo.add("type", coupon.get("type"));
        vo.addProperty("couponUseType", coupon.has("couponUseType") ? coupon.get("couponUseType").getAsString() : "0");
        vo.add("requiredMoney", coupon.get("requiredMoney"));
        vo.addProperty("discountMoney", coupon.has("discountMoney") ? coupon.get("discountMoney").getAsString() : "0");
        vo.addProperty("discount", coupon.has("discount") ? coupon.get("discount").getAsString() : "");
        vo.add("useStartTime", coupon.get("useStartTime"));
        vo.add("useEndTime", coupon.get("useEndTime"));
        vo.addProperty("usable", state(held, vo) == UNUSED);
        return vo;
    }

    private static int state(JsonObject held, JsonObject vo) {
        int status = held.has("status") ? held.get("status").getAsInt() : UNUSED;
        if (status == UNUSED && now().compareTo(vo.get("useEndTime").getAsString()) > 0) {
            return EXPIRED;
        }
        return status;
    }

    // ---- after paying ----

    /** The draws each asked-for order of the customer earned: one per lottery whose threshold the order reaches. */
    private static Object lotteryChances(Call c) {
        JsonArray answer = new JsonArray();
        JsonElement dtos = c.bodyObject().get("orderQueryDtos");
        if (dtos == null || !dtos.isJsonArray()) {
            return answer;
        }
        for (JsonElement dto : dtos.getAsJsonArray()) {
            JsonObject order = ownOrder(c, dto.getAsJsonObject().get("orderNo").getAsString());
            for (JsonElement element : c.state().list("lotteries")) {
                JsonObject lottery = element.getAsJsonObject();
                if (reaches(order, lottery)) {
                    JsonObject chance = new JsonObject();
                    chance.add("orderNo", order.get("orderNo"));
                    chance.addProperty("status", 0);
                    chance.add("promotionId", lottery.get("promotionId"));
                    chance.add("prizeName", lottery.get("prizeName"));
                    chance.addProperty("prizePic", "");
                    answer.add(chance);
                }
            }
        }
        return answer;
    }

    /** The share red packet of an order (body: the order number, or a map with orderNo); null when it earns none. */
    private static Object orderRedPacket(Call c) {
        String orderNo = c.body.isJsonObject() ? c.bodyObject().get("orderNo").getAsString() : c.body.getAsString();
        JsonObject order = ownOrder(c, orderNo);
        JsonObject packet = c.state().data.getAsJsonObject("orderRedPacket");
        if (packet == null || !reaches(order, packet)) {
            return null;
        }
        int received = 0;
        for (JsonElement element : c.state().list("redPacketReceives")) {
            if (orderNo.equals(element.getAsJsonObject().get("orderNo").getAsString())) {
                received++;
            }
        }
        int canReceive = packet.get("canReceiveNum").getAsInt();
        JsonObject answer = new JsonObject();
        answer.add("name", packet.get("name"));
        answer.addProperty("orderNo", orderNo);
        answer.addProperty("packageNo", "RP" + orderNo);
        answer.add("configNo", packet.get("configNo"));
        answer.addProperty("status", received < canReceive ? 1 : 0);
        answer.addProperty("hasReceiveNum", received);
        answer.addProperty("canReceiveNum", canReceive);
        return answer;
    }

    /**
     * The coupons that paying an order gives (rules of the order's store whose threshold it reaches): given once,
     * the first call puts them in the customer's coupons (hold status 0), later calls show them as held (1).
     */
    private static Object paySuccessCoupons(Call c) {
        JsonObject order = ownOrder(c, c.required("orderNo"));
        String customerId = c.customer().get("customerId").getAsString();
        JsonArray coupons = new JsonArray();
        boolean held = false;
        for (JsonElement element : c.state().list("paySuccessRewards")) {
            JsonObject rule = element.getAsJsonObject();
            if (!rule.get("storeId").getAsString().equals(order.get("storeId").getAsString()) || !reaches(order, rule)) {
                continue;
            }
            String detailNo = "D" + rule.get("couponId").getAsString() + "-" + order.get("orderNo").getAsString();
            JsonObject holding = c.state().find("customerCoupons", "couponDetailNo", detailNo);
            if (holding == null) {
                holding = new JsonObject();
                holding.add("customerId", c.customer().get("customerId"));
                holding.add("couponId", rule.get("couponId"));
                holding.addProperty("couponDetailNo", detailNo);
                c.state().list("customerCoupons").add(holding);
            } else {
                held = true;
            }
            coupons.add(couponVo(c.state(), holding, customerId));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("couponSendTypeId", 7);
        answer.add("couponDetailResults", coupons);
        answer.addProperty("couponHoldStatus", held ? 1 : 0);
        return answer;
    }

    private static JsonObject ownOrder(Call c, String orderNo) {
        JsonObject order = c.state().get("orders", "orderNo", orderNo);
        if (order.get("customerId").getAsLong() != c.customer().get("customerId").getAsLong()) {
            throw new ApiError("404", "订单不存在");
        }
        return order;
    }

    /** Whether the order's amount reaches the rule's requiredMoney. */
    private static boolean reaches(JsonObject order, JsonObject rule) {
        String amount = (order.has("orderAmount") ? order.get("orderAmount") : order.get("amount")).getAsString();
        return new java.math.BigDecimal(amount).compareTo(new java.math.BigDecimal(rule.get("requiredMoney").getAsString())) >= 0;
    }

    // ---- points ----

    /** The points rules, whether sign-in is open and the customer's points. */
    private static Object integralConfig(Call c) {
        JsonObject answer = new JsonObject();
        answer.addProperty("openCheckIn", true);
        answer.addProperty("showIntegralNum", String.valueOf(points(c.customer())));
        answer.add("integralRules", c.state().list("integralRules"));
        return answer;
    }

    /** This week (Monday to Sunday): which days the customer has signed in. */
    private static Object signDays(Call c) {
        List<String> signed = signedDays(c);
        Calendar day = Calendar.getInstance();
        day.setFirstDayOfWeek(Calendar.MONDAY);
        day.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
        JsonArray answer = new JsonArray();
        for (int i = 0; i < 7; i++) {
            String date = ymd.format(day.getTime());
            JsonObject item = new JsonObject();
            item.addProperty("time", date);
            item.addProperty("sign", signed.contains(date));
            item.addProperty("today", false);
            answer.add(item);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return answer;
    }

    /** Signs in for today once: adds the sign-in rule's points and a line to the points log. */
    private static Object sign(Call c) {
        JsonObject customer = c.customer();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (signedDays(c).contains(today)) {
            throw new ApiError("1", "今天已经签到过了");
        }
        int value = 0;
        for (JsonElement element : c.state().list("integralRules")) {
            JsonObject rule = element.getAsJsonObject();
            if (rule.get("integralWay").getAsInt() == 0) {
                value = rule.get("value").getAsInt();
                break;
            }
        }
        JsonObject row = new JsonObject();
        row.add("customerId", customer.get("customerId"));
        row.addProperty("day", today);
        c.state().list("integralSigns").add(row);
        addPoints(c.state(), customer, value, "每日签到");
        return true;
    }

    /** The customer's points log, newest first. */
    private static Object pointsList(Call c) {
        List<JsonObject> rows = own(c, "pointsLog");
        Collections.reverse(rows);
        return ShellEndpoints.page(rows, c.param("pageIndex"), c.param("pageSize"));
    }

    /** The points mall's goods; categoryId narrows to one category when given. */
    private static Object integralMall(Call c) {
        String categoryId = c.param("categoryId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : c.state().list("integralGoods")) {
            JsonObject goods = element.getAsJsonObject();
            if (categoryId == null || categoryId.isEmpty()
                    || (goods.has("categoryId") && categoryId.equals(goods.get("categoryId").getAsString()))) {
                rows.add(goods);
            }
        }
        return ShellEndpoints.page(rows, c.param("pageIndex"), c.param("pageSize"));
    }

    private static List<String> signedDays(Call c) {
        List<String> days = new ArrayList<>();
        for (JsonObject row : own(c, "integralSigns")) {
            days.add(row.get("day").getAsString());
        }
        return days;
    }

    private static int points(JsonObject customer) {
        return customer.has("integral") ? customer.get("integral").getAsInt() : 0;
    }

    static void addPoints(State state, JsonObject customer, int value, String title) {
        customer.addProperty("integral", points(customer) + value);
        JsonObject log = new JsonObject();
        log.add("customerId", customer.get("customerId"));
        log.addProperty("title", title);
        log.addProperty("integral", (value >= 0 ? "+" : "") + value);
        log.addProperty("createTime", now());
        state.list("pointsLog").add(log);
    }

    /**
     * An unpaid order for one VIP card (orders of the state, orderStatus 0), priced in money and in points; a card
     * with a buy limit refuses a customer who has bought it that many times.
     */
    private static Object submitVipOrder(Call c) {
        JsonObject customer = c.customer();
        if (!c.body.isJsonArray() || c.body.getAsJsonArray().size() == 0) {
            throw new ApiError("400", "缺少订单");
        }
        JsonObject module = c.body.getAsJsonArray().get(0).getAsJsonObject();
        JsonObject item = module.getAsJsonArray("orderItems").get(0).getAsJsonObject();
        JsonObject card = c.state().get("vipCardTypes", "vipCommodityNo", item.get("vipCommodityNo").getAsString());
        int limit = card.get("cardLimitNum").getAsInt();
        int bought = 0;
        for (JsonElement element : c.state().list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("customerId").getAsLong() == customer.get("customerId").getAsLong() && order.has("vipCommodityNo")
                    && order.get("vipCommodityNo").equals(card.get("vipCommodityNo")) && order.get("orderStatus").getAsInt() != 0) {
                bought++;
            }
        }
        if (limit > 0 && bought >= limit) {
            throw new ApiError("1", "该会员卡限购" + limit + "次");
        }
        String orderNo = "V" + c.state().nextId();
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.add("customerId", customer.get("customerId"));
        order.addProperty("storeId", module.has("storeId") && !module.get("storeId").isJsonNull() ? module.get("storeId").getAsString() : "0");
        // card prices are in fen
        String amount = new java.math.BigDecimal(card.get("cardPrice").getAsString()).movePointLeft(2).toPlainString();
        order.addProperty("amount", amount);
        order.add("integral", card.get("cardIntegral"));
        order.add("vipCommodityNo", card.get("vipCommodityNo"));
        order.add("dayRange", card.get("dayRange"));
        order.addProperty("orderStatus", 0);
        c.state().list("orders").add(order);
        JsonObject answer = new JsonObject();
        answer.addProperty("orderNo", orderNo);
        answer.addProperty("tradeNo", orderNo);
        answer.addProperty("amount", amount);
        answer.addProperty("commodityTotalSize", 1);
        return answer;
    }

    /**
     * Pays an unpaid order that has a points price (a VIP card) with the customer's points: refused when they are
     * too few; a VIP card makes the customer a platinum member for its days.
     */
    static Object payWithPoints(Call c, JsonObject order) {
        JsonObject customer = c.customer();
        int cost = order.get("integral").getAsInt();
        if (points(customer) < cost) {
            throw new ApiError("1", "积分不足");
        }
        addPoints(c.state(), customer, -cost, "积分兑换");
        order.addProperty("orderStatus", 1);
        if (order.has("vipCommodityNo")) {
            Calendar until = Calendar.getInstance();
            until.add(Calendar.DAY_OF_YEAR, order.get("dayRange").getAsInt());
            customer.addProperty("vipExpireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(until.getTime()));
            JsonObject vipType = customer.getAsJsonObject("vipType");
            vipType.addProperty("vipType", 2);
            vipType.addProperty("vipName", "白金会员");
        }
        JsonObject result = new JsonObject();
        result.add("tradeNo", order.get("orderNo"));
        result.addProperty("zeroPay", true);
        result.addProperty("payWay", "INTEGRAL");
        return result;
    }

    // ---- gift cards ----

    /** One tab per card status with the customer's number of cards in it. */
    private static Object giftCardTabs(Call c) {
        Map<Integer, String> names = new LinkedHashMap<>();
        names.put(0, "未使用");
        names.put(1, "已赠送");
        names.put(3, "已充值");
        names.put(4, "已失效");
        names.put(6, "已退卡");
        List<JsonObject> cards = own(c, "giftCards");
        JsonArray answer = new JsonArray();
        for (Map.Entry<Integer, String> entry : names.entrySet()) {
            int count = 0;
            for (JsonObject card : cards) {
                if (card.get("cardStatus").getAsInt() == entry.getKey()) {
                    count++;
                }
            }
            JsonObject tab = new JsonObject();
            tab.addProperty("cardStatus", entry.getKey());
            tab.addProperty("cardDesc", entry.getValue());
            tab.addProperty("cardCount", count);
            answer.add(tab);
        }
        return answer;
    }

    /** The customer's gift cards in one status (-1: all), paged by pageNum / pageSize. */
    private static Object giftCardList(Call c) {
        String status = c.param("cardStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject card : own(c, "giftCards")) {
            if (status == null || "-1".equals(status) || status.equals(card.get("cardStatus").getAsString())) {
                rows.add(card);
            }
        }
        JsonObject answer = ShellEndpoints.page(rows, c.param("pageNum"), c.param("pageSize"));
        answer.addProperty("pageIndex", c.param("pageNum") == null ? 1 : Integer.parseInt(c.param("pageNum")));
        return answer;
    }

    /** A gift card template of the mall, as the buy page shows it. */
    private static Object giftCardTemplate(Call c) {
        JsonObject template = template(c.state(), c.required("cardTemplateId"));
        if (template == null) {
            throw new ApiError("404", "礼品卡不存在");
        }
        JsonObject answer = template.deepCopy();
        answer.addProperty("cardRemark", template.has("cardRemark") ? template.get("cardRemark").getAsString() : "");
        answer.addProperty("cardExpireText", "购买之日起 3 年内有效");
        return answer;
    }

    /** An unpaid gift card order: face value and price come in fen, the total is face value x quantity of each item. */
    private static Object submitGiftOrder(Call c) {
        JsonObject customer = c.customer();
        if (!c.body.isJsonArray() || c.body.getAsJsonArray().size() == 0) {
            throw new ApiError("400", "缺少订单");
        }
        JsonObject order = c.body.getAsJsonArray().get(0).getAsJsonObject();
        long totalFen = 0;
        JsonArray items = order.has("orderItems") && order.get("orderItems").isJsonArray()
                ? order.getAsJsonArray("orderItems") : new JsonArray();
        if (items.size() == 0) {
            throw new ApiError("400", "缺少礼品卡");
        }
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject template = template(c.state(), item.get("giftCardTemplateId").getAsString());
            if (template == null) {
                throw new ApiError("404", "礼品卡不存在");
            }
            long faceFen = Long.parseLong(item.get("giftCardMoney").getAsString());
            boolean offered = false;
            for (String amount : template.get("cardFaceAmount").getAsString().split(",")) {
                offered |= Math.round(Double.parseDouble(amount) * 100) == faceFen;
            }
            int quantity = item.get("quantity").getAsInt();
            if (!offered || quantity < 1) {
                throw new ApiError("1", "面值或数量不对");
            }
            totalFen += faceFen * quantity;
        }
        long id = c.state().nextId();
        JsonObject row = new JsonObject();
        row.add("customerId", customer.get("customerId"));
        row.addProperty("orderNo", "GO" + id);
        row.addProperty("tradeNo", "T" + id);
        row.addProperty("amount", String.format("%d.%02d", totalFen / 100, totalFen % 100));
        row.add("orderItems", items);
        row.addProperty("paid", false);
        c.state().list("giftCardOrders").add(row);
        JsonObject answer = new JsonObject();
        answer.add("tradeNo", row.get("tradeNo"));
        answer.add("orderNo", row.get("orderNo"));
        answer.add("orderGroupNo", row.get("orderNo"));
        answer.add("amount", row.get("amount"));
        answer.addProperty("orderType", 13);
        answer.addProperty("commodityTotalSize", items.size());
        return answer;
    }

    private static JsonObject template(State state, String cardTemplateId) {
        for (JsonElement group : state.list("giftCardTemplates")) {
            for (JsonElement element : group.getAsJsonObject().getAsJsonArray("groupList")) {
                if (cardTemplateId.equals(element.getAsJsonObject().get("cardTemplateId").getAsString())) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- helpers ----

    /** Copies of the rows of a state list that belong to the signed-in customer (without the customerId). */
    private static List<JsonObject> own(Call c, String list) {
        long customerId = c.customer().get("customerId").getAsLong();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : c.state().list(list)) {
            JsonObject row = element.getAsJsonObject();
            if (row.has("customerId") && row.get("customerId").getAsLong() == customerId) {
                JsonObject copy = row.deepCopy();
                copy.remove("customerId");
                rows.add(copy);
            }
        }
        return rows;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
