/*
 * Endpoints of checkout (settlement): the cart's and buy-now's checkout (newOrderCheckOut, newBuyNowCheckOut: one
 * store module with the valid lines, out-of-stock lines as invalid items), committing the order (stock, cart and a
 * new unpaid order in "orders"), and the customer's cross-border real names (getRealNameCdList, saveAttachment,
 * updateAttachment).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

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
    }

    /** One line to check out: a cart item (itemId set) or a buy-now commodity. */
    private static final class Line {
        final String itemId;
        final JsonObject commodity;
        final int quantity;

        Line(String itemId, JsonObject commodity, int quantity) {
            this.itemId = itemId;
            this.commodity = commodity;
            this.quantity = quantity;
        }
    }

    private static String customerId(Call c) {
        return c.customer().get("customerId").getAsString();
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
                    throw new ApiError("404", "不存在: carts " + id.getAsString());
                }
                JsonObject commodity = c.state().get("commodities", "storeCommodityId", cart.get("storeCommodityId").getAsString());
                lines.add(new Line(cart.get("itemId").getAsString(), commodity, cart.get("quantity").getAsInt()));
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
                    throw new ApiError("404", "不存在: commodities " + commodityId);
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

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** NewConfirmShopEntity: one module of the store with the lines in stock, the others as invalid items. */
    private static Object checkout(Call c, List<Line> lines) {
        if (lines.isEmpty()) {
            throw new ApiError("400", "请选择要结算的商品");
        }
        JsonObject store = c.state().get("stores", "storeId", lines.get(0).commodity.get("storeId").getAsString());
        JsonArray items = new JsonArray();
        JsonArray invalidItems = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        for (Line line : lines) {
            JsonObject commodity = line.commodity;
            JsonObject priceMap = new JsonObject();
            priceMap.addProperty("salesPrice", commodity.get("finalPrice").getAsString());
            priceMap.addProperty("promotionPrice", commodity.get("finalPrice").getAsString());
            priceMap.addProperty("normalPrice", commodity.get("sourcePrice").getAsString());
            if (commodity.get("stock").getAsInt() < line.quantity) {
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
            item.add("priceMap", priceMap);
            item.add("promotionInfos", new JsonArray());
            item.add("giftDetailVos", new JsonArray());
            items.add(item);
            amount = amount.add(new BigDecimal(commodity.get("finalPrice").getAsString()).multiply(BigDecimal.valueOf(line.quantity)));
        }

        JsonObject entity = new JsonObject();
        JsonObject customer = c.customer();
        JsonObject customerInfo = new JsonObject();
        customerInfo.addProperty("pickPeopleName", string(customer, "nickName"));
        customerInfo.addProperty("pickPeoplePhone", string(customer, "phone"));
        entity.add("customerInfo", customerInfo);

        JsonObject deliveryInfo = new JsonObject();
        JsonObject storeBaseInfo = new JsonObject();
        storeBaseInfo.addProperty("storeId", store.get("storeId").getAsInt());
        storeBaseInfo.addProperty("name", store.get("name").getAsString());
        storeBaseInfo.addProperty("channelId", store.get("channelId").getAsInt());
        deliveryInfo.add("storeBaseInfo", storeBaseInfo);
        JsonObject selfPick = new JsonObject();
        selfPick.addProperty("configId", store.get("storeId").getAsInt());
        selfPick.addProperty("storeId", store.get("storeId").getAsInt());
        selfPick.addProperty("channelId", store.get("channelId").getAsInt());
        selfPick.addProperty("name", store.get("name").getAsString());
        selfPick.addProperty("address", store.get("address").getAsString());
        selfPick.addProperty("lat", store.get("lat").getAsString());
        selfPick.addProperty("lng", store.get("lng").getAsString());
        selfPick.addProperty("contactTel", store.get("phone").getAsString());
        JsonArray selfPickConfigs = new JsonArray();
        selfPickConfigs.add(selfPick);
        deliveryInfo.add("selfPickConfigs", selfPickConfigs);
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
            module.add("moduleBaseInfo", baseInfo);
            JsonObject baseFee = new JsonObject();
            baseFee.addProperty("amount", money(amount));
            baseFee.addProperty("totalAmount", money(amount));
            baseFee.add("discountMap", new JsonArray());
            JsonObject priceInfo = new JsonObject();
            priceInfo.add("baseFee", baseFee);
            module.add("priceInfo", priceInfo);
            module.addProperty("realPayMoney", money(amount));
            module.addProperty("orderWeightLimit", -1);
            modules.add(module);
        }
        entity.add("modules", modules);
        return entity;
    }

    private static JsonObject method(String desc, boolean enable, int type) {
        JsonObject method = new JsonObject();
        method.addProperty("desc", desc);
        method.addProperty("isEnable", enable);
        method.addProperty("type", type);
        return method;
    }

    /** Commits the checked-out entity: every module needs a delivery way (pickup: a name and phone), stock must hold. */
    private static Object commitOrder(Call c) {
        JsonObject customer = c.customer();
        JsonObject entity = c.bodyObject();
        JsonElement modules = entity.get("modules");
        if (modules == null || !modules.isJsonArray() || modules.getAsJsonArray().size() == 0) {
            throw new ApiError("400", "没有可提交的商品");
        }
        JsonObject customerInfo = entity.has("customerInfo") && entity.get("customerInfo").isJsonObject()
                ? entity.getAsJsonObject("customerInfo") : new JsonObject();
        List<JsonObject[]> lines = new ArrayList<>();
        BigDecimal amount = BigDecimal.ZERO;
        int deliveryType = 2;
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
            for (JsonElement i : module.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                JsonObject commodity = c.state().get("commodities", "storeCommodityId", string(item, "storeCommodityId"));
                if (commodity.get("stock").getAsInt() < item.get("quantity").getAsInt()) {
                    throw new ApiError("MS102099", commodity.get("commodityName").getAsString() + " 库存不足");
                }
                lines.add(new JsonObject[]{item, commodity});
                amount = amount.add(new BigDecimal(commodity.get("finalPrice").getAsString()).multiply(BigDecimal.valueOf(item.get("quantity").getAsInt())));
            }
        }
        String orderNo = "O" + c.state().nextId();
        JsonArray orderItems = new JsonArray();
        int size = 0;
        for (JsonObject[] line : lines) {
            JsonObject item = line[0];
            JsonObject commodity = line[1];
            int quantity = item.get("quantity").getAsInt();
            commodity.addProperty("stock", commodity.get("stock").getAsInt() - quantity);
            String itemId = string(item, "itemId");
            if (!itemId.isEmpty()) {
                JsonObject cart = c.state().find("carts", "itemId", itemId);
                if (cart != null) {
                    c.state().list("carts").remove(cart);
                }
            }
            JsonObject dto = new JsonObject();
            dto.addProperty("itemId", itemId);
            dto.addProperty("commodityName", commodity.get("commodityName").getAsString());
            dto.addProperty("commodityUrl", commodity.get("commodityUrl").getAsString());
            dto.addProperty("quantity", quantity);
            dto.addProperty("price", commodity.get("finalPrice").getAsString());
            orderItems.add(dto);
            size += quantity;
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("customerId", customer.get("customerId").getAsLong());
        order.addProperty("storeId", lines.get(0)[1].get("storeId").getAsString());
        order.addProperty("amount", money(amount));
        order.addProperty("deliveryType", deliveryType);
        order.addProperty("orderStatus", 0);
        order.add("items", orderItems);
        c.state().list("orders").add(order);

        JsonObject success = new JsonObject();
        success.addProperty("orderNo", orderNo);
        success.addProperty("tradeNo", orderNo);
        success.addProperty("amount", money(amount));
        success.addProperty("orderType", 0);
        success.addProperty("deliveryType", deliveryType);
        success.addProperty("picUrl", string(lines.get(0)[1], "commodityUrl"));
        success.addProperty("commodityTotalSize", size);
        success.add("orderItemDtos", orderItems);
        return success;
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
                throw new ApiError("404", "不存在: realNames " + id);
            }
        }
        realName.addProperty("name", name);
        realName.addProperty("idCardNo", idCardNo);
        realName.addProperty("idCardFrontUrl", c.param("idCardFrontUrl") == null ? "" : c.param("idCardFrontUrl"));
        realName.addProperty("idCardBackUrl", c.param("idCardBackUrl") == null ? "" : c.param("idCardBackUrl"));
        return "AUTH" + realName.get("id").getAsString();
    }
}
