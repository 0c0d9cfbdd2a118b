/*
 * Endpoints of the orders area: the order list and search, order details, cancelling, confirming receipt and
 * deleting orders, buying an order's commodities again (into the cart); tracking a delivered order (the courier's
 * position and phone, a third party's courier, an express parcel's steps, the express companies), when a
 * self-pickup order is taken back, a presale order's deposit; the QR and bar codes shown at the store (pictures that
 * Pictures draws); after-sale (what can be refunded, applying, the list, details, cancelling, the return parcel, what
 * to recommend); invoices (check, apply, list, details); reviews (writing one per commodity, reading, deleting, the
 * counts, one under review); the points mall's exchange records (orders paid with points).
 *
 * An order of the state ("orders") holds: orderNo, orderId, customerId, storeId, createTime, orderType, orderStatus
 * (1 unpaid, 2 cancelled, 3 paid and not shipped, 5 shipped, 6 done, 13 in after-sale),
 * deliveryType (1 express, 2 store delivery, 3 self-pickup), orderAmount, payTypeName, isEvaluate, invoiceStatus
 * (0 none, 1 applied, 3 issued a day after applying), an optional payExpireTime (else 30 minutes after createTime; an
 * unpaid order past it is cancelled at the next call), an optional address (name, phone, address, latitude, longitude),
 * buyerRemark, the self-pickup's pickPeopleName, pickPeoplePhone and pick point (pickStoreId) and items (commodityId,
 * count, price, a buy-gift promotion's gifts, the boostPromotionId of a piece bought at a boost's price), once
 * shipped an optional delivery (deliveryId and the courier's courierName, courierPhone, lat, lng, with trackUrl for a
 * third party's courier; or an express parcel's expressName and track steps), optional packages of a self-pickup
 * order (packageName, items, receiveTime once picked up), a presale order's (orderType 10; status 14 once the deposit
 * is paid and the final payment due) deposit (depositMoney, finalMoney, finalPayStartTime, finalPayEndTime,
 * depositPayTime once paid) and a group-buy order's (orderType 8) groupOrderNo (its group in "groupBuys"). The me tab's
 * strips read them: group orders whose group still lacks people, presale orders whose final payment is due. Names and
 * pictures come from the commodities (or points goods).
 * Checkout makes the orders (SettleEndpoints.newOrder), the cashier pays them (PayEndpoints). An after-sale record
 * ("refunds") holds the order, its type, status, reason, remark, source (2: this app) and items.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

import static stubserver.BackendServer.now;
import static stubserver.BackendServer.page;

final class OrdersEndpoints {

    private OrdersEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("requestOrderData", OrdersEndpoints::orderList);
        server.on("searchOrderList", OrdersEndpoints::searchOrders);
        server.on("getForRecord", OrdersEndpoints::exchangeRecords);
        server.on("getMyGroupOrder", OrdersEndpoints::myGroupOrders);
        server.on("getFinalPayList", OrdersEndpoints::finalPayList);
        server.on("getOrderDetails", c -> details(c, own(c, c.required("orderNo"))));
        server.on("cancelOrder", OrdersEndpoints::cancelOrder);
        server.on("receiptGoods", OrdersEndpoints::receiptGoods);
        server.on("deleteOrder", OrdersEndpoints::deleteOrder);
        server.on("getComeBatch", OrdersEndpoints::comeBatch);
        server.on("getPosition", OrdersEndpoints::position);
        server.on("thirdPhone", c -> thirdDelivery(c).get("courierPhone").getAsString());
        server.on("getThirdDeliveryInfo", OrdersEndpoints::thirdDeliveryInfo);
        server.on("getExpressData", OrdersEndpoints::expressData);
        server.on("getExpressList", OrdersEndpoints::expressList);
        server.on("getSelfPickBackTime", OrdersEndpoints::selfPickBackTime);
        server.on("getDepositInfo", OrdersEndpoints::depositInfo);
        server.on("getQR_Code", OrdersEndpoints::qrCode);
        server.on("getBR_Code", OrdersEndpoints::barCode);

        server.on("getRefundsReason", OrdersEndpoints::refundReasons);
        server.on("getOrderRefundable", OrdersEndpoints::refundable);
        server.on("ordersRefunds", OrdersEndpoints::applyRefund);
        server.on("getRefundsList", OrdersEndpoints::refundList);
        server.on("getRefundsDetails", c -> refundDetails(c, ownRefund(c, c.required("refundsNo"))));
        server.on("cancelRefunds", OrdersEndpoints::cancelRefund);
        server.on("getRecommendList", OrdersEndpoints::recommendList);
        server.on("expressUpdate", OrdersEndpoints::returnExpress);

        server.on("checkForInvoice", OrdersEndpoints::checkForInvoice);
        server.on("saveInvoice", OrdersEndpoints::saveInvoice);
        server.on("getInvoiceList", OrdersEndpoints::invoiceList);
        server.on("getInvoiceDetails", OrdersEndpoints::invoiceDetails);

        server.on("saveComment", OrdersEndpoints::saveComment);
        server.on("isCommentStoreByCustomer", c -> orderComments(c, ownById(c, c.required("orderId"))).isEmpty() ? "0" : "1");
        server.on("getCommentDetail", OrdersEndpoints::commentDetail);
        server.on("deleteEvaluation", OrdersEndpoints::deleteComments);
        server.on("getCommentCount", OrdersEndpoints::commentCount);
        server.on("getCommentList", OrdersEndpoints::commentList);
        server.on("getExaminePublish", OrdersEndpoints::commentUnderReview);
    }

    // ---- orders

    /** The signed-in customer's order with this number, or the error answer. */
    private static JsonObject own(Call c, String orderNo) {
        JsonObject order = c.state().get("orders", "orderNo", orderNo);
        if (order.get("customerId").getAsLong() != c.customer().get("customerId").getAsLong()) {
            throw new ApiError("404", "订单不存在");
        }
        return order;
    }

    private static String created(JsonObject order) {
        return order.has("createTime") ? order.get("createTime").getAsString() : "9999";
    }

    /**
     * Every unpaid order past its deadline, whoever placed it, is cancelled before a call reads the state: it gives
     * back what a cancel by hand gives back.
     */
    static void expireLapsed(Call c) {
        for (JsonElement element : c.state().list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("orderStatus").getAsInt() == 1 && (order.has("createTime") || order.has("payExpireTime"))
                    && PayEndpoints.deadline(order).getTime() <= System.currentTimeMillis()) {
                cancel(c, order);
            }
        }
    }

    private static List<JsonObject> ownOrders(Call c) {
        long customerId = c.customer().get("customerId").getAsLong();
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : c.state().list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("customerId").getAsLong() == customerId) {
                orders.add(order);
            }
        }
        // newest first (an order without a createTime was placed in this run)
        orders.sort((a, b) -> created(b).compareTo(created(a)));
        return orders;
    }

    /**
     * orderState: 5 all, 7 unpaid, 14 not shipped, 8 shipped (the order list's tabs). A VIP card order (11) is in none:
     * it is no shop order (no store goods, no delivery).
     */
    private static boolean inState(JsonObject order, String orderState) {
        int status = order.get("orderStatus").getAsInt();
        if (order.get("orderType").getAsInt() == 11) {
            return false;
        }
        switch (orderState == null ? "5" : orderState) {
            case "7":
                return status == 1;
            case "14":
                return status == 3;
            case "8":
                return status == 5;
            default:
                return true;
        }
    }

    private static Object orderList(Call c) {
        String orderState = c.param("orderState");
        String orderType = c.param("orderType");
        // the group-order list's tabs also ask whether the group is made up (then of group-buy orders only)
        String groupFinish = "8".equals(orderType) ? c.param("isGroupFinish") : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : ownOrders(c)) {
            if (inState(order, orderState) && (orderType == null || orderType.equals(order.get("orderType").getAsString()))
                    && (groupFinish == null || groupFinish.equals(String.valueOf(groupFinish(group(c.state(), order)))))) {
                rows.add(listRow(c.state(), order));
            }
        }
        return page(rows, c.param("pageIndex"), c.param("pageSize"));
    }

    /** The points mall's exchange records: the customer's orders paid with points (points goods, VIP cards). */
    private static Object exchangeRecords(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : ownOrders(c)) {
            if (CouponEndpoints.PAID_WITH_POINTS.equals(order.get("payTypeName").getAsString())) {
                rows.add(listRow(c.state(), order));
            }
        }
        return page(rows, c.param("pageIndex"), c.param("pageSize"));
    }

    /**
     * The me tab's group-order strip (GroupBuyMeBean): the customer's paid group-buy orders whose group still lacks
     * people and hasn't ended; groupOrderNo is the order's number (the strip opens the order).
     */
    private static Object myGroupOrders(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : ownOrders(c)) {
            if (order.get("orderType").getAsInt() != 8 || order.get("orderStatus").getAsInt() != 3) {
                continue;
            }
            JsonObject group = c.state().get("groupBuys", "groupOrderNo", order.get("groupOrderNo").getAsString());
            if (SearchEndpoints.open(group)) {
                JsonObject commodity = commodity(c.state(), order, order.getAsJsonArray("items").get(0).getAsJsonObject());
                JsonObject row = new JsonObject();
                row.add("groupOrderNo", order.get("orderNo"));
                row.add("title", commodity.get("commodityName"));
                row.add("commodityUrl", commodity.get("commodityUrl"));
                row.add("endTime", group.get("endTime"));
                row.add("deliveryType", order.get("deliveryType"));
                rows.add(row);
            }
        }
        return page(rows, c.param("pageIndex"), c.param("pageSize")).get("list");
    }

    /** The me tab's balance-due strip (FinalPayVo): presale orders whose deposit is paid and final payment due (14). */
    private static Object finalPayList(Call c) {
        String now = now();
        JsonArray answer = new JsonArray();
        for (JsonObject order : ownOrders(c)) {
            JsonObject deposit = order.has("deposit") ? order.getAsJsonObject("deposit") : null;
            if (order.get("orderType").getAsInt() != 10 || order.get("orderStatus").getAsInt() != 14 || deposit == null
                    || !deposit.has("depositPayTime") || now.compareTo(deposit.get("finalPayEndTime").getAsString()) > 0) {
                continue;
            }
            JsonArray details = new JsonArray();
            for (JsonElement item : order.getAsJsonArray("items")) {
                JsonObject commodity = commodity(c.state(), order, item.getAsJsonObject());
                JsonObject detail = new JsonObject();
                detail.add("commodityName", commodity.get("commodityName"));
                detail.add("commodityPic", commodity.get("commodityUrl"));
                details.add(detail);
            }
            JsonObject row = new JsonObject();
            row.add("orderNo", order.get("orderNo"));
            row.add("finalPayEndTime", deposit.get("finalPayEndTime"));
            row.add("deliveryType", order.get("deliveryType"));
            row.add("details", details);
            answer.add(row);
        }
        return answer;
    }

    /** Orders whose number or one of whose commodity names holds the key. */
    private static Object searchOrders(Call c) {
        String key = c.required("queryOrderKey");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : ownOrders(c)) {
            boolean match = order.get("orderNo").getAsString().contains(key);
            for (JsonElement item : order.getAsJsonArray("items")) {
                match |= commodity(c.state(), order, item.getAsJsonObject()).get("commodityName").getAsString().contains(key);
            }
            if (match && inState(order, c.param("orderState"))) {
                rows.add(listRow(c.state(), order));
            }
        }
        return page(rows, c.param("pageIndex"), c.param("pageSize"));
    }

    /** The item's commodity as the order's store sells it (a commodity id can be sold in several stores). */
    private static JsonObject commodity(State state, JsonObject order, JsonObject item) {
        String commodityId = item.get("commodityId").getAsString();
        JsonObject inStore = state.find("commodities", "storeCommodityId", order.get("storeId").getAsString() + "-" + commodityId);
        if (inStore == null) {
            inStore = state.find("integralGoods", "storeCommodityId", order.get("storeId").getAsString() + "-" + commodityId);
        }
        return inStore != null ? inStore : state.get("commodities", "commodityId", commodityId);
    }

    /**
     * Where the order is served: a self-pickup order's pick point (pickStoreId), else the goods' store (whose id the
     * store beans keep: buying again adds to its cart).
     */
    private static JsonObject store(State state, JsonObject order) {
        return state.get("stores", "storeId", order.has("pickStoreId") ? order.get("pickStoreId").getAsString() : order.get("storeId").getAsString());
    }

    /** An order as a row of the order list (OrderBeanRequest.ListBean). */
    private static JsonObject listRow(State state, JsonObject order) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"orderId", "orderNo", "createTime", "orderType", "orderStatus", "deliveryType",
                "orderAmount", "isEvaluate", "invoiceStatus", "usedCoupon"}) {
            row.add(field, order.get(field));
        }
        row.addProperty("type", 0);
        row.addProperty("otherType", 0);
        // a self-pickup order the store stocks in several packages: those not picked up yet
        JsonArray packages = order.has("packages") ? order.getAsJsonArray("packages") : new JsonArray();
        int unfinished = 0;
        for (JsonElement pack : packages) {
            unfinished += pack.getAsJsonObject().has("receiveTime") ? 0 : 1;
        }
        row.addProperty("multiPackage", packages.size() > 1);
        row.addProperty("unfinishedPackageNum", unfinished);
        // a presale order: its deposit and final payment
        if (order.has("deposit")) {
            for (String field : new String[]{"depositMoney", "finalMoney", "finalPayStartTime", "finalPayEndTime"}) {
                row.add(field, order.getAsJsonObject("deposit").get(field));
            }
        }
        JsonObject store = store(state, order);
        JsonObject storeBean = new JsonObject();
        storeBean.add("storeId", order.get("storeId"));
        storeBean.add("name", store.get("name"));
        row.add("store", storeBean);
        row.add("commodityInfos", orderItems(state, order, order.getAsJsonArray("items")));
        // a paid self-pickup order waits at the store (outbound 6: 待自提); its booked pickup slot (bespokeTimeFrom, bespokeTimeTo)
        row.addProperty("outboundStatus", order.get("orderStatus").getAsInt() == 3 && order.get("deliveryType").getAsInt() == 3 ? 6 : 0);
        if (order.has("selfPickUpInfo")) {
            row.add("selfPickUpInfo", order.get("selfPickUpInfo"));
        }
        // a group-buy order: how many people its group takes (its members and those it still needs)
        if (order.get("orderType").getAsInt() == 8) {
            JsonObject group = group(state, order);
            row.addProperty("groupNum", group.getAsJsonArray("members").size() + group.get("needPeopleNum").getAsInt());
        }
        return row;
    }

    private static JsonObject group(State state, JsonObject order) {
        return state.get("groupBuys", "groupOrderNo", order.get("groupOrderNo").getAsString());
    }

    /** A group-buy order's group: 0 still short of people, 1 made up, 2 ended short of people (refunded). */
    private static int groupFinish(JsonObject group) {
        return group.get("needPeopleNum").getAsInt() <= 0 ? 1 : now().compareTo(group.get("endTime").getAsString()) > 0 ? 2 : 0;
    }

    /** An order as the details screen reads it (OrderDetailsBeanRequest). */
    private static JsonObject details(Call c, JsonObject order) {
        State state = c.state();
        int status = order.get("orderStatus").getAsInt();
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"orderNo", "createTime", "orderType", "orderStatus", "orderAmount"}) {
            answer.add(field, order.get(field));
        }
        answer.addProperty("deliveryType", order.get("deliveryType").getAsString());
        answer.addProperty("otherType", 0);
        answer.addProperty("storeMentionType", 0);
        answer.addProperty("thirdDelivery", order.has("delivery") && order.getAsJsonObject("delivery").has("trackUrl"));
        if (order.get("orderType").getAsInt() == 8) {
            JsonObject group = group(state, order);
            answer.addProperty("isGroupFinish", groupFinish(group));
            JsonObject groupInfo = new JsonObject();
            groupInfo.add("needPeopleNum", group.get("needPeopleNum"));
            answer.add("groupInfo", groupInfo);
        }
        JsonObject store = store(state, order);
        JsonObject storeBean = new JsonObject();
        storeBean.add("storeId", order.get("storeId"));
        storeBean.add("name", store.get("name"));
        storeBean.addProperty("latitude", store.get("lat").getAsString());
        storeBean.addProperty("longitude", store.get("lng").getAsString());
        answer.add("store", storeBean);
        if (order.has("address") && order.get("address").isJsonObject()) {
            answer.add("address", order.get("address"));
        }
        answer.add("orderItems", orderItems(state, order, order.getAsJsonArray("items")));
        JsonArray payInfos = new JsonArray();
        if (order.has("payTypeName") && !order.get("payTypeName").getAsString().isEmpty()) {
            JsonObject payInfo = new JsonObject();
            payInfo.add("payTypeName", order.get("payTypeName"));
            payInfos.add(payInfo);
        }
        answer.add("orderPayInfos", payInfos);
        // one split; its outbound status follows the order: 3 stocked, 5 out, 6 done; once out, it carries who
        // delivers it: the store's courier, or the express parcel (its deliveryId is the tracking number)
        JsonObject split = new JsonObject();
        split.addProperty("outboundStatus", status == 5 ? 5 : status == 6 ? 6 : status == 3 ? 3 : 0);
        split.addProperty("storeMentionType", 0);
        if ((status == 5 || status == 6) && order.has("delivery")) {
            JsonObject delivery = order.getAsJsonObject("delivery");
            JsonObject info = new JsonObject();
            for (String field : new String[]{"deliveryId", "courierName", "courierPhone"}) {
                info.add(field, delivery.get(field));
            }
            split.add("cityDeliveryInfo", info);
        }
        JsonArray splits = new JsonArray();
        splits.add(split);
        answer.add("orderSplits", splits);
        if (order.has("packages")) {
            answer.add("orderPackage", orderPackage(state, order));
        }
        JsonObject refund = lastRefund(state, order.get("orderNo").getAsString());
        answer.addProperty("haveOrderBack", refund == null ? "0" : "1");
        if (refund != null) {
            JsonObject back = new JsonObject();
            back.add("backType", refund.get("backType"));
            back.add("orderBackId", refund.get("orderBackId"));
            back.addProperty("totalNum", refund.getAsJsonArray("items").size());
            answer.add("orderBackVo", back);
        }
        return answer;
    }

    /**
     * Order items (OrderItem, and the order list's commodityInfos) of the order's items, each with its gifts (a
     * buy-gift promotion's) and the promotions it was bought in (promotionInfos: the boost promotion of a piece bought
     * at its boost price, boostPromotionId).
     */
    private static JsonArray orderItems(State state, JsonObject order, JsonArray from) {
        JsonArray items = new JsonArray();
        for (JsonElement element : from) {
            JsonObject item = element.getAsJsonObject();
            JsonObject commodity = commodity(state, order, item);
            JsonObject orderItem = new JsonObject();
            orderItem.add("commodityId", item.get("commodityId"));
            orderItem.add("name", commodity.get("commodityName"));
            orderItem.add("picUrl", commodity.get("commodityUrl"));
            orderItem.add("count", item.get("count"));
            orderItem.add("price", item.get("price"));
            orderItem.add("finalPrice", item.get("price"));
            orderItem.add("integral", commodity.get("integral"));
            if (item.has("gifts")) {
                orderItem.add("gifts", orderItems(state, order, item.getAsJsonArray("gifts")));
            }
            JsonArray promotionInfos = new JsonArray();
            if (item.has("boostPromotionId")) {
                JsonObject boost = state.get("boostPromotions", "promotionId", item.get("boostPromotionId").getAsString());
                JsonObject info = new JsonObject();
                info.add("promotionId", boost.get("promotionId"));
                info.add("promotionType", boost.get("promotionType"));
                promotionInfos.add(info);
            }
            orderItem.add("promotionInfos", promotionInfos);
            items.add(orderItem);
        }
        return items;
    }

    /** The packages a self-pickup order is stocked in: each one's goods and whether (when) it was picked up. */
    private static JsonObject orderPackage(State state, JsonObject order) {
        JsonArray packageList = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("packages")) {
            JsonObject pack = element.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.add("packageName", pack.get("packageName"));
            bean.addProperty("packageStatusLabel", pack.has("receiveTime") ? "已提货" : "待提货");
            bean.add("receiveTime", pack.get("receiveTime"));
            JsonArray commodities = new JsonArray();
            for (JsonElement item : pack.getAsJsonArray("items")) {
                JsonObject commodity = commodity(state, order, item.getAsJsonObject());
                JsonObject row = new JsonObject();
                row.add("commodityName", commodity.get("commodityName"));
                row.add("commodityUrl", commodity.get("commodityUrl"));
                row.add("purchaseNum", item.getAsJsonObject().get("count"));
                row.add("purchasePrice", commodity.get("finalPrice"));
                commodities.add(row);
            }
            bean.add("commodityList", commodities);
            packageList.add(bean);
        }
        JsonObject answer = new JsonObject();
        answer.add("packageList", packageList);
        return answer;
    }

    /** The order's delivery (a courier of the store or of a third party, or an express parcel), or the error answer. */
    private static JsonObject delivery(JsonObject order) {
        int status = order.get("orderStatus").getAsInt();
        if (!order.has("delivery") || status != 5 && status != 6) {
            throw new ApiError("10320", "订单还未发货");
        }
        return order.getAsJsonObject("delivery");
    }

    /** A third party's courier: name, phone and the page that follows him (trackUrl). */
    private static JsonObject thirdDelivery(Call c) {
        JsonObject delivery = delivery(own(c, c.required("orderNo")));
        if (!delivery.has("trackUrl")) {
            throw new ApiError("10321", "该订单不是三方配送");
        }
        return delivery;
    }

    private static Object thirdDeliveryInfo(Call c) {
        JsonObject delivery = thirdDelivery(c);
        JsonObject answer = new JsonObject();
        answer.add("name", delivery.get("courierName"));
        answer.add("phone", delivery.get("courierPhone"));
        answer.add("trackUrl", delivery.get("trackUrl"));
        return answer;
    }

    /** The customer's delivered order whose delivery has this id. */
    private static JsonObject byDeliveryId(Call c, String deliveryId) {
        for (JsonObject order : ownOrders(c)) {
            if (order.has("delivery") && deliveryId.equals(order.getAsJsonObject("delivery").get("deliveryId").getAsString())) {
                return delivery(order);
            }
        }
        throw new ApiError("404", "暂无物流信息");
    }

    /** Where the courier of a delivery is now (his last reported point). */
    private static Object position(Call c) {
        JsonObject delivery = byDeliveryId(c, c.required("lonAndLat"));
        if (!delivery.has("lat")) {
            throw new ApiError("10322", "暂无配送员位置");
        }
        JsonObject answer = new JsonObject();
        answer.add("lat", delivery.get("lat"));
        answer.add("lng", delivery.get("lng"));
        return answer;
    }

    /** An express parcel's tracking steps, newest first. */
    private static Object expressData(Call c) {
        JsonObject delivery = byDeliveryId(c, c.required("deliveryId"));
        JsonArray details = new JsonArray();
        JsonArray track = delivery.has("track") ? delivery.getAsJsonArray("track") : new JsonArray();
        for (int i = track.size() - 1; i >= 0; i--) {
            details.add(track.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("details", details);
        return answer;
    }

    /** The express companies whose name holds the words typed (all of them for none). */
    private static Object expressList(Call c) {
        String name = c.param("name") == null ? "" : c.param("name").trim();
        JsonArray answer = new JsonArray();
        for (JsonElement element : c.state().list("expressCompanies")) {
            if (element.getAsJsonObject().get("name").getAsString().contains(name)) {
                answer.add(element);
            }
        }
        return answer;
    }

    /**
     * When an uncollected self-pickup order is taken back: the channel's selfPickOrderCancelDays after it was
     * placed.
     */
    private static Object selfPickBackTime(Call c) {
        JsonObject order = own(c, c.required("orderNo"));
        int status = order.get("orderStatus").getAsInt();
        if (order.get("deliveryType").getAsInt() != 3 || status != 3 && status != 5) {
            throw new ApiError("10323", "该订单不是待提货的自提订单");
        }
        JsonObject config = c.state().get("channels", "channelId", c.customer().get("channelId").getAsString()).getAsJsonObject("config");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonObject answer = new JsonObject();
        try {
            long placed = format.parse(order.get("createTime").getAsString()).getTime();
            answer.addProperty("backTime", format.format(new Date(placed + config.get("selfPickOrderCancelDays").getAsInt() * 24 * 60 * 60 * 1000L)));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    /** A presale order's deposit: whether it is paid and when the final payment is open. */
    private static Object depositInfo(Call c) {
        JsonObject order = own(c, c.required("orderNo"));
        if (!order.has("deposit")) {
            throw new ApiError("10324", "该订单不是预售订单");
        }
        JsonObject deposit = order.getAsJsonObject("deposit");
        JsonObject answer = new JsonObject();
        answer.addProperty("depositPay", deposit.has("depositPayTime"));
        answer.add("finalPayStartTime", deposit.get("finalPayStartTime"));
        answer.add("finalPayEndTime", deposit.get("finalPayEndTime"));
        return answer;
    }

    private static Object cancelOrder(Call c) {
        JsonObject order = own(c, c.required("orderNo"));
        int status = order.get("orderStatus").getAsInt();
        if (status != 1 && status != 3) {
            throw new ApiError("10301", "订单当前状态不能取消");
        }
        cancel(c, order);
        JsonObject answer = new JsonObject();
        answer.add("orderNo", order.get("orderNo"));
        return answer;
    }

    /**
     * Cancels an order, by hand or by its pay deadline, and gives back what it took: a paid order's money, its place
     * in its group, the coupon it used (to the order's customer).
     */
    private static void cancel(Call c, JsonObject order) {
        if (order.get("orderStatus").getAsInt() == 3) {
            PayEndpoints.refund(c, order);
        }
        if (order.has("groupOrderNo")) {
            SearchEndpoints.leaveGroup(c.state(), order);
        }
        if (order.has("usedCoupon")) {
            CouponEndpoints.holding(c.state(), order.get("customerId").getAsString(),
                    order.getAsJsonObject("usedCoupon").get("couponDetailNo").getAsString()).addProperty("status", 0);
        }
        order.addProperty("orderStatus", 2);
    }

    private static Object receiptGoods(Call c) {
        JsonObject order = own(c, c.required("orderNo"));
        if (order.get("orderStatus").getAsInt() != 5) {
            throw new ApiError("10302", "订单当前状态不能确认收货");
        }
        order.addProperty("orderStatus", 6);
        return order.get("orderNo").getAsString();
    }

    private static Object deleteOrder(Call c) {
        JsonObject order = own(c, c.required("orderNo"));
        int status = order.get("orderStatus").getAsInt();
        if (status != 2 && status != 6) {
            throw new ApiError("10303", "只能删除已取消或已完成的订单");
        }
        c.state().list("orders").remove(order);
        return true;
    }

    /**
     * Buy again: each {commodityId, storeId, quantity} goes into the customer's cart of that store, onto the line
     * the commodity already has or a new one, within the stock. A part of a combo (combinationId) goes onto the
     * combo's own line of that commodity: the quantity is per set, and each add is one more set. Answers the cart
     * lines touched.
     */
    private static Object comeBatch(Call c) {
        long customerId = c.customer().get("customerId").getAsLong();
        JsonArray answer = new JsonArray();
        for (JsonElement element : c.body.isJsonArray() ? c.body.getAsJsonArray() : new JsonArray()) {
            JsonObject wanted = element.getAsJsonObject();
            String storeCommodityId = wanted.get("storeId").getAsString() + "-" + wanted.get("commodityId").getAsString();
            JsonObject commodity = c.state().find("commodities", "storeCommodityId", storeCommodityId);
            if (commodity == null) {
                throw new ApiError("10310", "商品已下架");
            }
            String combinationId = wanted.has("combinationId") && !wanted.get("combinationId").isJsonNull()
                    ? wanted.get("combinationId").getAsString() : "";
            if (!combinationId.isEmpty()) {
                c.state().get("comboPackages", "id", combinationId);
            }
            JsonObject line = null;
            for (JsonElement cart : c.state().list("carts")) {
                JsonObject l = cart.getAsJsonObject();
                if (l.get("customerId").getAsLong() == customerId && storeCommodityId.equals(l.get("storeCommodityId").getAsString())
                        && combinationId.equals(l.has("combinationId") ? l.get("combinationId").getAsString() : "")) {
                    line = l;
                }
            }
            int sets = combinationId.isEmpty() ? 1 : 1 + (line == null ? 0 : line.get("combinationQuantity").getAsInt());
            int quantity = combinationId.isEmpty() ? wanted.get("quantity").getAsInt() + (line == null ? 0 : line.get("quantity").getAsInt())
                    : wanted.get("quantity").getAsInt();
            if (quantity * sets > commodity.get("stock").getAsInt()) {
                throw new ApiError("10041", "库存不足");
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("itemId", "c" + c.state().nextId());
                line.addProperty("customerId", customerId);
                line.add("storeId", commodity.get("storeId"));
                line.addProperty("storeCommodityId", storeCommodityId);
                if (!combinationId.isEmpty()) {
                    line.addProperty("combinationId", combinationId);
                }
                c.state().list("carts").add(line);
            }
            line.addProperty("quantity", quantity);
            if (!combinationId.isEmpty()) {
                line.addProperty("combinationQuantity", sets);
            }
            JsonObject result = new JsonObject();
            result.add("itemId", line.get("itemId"));
            answer.add(result);
        }
        return answer;
    }

    // ---- the codes shown at the store (pick-up codes, offline coupons): pictures the stand-in draws (Pictures)

    private static Object qrCode(Call c) {
        c.customer();
        String code = c.required("code");
        int width = Integer.parseInt(c.required("width"));
        int height = Integer.parseInt(c.required("height"));
        if (width < 1 || width > 1000 || height < 1 || height > 1000) {
            throw new ApiError("400", "二维码尺寸不正确");
        }
        return Pictures.qrUrl(c.serverUrl(), code, width, height);
    }

    private static Object barCode(Call c) {
        c.customer();
        String code = c.required("code");
        if (!"128".equals(c.required("type"))) {
            throw new ApiError("400", "不支持的条形码码制");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("url", Pictures.barUrl(c.serverUrl(), code));
        return answer;
    }

    // ---- after-sale

    private static Object refundReasons(Call c) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : c.state().list("refundReasons")) {
            JsonObject reason = element.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.add(reason.get("id").getAsString(), reason.get("name"));
            answer.add(entry);
        }
        return answer;
    }

    /** The id of the order's item at index (a commodity can be two items: a boost's piece and the others). */
    private static String detailId(String orderNo, int index) {
        return orderNo + "-" + index;
    }

    /** How many of the order's item (its detail id) have gone into after-sale records that were not cancelled. */
    private static int refundedCount(State state, String orderNo, String detailId) {
        int count = 0;
        for (JsonElement element : state.list("refunds")) {
            JsonObject refund = element.getAsJsonObject();
            if (orderNo.equals(refund.get("orderNo").getAsString()) && refund.get("status").getAsInt() != 12) {
                for (JsonElement item : refund.getAsJsonArray("items")) {
                    if (detailId.equals(item.getAsJsonObject().get("orderDetailId").getAsString())) {
                        count += item.getAsJsonObject().get("count").getAsInt();
                    }
                }
            }
        }
        return count;
    }

    private static Object refundable(Call c) {
        JsonObject order = own(c, c.required("orderNo"));
        int status = order.get("orderStatus").getAsInt();
        if (status != 5 && status != 6 && status != 13) {
            throw new ApiError("10304", "订单当前状态不能申请售后");
        }
        String orderNo = order.get("orderNo").getAsString();
        JsonArray list = new JsonArray();
        JsonArray items = order.getAsJsonArray("items");
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            String commodityId = item.get("commodityId").getAsString();
            JsonObject commodity = commodity(c.state(), order, item);
            int refunded = refundedCount(c.state(), orderNo, detailId(orderNo, i));
            int refundable = item.get("count").getAsInt() - refunded;
            if (refundable <= 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("commodityId", Integer.parseInt(commodityId));
            row.add("storeCommodityId", commodity.get("storeCommodityId"));
            row.add("storeCommoditySkuId", commodity.get("storeCommodityId"));
            row.addProperty("orderDetailId", detailId(orderNo, i));
            row.add("name", commodity.get("commodityName"));
            row.add("picUrl", commodity.get("commodityUrl"));
            row.addProperty("specDesc", "");
            row.add("vipPrice", item.get("price"));
            row.addProperty("count", refundable);
            row.addProperty("refundableCount", refundable);
            row.addProperty("refundedCount", refunded);
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /**
     * A new after-sale record. With backCommodities it is a return (backType 0, waiting for the merchant: 10);
     * without, a refund of the whole order before shipping (backType 1, waiting: 8). Either way the order is in
     * after-sale (13), where the pickup details offer the record (they show a failed group's refund so too).
     */
    private static Object applyRefund(Call c) {
        JsonObject body = c.bodyObject();
        JsonObject order = own(c, c.required("orderNo"));
        String orderNo = order.get("orderNo").getAsString();
        String reasonId = c.required("backReason");
        JsonObject reason = c.state().get("refundReasons", "id", reasonId);
        JsonArray items = new JsonArray();
        BigDecimal fee = BigDecimal.ZERO;
        JsonArray back = body.has("backCommodities") && body.get("backCommodities").isJsonArray()
                ? body.getAsJsonArray("backCommodities") : new JsonArray();
        int status = order.get("orderStatus").getAsInt();
        int backType;
        if (back.size() > 0) {
            if (status != 5 && status != 6 && status != 13) {
                throw new ApiError("10304", "订单当前状态不能申请售后");
            }
            backType = 0;
            for (JsonElement element : back) {
                JsonObject wanted = element.getAsJsonObject();
                String wantedId = wanted.get("orderDetailId").getAsString();
                JsonObject orderItem = null;
                JsonArray orderItems = order.getAsJsonArray("items");
                for (int i = 0; i < orderItems.size(); i++) {
                    if (wantedId.equals(detailId(orderNo, i))) {
                        orderItem = orderItems.get(i).getAsJsonObject();
                    }
                }
                int count = wanted.get("count").getAsInt();
                if (orderItem == null || count <= 0
                        || count > orderItem.get("count").getAsInt() - refundedCount(c.state(), orderNo, wantedId)) {
                    throw new ApiError("10305", "售后商品数量不正确");
                }
                JsonObject item = new JsonObject();
                item.add("commodityId", orderItem.get("commodityId"));
                item.addProperty("orderDetailId", wantedId);
                item.addProperty("count", count);
                item.add("price", orderItem.get("price"));
                items.add(item);
                fee = fee.add(new BigDecimal(orderItem.get("price").getAsString()).multiply(new BigDecimal(count)));
            }
        } else {
            if (status != 3) {
                throw new ApiError("10304", "订单当前状态不能申请退款");
            }
            backType = 1;
            JsonArray orderItems = order.getAsJsonArray("items");
            for (int i = 0; i < orderItems.size(); i++) {
                JsonObject item = orderItems.get(i).getAsJsonObject().deepCopy();
                item.addProperty("orderDetailId", detailId(orderNo, i));
                items.add(item);
            }
            fee = new BigDecimal(order.get("orderAmount").getAsString());
        }
        JsonObject refund = new JsonObject();
        String orderBackId = String.valueOf(c.state().nextId());
        refund.addProperty("orderBackId", orderBackId);
        refund.addProperty("orderBackNo", "B" + orderBackId);
        refund.add("orderNo", order.get("orderNo"));
        refund.add("customerId", order.get("customerId"));
        refund.addProperty("backType", backType);
        refund.addProperty("status", backType == 0 ? 10 : 8);
        refund.addProperty("refundFee", fee.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        refund.add("reason", reason.get("name"));
        refund.addProperty("remark", c.param("remark") == null ? "" : c.param("remark"));
        refund.addProperty("createTime", now());
        refund.addProperty("orderStatusBefore", status);
        refund.addProperty("sourceType", "2");
        refund.add("items", items);
        c.state().list("refunds").add(refund);
        order.addProperty("orderStatus", 13);
        return orderBackId;
    }

    private static JsonObject lastRefund(State state, String orderNo) {
        JsonObject last = null;
        for (JsonElement element : state.list("refunds")) {
            if (orderNo.equals(element.getAsJsonObject().get("orderNo").getAsString())) {
                last = element.getAsJsonObject();
            }
        }
        return last;
    }

    private static JsonObject ownRefund(Call c, String orderBackId) {
        JsonObject refund = c.state().get("refunds", "orderBackId", orderBackId);
        if (refund.get("customerId").getAsLong() != c.customer().get("customerId").getAsLong()) {
            throw new ApiError("404", "售后单不存在");
        }
        return refund;
    }

    /**
     * The customer's after-sale records, newest first; sourceType picks where they were applied for (2 this app, which
     * is where ordersRefunds records come from). A row's type is 1 when one of its commodities is sold by weight.
     */
    private static Object refundList(Call c) {
        long customerId = c.customer().get("customerId").getAsLong();
        String sourceType = c.param("sourceType");
        List<JsonObject> rows = new ArrayList<>();
        JsonArray all = c.state().list("refunds");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject refund = all.get(i).getAsJsonObject();
            if (refund.get("customerId").getAsLong() != customerId
                    || sourceType != null && !sourceType.equals(refund.get("sourceType").getAsString())) {
                continue;
            }
            JsonObject order = c.state().get("orders", "orderNo", refund.get("orderNo").getAsString());
            JsonObject row = new JsonObject();
            int type = 0;
            row.add("backType", refund.get("backType"));
            row.add("status", refund.get("status"));
            row.add("refundFee", refund.get("refundFee"));
            row.add("orderNo", refund.get("orderNo"));
            row.add("orderBackId", refund.get("orderBackId"));
            row.add("storeId", order.get("storeId"));
            row.add("deliveryType", order.get("deliveryType"));
            row.add("storeName", store(c.state(), order).get("name"));
            int total = 0;
            List<String> names = new ArrayList<>();
            List<String> pictures = new ArrayList<>();
            for (JsonElement element : refund.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject commodity = commodity(c.state(), order, item);
                total += item.get("count").getAsInt();
                names.add(commodity.get("commodityName").getAsString());
                pictures.add(commodity.get("commodityUrl").getAsString());
                if (commodity.has("weighing") && !commodity.get("weighing").getAsString().isEmpty()) {
                    type = 1;
                }
            }
            row.addProperty("type", type);
            row.addProperty("totalNum", String.valueOf(total));
            row.addProperty("commodityNames", String.join(",", names));
            row.addProperty("commodityPictures", String.join(",", pictures));
            rows.add(row);
        }
        return page(rows, c.param("pageIndex"), c.param("pageSize"));
    }

    private static Object refundDetails(Call c, JsonObject refund) {
        JsonObject order = c.state().get("orders", "orderNo", refund.get("orderNo").getAsString());
        JsonObject store = store(c.state(), order);
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"orderNo", "orderBackNo", "backType", "status", "refundFee", "reason", "remark", "createTime"}) {
            answer.add(field, refund.get(field));
        }
        answer.add("storeName", store.get("name"));
        answer.add("storeAddress", store.get("address"));
        JsonArray commodities = new JsonArray();
        for (JsonElement element : refund.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject commodity = commodity(c.state(), order, item);
            JsonObject row = new JsonObject();
            row.add("commodityId", item.get("commodityId"));
            row.add("commodityName", commodity.get("commodityName"));
            row.add("commodityUrl", commodity.get("commodityUrl"));
            row.add("num", item.get("count"));
            row.add("price", item.get("price"));
            row.addProperty("specDesc", "");
            commodities.add(row);
        }
        answer.add("orderBackCommodityList", commodities);
        return answer;
    }

    /**
     * What the after-sale details recommend: the store's other commodities in stock (not those of extendCommodityIds),
     * those of the same categories as the returned ones first, a page at a time.
     */
    private static Object recommendList(Call c) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        List<String> returned = new ArrayList<>();
        JsonElement ids = c.bodyObject().get("extendCommodityIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                returned.add(id.getAsString());
            }
        }
        List<String> categories = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : c.state().list("commodities")) {
            JsonObject commodity = element.getAsJsonObject();
            if (storeId.equals(commodity.get("storeId").getAsString())) {
                if (returned.contains(commodity.get("commodityId").getAsString())) {
                    categories.add(commodity.get("categoryId").getAsString());
                } else if (commodity.get("stock").getAsInt() > 0) {
                    rows.add(commodity);
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject commodity : rows) {
            if (categories.contains(commodity.get("categoryId").getAsString())) {
                found.add(ShellEndpoints.listBean(c.state(), commodity, 0));
            }
        }
        for (JsonObject commodity : rows) {
            if (!categories.contains(commodity.get("categoryId").getAsString())) {
                found.add(ShellEndpoints.listBean(c.state(), commodity, 0));
            }
        }
        return page(found, c.param("pageIndex"), c.param("pageSize"));
    }

    /**
     * The parcel a return was sent back in (a return the merchant agreed to, waiting for the goods: 0); the record then
     * waits for the refund (9).
     */
    private static Object returnExpress(Call c) {
        String orderBackNo = c.required("orderBackNo");
        JsonObject refund = c.state().find("refunds", "orderBackNo", orderBackNo);
        refund = ownRefund(c, refund == null ? orderBackNo : refund.get("orderBackId").getAsString());
        if (refund.get("backType").getAsInt() != 0 || refund.get("status").getAsInt() != 0) {
            throw new ApiError("10307", "售后单当前状态不能填写退货物流");
        }
        JsonElement infos = c.bodyObject().get("expressInfos");
        if (infos == null || !infos.isJsonArray() || infos.getAsJsonArray().size() == 0) {
            throw new ApiError("400", "缺少退货物流");
        }
        for (JsonElement info : infos.getAsJsonArray()) {
            JsonObject express = info.getAsJsonObject();
            if (!express.has("expressName") || !express.has("expressNo") || express.get("expressNo").getAsString().trim().isEmpty()) {
                throw new ApiError("400", "请填写快递公司和快递单号");
            }
        }
        refund.add("returnExpress", infos);
        refund.addProperty("status", 9);
        return refund.get("orderBackNo").getAsString();
    }

    /** Only a record still waiting for the merchant can be cancelled; the order goes back to its state before. */
    private static Object cancelRefund(Call c) {
        JsonObject refund = ownRefund(c, c.required("refundsNo"));
        int waiting = refund.get("backType").getAsInt() == 0 ? 10 : 8;
        if (refund.get("status").getAsInt() != waiting) {
            throw new ApiError("10306", "售后单当前状态不能撤销");
        }
        refund.addProperty("status", 12);
        JsonObject order = c.state().get("orders", "orderNo", refund.get("orderNo").getAsString());
        order.add("orderStatus", refund.get("orderStatusBefore"));
        return refund.get("orderBackId").getAsString();
    }

    // ---- invoices

    /** A done order without an invoice can be invoiced. */
    private static Object checkForInvoice(Call c) {
        JsonObject order = own(c, c.required("orderNo"));
        if (order.get("orderStatus").getAsInt() != 6) {
            throw new ApiError("10401", "订单完成后才能开票");
        }
        if (order.get("invoiceStatus").getAsInt() != 0 && order.get("invoiceStatus").getAsInt() != 4) {
            throw new ApiError("10402", "该订单已申请开票");
        }
        return true;
    }

    private static Object saveInvoice(Call c) {
        checkForInvoice(c);
        JsonObject order = own(c, c.required("orderNo"));
        String titleType = c.required("titleType");
        String title = c.required("invoiceTitle");
        String email = c.required("email");
        if (!email.contains("@")) {
            throw new ApiError("10403", "邮箱格式不正确");
        }
        JsonObject invoice = new JsonObject();
        invoice.addProperty("titleType", Integer.parseInt(titleType));
        invoice.addProperty("invoiceTitle", title);
        if ("2".equals(titleType)) {
            invoice.addProperty("taxNo", c.required("taxNo"));
        }
        invoice.addProperty("email", email);
        invoice.add("invoiceAmount", order.get("orderAmount"));
        invoice.addProperty("applyTime", now());
        order.add("invoice", invoice);
        order.addProperty("invoiceStatus", 1);
        return order.get("orderNo").getAsString();
    }

    /** An applied invoice is issued (3) 24 hours after it was applied for, as the success page promises. */
    private static JsonObject issue(JsonObject order) {
        if (order.get("invoiceStatus").getAsInt() == 1 && order.has("invoice")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                long applied = format.parse(order.getAsJsonObject("invoice").get("applyTime").getAsString()).getTime();
                if (applied + 24 * 60 * 60 * 1000L <= System.currentTimeMillis()) {
                    order.addProperty("invoiceStatus", 3);
                }
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        return order;
    }

    /** queryType 0: done orders that can still be invoiced; 1: orders with an invoice record. */
    private static Object invoiceList(Call c) {
        boolean records = "1".equals(c.param("queryType"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : ownOrders(c)) {
            int invoiceStatus = issue(order).get("invoiceStatus").getAsInt();
            if (records ? invoiceStatus != 0 : order.get("orderStatus").getAsInt() == 6 && invoiceStatus == 0) {
                rows.add(listRow(c.state(), order));
            }
        }
        return page(rows, c.param("pageIndex"), c.param("pageSize"));
    }

    private static Object invoiceDetails(Call c) {
        JsonObject order = issue(own(c, c.required("id")));
        if (!order.has("invoice")) {
            throw new ApiError("404", "该订单没有发票");
        }
        JsonObject invoice = order.getAsJsonObject("invoice");
        JsonObject answer = new JsonObject();
        answer.add("invoiceTitle", invoice.get("invoiceTitle"));
        answer.add("invoiceAmount", invoice.get("invoiceAmount"));
        // an issued invoice is a picture the stand-in serves
        answer.addProperty("invoiceUrl", order.get("invoiceStatus").getAsInt() == 3
                ? c.serverUrl() + "img/invoice-" + order.get("orderNo").getAsString() + ".png" : "");
        answer.add("invoiceStatus", order.get("invoiceStatus"));
        return answer;
    }

    // ---- reviews (a comment of the state, "comments": commentId, orderNo, customerId, commodityId, score, the
    // order's delivery and express stars item2 and item3, content, labels, imgList, anonymity, createTime,
    // commentType, and the fields the product page shows)

    /** The kind of review the order screens ask for (commentType): a review of an order's commodities. */
    private static final String ORDER_REVIEW = "6";

    private static JsonObject ownById(Call c, String orderId) {
        JsonObject order = c.state().get("orders", "orderId", orderId);
        return own(c, order.get("orderNo").getAsString());
    }

    private static List<JsonObject> orderComments(Call c, JsonObject order) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonElement element : c.state().list("comments")) {
            JsonObject comment = element.getAsJsonObject();
            // the seed's product reviews belong to no order
            if (comment.has("orderNo") && order.get("orderNo").getAsString().equals(comment.get("orderNo").getAsString())) {
                comments.add(element.getAsJsonObject());
            }
        }
        return comments;
    }

    /** One comment per commodity of a done order; when every commodity has one the order counts as evaluated. */
    private static Object saveComment(Call c) {
        JsonObject order = ownById(c, c.required("orderId"));
        if (order.get("orderStatus").getAsInt() != 6) {
            throw new ApiError("10501", "订单完成后才能评价");
        }
        String commodityId = c.required("commodityId");
        int score = Integer.parseInt(c.required("score"));
        // the order's delivery (item2) and express (item3, express orders) stars: none where they weren't given
        int delivery = c.param("item2") == null ? 0 : Integer.parseInt(c.param("item2"));
        int express = c.param("item3") == null ? 0 : Integer.parseInt(c.param("item3"));
        if (score < 1 || score > 5) {
            throw new ApiError("10502", "评分应为 1 到 5 星");
        }
        boolean inOrder = false;
        for (JsonElement item : order.getAsJsonArray("items")) {
            inOrder |= commodityId.equals(item.getAsJsonObject().get("commodityId").getAsString());
        }
        if (!inOrder) {
            throw new ApiError("10503", "订单中没有该商品");
        }
        List<JsonObject> comments = orderComments(c, order);
        for (JsonObject comment : comments) {
            if (commodityId.equals(comment.get("commodityId").getAsString())) {
                throw new ApiError("10504", "该商品已评价");
            }
        }
        JsonObject body = c.bodyObject();
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", String.valueOf(c.state().nextId()));
        comment.add("orderNo", order.get("orderNo"));
        comment.add("customerId", order.get("customerId"));
        comment.addProperty("commodityId", commodityId);
        comment.addProperty("score", score);
        comment.addProperty("item2", delivery);
        comment.addProperty("item3", express);
        comment.addProperty("content", c.param("content") == null ? "" : c.param("content"));
        comment.add("labels", body.has("labels") && body.get("labels").isJsonArray() ? body.get("labels") : new JsonArray());
        comment.add("imgList", body.has("imgs") && body.get("imgs").isJsonArray() ? body.get("imgs") : new JsonArray());
        comment.addProperty("anonymity", "1".equals(c.param("anonymity")));
        comment.addProperty("createTime", now());
        comment.addProperty("commentType", ORDER_REVIEW);
        // as the product page reads a review (ProdetailsEndpoints)
        JsonObject customer = c.customer();
        comment.add("customerName", customer.get("nickName"));
        comment.add("customerLogo", customer.get("avatarUrl"));
        comment.addProperty("depict", "");
        comment.addProperty("sellerReply", "");
        comment.add("vipType", customer.getAsJsonObject("vipType").get("vipType"));
        c.state().list("comments").add(comment);
        if (comments.size() + 1 >= commodityIds(order).size()) {
            order.addProperty("isEvaluate", 1);
        }
        return true;
    }

    /** The order's commodities, each once (a boost's piece and the others are two items of one commodity). */
    static Set<String> commodityIds(JsonObject order) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement item : order.getAsJsonArray("items")) {
            ids.add(item.getAsJsonObject().get("commodityId").getAsString());
        }
        return ids;
    }

    /** The review of an order (by its orderId, as the order screens ask) or of the order a comment belongs to. */
    private static Object commentDetail(Call c) {
        String id = c.required("commentId");
        JsonObject order;
        if (c.state().find("orders", "orderId", id) != null) {
            order = ownById(c, id);
        } else {
            order = own(c, c.state().get("comments", "commentId", id).get("orderNo").getAsString());
        }
        List<JsonObject> comments = orderComments(c, order);
        if (comments.isEmpty()) {
            throw new ApiError("404", "该订单还没有评价");
        }
        JsonObject answer = new JsonObject();
        answer.add("orderNo", order.get("orderNo"));
        answer.add("storeName", store(c.state(), order).get("name"));
        JsonArray list = new JsonArray();
        int total = 0;
        for (JsonObject comment : comments) {
            JsonObject commodity = commodity(c.state(), order, comment);
            JsonObject row = new JsonObject();
            row.add("commentId", comment.get("commentId"));
            row.add("score", comment.get("score"));
            row.add("anonymity", comment.get("anonymity"));
            row.add("commodityName", commodity.get("commodityName"));
            row.add("picUrl", commodity.get("commodityUrl"));
            row.add("content", comment.get("content"));
            row.add("imgList", comment.get("imgList"));
            row.add("vipType", c.customer().getAsJsonObject("vipType").get("vipType"));
            list.add(row);
            total += comment.get("score").getAsInt();
        }
        answer.add("commodityComments", list);
        // the order's mark is the average of its commodities' marks
        JsonObject orderComment = new JsonObject();
        int average = Math.round((float) total / comments.size());
        orderComment.addProperty("score", average);
        orderComment.addProperty("item1", average);
        // the delivery and express stars, given with the order's first review (its store part is asked once)
        orderComment.add("item2", comments.get(0).get("item2"));
        orderComment.add("item3", comments.get(0).get("item3"));
        orderComment.add("content", comments.get(0).get("content"));
        answer.add("orderComment", orderComment);
        return answer;
    }

    private static Object deleteComments(Call c) {
        long customerId = c.customer().get("customerId").getAsLong();
        JsonArray ids = c.body.isJsonArray() ? c.body.getAsJsonArray() : new JsonArray();
        if (ids.size() == 0) {
            throw new ApiError("400", "缺少要删除的评价");
        }
        for (JsonElement id : ids) {
            JsonObject comment = c.state().get("comments", "commentId", id.getAsString());
            if (comment.get("customerId").getAsLong() != customerId) {
                throw new ApiError("404", "评价不存在");
            }
            c.state().list("comments").remove(comment);
            JsonObject order = c.state().find("orders", "orderNo", comment.get("orderNo").getAsString());
            if (order != null) {
                order.addProperty("isEvaluate", 0);
            }
        }
        return null;
    }

    /** Done orders still to review and those reviewed (reviews of orders, commentType 6; none of other kinds). */
    private static Object commentCount(Call c) {
        boolean orderReviews = ORDER_REVIEW.equals(c.required("commentType"));
        int wait = 0;
        int finish = 0;
        for (JsonObject order : ownOrders(c)) {
            if (orderReviews && order.get("orderStatus").getAsInt() == 6) {
                if (order.get("isEvaluate").getAsInt() == 1) {
                    finish++;
                } else {
                    wait++;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("waitCount", wait);
        answer.addProperty("finishCount", finish);
        return answer;
    }

    /** commentState 0: done orders still to review; 1: reviewed orders (reviews of orders, commentType 6; none of other kinds). */
    private static Object commentList(Call c) {
        boolean orderReviews = ORDER_REVIEW.equals(c.required("commentType"));
        int evaluated = "1".equals(c.param("commentState")) ? 1 : 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : ownOrders(c)) {
            if (orderReviews && order.get("orderStatus").getAsInt() == 6 && order.get("isEvaluate").getAsInt() == evaluated) {
                rows.add(listRow(c.state(), order));
            }
        }
        return page(rows, c.param("pageIndex"), c.param("pageSize"));
    }

    /** A comment still under review, by its id (the screen sends it as channelId). */
    private static Object commentUnderReview(Call c) {
        JsonObject comment = c.state().get("comments", "commentId", c.required("channelId"));
        if (comment.get("customerId").getAsLong() != c.customer().get("customerId").getAsLong()) {
            throw new ApiError("404", "评价不存在");
        }
        JsonObject answer = new JsonObject();
        answer.add("content", comment.get("content"));
        answer.add("score", comment.get("score"));
        answer.add("createTime", comment.get("createTime"));
        answer.add("imgList", comment.get("imgList"));
        return answer;
    }
}
