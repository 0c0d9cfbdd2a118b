/*
 * Endpoints of login and registration: SMS codes (after a passed slider captcha), login by SMS code, by password
 * (RSA over the MD5 hex, decrypted with rsa_private_key.b64), by WeChat (the auth code stands for the WeChat
 * identity: openId "wx_<code>") and WeChat phone binding, register-and-login (SMS code, one-tap token, member card),
 * register sharing and the member cards of a phone. Logins issue tokens.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

final class AccountEndpoints {

    static final String PHONE_NOT_REGISTERED = "10010";
    static final String WRONG_PASSWORD = "10011";
    static final String WX_NOT_BOUND = "10013";

    private AccountEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("getMsgCodeNew", AccountEndpoints::sendSmsCode);
        server.on("loginByMsgCode", AccountEndpoints::loginByMsgCode);
        server.on("loginByAccount", AccountEndpoints::loginByAccount);
        server.on("loginWXAccount", AccountEndpoints::loginWx);
        server.on("loginBindPhone", AccountEndpoints::bindWxPhone);
        server.on("getRegAndLogin", AccountEndpoints::registerAndLogin);
        server.on("userRegisterSharing", AccountEndpoints::registerSharing);
        server.on("getCardList", AccountEndpoints::memberCards);
    }

    /** LoginResult: token, newcomer, customerInfo (the account without its secrets) and bindable member cards. */
    static JsonObject loginResult(State state, JsonObject customer, String token, boolean newcomer) {
        JsonObject info = customer.deepCopy();
        info.remove("password");
        info.remove("wxOpenId");
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        result.addProperty("newcomer", newcomer);
        result.add("customerInfo", info);
        result.add("wjhCards", cardsOf(state, customer.get("phone").getAsString()));
        return result;
    }

    private static String phone(Call c) {
        String phone = c.required("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("400", "手机号码格式不正确");
        }
        return phone;
    }

    private static JsonObject registered(State state, String phone) {
        JsonObject customer = state.find("customers", "phone", phone);
        if (customer == null) {
            throw new ApiError(PHONE_NOT_REGISTERED, "该手机号未注册");
        }
        return customer;
    }

    /** SMSBody: phone, flag, captcha.captchaVerification from a passed slider puzzle. */
    private static Object sendSmsCode(Call c) {
        String phone = phone(c);
        JsonElement captcha = c.bodyObject().get("captcha");
        String verification = captcha != null && captcha.isJsonObject() && captcha.getAsJsonObject().has("captchaVerification")
                ? captcha.getAsJsonObject().get("captchaVerification").getAsString() : null;
        CaptchaEndpoints.useVerification(c.state(), verification);
        c.state().issueSmsCode(phone);
        JsonObject sms = new JsonObject();
        sms.addProperty("code", 0);
        sms.addProperty("message", "验证码已发送");
        return sms;
    }

    private static Object loginByMsgCode(Call c) {
        String phone = phone(c);
        JsonObject customer = registered(c.state(), phone);
        c.state().useSmsCode(phone, c.required("code"));
        return loginResult(c.state(), customer, c.state().login(customer), false);
    }

    private static Object loginByAccount(Call c) {
        String phone = phone(c);
        JsonObject customer = registered(c.state(), phone);
        String md5 = decryptPassword(c.required("password"));
        if (!AccountCenterEndpoints.loginPasswordMatches(c.state(), customer, md5)) {
            throw new ApiError(WRONG_PASSWORD, "账号或密码错误");
        }
        return loginResult(c.state(), customer, c.state().login(customer), false);
    }

    private static Object loginWx(Call c) {
        // Unlike WeChat's OAuth flow, where the backend exchanges the auth code with WeChat for
        // the openId and each code works only once, this stub makes the openId from the code
        // itself, so the same code finds the same customer on every call.
        String openId = "wx_" + c.required("code");
        JsonObject customer = c.state().find("customers", "wxOpenId", openId);
        if (customer == null) {
            throw new ApiError(WX_NOT_BOUND, "该微信未绑定手机号，请先绑定");
        }
        return loginResult(c.state(), customer, c.state().login(customer), false);
    }

    /** Binds the WeChat openId to the phone (SMS code checked), registering the phone if it is new. */
    private static Object bindWxPhone(Call c) {
        String phone = phone(c);
        String openId = c.required("openId");
        c.state().useSmsCode(phone, c.required("code"));
        JsonObject bound = c.state().find("customers", "wxOpenId", openId);
        if (bound != null && !phone.equals(bound.get("phone").getAsString())) {
            throw new ApiError("10014", "该微信已绑定其他手机号");
        }
        JsonObject customer = c.state().find("customers", "phone", phone);
        if (customer == null) {
            customer = c.state().newCustomer(phone);
        }
        customer.addProperty("wxOpenId", openId);
        String token = c.state().login(customer);
        JsonObject info = loginResult(c.state(), customer, token, false).getAsJsonObject("customerInfo");
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        for (String key : new String[]{"customerId", "nickName", "phone", "avatarUrl", "gender", "channelNo", "channelId", "vipExpireTime", "vipType"}) {
            result.add(key, info.get(key));
        }
        return result;
    }

    /**
     * Registers (or logs in) the phone proven by an SMS code, or the phone a one-tap token stands for; a member card
     * number, when given, must belong to that phone, and binding it adds the card's points to the account's (with a
     * points record) the first time only.
     */
    private static Object registerAndLogin(Call c) {
        State state = c.state();
        String fastToken = c.param("fastLoginToken");
        String phone;
        if (fastToken != null && !fastToken.isEmpty()) {
            phone = state.phoneOfOneTapToken(fastToken);
            if (phone == null) {
                throw new ApiError("10015", "一键登录认证失败，请使用其他方式登录");
            }
        } else {
            phone = phone(c);
            state.useSmsCode(phone, c.required("code"));
        }
        String cardNo = c.param("cardNo");
        JsonObject card = null;
        if (cardNo != null && !cardNo.isEmpty()) {
            card = state.get("memberCards", "cardNo", cardNo);
            if (!phone.equals(card.get("mobile").getAsString())) {
                throw new ApiError("10016", "会员卡与手机号不匹配");
            }
        }
        JsonObject customer = state.find("customers", "phone", phone);
        boolean newcomer = customer == null;
        if (newcomer) {
            customer = state.newCustomer(phone);
        }
        if (card != null) {
            customer.addProperty("memberCardNo", cardNo);
            // a card's points reach its account once, however often it is chosen again
            if (!card.has("pointsAdded")) {
                card.addProperty("pointsAdded", true);
                CouponEndpoints.addPoints(state, customer, card.get("integral").getAsInt(), "会员卡积分");
            }
        }
        return loginResult(state, customer, state.login(customer), newcomer);
    }

    /** Records that sharingCustomerId brought sharedCustomerId; true when newly recorded. */
    private static Object registerSharing(Call c) {
        String sharing = c.required("sharingCustomerId");
        String shared = c.required("sharedCustomerId");
        c.state().get("customers", "customerId", sharing);
        c.state().get("customers", "customerId", shared);
        if (sharing.equals(shared) || c.state().find("sharings", "sharedCustomerId", shared) != null) {
            return false;
        }
        JsonObject record = new JsonObject();
        record.addProperty("sharingCustomerId", sharing);
        record.addProperty("sharedCustomerId", shared);
        c.state().list("sharings").add(record);
        return true;
    }

    private static Object memberCards(Call c) {
        String mobile = c.required("mobile");
        return cardsOf(c.state(), mobile);
    }

    private static JsonArray cardsOf(State state, String phone) {
        JsonArray cards = new JsonArray();
        for (JsonElement element : state.list("memberCards")) {
            JsonObject card = element.getAsJsonObject();
            if (phone.equals(card.get("mobile").getAsString())) {
                JsonObject bean = new JsonObject();
                bean.addProperty("cardNo", card.get("cardNo").getAsString());
                bean.addProperty("integral", card.get("integral").getAsString());
                bean.addProperty("check", false);
                cards.add(bean);
            }
        }
        return cards;
    }

    /** The MD5 hex the app encrypted with the public key of rsa_public_key (RSA/ECB/PKCS1Padding, Base64). */
    static String decryptPassword(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(WRONG_PASSWORD, "账号或密码错误");
        }
    }

    private static PrivateKey privateKey() throws Exception {
        try (InputStream in = AccountEndpoints.class.getResourceAsStream("/rsa_private_key.b64")) {
            byte[] der = Base64.getMimeDecoder().decode(new String(in.readAllBytes(), StandardCharsets.US_ASCII).trim());
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        }
    }

    static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
