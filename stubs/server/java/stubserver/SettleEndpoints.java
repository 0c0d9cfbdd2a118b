/*
 * Endpoints of checkout (settlement): the cart's and buy-now's checkout (newOrderCheckOut, newBuyNowCheckOut: one
 * store module with the valid lines, out-of-stock lines as invalid items), committing the order (stock, cart and a
 * new unpaid order in "orders"; the customer's coupons of the store, usable when the lines reach them, and the chosen one
 * taken off and used up on commit), and the customer's cross-border real names (getRealNameCdList, saveAttachment,
 * updateAttachment); the older confirm page's checkout (orderCheckOut for cart items, checkout for buy-now: one
 * ConfirmShopBean of the store), its submitOrder and the zero-price points payment (getPayIntegral); the points
 * mall's goods (getGoodsIntegralDetails, by commodity or coupon number), which checkout and submitOrder take like a
 * commodity of their store, priced in points (a points order, orderType 7). Orders are made in the shape of the order
 * pages (newOrder); the delivery and pickup time slots follow the store's openHours and the time of day.
 * A cart combo's parts (combinationId, combinationQuantity) cost the combo's price, in checkout and in the order.
 * The pick points of a store's goods are the stores of its channel in its city (getPickList, nearest first; checkout
 * picks the one of homeDeliveryConfigId, else the goods' store); a pickup order keeps the slot chosen on the page
 * (selfPickUpInfo) and the pick point (pickStoreId). Lines are priced by the store's running promotions as the
 * promotion pages price them (SearchEndpoints.price, moneyOff; a buy-gift promotion's gift goes with the order).
 * Goods under a running presale (promotion type 4, depositPrice a piece, returnDeposit) are checked out with their
 * deposit and ordered as a presale order (orderType 10) that pays the deposit first; delivery below the store's
 * startSendAmount doesn't start (the page's condition). On the confirm page, the customer's boost that has its
 * helpers prices one piece at the boost's price, a row and an order item of its own (and is ordered with it, the
 * item keeping the boost's promotion, boostPromotionId); points goods need the points.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

import static stubserver.BackendServer.customerId;
import static stubserver.BackendServer.money;
import static stubserver.BackendServer.now;
import static stubserver.BackendServer.ownRows;
import static stubserver.BackendServer.string;

final class SettleEndpoints {

    private SettleEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("newOrderCheckOut", c -> checkout(c, cartLines(c)));
        server.on("newBuyNowCheckOut", c -> checkout(c, buyNowLines(c)));
        server.on("commitOrder", SettleEndpoints::commitOrder);
        server.on("getRealNameCdList", SettleEndpoints::realNames);
        server.on("saveAttachment", c -> saveRealName(c, null));
        server.on("updateAttachment", c -> saveRealName(c, c.required("id")));
        server.on("orderCheckOut", c -> confirmShops(c, cartLines(c)));
        server.on("checkout", c -> confirmShops(c, buyNowLine(c)));
        server.on("submitOrder", SettleEndpoints::submitOrder);
        server.on("getPayIntegral", SettleEndpoints::payIntegral);
        server.on("getGoodsIntegralDetails", c -> integralGoods(c, "commodityId"));
        server.on("getGoodsIntegralDetailsCoupon", c -> integralGoods(c, "couponNo"));
        server.on("getPickList", SettleEndpoints::pickList);
    }

    /** The pick points of a store's goods: the stores of its channel in its city. */
    private static List<JsonObject> pickPoints(Call c, JsonObject store) {
        List<JsonObject> points = new ArrayList<>();
        for (JsonElement element : c.state().list("stores")) {
            JsonObject point = element.getAsJsonObject();
            if (string(point, "channelId").equals(string(store, "channelId")) && string(point, "cityCode").equals(string(store, "cityCode"))) {
                points.add(point);
            }
        }
        return points;
    }

    /** A pick point as SelfPickConfig (its configId is the store's id) among count to choose from. */
    private static JsonObject pickConfig(JsonObject point, int count) {
        JsonObject pick = new JsonObject();
        pick.addProperty("configId", point.get("storeId").getAsInt());
        pick.addProperty("storeId", point.get("storeId").getAsInt());
        pick.addProperty("channelId", point.get("channelId").getAsInt());
        pick.addProperty("name", point.get("name").getAsString());
        pick.addProperty("address", point.get("address").getAsString());
        pick.addProperty("lat", point.get("lat").getAsString());
        pick.addProperty("lng", point.get("lng").getAsString());
        pick.addProperty("contactTel", point.get("phone").getAsString());
        pick.addProperty("selfPickStationCount", count);
        return pick;
    }

    /** PickInfoBean: the pick points of the store (storeId), nearest to lat, lng first, paged. */
    private static Object pickList(Call c) {
        List<JsonObject> points = pickPoints(c, c.state().get("stores", "storeId", c.required("storeId")));
        Double lat = BackendServer.number(c.param("lat"));
        Double lng = BackendServer.number(c.param("lng"));
        if (lat != null && lng != null) {
            points.sort(Comparator.comparingDouble(p -> ShellEndpoints.distanceMeters(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble())));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject point : points) {
            rows.add(pickConfig(point, points.size()));
        }
        return BackendServer.page(rows, c.param("pageIndex"), c.param("pageSize"));
    }

    /** ProIntegralDetailVo of a points mall goods (by its commodity or coupon number). */
    private static Object integralGoods(Call c, String field) {
        JsonObject goods = c.state().get("integralGoods", field, c.required("goodsId"));
        JsonObject answer = new JsonObject();
        answer.add("name", goods.get("commodityName"));
        answer.add("picUrl", goods.get("commodityUrl"));
        answer.addProperty("integral", goods.get("integral").getAsInt());
        answer.add("stock", goods.get("stock"));
        return answer;
    }

    /** One line to check out: a cart item (itemId set) or a buy-now commodity; a combo's part has its combo and sets. */
    private static final class Line {
        final String itemId;
        final JsonObject commodity;
        final int quantity;
        final String combinationId;
        final int sets;

        Line(String itemId, JsonObject commodity, int quantity) {
            this(itemId, commodity, quantity, "", 1);
        }

        Line(String itemId, JsonObject commodity, int quantity, String combinationId, int sets) {
            this.itemId = itemId;
            this.commodity = commodity;
            this.quantity = quantity;
            this.combinationId = combinationId;
            this.sets = sets;
        }
    }

    /** The signed-in customer's cart items named by itemIds. */
    private static List<Line> cartLines(Call c) {
        String customerId = customerId(c);
        JsonElement ids = c.bodyObject().get("itemIds");
        List<Line> lines = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject cart = c.state().get("carts", "itemId", id.getAsString());
                if (!customerId.equals(cart.get("customerId").getAsString())) {
                    throw State.notFound("carts");
                }
                JsonObject commodity = c.state().get("commodities", "storeCommodityId", cart.get("storeCommodityId").getAsString());
                // a combo's part: its quantity is per set
                String combinationId = string(cart, "combinationId");
                lines.add(new Line(cart.get("itemId").getAsString(), commodity, cart.get("quantity").getAsInt(), combinationId,
                        combinationId.isEmpty() ? 1 : cart.get("combinationQuantity").getAsInt()));
            }
        }
        return lines;
    }

    /** The commodities of a buy-now request (commodityList: storeId, commodityId, quantity). */
    private static List<Line> buyNowLines(Call c) {
        customerId(c);
        JsonElement list = c.bodyObject().get("commodityList");
        List<Line> lines = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement element : list.getAsJsonArray()) {
                JsonObject info = element.getAsJsonObject();
                String commodityId = string(info, "commodityId");
                String storeId = string(info, "storeId");
                JsonObject commodity = null;
                for (JsonElement e : c.state().list("commodities")) {
                    JsonObject candidate = e.getAsJsonObject();
                    if (candidate.get("commodityId").getAsString().equals(commodityId)
                            && (storeId.isEmpty() || candidate.get("storeId").getAsString().equals(storeId))) {
                        commodity = candidate;
                        break;
                    }
                }
                if (commodity == null) {
                    throw State.notFound("commodities");
                }
                int quantity = string(info, "quantity").isEmpty() ? 1 : Integer.parseInt(string(info, "quantity"));
                if (quantity <= 0) {
                    throw new ApiError("400", "购买数量不正确");
                }
                lines.add(new Line(null, commodity, quantity));
            }
        }
        return lines;
    }

    /** The request's address (addressId), else the customer's default one, else their first; null when none. */
    private static JsonObject addressOf(Call c) {
        String customerId = customerId(c);
        String addressId = c.param("addressId");
        JsonObject first = null;
        for (JsonElement element : c.state().list("addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (!customerId.equals(string(address, "customerId"))) {
                continue;
            }
            if (addressId != null && !addressId.isEmpty() && !"0".equals(addressId)) {
                if (addressId.equals(string(address, "id"))) {
                    return address;
                }
                continue;
            }
            if ("1".equals(string(address, "isDefault"))) {
                return address;
            }
            if (first == null) {
                first = address;
            }
        }
        return first;
    }

    /**
     * What a line adds to the amount: its price (the running promotion's, SearchEndpoints.price) x quantity; a combo's
     * parts (combinationId, none or "0" for other lines) cost the combo's price x sets, once per combo (as the cart
     * prices them). The other lines' amounts go into amounts by commodity (for the money-off promotions).
     */
    private static BigDecimal lineAmount(Call c, JsonObject commodity, int quantity, String combinationId, int sets, Set<String> combos,
                                         Map<JsonObject, BigDecimal> amounts) {
        if (combinationId.isEmpty() || "0".equals(combinationId)) {
            BigDecimal amount = SearchEndpoints.price(c.state(), commodity).multiply(BigDecimal.valueOf(quantity));
            amounts.merge(commodity, amount, BigDecimal::add);
            return amount;
        }
        JsonObject combo = c.state().get("comboPackages", "id", combinationId);
        return combos.add(combinationId) ? new BigDecimal(combo.get("finalPrice").getAsString()).multiply(BigDecimal.valueOf(sets)) : BigDecimal.ZERO;
    }

    /** NewConfirmShopEntity: one module of the store with the lines in stock, the others as invalid items. */
    private static Object checkout(Call c, List<Line> lines) {
        if (lines.isEmpty()) {
            throw new ApiError("400", "请选择要结算的商品");
        }
        JsonObject store = c.state().get("stores", "storeId", lines.get(0).commodity.get("storeId").getAsString());
        JsonArray items = new JsonArray();
        JsonArray invalidItems = new JsonArray();
        List<Line> inStock = new ArrayList<>();
        BigDecimal amount = BigDecimal.ZERO;
        Set<String> combos = new HashSet<>();
        Map<JsonObject, BigDecimal> amounts = new HashMap<>();
        Set<JsonObject> giving = new HashSet<>();
        for (Line line : lines) {
            JsonObject commodity = line.commodity;
            JsonObject priceMap = new JsonObject();
            priceMap.addProperty("salesPrice", money(SearchEndpoints.price(c.state(), commodity)));
            priceMap.addProperty("promotionPrice", money(SearchEndpoints.price(c.state(), commodity)));
            priceMap.addProperty("normalPrice", commodity.get("sourcePrice").getAsString());
            if (commodity.get("stock").getAsInt() < line.quantity * line.sets) {
                JsonObject invalid = new JsonObject();
                invalid.addProperty("itemId", line.itemId == null ? commodity.get("storeCommodityId").getAsString() : line.itemId);
                invalid.addProperty("commodityName", commodity.get("commodityName").getAsString());
                invalid.addProperty("picUrl", commodity.get("commodityUrl").getAsString());
                invalid.addProperty("invalidType", 1);
                invalid.addProperty("invalidReason", "库存不足");
                invalid.add("priceMap", priceMap);
                invalid.addProperty("quantity", line.quantity);
                invalidItems.add(invalid);
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("itemId", line.itemId);
            item.addProperty("commodityId", commodity.get("commodityId").getAsInt());
            item.addProperty("storeCommodityId", commodity.get("storeCommodityId").getAsString());
            item.addProperty("commodityNo", commodity.get("commodityId").getAsString());
            item.addProperty("commodityName", commodity.get("commodityName").getAsString());
            item.addProperty("picUrl", commodity.get("commodityUrl").getAsString());
            item.addProperty("quantity", line.quantity);
            // 1: a cross-border commodity (the buyer's real name goes with the parcel)
            item.addProperty("commodityType", commodity.has("commodityType") ? commodity.get("commodityType").getAsInt() : 0);
            item.add("priceMap", priceMap);
            item.add("promotionInfos", new JsonArray());
            JsonArray gifts = new JsonArray();
            JsonObject gift = line.combinationId.isEmpty() ? gift(c, commodity, giving) : null;
            if (gift != null) {
                gifts.add(gift);
            }
            item.add("giftDetailVos", gifts);
            if (!line.combinationId.isEmpty()) {
                item.addProperty("combinationId", Integer.parseInt(line.combinationId));
                item.addProperty("combinationQuantity", line.sets);
            }
            items.add(item);
            inStock.add(line);
            amount = amount.add(lineAmount(c, commodity, line.quantity, line.combinationId, line.sets, combos, amounts));
        }
        // the goods' total, and what the money-off promotions they reach leave of it
        BigDecimal total = amount;
        amount = amount.subtract(SearchEndpoints.moneyOff(c.state(), amounts));

        JsonObject entity = new JsonObject();
        JsonObject customer = c.customer();
        JsonObject customerInfo = new JsonObject();
        customerInfo.addProperty("pickPeopleName", string(customer, "nickName"));
        customerInfo.addProperty("pickPeoplePhone", string(customer, "phone"));
        customerInfo.add("customerIdentities", realNamesOf(c, customerId(c)));
        JsonObject address = addressOf(c);
        if (address != null) {
            JsonObject shown = new JsonObject();
            for (String field : new String[]{"name", "mobile", "province", "provinceCode", "city", "cityCode", "district",
                    "districtCode", "area", "houseNumber", "remark", "lat", "lng", "isDefault"}) {
                if (address.has(field)) {
                    shown.add(field, address.get(field));
                }
            }
            shown.addProperty("address", string(address, "province") + string(address, "city") + string(address, "district")
                    + string(address, "area") + string(address, "houseNumber"));
            customerInfo.add("address", shown);
        }
        entity.add("customerInfo", customerInfo);

        JsonObject deliveryInfo = new JsonObject();
        JsonObject storeBaseInfo = new JsonObject();
        storeBaseInfo.addProperty("storeId", store.get("storeId").getAsInt());
        storeBaseInfo.addProperty("name", store.get("name").getAsString());
        storeBaseInfo.addProperty("channelId", store.get("channelId").getAsInt());
        deliveryInfo.add("storeBaseInfo", storeBaseInfo);
        // the pick point chosen from the list (homeDeliveryConfigId), else the goods' store
        List<JsonObject> points = pickPoints(c, store);
        JsonObject pickPoint = store;
        for (JsonObject point : points) {
            if (point.get("storeId").getAsString().equals(c.param("homeDeliveryConfigId"))) {
                pickPoint = point;
            }
        }
        JsonArray selfPickConfigs = new JsonArray();
        selfPickConfigs.add(pickConfig(pickPoint, points.size()));
        deliveryInfo.add("selfPickConfigs", selfPickConfigs);
        // the store's delivery ways (the cart picks the first enabled one for its module)
        JsonArray supported = new JsonArray();
        supported.add(method("门店配送", store.get("homeDeliveryEnable").getAsBoolean(), 2));
        supported.add(method("门店自提", true, 3));
        deliveryInfo.add("supportDeliveryList", supported);
        entity.add("deliveryInfo", deliveryInfo);
        entity.add("invalidItems", invalidItems);

        JsonArray modules = new JsonArray();
        if (items.size() > 0) {
            JsonObject module = new JsonObject();
            module.add("items", items);
            module.addProperty("key", store.get("storeId").getAsString());
            JsonObject baseInfo = new JsonObject();
            JsonObject groupType = new JsonObject();
            groupType.addProperty("o2O", true);
            baseInfo.add("moduleGroupType", groupType);
            JsonArray methods = new JsonArray();
            methods.add(method("门店配送", store.get("homeDeliveryEnable").getAsBoolean(), 2));
            methods.add(method("门店自提", true, 3));
            baseInfo.add("selectableDeliveryMethods", methods);
            baseInfo.addProperty("title", store.get("name").getAsString());
            baseInfo.add("toStoreSelectableTimeZones", timeZones(pickPoint, "key", "val"));
            baseInfo.add("deliverySelectableTimeZones", timeZones(store, "key", "val"));
            module.add("moduleBaseInfo", baseInfo);
            JsonObject baseFee = new JsonObject();
            baseFee.addProperty("amount", money(amount));
            baseFee.addProperty("totalAmount", money(total));
            baseFee.add("discountMap", new JsonArray());
            baseFee.add("depositPreSaleInfo", deposit(c, inStock, amount));
            JsonObject priceInfo = new JsonObject();
            priceInfo.add("baseFee", baseFee);
            // delivery starts from the store's startSendAmount (no freight, no weight rule)
            JsonObject deliveryFee = postFee(2);
            deliveryFee.getAsJsonObject("deliveryFreightVo").addProperty("deliveryRequireAmount", money(money(store, "startSendAmount")));
            deliveryFee.addProperty("itemTotalWeight", "0");
            JsonArray deliveryFees = new JsonArray();
            deliveryFees.add(deliveryFee);
            priceInfo.add("o2oDeliveryFeeList", deliveryFees);
            module.add("priceInfo", priceInfo);
            module.addProperty("realPayMoney", money(amount));
            module.addProperty("orderWeightLimit", -1);
            // the customer's coupons of the store: usable when these lines reach them, the one that takes off most chosen
            JsonArray usable = new JsonArray();
            JsonArray unusable = new JsonArray();
            JsonObject best = null;
            BigDecimal bestOff = BigDecimal.ZERO;
            for (JsonObject coupon : heldCoupons(c, store.get("storeId").getAsString())) {
                BigDecimal off = couponOff(c, coupon, inStock);
                if (off == null) {
                    unusable.add(coupon);
                } else {
                    if (coupon.get("type").getAsInt() == 3) {
                        // what a discount coupon knocks off these lines (the page takes it off the amount)
                        coupon.addProperty("discountReduceMoney", money(off));
                    }
                    usable.add(coupon);
                    if (best == null || off.compareTo(bestOff) > 0) {
                        best = coupon;
                        bestOff = off;
                    }
                }
            }
            module.add("usableCoupons", usable);
            module.add("unusableCoupons", unusable);
            if (best != null) {
                module.add("optimalCoupon", best);
            }
            modules.add(module);
        }
        entity.add("modules", modules);
        return entity;
    }

    /** The running presale (promotion type 4) that holds the commodity, or null. */
    private static JsonObject presale(Call c, JsonObject commodity) {
        return SearchEndpoints.runningOne(c.state(), commodity, promotion -> promotion.get("promotionType").getAsInt() == 4);
    }

    /**
     * DepositPreSaleInfo of lines that are all under a running presale: their deposit (depositPrice a piece) now, the
     * rest of the amount at the final payment; null when a line is not (or there are none).
     */
    private static JsonObject deposit(Call c, List<Line> lines, BigDecimal amount) {
        JsonObject promotion = null;
        BigDecimal deposit = BigDecimal.ZERO;
        for (Line line : lines) {
            promotion = presale(c, line.commodity);
            if (promotion == null) {
                return null;
            }
            deposit = deposit.add(money(promotion, "depositPrice").multiply(BigDecimal.valueOf(line.quantity * line.sets)));
        }
        if (promotion == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        info.addProperty("depositPrice", money(deposit));
        info.addProperty("depositFinalPrice", money(amount.subtract(deposit)));
        info.add("payDepositStartTime", promotion.get("startTime"));
        info.add("payDepositEndTime", promotion.get("endTime"));
        info.add("finalPayStartTime", promotion.get("finalPayStartTime"));
        info.add("finalPayEndTime", promotion.get("finalPayEndTime"));
        info.addProperty("isReturnDeposit", promotion.has("returnDeposit") && promotion.get("returnDeposit").getAsBoolean());
        return info;
    }

    /**
     * The gift (GiftBean) of the running buy-gift promotion that holds the commodity: giftNum of giftStoreCommodityId
     * once an order (giving: the promotions whose gift the order has got); quantity what the store still has to give
     * (0: none left). Null when there is none to give.
     */
    private static JsonObject gift(Call c, JsonObject commodity, Set<JsonObject> giving) {
        JsonObject promotion = SearchEndpoints.runningOne(c.state(), commodity, running -> running.has("giftStoreCommodityId"));
        if (promotion == null || !giving.add(promotion)) {
            return null;
        }
        JsonObject goods = c.state().get("commodities", "storeCommodityId", promotion.get("giftStoreCommodityId").getAsString());
        int num = promotion.get("giftNum").getAsInt();
        JsonObject gift = new JsonObject();
        gift.add("storeCommodityId", goods.get("storeCommodityId"));
        gift.add("giftName", goods.get("commodityName"));
        gift.addProperty("label", "赠品");
        gift.add("pictureUrl", goods.get("commodityUrl"));
        gift.addProperty("quantity", goods.get("stock").getAsInt() >= num ? num : 0);
        gift.addProperty("amount", String.valueOf(num));
        gift.addProperty("finalPrice", "0.00");
        gift.add("sourcePrice", goods.get("finalPrice"));
        gift.addProperty("effective", goods.get("stock").getAsInt() >= num);
        return gift;
    }

    private static JsonObject method(String desc, boolean enable, int type) {
        JsonObject method = new JsonObject();
        method.addProperty("desc", desc);
        method.addProperty("isEnable", enable);
        method.addProperty("type", type);
        return method;
    }

    /** The signed-in customer's unused coupons of the store (CouponNewVo), good for delivery and pickup. */
    private static List<JsonObject> heldCoupons(Call c, String storeId) {
        String customerId = customerId(c);
        List<JsonObject> held = new ArrayList<>();
        for (JsonObject row : ownRows(c, "customerCoupons")) {
            if (storeId.equals(string(c.state().get("coupons", "couponId", string(row, "couponId")), "storeId"))) {
                JsonObject vo = CouponEndpoints.couponVo(c.state(), row, customerId);
                if (vo.get("usable").getAsBoolean()) {
                    vo.addProperty("useDeliveryType", "2,3");
                    held.add(vo);
                }
            }
        }
        return held;
    }

    /**
     * What the coupon (CouponNewVo) takes off the lines it covers (all, or its category's): its discountMoney, or for a
     * discount coupon (type 3) the part it knocks off; null while they don't reach its requiredMoney.
     */
    private static BigDecimal couponOff(Call c, JsonObject vo, List<Line> lines) {
        JsonObject coupon = c.state().get("coupons", "couponId", string(vo, "couponNo"));
        List<JsonObject> goods = SearchEndpoints.couponGoods(c, string(coupon, "storeId"), string(coupon, "couponId"));
        BigDecimal base = BigDecimal.ZERO;
        for (Line line : lines) {
            if (goods.contains(line.commodity)) {
                base = base.add(SearchEndpoints.price(c.state(), line.commodity).multiply(BigDecimal.valueOf(line.quantity * line.sets)));
            }
        }
        if (base.signum() == 0 || base.compareTo(new BigDecimal(string(coupon, "requiredMoney"))) < 0) {
            return null;
        }
        return CouponEndpoints.amountOff(coupon, base);
    }

    /** Commits the checked-out entity: every module needs a delivery way (pickup: a name and phone), stock must hold. */
    private static Object commitOrder(Call c) {
        c.customer();
        JsonObject entity = c.bodyObject();
        JsonElement modules = entity.get("modules");
        if (modules == null || !modules.isJsonArray() || modules.getAsJsonArray().size() == 0) {
            throw new ApiError("400", "没有可提交的商品");
        }
        JsonObject customerInfo = entity.has("customerInfo") && entity.get("customerInfo").isJsonObject()
                ? entity.getAsJsonObject("customerInfo") : new JsonObject();
        List<JsonObject[]> lines = new ArrayList<>();
        List<Line> allLines = new ArrayList<>();
        BigDecimal amount = BigDecimal.ZERO;
        Set<String> combos = new HashSet<>();
        int deliveryType = 2;
        JsonObject usedCoupon = null;
        JsonArray pickSlot = null;
        for (JsonElement m : modules.getAsJsonArray()) {
            JsonObject module = m.getAsJsonObject();
            JsonElement method = module.get("mySelectableDeliveryMethod");
            if (method == null || !method.isJsonObject()) {
                throw new ApiError("400", "请选择配送方式");
            }
            deliveryType = method.getAsJsonObject().get("type").getAsInt();
            if (deliveryType == 3 && (string(customerInfo, "pickPeopleName").isEmpty() || string(customerInfo, "pickPeoplePhone").isEmpty())) {
                throw new ApiError("400", "请填写提货人信息");
            }
            if (deliveryType == 3) {
                pickSlot = pickSlot(module);
            }
            if (deliveryType != 3 && !(customerInfo.get("address") != null && customerInfo.get("address").isJsonObject())) {
                throw new ApiError("400", "请选择收货地址");
            }
            List<Line> moduleLines = new ArrayList<>();
            Map<JsonObject, BigDecimal> amounts = new HashMap<>();
            for (JsonElement i : module.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                JsonObject commodity = c.state().get("commodities", "storeCommodityId", string(item, "storeCommodityId"));
                if (commodity.get("stock").getAsInt() < quantity(item)) {
                    throw new ApiError("MS102099", commodity.get("commodityName").getAsString() + " 库存不足");
                }
                lines.add(new JsonObject[]{item, commodity});
                moduleLines.add(new Line(null, commodity, quantity(item)));
                allLines.add(moduleLines.get(moduleLines.size() - 1));
                amount = amount.add(lineAmount(c, commodity, quantity(item), string(item, "combinationId"), sets(item), combos, amounts));
            }
            amount = amount.subtract(SearchEndpoints.moneyOff(c.state(), amounts));
            // the coupon the customer kept chosen: it must still be theirs, unused, and reached by the lines
            JsonElement chosen = module.get("optimalCoupon");
            if (chosen != null && chosen.isJsonObject()) {
                JsonObject row = CouponEndpoints.ownHolding(c, string(chosen.getAsJsonObject(), "couponDetailNo"));
                JsonObject vo = row == null ? null : CouponEndpoints.couponVo(c.state(), row, customerId(c));
                BigDecimal off = vo == null || !vo.get("usable").getAsBoolean() ? null : couponOff(c, vo, moduleLines);
                if (off == null) {
                    throw new ApiError("400", "优惠券不可用");
                }
                row.addProperty("status", 1);
                amount = amount.subtract(off).max(BigDecimal.ZERO);
                usedCoupon = new JsonObject();
                usedCoupon.add("couponId", vo.get("couponNo"));
                // the holding it used, which a cancel gives back
                usedCoupon.add("couponDetailNo", vo.get("couponDetailNo"));
                usedCoupon.addProperty("discountMoney", money(off));
            }
        }
        JsonObject deposit = deposit(c, allLines, amount);
        JsonArray kept = new JsonArray();
        int size = 0;
        Set<JsonObject> giving = new HashSet<>();
        for (JsonObject[] line : lines) {
            JsonObject item = line[0];
            JsonObject commodity = line[1];
            int quantity = quantity(item);
            commodity.addProperty("stock", commodity.get("stock").getAsInt() - quantity);
            JsonObject row = orderItem(commodity, quantity, SearchEndpoints.price(c.state(), commodity));
            // the gift of a buy-gift promotion goes with the order while the store has it
            JsonObject gift = comboPart(item) ? null : gift(c, commodity, giving);
            if (gift != null && gift.get("quantity").getAsInt() > 0) {
                JsonObject goods = c.state().get("commodities", "storeCommodityId", gift.get("storeCommodityId").getAsString());
                goods.addProperty("stock", goods.get("stock").getAsInt() - gift.get("quantity").getAsInt());
                JsonObject given = new JsonObject();
                given.add("commodityId", goods.get("commodityId"));
                given.add("count", gift.get("quantity"));
                given.addProperty("price", "0.00");
                JsonArray gifts = new JsonArray();
                gifts.add(given);
                row.add("gifts", gifts);
            }
            kept.add(row);
            String itemId = string(item, "itemId");
            if (!itemId.isEmpty()) {
                JsonObject cart = c.state().find("carts", "itemId", itemId);
                if (cart != null) {
                    c.state().list("carts").remove(cart);
                }
            }
            size += quantity;
        }
        JsonObject order = newOrder(c, lines.get(0)[1].get("storeId").getAsString(), deposit == null ? 0 : 10, deliveryType, amount, kept);
        if (deposit != null) {
            JsonObject presale = new JsonObject();
            presale.add("depositMoney", deposit.get("depositPrice"));
            presale.add("finalMoney", deposit.get("depositFinalPrice"));
            presale.add("finalPayStartTime", deposit.get("finalPayStartTime"));
            presale.add("finalPayEndTime", deposit.get("finalPayEndTime"));
            order.add("deposit", presale);
        }
        order.addProperty("buyerRemark", string(modules.getAsJsonArray().get(0).getAsJsonObject(), "remark"));
        if (usedCoupon != null) {
            order.add("usedCoupon", usedCoupon);
        }
        if (deliveryType == 3) {
            order.addProperty("pickPeopleName", string(customerInfo, "pickPeopleName"));
            order.addProperty("pickPeoplePhone", string(customerInfo, "pickPeoplePhone"));
            if (pickSlot != null) {
                order.add("selfPickUpInfo", pickSlot);
            }
            // the pick point chosen on the page (deliveryInfo.selfPickConfigs), one of the goods' store's
            JsonElement picks = entity.has("deliveryInfo") ? entity.getAsJsonObject("deliveryInfo").get("selfPickConfigs") : null;
            String configId = picks != null && picks.isJsonArray() && picks.getAsJsonArray().size() > 0
                    ? string(picks.getAsJsonArray().get(0).getAsJsonObject(), "configId") : "";
            for (JsonObject point : pickPoints(c, c.state().get("stores", "storeId", order.get("storeId").getAsString()))) {
                if (point.get("storeId").getAsString().equals(configId)) {
                    order.add("pickStoreId", point.get("storeId"));
                }
            }
        } else {
            order.add("address", orderAddress(customerInfo.getAsJsonObject("address")));
        }
        String orderNo = order.get("orderNo").getAsString();

        JsonObject success = new JsonObject();
        success.addProperty("orderNo", orderNo);
        success.addProperty("tradeNo", orderNo);
        // a presale order pays its deposit first
        success.addProperty("amount", deposit == null ? money(amount) : deposit.get("depositPrice").getAsString());
        success.addProperty("orderType", order.get("orderType").getAsInt());
        success.addProperty("deliveryType", deliveryType);
        success.addProperty("picUrl", string(lines.get(0)[1], "commodityUrl"));
        success.addProperty("commodityTotalSize", size);
        // the goods that went invalid as the order was made (none: a shortage refuses the order)
        success.add("orderItemDtos", new JsonArray());
        return success;
    }

    /**
     * The pickup slot chosen on the page (selfPickUpInfo): the module's day ("yyyy-MM-dd   周x") and time ("HH:mm -
     * HH:mm") of myTimeZone at selectTimeZone_DataPosition / _TimePosition; null when it offers none.
     */
    private static JsonArray pickSlot(JsonObject module) {
        JsonElement days = module.get("myTimeZone");
        if (days == null || !days.isJsonArray() || days.getAsJsonArray().size() == 0) {
            return null;
        }
        JsonObject day = days.getAsJsonArray().get(module.get("selectTimeZone_DataPosition").getAsInt()).getAsJsonObject();
        String date = string(day, "content").trim().split(" ")[0];
        String[] time = string(day.getAsJsonArray("childList").get(module.get("selectTimeZone_TimePosition").getAsInt()).getAsJsonObject(),
                "realContent").split("-");
        JsonObject slot = new JsonObject();
        slot.addProperty("bespokeTimeFrom", date + " " + time[0].trim() + ":00");
        slot.addProperty("bespokeTimeTo", date + " " + time[1].trim() + ":00");
        JsonArray slots = new JsonArray();
        slots.add(slot);
        return slots;
    }

    /** Whether a checked-out item is a combo's part (combinationId, none or "0" for other items). */
    private static boolean comboPart(JsonObject item) {
        return !string(item, "combinationId").isEmpty() && !"0".equals(string(item, "combinationId"));
    }

    /** The sets of a checked-out combo's part (combinationQuantity), 1 for other items. */
    private static int sets(JsonObject item) {
        return comboPart(item) ? item.get("combinationQuantity").getAsInt() : 1;
    }

    /** How many of the commodity a checked-out item takes: its quantity, per set for a combo's part. */
    private static int quantity(JsonObject item) {
        return item.get("quantity").getAsInt() * sets(item);
    }

    /**
     * A new unpaid order (status 1) in the shape the order pages read (see OrdersEndpoints), placed now; the caller
     * adds what checkout sent (address, remark, pick-up name and phone).
     */
    static JsonObject newOrder(Call c, String storeId, int orderType, int deliveryType, BigDecimal amount, JsonArray items) {
        long id = c.state().nextId();
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "O" + id);
        order.addProperty("orderId", String.valueOf(id));
        order.addProperty("customerId", c.customer().get("customerId").getAsLong());
        order.addProperty("storeId", storeId);
        order.addProperty("createTime", now());
        order.addProperty("orderType", orderType);
        order.addProperty("orderStatus", 1);
        order.addProperty("deliveryType", deliveryType);
        order.addProperty("orderAmount", money(amount));
        order.addProperty("payTypeName", "");
        order.addProperty("isEvaluate", 0);
        order.addProperty("invoiceStatus", 0);
        order.add("items", items);
        c.state().list("orders").add(order);
        return order;
    }

    private static JsonObject orderItem(JsonObject commodity, int quantity, BigDecimal price) {
        JsonObject item = new JsonObject();
        item.addProperty("commodityId", commodity.get("commodityId").getAsString());
        item.addProperty("count", quantity);
        item.addProperty("price", money(price));
        return item;
    }

    /** The order's copy of a delivery address (the app's Address or a stored one), as the order details show it. */
    private static JsonObject orderAddress(JsonObject address) {
        JsonObject copy = new JsonObject();
        copy.addProperty("name", string(address, "name"));
        copy.addProperty("phone", string(address, "mobile"));
        copy.addProperty("address", string(address, "province") + string(address, "city") + string(address, "district")
                + string(address, "area") + string(address, "houseNumber"));
        copy.addProperty("latitude", string(address, "lat"));
        copy.addProperty("longitude", string(address, "lng"));
        return copy;
    }

    /** The customer's real names; cardName (a name or an ID number) narrows them. */
    private static Object realNames(Call c) {
        String customerId = customerId(c);
        String cardName = c.param("cardName");
        JsonArray found = new JsonArray();
        for (JsonElement element : c.state().list("realNames")) {
            JsonObject realName = element.getAsJsonObject();
            if (!customerId.equals(realName.get("customerId").getAsString())) {
                continue;
            }
            if (cardName != null && !cardName.isEmpty() && !cardName.equals(string(realName, "name"))
                    && !cardName.equalsIgnoreCase(string(realName, "idCardNo"))) {
                continue;
            }
            JsonObject row = realName.deepCopy();
            row.remove("customerId");
            found.add(row);
        }
        return found;
    }

    /** Adds (id null) or updates the customer's real name; answers the authentication serial number. */
    private static Object saveRealName(Call c, String id) {
        String customerId = customerId(c);
        String name = c.required("name").trim();
        String idCardNo = c.required("idCardNo").trim().toUpperCase();
        if (name.isEmpty()) {
            throw new ApiError("400", "请输入真实姓名");
        }
        if (!idCardNo.matches("\\d{17}[\\dX]")) {
            throw new ApiError("400", "身份证号格式不正确");
        }
        JsonObject realName;
        if (id == null) {
            realName = new JsonObject();
            realName.addProperty("id", String.valueOf(c.state().nextId()));
            realName.addProperty("customerId", customerId);
            c.state().list("realNames").add(realName);
        } else {
            realName = c.state().get("realNames", "id", id);
            if (!customerId.equals(realName.get("customerId").getAsString())) {
                throw State.notFound("realNames");
            }
        }
        realName.addProperty("name", name);
        realName.addProperty("idCardNo", idCardNo);
        realName.addProperty("idCardFrontUrl", c.param("idCardFrontUrl") == null ? "" : c.param("idCardFrontUrl"));
        realName.addProperty("idCardBackUrl", c.param("idCardBackUrl") == null ? "" : c.param("idCardBackUrl"));
        return "AUTH" + realName.get("id").getAsString();
    }

    /** The commodity of a buy-now request of the confirm page (BuyShopNowModule: commodityId, storeId, quantity). */
    private static List<Line> buyNowLine(Call c) {
        customerId(c);
        JsonObject body = c.bodyObject();
        JsonObject commodity = null;
        for (JsonElement e : c.state().list("commodities")) {
            JsonObject candidate = e.getAsJsonObject();
            if (candidate.get("commodityId").getAsString().equals(string(body, "commodityId"))
                    && candidate.get("storeId").getAsString().equals(string(body, "storeId"))) {
                commodity = candidate;
            }
        }
        if (commodity == null) {
            commodity = c.state().find("integralGoods", "storeCommodityId", string(body, "storeId") + "-" + string(body, "commodityId"));
        }
        if (commodity == null) {
            throw State.notFound("commodities");
        }
        int quantity = string(body, "quantity").isEmpty() ? 1 : Integer.parseInt(string(body, "quantity"));
        if (quantity <= 0) {
            throw new ApiError("400", "购买数量不正确");
        }
        List<Line> lines = new ArrayList<>();
        lines.add(new Line(null, commodity, quantity));
        return lines;
    }

    /**
     * A list of one ConfirmShopBean: the store's lines, its delivery ways, pickup point and time slots, no freight. A
     * line's struck price (postedPrice) is the one the goods lists strike (ShellEndpoints.listBean; a points goods' own
     * source price), and what a money order's goods come to below their struck prices is its discount (discountMap,
     * which the page shows as 优惠 and takes off 商品金额).
     */
    private static Object confirmShops(Call c, List<Line> lines) {
        if (lines.isEmpty()) {
            throw new ApiError("400", "请选择要结算的商品");
        }
        JsonObject store = c.state().get("stores", "storeId", lines.get(0).commodity.get("storeId").getAsString());
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal posted = BigDecimal.ZERO;
        for (Line line : lines) {
            JsonObject commodity = line.commodity;
            if (commodity.get("stock").getAsInt() < line.quantity) {
                JsonObject row = new JsonObject();
                row.addProperty("commodityName", commodity.get("commodityName").getAsString());
                row.addProperty("picUrl", commodity.get("commodityUrl").getAsString());
                row.addProperty("quantity", line.quantity);
                invalid.add(row);
                continue;
            }
            String struck = commodity.has("integral") ? commodity.get("sourcePrice").getAsString()
                    : ShellEndpoints.listBean(c.state(), commodity, 0).get("sourcePrice").getAsString();
            // a row for each part of one price (a boost's piece is one of its own)
            for (Part part : confirmParts(c, commodity, line.quantity, false)) {
                JsonObject row = new JsonObject();
                row.addProperty("commodityId", commodity.get("commodityId").getAsInt());
                row.addProperty("commodityName", commodity.get("commodityName").getAsString());
                row.addProperty("picUrl", commodity.get("commodityUrl").getAsString());
                row.addProperty("quantity", part.pieces);
                row.addProperty("specDesc", "");
                row.addProperty("commodityType", commodity.has("commodityType") ? commodity.get("commodityType").getAsInt() : 0);
                JsonObject priceMap = new JsonObject();
                priceMap.addProperty("salesPrice", money(part.price));
                priceMap.addProperty("postedPrice", struck);
                row.add("priceMap", priceMap);
                row.add("giftDetailVos", new JsonArray());
                row.add("promotionInfos", new JsonArray());
                valid.add(row);
                amount = amount.add(part.amount());
            }
            posted = posted.add(new BigDecimal(struck).multiply(BigDecimal.valueOf(line.quantity)));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("amount", money(amount));
        bean.addProperty("depositAmount", "0.00");
        int integral = 0;
        for (Line line : lines) {
            integral += line.commodity.has("integral") ? line.commodity.get("integral").getAsInt() * line.quantity : 0;
        }
        JsonObject discounts = new JsonObject();
        if (integral == 0 && posted.compareTo(amount) > 0) {
            discounts.addProperty("商品优惠", posted.subtract(amount));
        }
        bean.add("discountMap", discounts);
        bean.addProperty("integral", integral);
        bean.addProperty("isIntegral", integral > 0);
        bean.addProperty("c2M", false);
        bean.addProperty("itemTotalWeight", "0");
        bean.addProperty("orderType", integral > 0 ? "7" : "0");
        JsonObject address = addressOf(c);
        if (address != null) {
            JsonObject shown = new JsonObject();
            for (String field : new String[]{"id", "name", "mobile", "province", "city", "district", "area", "houseNumber", "remark"}) {
                shown.addProperty(field, string(address, field));
            }
            bean.add("address", shown);
        }
        bean.add("customerIdentities", realNamesOf(c, customerId(c)));
        bean.add("validPartition", valid);
        bean.add("invalidPartition", invalid);
        bean.add("usableCoupons", new JsonArray());

        JsonArray ways = new JsonArray();
        ways.add(way(2, "门店配送", store.get("homeDeliveryEnable").getAsBoolean()));
        ways.add(way(3, "门店自提", true));
        JsonObject storeInfo = new JsonObject();
        storeInfo.addProperty("storeId", store.get("storeId").getAsInt());
        storeInfo.addProperty("name", store.get("name").getAsString());
        storeInfo.addProperty("freeAmountLimit", "0.00");
        storeInfo.addProperty("startSendAmount", "0.00");
        storeInfo.add("configList", new JsonArray());
        storeInfo.add("supportDeliveryList", ways);
        JsonObject pick = new JsonObject();
        pick.addProperty("configId", store.get("storeId").getAsString());
        pick.addProperty("channelId", store.get("channelId").getAsString());
        pick.addProperty("name", store.get("name").getAsString());
        pick.addProperty("address", store.get("address").getAsString());
        pick.addProperty("contactTel", store.get("phone").getAsString());
        pick.addProperty("lat", store.get("lat").getAsString());
        pick.addProperty("lng", store.get("lng").getAsString());
        pick.addProperty("initPurchaseAmount", "0");
        pick.addProperty("initPurchaseAmountVip", "0");
        pick.add("selectableTimeZones", timeZones(store, "startTime", "endTime"));
        JsonArray picks = new JsonArray();
        picks.add(pick);
        JsonObject home = new JsonObject();
        home.addProperty("nowArriveStatus", 0);
        home.add("selectableTimeZones", timeZones(store, "startTime", "endTime"));
        JsonObject config = new JsonObject();
        config.add("supportDeliveryList", ways.deepCopy());
        config.add("selfPickConfigVos", picks);
        config.add("homeDeliveryConfig", home);
        JsonArray postFees = new JsonArray();
        postFees.add(postFee(2));
        postFees.add(postFee(3));
        JsonObject storeDeliveryInfo = new JsonObject();
        storeDeliveryInfo.add("storeInfo", storeInfo);
        storeDeliveryInfo.add("storeDeliveryConfig", config);
        storeDeliveryInfo.add("postFeeList", postFees);
        bean.add("storeDeliveryInfo", storeDeliveryInfo);
        JsonArray beans = new JsonArray();
        beans.add(bean);
        return beans;
    }

    /** Pieces of a line of the confirm page at one price. */
    private static final class Part {
        final int pieces;
        final BigDecimal price;
        /** The boost whose price it is (its piece), else null. */
        final JsonElement boostPromotionId;

        Part(int pieces, BigDecimal price, JsonElement boostPromotionId) {
            this.pieces = pieces;
            this.price = price;
            this.boostPromotionId = boostPromotionId;
        }

        BigDecimal amount() {
            return price.multiply(BigDecimal.valueOf(pieces));
        }
    }

    /**
     * What a line of the confirm page costs, in parts of one price each (every part's price x pieces is what it costs):
     * its pieces at the running promotion's price (SearchEndpoints.price); the customer's boost on it that has its
     * helpers (ProdetailsEndpoints.readyBoost) buys one piece at the boost's price, a part of its own (the first), and
     * is ordered with the order (ordering).
     */
    private static List<Part> confirmParts(Call c, JsonObject commodity, int quantity, boolean ordering) {
        List<Part> parts = new ArrayList<>();
        JsonObject boost = ProdetailsEndpoints.readyBoost(c, string(commodity, "storeCommodityId"));
        if (boost != null) {
            if (ordering) {
                boost.addProperty("ordered", true);
            }
            parts.add(new Part(1, money(c.state().get("boostPromotions", "promotionId", boost.get("promotionId").getAsString()), "boostPrice"),
                    boost.get("promotionId")));
        }
        if (quantity > parts.size()) {
            parts.add(new Part(quantity - parts.size(), SearchEndpoints.price(c.state(), commodity), null));
        }
        return parts;
    }

    private static JsonObject way(int type, String desc, boolean enable) {
        JsonObject way = new JsonObject();
        way.addProperty("type", type);
        way.addProperty("desc", desc);
        way.addProperty("enable", enable);
        way.addProperty("isEnable", enable);
        return way;
    }

    /** Free delivery and pickup: the store charges no freight. */
    private static JsonObject postFee(int deliveryType) {
        JsonObject vo = new JsonObject();
        vo.addProperty("postFee", "0.00");
        vo.addProperty("baseFreight", "0.00");
        vo.addProperty("baseWeight", "0");
        vo.addProperty("deliveryFreeAmount", "0.00");
        vo.addProperty("deliveryRequireAmount", "0.00");
        vo.addProperty("freeReason", 0);
        vo.addProperty("overweight", "0");
        vo.addProperty("overweightFee", "0.00");
        vo.addProperty("overweightFreeReason", 0);
        vo.addProperty("overweightSavingFee", "0.00");
        JsonObject fee = new JsonObject();
        fee.addProperty("feeType", 1);
        fee.addProperty("freeAmountLimit", "0.00");
        fee.addProperty("startSendAmount", "0.00");
        fee.addProperty("satisfied", true);
        JsonObject postFee = new JsonObject();
        postFee.addProperty("deliveryType", deliveryType);
        postFee.add("deliveryFreightVo", vo);
        postFee.add("freightFee", fee);
        return postFee;
    }

    /**
     * The store's one-hour slots from its opening to its closing time (openHours "HH:mm-HH:mm") today and tomorrow,
     * as days {date, dateOfWeek, timeZoneList}: today only the slots that start an hour or more from now; a day
     * without slots is left out. A slot is {startKey: its start, endKey: its end}.
     */
    private static JsonArray timeZones(JsonObject store, String startKey, String endKey) {
        String[] hours = store.get("openHours").getAsString().split("-");
        int open = minutes(hours[0]);
        int close = minutes(hours[1]);
        JsonArray days = new JsonArray();
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int earliest = calendar.get(java.util.Calendar.HOUR_OF_DAY) * 60 + calendar.get(java.util.Calendar.MINUTE) + 60;
        for (int d = 0; d < 2; d++) {
            JsonArray slots = new JsonArray();
            for (int start = open; start + 60 <= close; start += 60) {
                if (d > 0 || start >= earliest) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty(startKey, String.format("%02d:%02d", start / 60, start % 60));
                    slot.addProperty(endKey, String.format("%02d:%02d", (start + 60) / 60, (start + 60) % 60));
                    slots.add(slot);
                }
            }
            if (slots.size() > 0) {
                JsonObject day = new JsonObject();
                day.addProperty("date", date.format(calendar.getTime()));
                day.addProperty("dateOfWeek", weeks[calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
                day.add("timeZoneList", slots);
                days.add(day);
            }
            calendar.add(java.util.Calendar.DATE, 1);
        }
        return days;
    }

    private static int minutes(String clock) {
        String[] parts = clock.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static JsonElement realNamesOf(Call c, String customerId) {
        JsonArray found = new JsonArray();
        for (JsonElement element : c.state().list("realNames")) {
            JsonObject realName = element.getAsJsonObject();
            if (customerId.equals(realName.get("customerId").getAsString())) {
                JsonObject row = new JsonObject();
                row.addProperty("id", string(realName, "id"));
                row.addProperty("name", string(realName, "name"));
                row.addProperty("idCard", string(realName, "idCardNo"));
                row.addProperty("idCardFrontUrl", string(realName, "idCardFrontUrl"));
                row.addProperty("idCardBackUrl", string(realName, "idCardBackUrl"));
                found.add(row);
            }
        }
        return found;
    }

    /** Orders of the confirm page: pickup needs a name and phone, delivery an address; stock must hold. */
    private static Object submitOrder(Call c) {
        JsonObject customer = c.customer();
        if (!c.body.isJsonArray() || c.body.getAsJsonArray().size() == 0) {
            throw new ApiError("400", "没有可提交的订单");
        }
        JsonObject submit = c.body.getAsJsonArray().get(0).getAsJsonObject();
        JsonObject delivery = submit.has("delivery") && submit.get("delivery").isJsonObject() ? submit.getAsJsonObject("delivery") : new JsonObject();
        int deliveryType = string(delivery, "deliveryType").isEmpty() ? 2 : delivery.get("deliveryType").getAsInt();
        int orderType = string(submit, "orderType").isEmpty() ? 0 : submit.get("orderType").getAsInt();
        // points goods are picked up with the points order (its page asks for no address or pick-up person)
        if (orderType == 7) {
            deliveryType = 3;
        } else if (deliveryType == 3 && (string(delivery, "buyerName").isEmpty() || string(delivery, "buyerPhone").isEmpty())) {
            throw new ApiError("400", "请填写提货人信息");
        }
        // an address id of 0 (or none) means the customer's default address
        JsonObject address = null;
        for (JsonElement element : c.state().list("addresses")) {
            JsonObject candidate = element.getAsJsonObject();
            if (customer.get("customerId").getAsString().equals(string(candidate, "customerId"))
                    && string(candidate, "id").equals(string(submit, "addressId"))) {
                address = candidate;
            }
        }
        if (address == null && (string(submit, "addressId").isEmpty() || "0".equals(string(submit, "addressId")))) {
            address = addressOf(c);
        }
        if (deliveryType != 3 && address == null) {
            throw new ApiError("400", "请选择收货地址");
        }
        String storeId = string(submit, "storeId");
        JsonElement items = submit.get("orderItems");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            throw new ApiError("400", "没有可提交的商品");
        }
        List<JsonObject[]> lines = new ArrayList<>();
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement element : items.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            JsonObject commodity = c.state().find("commodities", "storeCommodityId", storeId + "-" + string(item, "commodityId"));
            if (commodity == null) {
                commodity = c.state().get("integralGoods", "storeCommodityId", storeId + "-" + string(item, "commodityId"));
            }
            int quantity = item.get("quantity").getAsInt();
            if (quantity <= 0 || commodity.get("stock").getAsInt() < quantity) {
                throw new ApiError("MS102099", commodity.get("commodityName").getAsString() + " 库存不足");
            }
            lines.add(new JsonObject[]{item, commodity});
        }
        int integral = 0;
        for (JsonObject[] line : lines) {
            integral += line[1].has("integral") ? line[1].get("integral").getAsInt() * line[0].get("quantity").getAsInt() : 0;
        }
        if (integral > CouponEndpoints.points(customer)) {
            throw new ApiError("1", "积分不足");
        }
        // a group joined on the group-buy product page: the order is the group buy's (type 8) in that group
        String groupOrderNo = string(submit, "groupOrderNo");
        if (!groupOrderNo.isEmpty()) {
            SearchEndpoints.joinGroup(c, groupOrderNo);
            orderType = 8;
        }
        JsonArray orderItems = new JsonArray();
        JsonArray kept = new JsonArray();
        int size = 0;
        for (JsonObject[] line : lines) {
            int quantity = line[0].get("quantity").getAsInt();
            line[1].addProperty("stock", line[1].get("stock").getAsInt() - quantity);
            // an item for each part of one price (a boost's piece is one of its own)
            for (Part part : confirmParts(c, line[1], quantity, true)) {
                amount = amount.add(part.amount());
                JsonObject row = orderItem(line[1], part.pieces, part.price);
                // the piece bought at the boost's price keeps the boost's promotion (the order details answer it)
                if (part.boostPromotionId != null) {
                    row.add("boostPromotionId", part.boostPromotionId);
                }
                kept.add(row);
                JsonObject dto = new JsonObject();
                dto.addProperty("itemId", "");
                dto.addProperty("commodityName", line[1].get("commodityName").getAsString());
                dto.addProperty("commodityUrl", line[1].get("commodityUrl").getAsString());
                dto.addProperty("quantity", part.pieces);
                dto.addProperty("price", money(part.price));
                orderItems.add(dto);
            }
            size += quantity;
        }
        JsonObject order = newOrder(c, storeId, orderType, deliveryType, amount, kept);
        if (integral > 0) {
            order.addProperty("integral", integral);
        }
        order.addProperty("buyerRemark", string(submit, "buyerRemark"));
        if (!groupOrderNo.isEmpty()) {
            order.addProperty("groupOrderNo", groupOrderNo);
        }
        if (deliveryType != 3) {
            order.add("address", orderAddress(address));
        } else {
            order.addProperty("pickPeopleName", string(delivery, "buyerName"));
            order.addProperty("pickPeoplePhone", string(delivery, "buyerPhone"));
            if (!string(delivery, "bespokeTimeFrom").isEmpty()) {
                JsonObject slot = new JsonObject();
                slot.addProperty("bespokeTimeFrom", string(delivery, "bespokeTimeFrom"));
                slot.addProperty("bespokeTimeTo", string(delivery, "bespokeTimeTo"));
                JsonArray slots = new JsonArray();
                slots.add(slot);
                order.add("selfPickUpInfo", slots);
            }
        }
        String orderNo = order.get("orderNo").getAsString();
        JsonObject success = new JsonObject();
        success.addProperty("orderNo", orderNo);
        success.addProperty("tradeNo", orderNo);
        success.addProperty("amount", money(amount));
        success.addProperty("deliveryType", deliveryType);
        success.addProperty("commodityTotalSize", size);
        success.add("orderItemDtos", orderItems);
        return success;
    }

    /** Pays the customer's unpaid order with points: only an order whose money amount is zero. */
    private static Object payIntegral(Call c) {
        String customerId = customerId(c);
        String orderNo = c.required("payTarget");
        JsonObject order = c.state().get("orders", "orderNo", orderNo);
        if (!customerId.equals(order.get("customerId").getAsString())) {
            throw State.notFound("orders");
        }
        if (order.get("orderStatus").getAsInt() != 1) {
            throw new ApiError("400", "订单已支付");
        }
        if (order.has("integral")) {
            return CouponEndpoints.payWithPoints(c, order);
        }
        if (new BigDecimal(order.get("orderAmount").getAsString()).signum() != 0) {
            throw new ApiError("400", "该订单需支付金额，不能只用积分支付");
        }
        order.addProperty("orderStatus", 3);
        JsonObject result = new JsonObject();
        result.addProperty("tradeNo", orderNo);
        result.addProperty("zeroPay", true);
        result.addProperty("payWay", "INTEGRAL");
        return result;
    }
}
