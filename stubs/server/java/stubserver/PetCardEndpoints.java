/*
 * Endpoints of stored-value (pet) cards: binding a card of the channel with its number and password, unbinding it,
 * its trade list, and paying a balance recharge order (reCharge with cardToBal) from a card, which moves the money
 * from the card to the customer's balance. That pay path lies outside app/api:
 * api/orders/app/orders/pay/balance-recharge/<orderNo>. The cards themselves (petCards, each with its number,
 * password, deposit and dates; bound ones carry the customer) are listed by PayEndpoints.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

import static stubserver.BackendServer.customerId;
import static stubserver.BackendServer.now;
import static stubserver.BackendServer.ownAccount;
import static stubserver.BackendServer.page;
import static stubserver.BackendServer.string;

final class PetCardEndpoints {

    /** Path of the card-to-balance payment; the order number follows it. */
    static final String BALANCE_RECHARGE_PATH = "/api/orders/app/orders/pay/balance-recharge/";

    private PetCardEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("petCardBind", PetCardEndpoints::bind);
        server.on("getUnbindCard", PetCardEndpoints::unbind);
        server.on("tradeList", PetCardEndpoints::tradeList);
        server.on("balance-recharge", PetCardEndpoints::payRechargeWithCard);
    }

    /** A card bound to the signed-in customer. */
    private static JsonObject ownCard(Call c, String cardNo) {
        JsonObject card = c.state().find("petCards", "strCardNo", cardNo);
        if (card == null || !card.has("customerId") || !customerId(c).equals(card.get("customerId").getAsString())) {
            throw new ApiError("404", "储值卡不存在");
        }
        return card;
    }

    /** Binds a card of the customer's channel to the customer; the password must match. Answers the bare envelope. */
    private static Object bind(Call c) {
        ownAccount(c, "account");
        JsonObject card = c.state().find("petCards", "strCardNo", c.required("strCardNo"));
        if (card == null || !card.get("password").getAsString().equals(c.required("strBindPassword"))) {
            throw new ApiError("1", "卡号或卡密错误");
        }
        if (!card.get("channelNo").getAsString().equals(c.required("channelNo"))) {
            throw new ApiError("1", "该卡不能在本渠道使用");
        }
        if (card.has("customerId")) {
            throw new ApiError("1", customerId(c).equals(card.get("customerId").getAsString()) ? "该卡已绑定" : "该卡已被他人绑定");
        }
        card.addProperty("customerId", customerId(c));
        card.addProperty("dtBindTime", now().substring(0, 10));
        return null;
    }

    private static Object unbind(Call c) {
        ownAccount(c, "account");
        JsonObject card = ownCard(c, c.required("strCardNo"));
        card.remove("customerId");
        card.remove("dtBindTime");
        return "解绑成功";
    }

    /** PetCardTradeEntity rows of one of the customer's cards (type 0 income, 1 spending), newest first, paged. */
    private static Object tradeList(Call c) {
        ownAccount(c, "account");
        String cardNo = ownCard(c, c.required("strCardNo")).get("strCardNo").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : c.state().list("petCardTrades")) {
            JsonObject trade = element.getAsJsonObject();
            if (cardNo.equals(trade.get("strCardNo").getAsString())) {
                JsonObject row = trade.deepCopy();
                row.remove("strCardNo");
                rows.add(0, row);
            }
        }
        JsonObject page = page(rows, c.param("pageIndex"), c.param("pageSize"));
        page.addProperty("pageIndex", c.param("pageIndex") == null ? 1 : Integer.parseInt(c.param("pageIndex")));
        return page;
    }

    /**
     * Pays a waiting card-to-balance recharge order of the customer from a usable card that holds enough: the card
     * gives the amount (a spending trade), the balance gets it (a balance trade) and the order is paid.
     */
    private static Object payRechargeWithCard(Call c) {
        String orderNo = c.pathSegments()[c.pathSegments().length - 1];
        JsonObject order = c.state().get("rechargeOrders", "orderNo", orderNo);
        if (!customerId(c).equals(order.get("customerId").getAsString())) {
            throw new ApiError("404", "订单不存在");
        }
        if (order.get("orderStatus").getAsInt() != 1) {
            throw new ApiError("1", "订单已支付");
        }
        if (!order.get("cardToBal").getAsBoolean() || !"CARD_PAY".equals(c.required("payChannel"))) {
            throw new ApiError("400", "支付方式错误");
        }
        BigDecimal amount = new BigDecimal(order.get("amount").getAsString());
        charge(c, c.required("cardNo"), amount);
        PayEndpoints.markPaid(c.state(), orderNo, "储值卡");
        JsonObject answer = new JsonObject();
        answer.addProperty("tradeNo", orderNo);
        return answer;
    }

    /** Takes the amount from one of the customer's cards, which must not be past its end date and must hold enough; the card. */
    static JsonObject charge(Call c, String cardNo, BigDecimal amount) {
        JsonObject card = ownCard(c, cardNo);
        if (expired(card)) {
            throw new ApiError("1", "储值卡已过期");
        }
        if (new BigDecimal(card.get("decDeposit").getAsString()).compareTo(amount) < 0) {
            throw new ApiError("1", "储值卡余额不足");
        }
        cardTrade(c.state(), card, amount, 1);
        return card;
    }

    /** Moves the card's deposit by the amount, in (type 0) or out (1), and records the trade its trade list shows. */
    static void cardTrade(State state, JsonObject card, BigDecimal amount, int type) {
        BigDecimal deposit = new BigDecimal(card.get("decDeposit").getAsString());
        card.addProperty("decDeposit", (type == 0 ? deposit.add(amount) : deposit.subtract(amount)).setScale(2).toPlainString());
        JsonObject trade = new JsonObject();
        trade.add("strCardNo", card.get("strCardNo"));
        trade.addProperty("type", type);
        trade.addProperty("decAmount", amount.setScale(2).toPlainString());
        trade.addProperty("dtDate", now());
        state.list("petCardTrades").add(trade);
    }

    /** Whether the card is past its end date. */
    static boolean expired(JsonObject card) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date()).compareTo(string(card, "dtEndDate")) > 0;
    }
}
