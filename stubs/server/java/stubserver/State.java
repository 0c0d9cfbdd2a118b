/*
 * The backend stand-in's in-memory state: the tree of backend-seed.json (cities, stores, categories, commodities,
 * coupons, customers ...), changed by the endpoints as the app acts, the tokens that logins issue, the SMS codes
 * sent (tests read them with smsCode, since no SMS goes out), the slider captchas handed out (tests read where the
 * gap lies with lastCaptchaGapX) and the phone numbers that one-tap login tokens stand for (tests register them with
 * oneTapPhone).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

public final class State {

    /** A slider puzzle handed out by getAsync: where its gap is and the key the app encrypts with. */
    static final class Captcha {
        final String key;
        final int gapX;
        boolean passed;

        Captcha(String key, int gapX) {
            this.key = key;
            this.gapX = gapX;
        }
    }

    /** What the lists that get looks up hold, in the words of the not-found answers. */
    private static final Map<String, String> RECORD_NAMES = Map.ofEntries(Map.entry("boostPromotions", "助力活动"),
            Map.entry("carts", "购物车商品"), Map.entry("channels", "渠道"), Map.entry("comboPackages", "套餐"),
            Map.entry("comments", "评价"), Map.entry("commodities", "商品"), Map.entry("couponPackages", "券包"),
            Map.entry("coupons", "优惠券"), Map.entry("customers", "用户"), Map.entry("decorations", "页面"),
            Map.entry("groupBuys", "拼团"), Map.entry("integralGoods", "积分商品"), Map.entry("liveRooms", "直播间"),
            Map.entry("memberCards", "会员卡"), Map.entry("orders", "订单"), Map.entry("promotions", "活动"),
            Map.entry("realNames", "实名信息"), Map.entry("rechargeOrders", "充值订单"), Map.entry("refundReasons", "退款原因"),
            Map.entry("refunds", "售后单"), Map.entry("stores", "门店"), Map.entry("versions", "版本"),
            Map.entry("vipCardTypes", "会员卡类型"), Map.entry("withDrawApplies", "提现记录"));

    public final JsonObject data;
    final Random random = new Random();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> oneTapPhones = new HashMap<>();
    final Map<String, Captcha> captchas = new HashMap<>();
    Captcha lastCaptcha;
    private long lastId = 100000;

    private State(JsonObject data) {
        this.data = data;
    }

    /** The seed's state; "${server}/" in its values stands for the stand-in's own address (its pictures). */
    static State seed(String serverUrl) {
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)) {
            String seed = new BufferedReader(reader).lines().collect(Collectors.joining("\n"));
            return new State(JsonParser.parseString(seed.replace("${server}/", serverUrl)).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("backend-seed.json", e);
        }
    }

    /** A top-level list of the state, made empty on first use. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first object of a list whose field equals the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement element : list(list)) {
            JsonObject object = element.getAsJsonObject();
            JsonElement v = object.get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    /** Like find, but an unknown value is the error answer notFound. */
    public JsonObject get(String list, String field, String value) {
        JsonObject object = value == null ? null : find(list, field, value);
        if (object == null) {
            throw notFound(list);
        }
        return object;
    }

    /** The error answer of a record of the list that is not there (or not the customer's): it names the kind of record as the app's users know it. */
    static BackendServer.ApiError notFound(String list) {
        return new BackendServer.ApiError("404", RECORD_NAMES.getOrDefault(list, "记录") + "不存在");
    }

    public String login(JsonObject customer) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, customer.get("customerId").getAsString());
        return token;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    public JsonObject customerByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : find("customers", "customerId", id);
    }

    public long nextId() {
        return ++lastId;
    }

    /** Sends (records) a new 6-digit SMS code for the phone; the last one sent is the valid one. */
    String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The SMS code last sent to the phone, or null: what the user would read on the phone. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks and uses up the phone's SMS code. */
    void useSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new BackendServer.ApiError("10012", "验证码错误或已失效");
        }
        smsCodes.remove(phone);
    }

    /** Where the gap of the last slider puzzle handed out lies (x in picture pixels): what the user would see. */
    public int lastCaptchaGapX() {
        return lastCaptcha == null ? -1 : lastCaptcha.gapX;
    }

    /** Tells the server which phone number a one-tap login token stands for (the carrier's part). */
    public void oneTapPhone(String token, String phone) {
        oneTapPhones.put(token, phone);
    }

    String phoneOfOneTapToken(String token) {
        return oneTapPhones.get(token);
    }

    /** A new customer account for the phone, in the default channel. */
    JsonObject newCustomer(String phone) {
        JsonObject channel = list("channels").get(0).getAsJsonObject();
        long id = nextId();
        JsonObject customer = new JsonObject();
        customer.addProperty("customerId", id);
        customer.addProperty("userId", "u" + id);
        customer.addProperty("phone", phone);
        customer.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
        customer.addProperty("avatarUrl", "");
        customer.addProperty("gender", 0);
        customer.addProperty("channelNo", channel.get("channelNo").getAsString());
        customer.addProperty("channelId", channel.get("channelId").getAsString());
        customer.addProperty("vipExpireTime", "");
        customer.addProperty("economicalMoney", "0.00");
        customer.addProperty("head", false);
        customer.addProperty("guide", false);
        customer.addProperty("headorGuide", false);
        JsonObject vipType = new JsonObject();
        vipType.addProperty("vipType", 1);
        vipType.addProperty("vipName", "普通会员");
        vipType.addProperty("scoreGrowthRate", "1");
        vipType.addProperty("activeLevel", 1);
        vipType.addProperty("minValue", 0);
        customer.add("vipType", vipType);
        list("customers").add(customer);
        return customer;
    }
}
