/*
 * Endpoints of coupons, points, VIP membership and gift cards: the customer's coupons (by state and use type, an
 * offline coupon by its detail number, the stores a coupon is usable in), coupon packages (info, buy check, order,
 * share poster QR code), the share-a-coupon and invite-new pages (rewards in coupons and balance), the invited users
 * and the customer's page shares, the points mall of the channel (config, daily sign-in when the channel has points
 * and a sign-in rule, points log by time, goods, VIP card types), platinum membership (its expiry,
 * activation codes) and gift cards (status tabs of the channel, list, send to a friend, recharge into the balance, the
 * cards an order gave).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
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

import static stubserver.BackendServer.balanceTrade;
import static stubserver.BackendServer.now;
import static stubserver.BackendServer.ownAccount;
import static stubserver.BackendServer.ownRows;
import static stubserver.BackendServer.page;

final class CouponEndpoints {

    /** customerCoupons.status: 0 unused, 1 used; an unused coupon past its end time counts as 3 expired. */
    private static final int UNUSED = 0;
    private static final int EXPIRED = 3;

    /** The pay type of an order paid with points: the points mall's exchange records list such orders. */
    static final String PAID_WITH_POINTS = "积分兑换";

    private CouponEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("getPastCoupon", CouponEndpoints::pastCoupons);
        server.on("getMyCouponList", CouponEndpoints::myCouponList);
        server.on("getOffLineCouponInfo", CouponEndpoints::offLineCoupon);
        server.on("getRangeStoreList", CouponEndpoints::rangeStores);
        server.on("getShareNewInfo", CouponEndpoints::shareNewInfo);
        server.on("getInviteNewActiveInfo", CouponEndpoints::inviteNewActive);
        server.on("getInviteNewJoinPeopleListByStatus", CouponEndpoints::invitees);
        server.on("getShareRecord", CouponEndpoints::shareRecord);
        server.on("userSharing", CouponEndpoints::userSharing);
        server.on("getCouponPackageInfo", CouponEndpoints::couponPackageInfo);
        server.on("checkIsCanBuyOfCouponPackage", CouponEndpoints::checkCanBuy);
        server.on("submitCouponPackageOrder", CouponEndpoints::submitCouponPackageOrder);
        server.on("couponPackagePostQrCode", CouponEndpoints::posterQrCode);

        server.on("getLotteryInfo", CouponEndpoints::lotteryChances);
        server.on("couponPackage", CouponEndpoints::orderRedPacket);
        server.on("paySuccessGetSpecifyCoupons", CouponEndpoints::paySuccessCoupons);

        server.on("getIntegralConfig", CouponEndpoints::integralConfig);
        server.on("getExplainConfig", c -> {
            channel(c, "channelId", c.param("channelId"));
            return c.state().data.has("integralExplain") ? c.state().data.get("integralExplain").getAsString() : "";
        });
        server.on("getIntegralSign", CouponEndpoints::signDays);
        server.on("sign", CouponEndpoints::sign);
        server.on("getPointsList", CouponEndpoints::pointsList);
        server.on("getIntegralMall", CouponEndpoints::integralMall);
        server.on("getIntegralInfo", c -> c.state().list("vipCardTypes"));
        server.on("submitPlatinumOrder", CouponEndpoints::submitVipOrder);
        server.on("getPlatinumDay", CouponEndpoints::platinumDay);
        server.on("activeVip", c -> activateVip(c, c.required("account"), c.required("activeCode"), c.required("customerId")));
        server.on("getActivateVip", c -> {
            activateVip(c, c.required("entityCardNo"), c.required("activationCode"), null);
            return new JsonObject();
        });

        server.on("getMyGiftCardTabList", CouponEndpoints::giftCardTabs);
        server.on("getMyGiftCardList", CouponEndpoints::giftCardList);
        server.on("getGiftCardMallList", c -> {
            ShellEndpoints.channel(c.state(), "channelNo", c.required("channelNo"));
            return c.state().list("giftCardTemplates");
        });
        server.on("getMyGiftCardDetail", CouponEndpoints::giftCardTemplate);
        server.on("submitGiftOrder", CouponEndpoints::submitGiftOrder);
        server.on("getMyGiftCardDetails", CouponEndpoints::giftCardSendDetail);
        server.on("giftCardSend", CouponEndpoints::giftCardSend);
        server.on("giftCardRecharge", CouponEndpoints::giftCardRecharge);
        server.on("getCardInfoByOrderNo", CouponEndpoints::cardsOfOrder);
    }

    // ---- coupons ----

    /** The customer's coupons in one state (type: 0 unused, 1 used, 3 expired), paged. */
    private static Object pastCoupons(Call c) {
        int type = Integer.parseInt(c.required("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject held : ownRows(c, "customerCoupons")) {
            JsonObject vo = couponVo(c.state(), held, c.customer().get("customerId").getAsString());
            if (state(held, vo) == type) {
                rows.add(vo);
            }
        }
        return page(rows, c.param("pageIndex"), c.param("pageSize"));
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
        for (JsonObject held : ownRows(c, "customerCoupons")) {
            JsonObject vo = couponVo(c.state(), held, c.customer().get("customerId").getAsString());
            if (state(held, vo) == UNUSED && (wanted.isEmpty() || wanted.contains(vo.get("couponUseType").getAsString()))) {
                rows.add(vo);
            }
        }
        return page(rows, c.param("pageIndex"), c.param("pageSize"));
    }

    /** How many of the customer's coupons can be used now, as my coupons list them. */
    static int usableCoupons(Call c) {
        int count = 0;
        for (JsonObject held : ownRows(c, "customerCoupons")) {
            count += state(held, couponVo(c.state(), held, c.customer().get("customerId").getAsString())) == UNUSED ? 1 : 0;
        }
        return count;
    }

    /** One of the customer's coupons by its detail number (shown at the till). */
    private static Object offLineCoupon(Call c) {
        JsonObject held = ownHolding(c, c.required("couponDetailNo"));
        if (held == null) {
            throw new ApiError("404", "优惠券不存在");
        }
        return couponVo(c.state(), held, c.customer().get("customerId").getAsString());
    }

    /** The signed-in customer's holding (the state's own row) whose detail number is detailNo, or null. */
    static JsonObject ownHolding(Call c, String detailNo) {
        return holding(c.state(), c.customer().get("customerId").getAsString(), detailNo);
    }

    /** The customer's holding whose detail number is detailNo, or null. */
    static JsonObject holding(State state, String customerId, String detailNo) {
        for (JsonElement element : state.list("customerCoupons")) {
            JsonObject held = element.getAsJsonObject();
            if (customerId.equals(held.get("customerId").getAsString()) && detailNo.equals(detailNo(held, customerId))) {
                return held;
            }
        }
        return null;
    }

    /**
     * What the coupon takes off an amount that reaches it: a discount coupon (type 3) the part its discount knocks off,
     * another its discountMoney, at most the amount.
     */
    static BigDecimal amountOff(JsonObject coupon, BigDecimal amount) {
        if (coupon.get("type").getAsInt() == 3) {
            return amount.subtract(amount.multiply(new BigDecimal(coupon.get("discount").getAsString())).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP));
        }
        return new BigDecimal(coupon.get("discountMoney").getAsString()).min(amount);
    }

    /** RangeBean: the stores a coupon can be used in (its storeIds, or its store, or else every store), paged. */
    private static Object rangeStores(Call c) {
        JsonObject coupon = c.state().get("coupons", "couponId", c.required("couponId"));
        List<String> storeIds = new ArrayList<>();
        if (coupon.has("storeIds")) {
            for (JsonElement id : coupon.getAsJsonArray("storeIds")) {
                storeIds.add(id.getAsString());
            }
        } else if (coupon.has("storeId")) {
            storeIds.add(coupon.get("storeId").getAsString());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : c.state().list("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (storeIds.isEmpty() || storeIds.contains(store.get("storeId").getAsString())) {
                JsonObject row = new JsonObject();
                row.add("storeName", store.get("name"));
                row.add("address", store.get("address"));
                rows.add(row);
            }
        }
        JsonObject page = page(rows, c.param("pageIndex"), c.param("pageSize"));
        JsonObject answer = new JsonObject();
        answer.add("list", page.get("list"));
        return answer;
    }

    /**
     * The coupon a friend gets for joining (a reward row names an amount: none for a discount coupon, whose rate is no
     * amount), and the customer's invitees (not yet ordered / done).
     */
    private static Object shareNewInfo(Call c) {
        long customerId = c.customer().get("customerId").getAsLong();
        JsonObject coupon = c.state().get("coupons", "couponId", c.required("couponId"));
        JsonArray rewards = new JsonArray();
        if (coupon.has("discountMoney")) {
            JsonObject reward = new JsonObject();
            reward.add("discountMoney", coupon.get("discountMoney"));
            reward.add("requiredMoney", coupon.get("requiredMoney"));
            reward.add("sendEndTime", coupon.get("useEndTime"));
            rewards.add(reward);
        }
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
        JsonObject channel = channel(c, "channelId", c.param("channelId"));
        if (!channel.get("channelId").getAsString().equals(answer.get("channelId").getAsString())) {
            throw new ApiError("1", "当前渠道暂无邀新活动");
        }
        int[] counts = new int[3];
        for (JsonObject invite : ownRows(c, "invites")) {
            counts[invite.get("status").getAsInt()]++;
        }
        answer.addProperty("waitingCount", counts[0]);
        answer.addProperty("finishCount", counts[1]);
        answer.addProperty("invalidCount", counts[2]);
        // each friend who finished earns sharingAwardPrice: the award coupons (their amounts in fen), and the rest as balance
        java.math.BigDecimal each = new java.math.BigDecimal(answer.get("sharingAwardPrice").getAsString());
        java.math.BigDecimal couponEach = java.math.BigDecimal.ZERO;
        int couponCount = 0;
        for (JsonElement config : answer.getAsJsonArray("awardConfigDtos")) {
            for (JsonElement coupon : config.getAsJsonObject().getAsJsonArray("awardCouponList")) {
                couponEach = couponEach.add(new java.math.BigDecimal(coupon.getAsJsonObject().get("discountMoney").getAsString()).movePointLeft(2));
                couponCount++;
            }
        }
        couponEach = couponEach.min(each);
        java.math.BigDecimal finished = java.math.BigDecimal.valueOf(counts[1]);
        answer.addProperty("totalAwardPrice", each.multiply(finished).toPlainString());
        answer.addProperty("totalCouponPrice", couponEach.multiply(finished).toPlainString());
        answer.addProperty("totalCouponCount", String.valueOf(couponCount * counts[1]));
        answer.addProperty("totalBalancePrice", each.subtract(couponEach).multiply(finished).toPlainString());
        return answer;
    }

    /** The share poster's QR code (a picture address) of the customer: type 12 a coupon package (couponPackageId), qrCodeType 13 the invite page. */
    private static Object posterQrCode(Call c) {
        String customerId = c.customer().get("customerId").getAsString();
        if (!customerId.equals(c.required("shareCustomerId"))) {
            throw new ApiError("403", "分享人不一致");
        }
        String channelNo = channel(c, "channelNo", c.param("channelNo")).get("channelNo").getAsString();
        String type = c.param("type") != null ? c.param("type") : c.required("qrCodeType");
        String code = "type=" + type + "&channelNo=" + channelNo + "&shareCustomerId=" + customerId;
        if ("12".equals(type)) {
            code += "&couponPackageId=" + c.state().get("couponPackages", "id", c.required("couponPackageId")).get("id").getAsString();
        } else if (!"13".equals(type)) {
            throw new ApiError("400", "参数错误 type");
        }
        return Pictures.qrUrl(c.serverUrl(), code, 300, 300);
    }

    /** The customer's invitees in one fission status, paged. */
    private static Object invitees(Call c) {
        int status = Integer.parseInt(c.required("fissionStatus"));
        JsonObject active = c.state().data.getAsJsonObject("inviteNewActive");
        String[] msgs = {"待下单", "已完成首单", "已失效"};
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject invite : ownRows(c, "invites")) {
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
        JsonObject answer = page(rows, c.param("pageIndex"), c.param("pageSize"));
        answer.addProperty("pageIndex", c.param("pageIndex") == null ? 1 : Integer.parseInt(c.param("pageIndex")));
        return answer;
    }

    /** The users the signed-in customer invited, newest first (ShareRecordBean). */
    private static Object shareRecord(Call c) {
        List<JsonObject> invites = ownRows(c, "invites");
        invites.sort((a, b) -> b.get("receiveTime").getAsString().compareTo(a.get("receiveTime").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject invite : invites) {
            JsonObject row = new JsonObject();
            row.add("nickName", invite.get("nickName"));
            row.add("phone", invite.get("phone"));
            row.add("registerTime", invite.get("receiveTime"));
            row.addProperty("sharedCustomerLogo", "");
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /** Records that the signed-in customer (sharingCustomerId) shared a page; true once recorded. */
    private static Object userSharing(Call c) {
        JsonObject customer = c.customer();
        if (!customer.get("customerId").getAsString().equals(c.required("sharingCustomerId"))) {
            throw new ApiError("403", "用户不一致");
        }
        JsonObject share = new JsonObject();
        share.add("customerId", customer.get("customerId"));
        share.addProperty("time", now());
        c.state().list("userShares").add(share);
        return true;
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
        row.addProperty("orderStatus", 1);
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

    /** A paid package order puts the package's coupons into the customer's coupons. */
    static void givePackageCoupons(State state, JsonObject order) {
        JsonObject pack = state.get("couponPackages", "id", order.get("couponPackageId").getAsString());
        for (JsonElement couponId : pack.getAsJsonArray("couponIds")) {
            giveCoupon(state, order.get("customerId"), couponId.getAsString(), "D" + couponId.getAsString() + "-" + order.get("orderNo").getAsString());
        }
    }

    /**
     * Puts the coupon into the customer's coupons under the detail number (null: the customer's own number for it, see
     * detailNo, with "-<n>" for the n-th holding of it); the new holding.
     */
    static JsonObject giveCoupon(State state, JsonElement customerId, String couponId, String detailNo) {
        JsonObject holding = new JsonObject();
        holding.add("customerId", customerId);
        holding.addProperty("couponId", couponId);
        if (detailNo == null) {
            int held = 0;
            for (JsonElement element : state.list("customerCoupons")) {
                JsonObject row = element.getAsJsonObject();
                held += row.get("customerId").getAsString().equals(customerId.getAsString())
                        && couponId.equals(row.get("couponId").getAsString()) ? 1 : 0;
            }
            detailNo = detailNo(holding, customerId.getAsString()) + (held > 0 ? "-" + (held + 1) : "");
        }
        holding.addProperty("couponDetailNo", detailNo);
        state.list("customerCoupons").add(holding);
        return holding;
    }

    /** The detail number of a customer's holding: the one it was given under, else "D<coupon>-<customer>". */
    static String detailNo(JsonObject held, String customerId) {
        return held.has("couponDetailNo") ? held.get("couponDetailNo").getAsString()
                : "D" + held.get("couponId").getAsString() + "-" + customerId;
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
        for (JsonObject row : ownRows(c, "couponPackageOrders")) {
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
        vo.addProperty("couponDetailNo", detailNo(held, customerId));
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
                holding = giveCoupon(c.state(), c.customer().get("customerId"), rule.get("couponId").getAsString(), detailNo);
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
        answer.addProperty("openCheckIn", checkInOpen(c));
        answer.addProperty("showIntegralNum", String.valueOf(points(c.customer())));
        answer.add("integralRules", c.state().list("integralRules"));
        return answer;
    }

    /** This week (Monday to Sunday): which days the customer has signed in. */
    private static Object signDays(Call c) {
        channel(c, "channelId", c.param("channelId"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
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
            item.addProperty("today", date.equals(today));
            answer.add(item);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return answer;
    }

    /** Signs in for today once: adds the sign-in rule's points and a line to the points log. */
    private static Object sign(Call c) {
        JsonObject customer = c.customer();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!checkInOpen(c)) {
            throw new ApiError("1", "签到未开启");
        }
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

    /** Sign-in is open in a channel (channelId, or the customer's) with points switched on and a sign-in rule. */
    private static boolean checkInOpen(Call c) {
        JsonObject config = channel(c, "channelId", c.param("channelId")).getAsJsonObject("config");
        if (config == null || !config.has("isOpenIntegral") || !config.get("isOpenIntegral").getAsBoolean()) {
            return false;
        }
        for (JsonElement element : c.state().list("integralRules")) {
            if (element.getAsJsonObject().get("integralWay").getAsInt() == 0) {
                return true;
            }
        }
        return false;
    }

    /** The customer's points log between startTime and endTime (days or times, each end included when given), newest first. */
    private static Object pointsList(Call c) {
        String start = c.param("startTime");
        String end = c.param("endTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : ownRows(c, "pointsLog")) {
            String time = row.get("createTime").getAsString();
            if ((start == null || start.isEmpty() || time.compareTo(start) >= 0)
                    && (end == null || end.isEmpty() || time.substring(0, Math.min(time.length(), end.length())).compareTo(end) <= 0)) {
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return page(rows, c.param("pageIndex"), c.param("pageSize"));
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
        return page(rows, c.param("pageIndex"), c.param("pageSize"));
    }

    private static List<String> signedDays(Call c) {
        List<String> days = new ArrayList<>();
        for (JsonObject row : ownRows(c, "integralSigns")) {
            days.add(row.get("day").getAsString());
        }
        return days;
    }

    static int points(JsonObject customer) {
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
     * An unpaid order for one VIP card (orders of the state, orderType 11), priced in money and in points; a card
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
                    && order.get("vipCommodityNo").equals(card.get("vipCommodityNo")) && order.get("orderStatus").getAsInt() == 3) {
                bought++;
            }
        }
        if (limit > 0 && bought >= limit) {
            throw new ApiError("1", "该会员卡限购" + limit + "次");
        }
        // card prices are in fen
        String amount = new java.math.BigDecimal(card.get("cardPrice").getAsString()).movePointLeft(2).toPlainString();
        JsonObject order = SettleEndpoints.newOrder(c, module.has("storeId") && !module.get("storeId").isJsonNull()
                ? module.get("storeId").getAsString() : "0", 11, 0, new java.math.BigDecimal(amount), new JsonArray());
        order.add("integral", card.get("cardIntegral"));
        order.add("vipCommodityNo", card.get("vipCommodityNo"));
        order.add("dayRange", card.get("dayRange"));
        String orderNo = order.get("orderNo").getAsString();
        JsonObject answer = new JsonObject();
        answer.addProperty("orderNo", orderNo);
        answer.addProperty("tradeNo", orderNo);
        answer.addProperty("amount", amount);
        answer.addProperty("commodityTotalSize", 1);
        return answer;
    }

    /**
     * Pays an unpaid order that has a points price (a VIP card) with the customer's points: refused when they are
     * too few; a VIP card makes the customer a platinum member for its days, a points coupon (goods with a couponNo)
     * gives the customer that coupon.
     */
    static Object payWithPoints(Call c, JsonObject order) {
        JsonObject customer = c.customer();
        int cost = order.get("integral").getAsInt();
        if (points(customer) < cost) {
            throw new ApiError("1", "积分不足");
        }
        addPoints(c.state(), customer, -cost, "积分兑换");
        order.addProperty("orderStatus", 3);
        order.addProperty("payTypeName", PAID_WITH_POINTS);
        if (order.has("vipCommodityNo")) {
            makePlatinum(customer, order.get("dayRange").getAsInt());
        }
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject goods = c.state().find("integralGoods", "storeCommodityId", order.get("storeId").getAsString() + "-" + item.get("commodityId").getAsString());
            for (int i = 1; goods != null && !goods.get("couponNo").getAsString().isEmpty() && i <= item.get("count").getAsInt(); i++) {
                giveCoupon(c.state(), customer.get("customerId"), goods.get("couponNo").getAsString(),
                        "D" + goods.get("couponNo").getAsString() + "-" + order.get("orderNo").getAsString() + "-" + i);
            }
        }
        JsonObject result = new JsonObject();
        result.add("tradeNo", order.get("orderNo"));
        result.addProperty("zeroPay", true);
        result.addProperty("payWay", "INTEGRAL");
        return result;
    }

    /** Whether the customer is a platinum member now (vip type 2 whose expiry lies ahead). */
    private static boolean platinum(JsonObject customer) {
        String expire = customer.has("vipExpireTime") ? customer.get("vipExpireTime").getAsString() : "";
        return customer.getAsJsonObject("vipType").get("vipType").getAsInt() == 2 && now().compareTo(expire) < 0;
    }

    /** Makes the customer a platinum member for the days more: from the current expiry while still a member, else from now. */
    static void makePlatinum(JsonObject customer, int days) {
        Calendar until = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (platinum(customer)) {
            try {
                until.setTime(format.parse(customer.get("vipExpireTime").getAsString()));
            } catch (java.text.ParseException e) {
                throw new ApiError("500", "vipExpireTime");
            }
        }
        until.add(Calendar.DAY_OF_YEAR, days);
        customer.addProperty("vipExpireTime", format.format(until.getTime()));
        JsonObject vipType = customer.getAsJsonObject("vipType");
        vipType.addProperty("vipType", 2);
        vipType.addProperty("vipName", "白金会员");
    }

    /** The platinum member's expiry time; an error answer for a customer who isn't one. */
    private static Object platinumDay(Call c) {
        JsonObject customer = c.customer();
        if (!platinum(customer)) {
            throw new ApiError("1", "您还不是白金会员");
        }
        return customer.get("vipExpireTime").getAsString();
    }

    /**
     * Uses an unused activation code of the account (an entity card number) for the customer (customerId, when the
     * app sends it, must be the signed-in one): platinum membership for the code's days.
     */
    private static Object activateVip(Call c, String account, String code, String customerId) {
        JsonObject customer = c.customer();
        if (customerId != null && !customerId.equals(customer.get("customerId").getAsString())) {
            throw new ApiError("403", "账号不一致");
        }
        for (JsonElement element : c.state().list("vipActivationCodes")) {
            JsonObject activation = element.getAsJsonObject();
            if (account.equals(activation.get("account").getAsString()) && code.equals(activation.get("activeCode").getAsString())) {
                if (activation.has("usedBy")) {
                    throw new ApiError("1", "激活码已使用");
                }
                activation.add("usedBy", customer.get("customerId"));
                makePlatinum(customer, activation.get("dayRange").getAsInt());
                return true;
            }
        }
        throw new ApiError("1", "账号或激活码错误");
    }

    // ---- gift cards ----

    /** One tab per card status with the customer's number of cards of the channel in it. */
    private static Object giftCardTabs(Call c) {
        String channelNo = channel(c, "channelNo", c.param("channelNo")).get("channelNo").getAsString();
        Map<Integer, String> names = new LinkedHashMap<>();
        names.put(0, "未使用");
        names.put(1, "已赠送");
        names.put(3, "已充值");
        names.put(4, "已失效");
        names.put(6, "已退卡");
        List<JsonObject> cards = ownRows(c, "giftCards");
        JsonArray answer = new JsonArray();
        for (Map.Entry<Integer, String> entry : names.entrySet()) {
            int count = 0;
            for (JsonObject card : cards) {
                if (card.get("cardStatus").getAsInt() == entry.getKey() && channelNo.equals(cardChannel(c, card))) {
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
        for (JsonObject card : ownRows(c, "giftCards")) {
            if (status == null || "-1".equals(status) || status.equals(card.get("cardStatus").getAsString())) {
                rows.add(card);
            }
        }
        JsonObject answer = page(rows, c.param("pageNum"), c.param("pageSize"));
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
        row.addProperty("orderStatus", 1);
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

    /** A card's channel: its own, or else its holder's. */
    private static String cardChannel(Call c, JsonObject card) {
        return (card.has("channelNo") ? card : c.customer()).get("channelNo").getAsString();
    }

    /** One of the customer's gift cards (the row of the state). */
    private static JsonObject ownGiftCard(Call c, String cardNo) {
        JsonObject card = c.state().find("giftCards", "cardNo", cardNo);
        if (card == null || card.get("customerId").getAsLong() != c.customer().get("customerId").getAsLong()) {
            throw new ApiError("404", "礼品卡不存在");
        }
        String customerId = c.param("customerId");
        if (customerId != null && !customerId.isEmpty() && !customerId.equals(card.get("customerId").getAsString())) {
            throw new ApiError("403", "账号不一致");
        }
        return card;
    }

    /** Whether the card can still be recharged or sent (status 0 or 7, as MyGiftCardListAdapter offers them). */
    static boolean unused(JsonObject card) {
        int status = card.get("cardStatus").getAsInt();
        return status == 0 || status == 7;
    }

    /** MyGiftCardSendDetailBean of one of the customer's cards: its template's name and cover, its holder and status. */
    private static Object giftCardSendDetail(Call c) {
        JsonObject card = ownGiftCard(c, c.required("cardNo"));
        JsonObject template = card.has("cardTemplateId") ? template(c.state(), card.get("cardTemplateId").getAsString()) : null;
        JsonObject answer = new JsonObject();
        answer.add("cardNo", card.get("cardNo"));
        answer.addProperty("cardCover", card.get("cardCover").getAsString().isEmpty() && template != null
                ? template.get("cardCover").getAsString() : card.get("cardCover").getAsString());
        answer.addProperty("cardTemplateName", template == null ? "礼品卡" : template.get("cardTemplateName").getAsString());
        answer.add("cardFaceAmount", card.get("cardFaceAmount"));
        answer.add("cardOwner", c.customer().get("nickName"));
        answer.addProperty("cardMessage", card.has("cardMessage") ? card.get("cardMessage").getAsString() : "");
        answer.add("cardStatus", card.get("cardStatus"));
        return answer;
    }

    /** Sends an unused card to a friend: it waits (status 1) with the message until the friend takes it. */
    private static Object giftCardSend(Call c) {
        JsonObject card = ownGiftCard(c, c.required("cardNo"));
        if (!unused(card)) {
            throw new ApiError("1", "该卡片不能赠送");
        }
        if (!channel(c, "channelNo", c.param("channelNo")).get("channelNo").getAsString().equals(cardChannel(c, card))) {
            throw new ApiError("1", "该卡片不能在当前渠道赠送");
        }
        String message = c.param("cardMessage");
        card.addProperty("cardStatus", 1);
        card.addProperty("cardMessage", message == null ? "" : message);
        card.addProperty("sendId", c.required("sendId"));
        JsonObject answer = new JsonObject();
        answer.add("sendId", card.get("sendId"));
        return answer;
    }

    /**
     * Recharges an unused card of the customer's order into the customer's balance: the password and the face value
     * must match; the card becomes recharged (3) and the balance grows by its face value.
     */
    private static Object giftCardRecharge(Call c) {
        JsonObject customer = ownAccount(c, "account");
        JsonObject card = ownGiftCard(c, c.required("rechargeCardNo"));
        if (!card.get("orderNo").getAsString().equals(c.required("orderNo"))
                || !card.get("cardPassword").getAsString().equals(c.required("rechargeCardPassword"))) {
            throw new ApiError("1", "卡号或卡密错误");
        }
        if (!unused(card)) {
            throw new ApiError("1", "该卡片不能充值");
        }
        java.math.BigDecimal face = new java.math.BigDecimal(card.get("cardFaceAmount").getAsString());
        if (face.compareTo(new java.math.BigDecimal(c.required("rechargeCapitalAmount"))) != 0) {
            throw new ApiError("1", "充值金额不对");
        }
        channel(c, "channelNo", c.param("channelNo"));
        card.addProperty("cardStatus", 3);
        balanceTrade(c.state(), customer, face, "礼品卡充值", "礼品卡", card.get("orderNo").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("rechargeCardAmount", face.setScale(2).toPlainString());
        return answer;
    }

    /** CardInfoBean: the unused cards an order of the customer gave (none while it is unpaid). */
    private static Object cardsOfOrder(Call c) {
        String orderNo = c.required("orderNo");
        String customerId = c.customer().get("customerId").getAsString();
        if (!customerId.equals(c.required("customerId"))) {
            throw new ApiError("403", "账号不一致");
        }
        boolean known = false;
        JsonArray cards = new JsonArray();
        for (JsonObject card : ownRows(c, "giftCards")) {
            if (orderNo.equals(card.get("orderNo").getAsString())) {
                known = true;
                if (unused(card)) {
                    JsonObject item = new JsonObject();
                    item.add("cardNo", card.get("cardNo"));
                    item.add("cardFaceAmount", card.get("cardFaceAmount"));
                    item.add("cardPassword", card.get("cardPassword"));
                    cards.add(item);
                }
            }
        }
        if (!known && ownRows(c, "giftCardOrders").stream().noneMatch(o -> orderNo.equals(o.get("orderNo").getAsString()))) {
            throw new ApiError("404", "订单不存在");
        }
        JsonObject answer = new JsonObject();
        answer.add("cardList", cards);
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

    /** The channel a request names (by channelId or channelNo), or the signed-in customer's when it names none. */
    private static JsonObject channel(Call c, String field, String value) {
        if (value == null || value.isEmpty()) {
            value = c.customer().get(field).getAsString();
        }
        return ShellEndpoints.channel(c.state(), field, value);
    }

}
