/*
 * Endpoints of paying an order: the time left to pay an unpaid order, the stored-value cards it may be paid with, the pay parameters of the WeChat and Alipay
 * channels (answered as a UnionPay (ChinaUMS) unified payment: payWay "YL_WAY" with its app pay request, which names
 * where the payment platform tells this server of the payment, notifyUrl; an order of zero amount is paid at once,
 * zeroPay) and of UnionPay's Cloud QuickPass (YSFPAY: payWay "YSF_WAY" with the trade's number, tn), paying with the
 * balance or a stored-value card (orderPayByBalance) and the result query. The money of the third-party channels moves
 * in the payment app, which is not here: such an order stays unpaid (the result query answers "not paid yet") until
 * the payment platform's notice of its pay request comes (payNotice). Balance and mixed ways (BALANCE, BALANCE_WXPAY
 * ...) need the customer's pay password, which locks after 3 wrong tries until it is set again; in a mixed way the
 * balance pays its part when the rest is paid, so the third-party channel is asked for the rest only.
 *
 * The cashier pays goods orders ("orders", by orderNo) and the gift card, coupon package and balance recharge orders
 * (by their tradeNo); all of them use the order pages' status codes (1 unpaid, 2 cancelled, 3 paid). A paid gift card
 * order gives the customer its cards, a paid coupon package order the package's coupons, a paid recharge order its
 * amount to the balance, a paid VIP card order (vipCommodityNo) platinum membership for the card's days. A presale
 * order pays its deposit first (then 14: the final payment due). A cancelled paid order gives its money back the way it
 * was paid (refund).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

import static stubserver.BackendServer.balanceTrade;
import static stubserver.BackendServer.now;
import static stubserver.BackendServer.ownAccount;
import static stubserver.BackendServer.string;

final class PayEndpoints {

    /** Minutes an order stays payable after it is placed. */
    static final int PAY_MINUTES = 30;

    /** Wrong pay passwords in a row that lock the pay password. */
    static final int PAY_PASSWORD_TRIES = 3;

    static final String PAY_PASSWORD_LOCKED = "10022";

    /** The other lists of orders the cashier pays, by trade number. */
    private static final String[] TRADE_ORDERS = {"giftCardOrders", "couponPackageOrders", "rechargeOrders"};

    /** Where the payment platform tells this server that a pay request was paid. */
    static final String NOTICE_PATH = "/pay/notice";

    /** The third-party channels as the order pages name them. */
    private static final Map<String, String> CHANNEL_NAMES = Map.of("WXPAY", "微信支付", "ALIPAY", "支付宝支付", "YSFPAY", "云闪付");

    private PayEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("getPayTime", PayEndpoints::payTime);
        server.on("orderWxPayInfo", PayEndpoints::payParams);
        server.on("orderAliPayInfo", PayEndpoints::payParams);
        server.on("queryThirdPayResult", PayEndpoints::payResult);
        server.on("orderPayByBalance", PayEndpoints::payByBalance);
        // stored-value cards as a way to pay: the channel's switch, the customer's cards with money on them
        server.on("getPatMethodConfig", PayEndpoints::petCardPayMethod);
        server.on("getCanPayPetCardList", PayEndpoints::payablePetCards);
        server.on("payNotice", PayEndpoints::payNotice);
    }

    /** The order of the trade number (a goods order's trade number is its order number), or null. */
    private static JsonObject tradeOrder(State state, String tradeNo) {
        JsonObject order = state.find("orders", "orderNo", tradeNo);
        for (int i = 0; order == null && i < TRADE_ORDERS.length; i++) {
            order = state.find(TRADE_ORDERS[i], "tradeNo", tradeNo);
        }
        return order;
    }

    /**
     * Marks the order paid with the channel; a gift card order gives its cards, a coupon package order its coupons, a
     * recharge order its amount to the balance, a VIP card order platinum membership for its days, a goods order counts
     * as a purchase of each of its commodities.
     */
    static void markPaid(State state, String orderNo, String payTypeName) {
        JsonObject order = tradeOrder(state, orderNo);
        // a presale order's deposit paid: its final payment is due next (14)
        JsonObject deposit = unpaidDeposit(order);
        order.addProperty("orderStatus", deposit == null ? 3 : 14);
        order.addProperty("payTypeName", payTypeName);
        if (deposit != null) {
            deposit.addProperty("depositPayTime", now());
        }
        if (state.list("giftCardOrders").contains(order)) {
            giveGiftCards(state, order);
        } else if (state.list("couponPackageOrders").contains(order)) {
            CouponEndpoints.givePackageCoupons(state, order);
        } else if (state.list("rechargeOrders").contains(order)) {
            balanceTrade(state, state.get("customers", "customerId", string(order, "customerId")), amount(order),
                    order.get("cardToBal").getAsBoolean() ? "储值卡转入" : "余额充值", payTypeName, string(order, "orderNo"));
        } else if (order.has("vipCommodityNo")) {
            CouponEndpoints.makePlatinum(state.get("customers", "customerId", string(order, "customerId")), order.get("dayRange").getAsInt());
        } else if (order.has("items")) {
            ShellEndpoints.notePurchases(state, order);
        }
    }

    /** The customer's own order of the trade number. */
    private static JsonObject ownOrder(Call c, String tradeNo) {
        JsonObject order = tradeOrder(c.state(), tradeNo);
        if (order == null || !c.customer().get("customerId").getAsString().equals(string(order, "customerId"))) {
            throw State.notFound("orders");
        }
        return order;
    }

    /** An unpaid order that may still be paid (one past its deadline was cancelled before the call, expireLapsed). */
    private static JsonObject payableOrder(Call c, String tradeNo) {
        JsonObject order = ownOrder(c, tradeNo);
        if (order.get("orderStatus").getAsInt() != 1) {
            throw new ApiError("400", order.get("orderStatus").getAsInt() == 2 ? "订单已取消" : "订单已支付");
        }
        return order;
    }

    /** The deposit of a presale order not paid yet, or null. */
    private static JsonObject unpaidDeposit(JsonObject order) {
        JsonObject deposit = order.has("deposit") ? order.getAsJsonObject("deposit") : null;
        return deposit == null || deposit.has("depositPayTime") ? null : deposit;
    }

    private static BigDecimal amount(JsonObject order) {
        if (unpaidDeposit(order) != null) {
            return new BigDecimal(string(unpaidDeposit(order), "depositMoney"));
        }
        return new BigDecimal(string(order, "orderAmount").isEmpty() ? string(order, "amount") : string(order, "orderAmount"));
    }

    /**
     * The order's payment deadline: its payExpireTime, else 30 minutes after it was placed; an order without a placed
     * time counts as placed now (and keeps it).
     */
    static Date deadline(JsonObject order) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (string(order, "createTime").isEmpty()) {
            order.addProperty("createTime", format.format(new Date()));
        }
        try {
            if (!string(order, "payExpireTime").isEmpty()) {
                return format.parse(string(order, "payExpireTime"));
            }
            return new Date(format.parse(string(order, "createTime")).getTime() + PAY_MINUTES * 60_000L);
        } catch (ParseException e) {
            throw new ApiError("500", "createTime " + string(order, "createTime"));
        }
    }

    /** Milliseconds left to pay (as the order pages count them down). */
    private static Object payTime(Call c) {
        JsonObject order = payableOrder(c, c.required("tradeNo"));
        return String.valueOf(deadline(order).getTime() - System.currentTimeMillis());
    }

    private static Object petCardPayMethod(Call c) {
        c.customer();
        JsonObject channel = c.state().get("channels", "channelNo", c.required("channelNo"));
        JsonObject config = channel.getAsJsonObject("config");
        JsonObject answer = new JsonObject();
        answer.addProperty("petCardPayMethod", config != null && config.has("isOpenPetCard") && config.get("isOpenPetCard").getAsBoolean());
        return answer;
    }

    /** The customer's bound cards (the stored-value centre lists the unusable ones apart, by itemType). */
    private static Object payablePetCards(Call c) {
        ownAccount(c, "phone");
        return boundPetCards(c);
    }

    /** The customer's bound stored-value cards as PetCardEntity: itemType 0 usable, 1 not (past its end date). */
    static JsonArray boundPetCards(Call c) {
        String customerId = c.customer().get("customerId").getAsString();
        JsonArray cards = new JsonArray();
        for (JsonElement element : c.state().list("petCards")) {
            JsonObject card = element.getAsJsonObject();
            if (customerId.equals(string(card, "customerId"))) {
                boolean expired = PetCardEndpoints.expired(card);
                JsonObject entity = new JsonObject();
                for (String field : new String[]{"strCardNo", "decDeposit", "dtStartDate", "dtEndDate", "dtBindTime"}) {
                    entity.add(field, card.get(field));
                }
                entity.addProperty("strStatus", expired ? "已过期" : "正常");
                entity.addProperty("itemType", expired ? 1 : 0);
                cards.add(entity);
            }
        }
        return cards;
    }

    /**
     * WxPayParamsBean / AliPayParamsBean of the PayModule (tradeNo, payChannel; a mixed way BALANCE_... with the pay
     * password: the third-party channel gets what the balance doesn't cover).
     */
    private static Object payParams(Call c) {
        String tradeNo = c.required("tradeNo");
        String channel = c.required("payChannel");
        JsonObject order = payableOrder(c, tradeNo);
        JsonObject answer = new JsonObject();
        answer.addProperty("tradeNo", tradeNo);
        BigDecimal amount = amount(order);
        if (channel.startsWith("BALANCE_")) {
            checkPayPassword(c, c.required("password"));
            BigDecimal balance = balance(c.customer());
            if (balance.compareTo(amount) >= 0) {
                throw new ApiError("400", "余额足够支付，请直接使用余额支付");
            }
            amount = amount.subtract(balance);
        }
        if (amount.signum() == 0) {
            markPaid(c.state(), tradeNo, channel);
            answer.addProperty("zeroPay", true);
            return answer;
        }
        answer.addProperty("zeroPay", false);
        if (channel.endsWith("YSFPAY")) {
            // UnionPay's trade number: the order's and its amount in fen; its notice names only the tn, so the pay
            // request it stands for is kept
            String tn = tradeNo + String.format("%010d", amount.movePointRight(2).intValue());
            JsonObject trade = c.state().find("unionPayTrades", "tn", tn);
            if (trade == null) {
                trade = new JsonObject();
                trade.addProperty("tn", tn);
                c.state().list("unionPayTrades").add(trade);
            }
            trade.addProperty("merOrderId", tradeNo);
            trade.addProperty("totalAmount", amount.movePointRight(2).intValue());
            trade.addProperty("payChannel", channel);
            JsonObject ysf = new JsonObject();
            ysf.addProperty("tn", tn);
            answer.addProperty("payWay", "YSF_WAY");
            answer.add("ysf", ysf);
            return answer;
        }
        answer.addProperty("payWay", "YL_WAY");
        JsonObject request = new JsonObject();
        request.addProperty("merOrderId", tradeNo);
        request.addProperty("totalAmount", amount.movePointRight(2).intValue());
        request.addProperty("payChannel", channel);
        request.addProperty("notifyUrl", c.serverUrl() + NOTICE_PATH.substring(1));
        JsonObject yl = new JsonObject();
        yl.add("appPayRequest", request);
        answer.add("yl", yl);
        return answer;
    }

    /**
     * The payment platform's notice that a pay request of payParams was paid: ChinaUMS sends the request (its
     * merOrderId, totalAmount in fen and payChannel), UnionPay the tn of one (the kept unionPayTrades).
     */
    private static Object payNotice(Call c) {
        String tn = c.param("tn");
        if (tn != null) {
            JsonObject trade = c.state().get("unionPayTrades", "tn", tn);
            return notePaid(c, string(trade, "merOrderId"), string(trade, "totalAmount"), string(trade, "payChannel"));
        }
        return notePaid(c, c.required("merOrderId"), c.required("totalAmount"), c.required("payChannel"));
    }

    /** A paid pay request: an unpaid order is paid with the channel; in a mixed way the balance now pays what the rest left. */
    private static Object notePaid(Call c, String tradeNo, String totalAmount, String channel) {
        JsonObject order = tradeOrder(c.state(), tradeNo);
        if (order == null || order.get("orderStatus").getAsInt() != 1) {
            throw new ApiError("400", "订单不是待支付");
        }
        BigDecimal left = amount(order).subtract(new BigDecimal(totalAmount).movePointLeft(2));
        if (channel.startsWith("BALANCE_") && left.signum() > 0) {
            balanceTrade(c.state(), c.state().get("customers", "customerId", string(order, "customerId")), left.negate(),
                    "购物消费", "余额支付", order.get("orderNo").getAsString());
        }
        markPaid(c.state(), tradeNo, CHANNEL_NAMES.getOrDefault(channel.replace("BALANCE_", ""), channel));
        return null;
    }

    /** ThirdPayResultBean: tradeStatus 2 paid, 1 not paid yet. */
    private static Object payResult(Call c) {
        JsonObject order = ownOrder(c, c.required("tradeNo"));
        int status = order.get("orderStatus").getAsInt();
        JsonObject answer = new JsonObject();
        answer.addProperty("tradeStatus", status == 1 || status == 2 ? 1 : 2);
        return answer;
    }

    private static BigDecimal balance(JsonObject customer) {
        return new BigDecimal(customer.has("balance") ? customer.get("balance").getAsString() : "0");
    }

    /** The customer's pay password (sent as the app encrypts it) must match; 3 wrong tries in a row lock it. */
    private static void checkPayPassword(Call c, String encrypted) {
        JsonObject secret = c.state().find("payPasswords", "customerId", c.customer().get("customerId").getAsString());
        if (secret == null) {
            throw new ApiError(AccountCenterEndpoints.NO_PAY_PASSWORD, "未设置支付密码");
        }
        int wrong = secret.has("wrongTimes") ? secret.get("wrongTimes").getAsInt() : 0;
        if (wrong >= PAY_PASSWORD_TRIES) {
            throw new ApiError(PAY_PASSWORD_LOCKED, "支付密码已锁定，请找回支付密码");
        }
        if (!secret.get("md5").getAsString().equals(AccountEndpoints.decryptPassword(encrypted))) {
            secret.addProperty("wrongTimes", ++wrong);
            if (wrong >= PAY_PASSWORD_TRIES) {
                throw new ApiError(PAY_PASSWORD_LOCKED, "支付密码已锁定，请找回支付密码");
            }
            throw new ApiError(AccountCenterEndpoints.WRONG_PAY_PASSWORD, "支付密码错误，还可输入" + (PAY_PASSWORD_TRIES - wrong) + "次");
        }
        secret.remove("wrongTimes");
    }

    /**
     * PayParamsBean of paying the order (tradeNo) in full with the balance (payChannel BALANCE, the pay password) or
     * with one of the customer's stored-value cards (CARD_PAY, cardNo); the money is taken and noted in the balance
     * or card trades.
     */
    private static Object payByBalance(Call c) {
        JsonObject customer = c.customer();
        String tradeNo = c.required("tradeNo");
        String channel = c.required("payChannel");
        JsonObject order = payableOrder(c, tradeNo);
        BigDecimal amount = amount(order);
        if ("BALANCE".equals(channel)) {
            checkPayPassword(c, c.required("password"));
            if (balance(customer).compareTo(amount) < 0) {
                throw new ApiError("400", "余额不足");
            }
            balanceTrade(c.state(), customer, amount.negate(), "购物消费", "余额支付", order.get("orderNo").getAsString());
            markPaid(c.state(), tradeNo, "余额支付");
        } else if ("CARD_PAY".equals(channel)) {
            JsonObject card = PetCardEndpoints.charge(c, c.required("cardNo"), amount);
            order.add("petCardNo", card.get("strCardNo"));
            markPaid(c.state(), tradeNo, "储值卡支付");
        } else {
            throw new ApiError("400", "不支持的支付方式: " + channel);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("tradeNo", tradeNo);
        answer.addProperty("t", order.get("orderNo").getAsString());
        return answer;
    }

    /**
     * Gives a paid goods order's money back as it was paid, when it is cancelled: the balance, the stored-value card
     * (petCardNo) or the points (an order paid with points).
     */
    static void refund(Call c, JsonObject order) {
        BigDecimal amount = amount(order);
        String way = string(order, "payTypeName");
        if ("余额支付".equals(way)) {
            balanceTrade(c.state(), c.customer(), amount, "订单退款", "余额支付", order.get("orderNo").getAsString());
        } else if ("储值卡支付".equals(way)) {
            PetCardEndpoints.cardTrade(c.state(), c.state().get("petCards", "strCardNo", string(order, "petCardNo")), amount, 0);
        } else if (CouponEndpoints.PAID_WITH_POINTS.equals(way) && order.has("integral")) {
            CouponEndpoints.addPoints(c.state(), c.customer(), order.get("integral").getAsInt(), "订单取消退回");
        }
    }

    /** One card per item and quantity of a paid gift card order, face value and price in yuan, valid 3 years. */
    private static void giveGiftCards(State state, JsonObject order) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar expire = Calendar.getInstance();
        String now = format.format(expire.getTime());
        expire.add(Calendar.YEAR, 3);
        for (JsonElement element : order.getAsJsonArray("orderItems")) {
            JsonObject item = element.getAsJsonObject();
            for (int i = 0; i < item.get("quantity").getAsInt(); i++) {
                JsonObject card = new JsonObject();
                card.add("customerId", order.get("customerId"));
                card.addProperty("cardNo", "GC" + state.nextId());
                card.addProperty("cardPassword", String.format("%06d", state.random.nextInt(1000000)));
                card.add("orderNo", order.get("orderNo"));
                card.addProperty("cardStatus", 0);
                card.addProperty("cardSource", 0);
                card.add("cardTemplateId", item.get("giftCardTemplateId"));
                card.addProperty("cardBuyAmount", new BigDecimal(string(item, "giftCardPrice").isEmpty()
                        ? string(item, "giftCardMoney") : string(item, "giftCardPrice")).movePointLeft(2).toPlainString());
                card.addProperty("cardFaceAmount", new BigDecimal(string(item, "giftCardMoney")).movePointLeft(2).toPlainString());
                card.addProperty("cardCover", string(item, "giftCardPic"));
                card.addProperty("cardExpireTime", format.format(expire.getTime()));
                card.addProperty("cardBuyTime", now);
                card.addProperty("cardReceiveTime", now);
                state.list("giftCards").add(card);
            }
        }
    }
}
