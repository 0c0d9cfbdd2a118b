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

        server.on("getIntegralConfig", CouponEndpoints::integralConfig);
        server.on("getExplainConfig", c -> c.state().data.has("integralExplain")
                ? c.state().data.get("integralExplain").getAsString() : "");
        server.on("getIntegralSign", CouponEndpoints::signDays);
        server.on("sign", CouponEndpoints::sign);
        server.on("getPointsList", CouponEndpoints::pointsList);
        server.on("getIntegralMall", CouponEndpoints::integralMall);
        server.on("getForRecord", c -> ShellEndpoints.page(own(c, "integralOrders"), c.param("pageIndex"), c.param("pageSize")));
        server.on("getIntegralInfo", c -> c.state().list("vipCardTypes"));

        server.on("getMyGiftCardTabList", CouponEndpoints::giftCardTabs);
        server.on("getMyGiftCardList", CouponEndpoints::giftCardList);
        server.on("getGiftCardMallList", c -> {
            ShellEndpoints.channel(c.state(), "channelNo", c.required("channelNo"));
            return c.state().list("giftCardTemplates");
        });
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
    private static JsonObject couponVo(State state, JsonObject held, String customerId) {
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
        vo.addProperty("usable", true);
        return vo;
    }

    private static int state(JsonObject held, JsonObject vo) {
        int status = held.has("status") ? held.get("status").getAsInt() : UNUSED;
        if (status == UNUSED && now().compareTo(vo.get("useEndTime").getAsString()) > 0) {
            return EXPIRED;
        }
        return status;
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
