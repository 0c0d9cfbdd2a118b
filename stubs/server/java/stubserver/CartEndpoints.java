/*
 * Endpoints of the cart and the address book: the cart list by store (its lines, combos, checked state, totals, out
 * of stock lines; lines at the running promotions' prices, the money-off ones taken off the total), quantity changes (one line or a combination's lines at once), deleting lines, the store's and a cart module's coupons
 * (received and still to receive), receiving a coupon, the make-up total of a coupon's cart page; the customer's
 * delivery addresses (list, details, new, edit, delete, default) and matching a store that delivers to a point.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

import static stubserver.BackendServer.customerId;
import static stubserver.BackendServer.money;
import static stubserver.BackendServer.page;

final class CartEndpoints {

    private CartEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("getNewCartList", CartEndpoints::cartList);
        server.on("modityCartShop", c -> {
            changeQuantity(c, c.bodyObject());
            return "";
        });
        server.on("modityCartShopBatch", c -> {
            for (JsonElement module : c.body.getAsJsonArray()) {
                changeQuantity(c, module.getAsJsonObject());
            }
            return "";
        });
        server.on("deleteCartItems", CartEndpoints::deleteItems);
        server.on("getShopCartModuleCoupons", CartEndpoints::moduleCoupons);
        server.on("getCartCoupon", CartEndpoints::cartCoupons);
        server.on("getCardVoucher", CartEndpoints::receiveCoupon);
        server.on("addOnItemToCartByCoupon", CartEndpoints::makeUpTotal);

        server.on("showAddressList", c -> ownAddresses(c));
        server.on("addressList", c -> ownAddresses(c));
        server.on("showAddressDetails", c -> ownAddress(c, c.required("deliveryAddressId")));
        server.on("saveAddress", c -> saveAddress(c, null));
        server.on("setEditAddress", c -> saveAddress(c, ownAddress(c, c.required("deliveryAddressId"))));
        server.on("deleteAddress", CartEndpoints::deleteAddress);
        server.on("setDefaultAddress", c -> {
            JsonObject address = ownAddress(c, c.required("deliveryAddressId"));
            makeDefault(c, address);
            return address.get("id").getAsString();
        });
        server.on("matchStore", CartEndpoints::matchStore);
    }

    // ---------------------------------------------------------------- cart

    /** The customer's cart lines, in the given store when one is named. */
    private static List<JsonObject> lines(Call c, String storeId) {
        long customerId = c.customer().get("customerId").getAsLong();
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement element : c.state().list("carts")) {
            JsonObject line = element.getAsJsonObject();
            if (line.get("customerId").getAsLong() == customerId
                    && (storeId == null || storeId.isEmpty() || storeId.equals(line.get("storeId").getAsString()))) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static JsonObject ownLine(Call c, String itemId) {
        for (JsonObject line : lines(c, null)) {
            if (line.get("itemId").getAsString().equals(itemId)) {
                return line;
            }
        }
        throw new ApiError("404", "购物车中没有该商品");
    }

    private static boolean checked(JsonObject line) {
        return !line.has("checked") || line.get("checked").getAsBoolean();
    }

    /**
     * The cart, one ShoppingCartBean per store. With isChangeCheckStatus the lines named in itemIds become the checked
     * ones (none when the list is empty).
     */
    private static Object cartList(Call c) {
        String storeId = c.param("storeId");
        JsonObject body = c.bodyObject();
        List<JsonObject> lines = lines(c, storeId);
        if ("true".equals(c.param("isChangeCheckStatus"))) {
            Set<String> ids = new HashSet<>();
            if (body.has("itemIds") && body.get("itemIds").isJsonArray()) {
                for (JsonElement id : body.getAsJsonArray("itemIds")) {
                    ids.add(id.getAsString());
                }
            }
            for (JsonObject line : lines) {
                line.addProperty("checked", ids.contains(line.get("itemId").getAsString()));
            }
        }
        Map<String, List<JsonObject>> byStore = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            byStore.computeIfAbsent(line.get("storeId").getAsString(), k -> new ArrayList<>()).add(line);
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> entry : byStore.entrySet()) {
            answer.add(storeCart(c, entry.getKey(), entry.getValue()));
        }
        return answer;
    }

    private static JsonObject storeCart(Call c, String storeId, List<JsonObject> lines) {
        JsonObject store = c.state().get("stores", "storeId", storeId);
        // the valid lines by the store's running promotion that holds their commodity (none: key null)
        Map<JsonObject, JsonArray> byPromotion = new LinkedHashMap<>();
        JsonArray invalid = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal save = BigDecimal.ZERO;
        Set<String> combos = new HashSet<>();
        Map<JsonObject, BigDecimal> amounts = new HashMap<>();
        for (JsonObject line : lines) {
            JsonObject commodity = c.state().find("commodities", "storeCommodityId", line.get("storeCommodityId").getAsString());
            int quantity = line.get("quantity").getAsInt();
            if (commodity == null || commodity.get("stock").getAsInt() <= 0) {
                invalid.add(invalidItem(line, commodity, storeId));
                continue;
            }
            BigDecimal price = SearchEndpoints.price(c.state(), commodity);
            JsonObject item = cartItem(line, commodity, price);
            JsonObject promotion = line.has("combinationId") ? null : promotionOf(c, commodity);
            byPromotion.computeIfAbsent(promotion, key -> new JsonArray()).add(item);
            if (line.has("combinationId")) {
                JsonObject combinePrice = combination(c, item, line);
                // a combo is paid at its own price, once per combo however many parts it has
                if (checked(line) && combos.add(line.get("combinationId").getAsString())) {
                    total = total.add(money(combinePrice, "finalPrice"));
                    save = save.add(money(combinePrice, "sourcePrice").subtract(money(combinePrice, "finalPrice")));
                }
            } else if (checked(line)) {
                BigDecimal count = BigDecimal.valueOf(quantity);
                amounts.merge(commodity, price.multiply(count), BigDecimal::add);
                total = total.add(price.multiply(count));
                save = save.add(money(commodity, "sourcePrice").subtract(price).multiply(count));
            }
        }
        // the money-off promotions that the checked lines reach
        BigDecimal off = SearchEndpoints.moneyOff(c.state(), amounts);
        total = total.subtract(off);
        save = save.add(off);
        JsonObject cart = new JsonObject();
        cart.addProperty("title", store.get("name").getAsString());
        cart.addProperty("label", "门店配送");
        cart.addProperty("cartGroup", "1");
        cart.addProperty("cartGroupCode", "O2O-" + storeId);
        cart.addProperty("totalPrice", money(total));
        cart.addProperty("savePrice", money(save));
        JsonObject checkedPrice = new JsonObject();
        checkedPrice.addProperty("amount", money(total));
        checkedPrice.addProperty("vipDiscountPrice", "0.00");
        cart.add("checkedPriceVo", checkedPrice);
        cart.addProperty("shippingInfoDesc", "");
        cart.addProperty("shippingInfoButtonText", "");
        int usable = 0;
        for (JsonObject coupon : storeCoupons(c, storeId)) {
            if (total.compareTo(money(coupon, "requiredMoney")) >= 0) {
                usable++;
            }
        }
        cart.addProperty("usableCouponNum", usable);
        JsonArray partitions = new JsonArray();
        for (Map.Entry<JsonObject, JsonArray> entry : byPromotion.entrySet()) {
            JsonObject partition = new JsonObject();
            JsonObject running = entry.getKey();
            if (running != null) {
                JsonObject promotion = new JsonObject();
                promotion.add("promotionId", running.get("promotionId"));
                promotion.add("promotionType", running.get("promotionType"));
                promotion.add("promotionName", running.get("name"));
                promotion.add("promotionDesc", running.get("description"));
                partition.add("promotion", promotion);
            }
            partition.add("cartItems", entry.getValue());
            partitions.add(partition);
        }
        cart.add("validPartition", partitions);
        cart.add("invalidPartition", invalid);
        return cart;
    }

    /** The promotion types the cart's rows label (discount, money-off, buy-gift, fixed price, boost): only these head lines. */
    private static final Set<Integer> HEADED_TYPES = Set.of(1, 2, 3, 7, 9, 11, 12);

    /** The store's promotion of a headed type running now whose goods hold the commodity, or null. */
    private static JsonObject promotionOf(Call c, JsonObject commodity) {
        return SearchEndpoints.runningOne(c.state(), commodity, promotion -> HEADED_TYPES.contains(promotion.get("promotionType").getAsInt()));
    }

    /** A cart line as CartItemsBean, a piece at price (the running promotion's, SearchEndpoints.price). */
    private static JsonObject cartItem(JsonObject line, JsonObject commodity, BigDecimal price) {
        boolean checked = checked(line);
        int quantity = line.get("quantity").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("itemId", line.get("itemId").getAsString());
        item.addProperty("commodityId", commodity.get("commodityId").getAsString());
        item.addProperty("commodityNo", commodity.get("storeCommodityId").getAsString());
        item.addProperty("storeCommodityId", commodity.get("commodityId").getAsInt());
        item.addProperty("storeId", commodity.get("storeId").getAsInt());
        item.addProperty("commodityName", commodity.get("commodityName").getAsString());
        item.addProperty("picUrl", commodity.get("commodityUrl").getAsString());
        item.addProperty("specDesc", "");
        item.addProperty("quantity", quantity);
        item.addProperty("maxStock", commodity.get("stock").getAsInt());
        item.addProperty("initPurchasesNum", commodity.get("initPurchasesNum").getAsInt());
        item.addProperty("check", checked);
        item.addProperty("checked", checked);
        item.addProperty("itemType", 1);
        String finalPrice = money(price);
        String sourcePrice = commodity.get("sourcePrice").getAsString();
        JsonObject priceMap = new JsonObject();
        for (String field : new String[]{"blackGoldVipPrice", "normalPrice", "platinumVipPrice", "salesPrice", "promotionPrice"}) {
            priceMap.addProperty(field, finalPrice);
        }
        priceMap.addProperty("postedPrice", sourcePrice);
        item.add("priceMap", priceMap);
        BigDecimal count = BigDecimal.valueOf(quantity);
        JsonObject calculated = new JsonObject();
        calculated.addProperty("finalPrice", money(new BigDecimal(finalPrice).multiply(count)));
        calculated.addProperty("itemTotalSourceAmount", money(new BigDecimal(sourcePrice).multiply(count)));
        calculated.addProperty("promotionOnItemsPrice", money(money(commodity, "finalPrice").subtract(price).multiply(count)));
        calculated.addProperty("sourcePrice", sourcePrice);
        calculated.addProperty("vipDiscountPrice", "0.00");
        item.add("calculatePriceMap", calculated);
        item.add("promptTexts", new JsonArray());
        item.add("promotionInfos", new JsonArray());
        item.add("giftDetailVos", new JsonArray());
        return item;
    }

    /**
     * The combo fields of a combo part's cart item (CartItemsBean): the combo's name, its sets in the cart, its limit
     * (-1 none), how many sets the parts' stock still holds, and the price of those sets (combinePriceMap: sourcePrice
     * for ordinary customers, finalPrice for members; combos have one price here). Answers the price of the sets
     * (finalPrice) and what their parts cost one by one (sourcePrice).
     */
    private static JsonObject combination(Call c, JsonObject item, JsonObject line) {
        JsonObject combo = c.state().get("comboPackages", "id", line.get("combinationId").getAsString());
        int sets = line.get("combinationQuantity").getAsInt();
        int remain = Integer.MAX_VALUE;
        BigDecimal source = BigDecimal.ZERO;
        for (JsonElement element : combo.getAsJsonArray("parts")) {
            JsonObject part = element.getAsJsonObject();
            JsonObject commodity = c.state().get("commodities", "storeCommodityId", combo.get("storeId").getAsString() + "-" + part.get("commodityId").getAsString());
            int quantity = part.get("quantity").getAsInt();
            remain = Math.min(remain, commodity.get("stock").getAsInt() / quantity);
            source = source.add(money(commodity, "sourcePrice").multiply(BigDecimal.valueOf(quantity)));
        }
        String setsPrice = money(money(combo, "finalPrice").multiply(BigDecimal.valueOf(sets)));
        JsonObject combinePrice = new JsonObject();
        combinePrice.addProperty("finalPrice", setsPrice);
        combinePrice.addProperty("sourcePrice", setsPrice);
        JsonObject price = new JsonObject();
        price.addProperty("finalPrice", setsPrice);
        price.addProperty("sourcePrice", money(source.multiply(BigDecimal.valueOf(sets))));
        item.addProperty("combinationId", line.get("combinationId").getAsString());
        item.add("combinationName", combo.get("name"));
        item.addProperty("combinationQuantity", sets);
        item.addProperty("combinationLimitNum", combo.has("limitNum") ? combo.get("limitNum").getAsInt() : -1);
        item.addProperty("combinationRemainNum", remain);
        item.addProperty("initPurchaseNum", 1);
        item.add("combinePriceMap", combinePrice);
        return price;
    }

    private static JsonObject invalidItem(JsonObject line, JsonObject commodity, String storeId) {
        JsonObject item = new JsonObject();
        item.addProperty("itemId", line.get("itemId").getAsString());
        item.addProperty("storeCommodityId", line.get("storeCommodityId").getAsString());
        item.addProperty("storeId", Integer.parseInt(storeId));
        item.addProperty("commodityName", commodity == null ? "" : commodity.get("commodityName").getAsString());
        item.addProperty("picUrl", commodity == null ? "" : commodity.get("commodityUrl").getAsString());
        item.addProperty("quantity", line.get("quantity").getAsInt());
        item.addProperty("layoutType", 1);
        JsonObject detail = new JsonObject();
        detail.addProperty("invalidReason", commodity == null ? "商品已下架" : "库存不足");
        item.add("invalidDetail", detail);
        return item;
    }

    /**
     * One ModityCartShopModule: 0 removes the line; the count must lie between the minimum and the stock. A
     * combination's line keeps its per-set quantity and takes the new number of sets.
     */
    private static void changeQuantity(Call c, JsonObject module) {
        JsonObject line = ownLine(c, module.get("itemId").getAsString());
        int quantity = module.get("quantity").getAsInt();
        JsonElement combination = module.get("combinationId");
        int sets = combination != null && !combination.isJsonNull() && !combination.getAsString().isEmpty()
                ? module.get("combinationQuantity").getAsInt() : 1;
        if (quantity <= 0 || sets <= 0) {
            c.state().list("carts").remove(line);
            return;
        }
        JsonObject commodity = c.state().get("commodities", "storeCommodityId", line.get("storeCommodityId").getAsString());
        if (sets == 1 && quantity < commodity.get("initPurchasesNum").getAsInt()) {
            throw new ApiError("10040", "当前商品低于起购件数");
        }
        if (quantity * sets > commodity.get("stock").getAsInt()) {
            throw new ApiError("10041", "库存不足");
        }
        line.addProperty("quantity", quantity);
        if (sets > 1 || line.has("combinationQuantity")) {
            line.addProperty("combinationQuantity", sets);
        }
    }

    private static Object deleteItems(Call c) {
        Set<String> ids = new HashSet<>();
        for (JsonElement id : c.body.getAsJsonArray()) {
            ids.add(id.getAsString());
        }
        if (ids.isEmpty()) {
            throw new ApiError("400", "请选择要删除的商品");
        }
        List<JsonObject> own = lines(c, null);
        Iterator<JsonElement> it = c.state().list("carts").iterator();
        while (it.hasNext()) {
            JsonObject line = it.next().getAsJsonObject();
            if (own.contains(line) && ids.contains(line.get("itemId").getAsString())) {
                it.remove();
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- coupons

    private static List<JsonObject> storeCoupons(Call c, String storeId) {
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonElement element : c.state().list("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (storeId.equals(coupon.get("storeId").getAsString())) {
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    /** A coupon as CouponNewVo. */
    private static JsonObject couponVo(JsonObject coupon, JsonObject receivedRow) {
        JsonObject vo = new JsonObject();
        vo.addProperty("couponNo", coupon.get("couponId").getAsString());
        vo.addProperty("couponDetailNo", receivedRow == null ? null : CouponEndpoints.detailNo(receivedRow, receivedRow.get("customerId").getAsString()));
        for (String field : new String[]{"name", "requiredMoney", "discountMoney", "discount", "useStartTime", "useEndTime"}) {
            vo.add(field, coupon.get(field));
        }
        vo.addProperty("type", coupon.get("type").getAsInt());
        vo.addProperty("couponUseType", "1");
        vo.addProperty("usable", receivedRow != null);
        return vo;
    }

    /** The coupons of a cart module (cartGroupCode "O2O-<storeId>"): those received and those still to receive. */
    private static Object moduleCoupons(Call c) {
        String group = c.required("cartGroupCode");
        if (!group.startsWith("O2O-")) {
            throw new ApiError("404", "购物车分组不存在");
        }
        String storeId = group.substring(4);
        c.state().get("stores", "storeId", storeId);
        JsonArray received = new JsonArray();
        JsonArray unreceived = new JsonArray();
        for (JsonObject coupon : storeCoupons(c, storeId)) {
            JsonObject row = ShellEndpoints.holding(c.state(), customerId(c), coupon.get("couponId").getAsString());
            if (row != null) {
                received.add(couponVo(coupon, row));
            } else if (coupon.get("num").getAsInt() > 0) {
                unreceived.add(couponVo(coupon, null));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("receivedCoupons", received);
        answer.add("unreceivedCouponsFOV", unreceived);
        return answer;
    }

    /** CouponNewResult: a page of the store's coupons that are received or still to receive, received ones first. */
    private static Object cartCoupons(Call c) {
        String storeId = c.required("storeId");
        c.state().get("stores", "storeId", storeId);
        List<JsonObject> received = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject coupon : storeCoupons(c, storeId)) {
            JsonObject row = ShellEndpoints.holding(c.state(), customerId(c), coupon.get("couponId").getAsString());
            if (row != null) {
                received.add(couponVo(coupon, row));
            } else if (coupon.get("num").getAsInt() > 0) {
                others.add(couponVo(coupon, null));
            }
        }
        received.addAll(others);
        JsonObject answer = new JsonObject();
        answer.add("list", page(received, c.param("pageIndex"), c.param("pageSize")).get("list"));
        return answer;
    }

    /**
     * Receives one coupon (DiscountCouponModule) while any are left, up to the coupon's limit per customer (limitNum, 1
     * when the coupon sets none, 0 for no limit). Answers the coupon's counts after it: all issued (num), taken by
     * anyone (getNum), the limit and what this customer holds of it.
     */
    private static Object receiveCoupon(Call c) {
        JsonObject customer = c.customer();
        String couponId = c.required("couponId");
        JsonObject coupon = c.state().get("coupons", "couponId", couponId);
        JsonObject answer = new JsonObject();
        answer.addProperty("couponNo", couponId);
        ProdetailsEndpoints.receiveCounts(c, coupon, answer);
        int limit = answer.get("limitNum").getAsInt();
        if (limit > 0 && answer.get("hasReceivedNum").getAsInt() >= limit) {
            throw new ApiError("10030", "您已领取过该券");
        }
        int left = coupon.get("num").getAsInt();
        if (left <= 0) {
            throw new ApiError("10031", "优惠券已领完");
        }
        coupon.addProperty("num", left - 1);
        CouponEndpoints.giveCoupon(c.state(), customer.get("customerId"), couponId, null);
        return ProdetailsEndpoints.receiveCounts(c, coupon, answer);
    }

    /** AddOnItemToCartResultVo: the named cart lines' total (the checked ones, as the cart's), what is still missing to the coupon's threshold, and the total after it. */
    private static Object makeUpTotal(Call c) {
        JsonObject row = CouponEndpoints.ownHolding(c, c.required("couponDetailNo"));
        if (row == null) {
            throw new ApiError("404", "优惠券不存在");
        }
        JsonObject coupon = c.state().get("coupons", "couponId", row.get("couponId").getAsString());
        Set<String> ids = new HashSet<>();
        JsonElement itemIds = c.bodyObject().get("itemIds");
        if (itemIds != null && itemIds.isJsonArray()) {
            for (JsonElement id : itemIds.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject line : lines(c, null)) {
            if (!ids.contains(line.get("itemId").getAsString()) || !checked(line)) {
                continue;
            }
            JsonObject commodity = c.state().find("commodities", "storeCommodityId", line.get("storeCommodityId").getAsString());
            if (commodity != null) {
                total = total.add(SearchEndpoints.price(c.state(), commodity).multiply(BigDecimal.valueOf(line.get("quantity").getAsInt())));
            }
        }
        BigDecimal lack = money(coupon, "requiredMoney").subtract(total).max(BigDecimal.ZERO);
        BigDecimal real = total;
        if (lack.signum() == 0) {
            real = total.subtract(CouponEndpoints.amountOff(coupon, total));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalRealAmount", money(real));
        answer.addProperty("totalLackAmount", money(lack));
        answer.addProperty("currentRealAmount", money(real));
        return answer;
    }

    // ---------------------------------------------------------------- addresses

    private static List<JsonObject> ownAddresses(Call c) {
        long customerId = c.customer().get("customerId").getAsLong();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : c.state().list("addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (address.get("customerId").getAsLong() == customerId) {
                rows.add(address);
            }
        }
        // the default address first
        rows.sort((a, b) -> b.get("isDefault").getAsInt() - a.get("isDefault").getAsInt());
        return rows;
    }

    private static JsonObject ownAddress(Call c, String id) {
        for (JsonObject address : ownAddresses(c)) {
            if (address.get("id").getAsString().equals(id)) {
                return address;
            }
        }
        throw new ApiError("404", "收货地址不存在");
    }

    private static void makeDefault(Call c, JsonObject address) {
        for (JsonObject other : ownAddresses(c)) {
            other.addProperty("isDefault", other == address ? 1 : 0);
        }
    }

    /** A new address (SaveAddressModule), or the edited one: answers its id. */
    private static Object saveAddress(Call c, JsonObject address) {
        JsonObject module = c.bodyObject();
        String name = module.has("name") && !module.get("name").isJsonNull() ? module.get("name").getAsString().trim() : "";
        String mobile = module.has("mobile") && !module.get("mobile").isJsonNull() ? module.get("mobile").getAsString() : "";
        if (name.isEmpty()) {
            throw new ApiError("400", "请输入收货人姓名");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("400", "请输入正确的手机号");
        }
        if (!module.has("lat") || module.get("lat").isJsonNull() || !module.has("lng") || module.get("lng").isJsonNull()) {
            throw new ApiError("400", "请选择收货地址");
        }
        if (address == null) {
            address = new JsonObject();
            address.addProperty("id", "A" + c.state().nextId());
            address.addProperty("customerId", c.customer().get("customerId").getAsLong());
            address.addProperty("isDefault", 0);
            c.state().list("addresses").add(address);
        }
        for (String field : new String[]{"name", "mobile", "province", "provinceCode", "city", "cityCode", "district",
                "districtCode", "area", "houseNumber", "lat", "lng"}) {
            JsonElement value = module.get(field);
            address.addProperty(field, value == null || value.isJsonNull() ? "" : value.getAsString());
        }
        JsonElement remark = module.get("remark");
        address.addProperty("remark", remark == null || remark.isJsonNull() ? "-1" : remark.getAsString());
        if (module.has("isDefault") && module.get("isDefault").getAsInt() == 1 || ownAddresses(c).size() == 1) {
            makeDefault(c, address);
        }
        return address.get("id").getAsString();
    }

    private static Object deleteAddress(Call c) {
        JsonObject address = ownAddress(c, c.required("deliveryAddressId"));
        c.state().list("addresses").remove(address);
        List<JsonObject> left = ownAddresses(c);
        if (address.get("isDefault").getAsInt() == 1 && !left.isEmpty()) {
            makeDefault(c, left.get(0));
        }
        return address.get("id").getAsString();
    }

    /** HomePageEntity.MatchedStore: the nearest store whose delivery radius holds the point. */
    private static Object matchStore(Call c) {
        double lat = Double.parseDouble(c.required("lat"));
        double lng = Double.parseDouble(c.required("lng"));
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement element : c.state().list("stores")) {
            JsonObject store = element.getAsJsonObject();
            double distance = ShellEndpoints.distanceMeters(lat, lng, store.get("lat").getAsDouble(), store.get("lng").getAsDouble());
            if (store.get("homeDeliveryEnable").getAsBoolean() && distance <= store.get("deliveryRadius").getAsDouble()
                    && distance < bestDistance) {
                best = store;
                bestDistance = distance;
            }
        }
        if (best == null) {
            throw new ApiError("10020", "当前地址不在配送范围内");
        }
        JsonObject matched = new JsonObject();
        for (String field : new String[]{"storeId", "storeNo", "name", "address", "channelId", "channelNo"}) {
            matched.add(field, best.get(field));
        }
        String configId = best.get("storeId").getAsString();
        matched.addProperty("configId", configId);
        matched.addProperty("homeDeliveryEnable", true);
        matched.addProperty("contactTel", best.get("phone").getAsString());
        matched.addProperty("contactPhone", best.get("phone").getAsString());
        JsonObject delivery = new JsonObject();
        delivery.addProperty("configId", configId);
        matched.add("deliveryConfig", delivery);
        JsonObject selfPick = new JsonObject();
        selfPick.addProperty("configId", configId);
        matched.add("selfPickConfig", selfPick);
        return matched;
    }
}
