/*
 * Endpoints of paying an order: the time left to pay an unpaid order, the stored-value cards it may be paid with, the pay parameters of the WeChat and Alipay
 * channels (answered as a UnionPay (ChinaUMS) unified payment: payWay "YL_WAY" with its app pay request; an order of
 * zero amount is paid at once, zeroPay) and the result query. The money itself moves in the payment app, which is not
 * here and no payment platform notifies this server, so an order stays unpaid (the result query answers "not paid
 * yet") unless it costs nothing.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

final class PayEndpoints {

    /** Minutes an order stays payable after it is placed. */
    static final int PAY_MINUTES = 30;

    private PayEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("getPayTime", PayEndpoints::payTime);
        server.on("orderWxPayInfo", PayEndpoints::payParams);
        server.on("orderAliPayInfo", PayEndpoints::payParams);
        server.on("queryThirdPayResult", PayEndpoints::payResult);
        // stored-value cards as a way to pay: the channel's switch, the customer's cards with money on them
        server.on("getPatMethodConfig", PayEndpoints::petCardPayMethod);
        server.on("getCanPayPetCardList", PayEndpoints::payablePetCards);
    }

    /** Marks the order paid with the channel. */
    static void markPaid(State state, String orderNo, String payTypeName) {
        JsonObject order = state.get("orders", "orderNo", orderNo);
        order.addProperty("orderStatus", 1);
        order.addProperty("payTypeName", payTypeName);
    }

    private static String string(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    /** The customer's own order of the trade number (trade and order numbers are the same here). */
    private static JsonObject ownOrder(Call c, String tradeNo) {
        JsonObject order = c.state().get("orders", "orderNo", tradeNo);
        if (!c.customer().get("customerId").getAsString().equals(string(order, "customerId"))) {
            throw new ApiError("404", "不存在: orders " + tradeNo);
        }
        return order;
    }

    /** An unpaid order that may still be paid: its deadline (placed time + 30 min) has not passed. */
    private static JsonObject payableOrder(Call c, String tradeNo) {
        JsonObject order = ownOrder(c, tradeNo);
        if (order.get("orderStatus").getAsInt() != 0) {
            throw new ApiError("400", "订单已支付");
        }
        if (deadline(order).before(new Date())) {
            throw new ApiError("400", "订单已超时关闭");
        }
        return order;
    }

    /** The order's payment deadline; an order without a placed time counts as placed now (and keeps it). */
    private static Date deadline(JsonObject order) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (string(order, "createTime").isEmpty()) {
            order.addProperty("createTime", format.format(new Date()));
        }
        try {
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
        if (!c.customer().get("phone").getAsString().equals(c.required("phone"))) {
            throw new ApiError("403", "账号不一致");
        }
        return boundPetCards(c);
    }

    /** The customer's bound stored-value cards as PetCardEntity: itemType 0 usable, 1 not (past its end date). */
    static JsonArray boundPetCards(Call c) {
        String customerId = c.customer().get("customerId").getAsString();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonArray cards = new JsonArray();
        for (JsonElement element : c.state().list("petCards")) {
            JsonObject card = element.getAsJsonObject();
            if (customerId.equals(string(card, "customerId"))) {
                boolean expired = today.compareTo(string(card, "dtEndDate")) > 0;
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

    /** WxPayParamsBean / AliPayParamsBean of the PayModule (tradeNo, payChannel). */
    private static Object payParams(Call c) {
        String tradeNo = c.required("tradeNo");
        String channel = c.required("payChannel");
        JsonObject order = payableOrder(c, tradeNo);
        JsonObject answer = new JsonObject();
        answer.addProperty("tradeNo", tradeNo);
        String amount = string(order, "amount").isEmpty() ? string(order, "orderAmount") : string(order, "amount");
        if (new BigDecimal(amount).signum() == 0) {
            markPaid(c.state(), tradeNo, channel);
            answer.addProperty("zeroPay", true);
            return answer;
        }
        answer.addProperty("zeroPay", false);
        answer.addProperty("payWay", "YL_WAY");
        JsonObject request = new JsonObject();
        request.addProperty("merOrderId", tradeNo);
        request.addProperty("totalAmount", new BigDecimal(amount).movePointRight(2).intValue());
        request.addProperty("payChannel", channel);
        JsonObject yl = new JsonObject();
        yl.add("appPayRequest", request);
        answer.add("yl", yl);
        return answer;
    }

    /** ThirdPayResultBean: tradeStatus 2 paid, 1 not paid yet. */
    private static Object payResult(Call c) {
        JsonObject order = ownOrder(c, c.required("tradeNo"));
        JsonObject answer = new JsonObject();
        answer.addProperty("tradeStatus", order.get("orderStatus").getAsInt() == 0 ? 1 : 2);
        return answer;
    }
}
