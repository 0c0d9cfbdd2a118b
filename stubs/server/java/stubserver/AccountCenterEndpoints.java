/*
 * Endpoints of the account centre: pay password (set with an SMS code, change with the old one) and login password
 * change or reset with an SMS code (passwords arrive as RSA over the MD5 hex; kept apart from the account), profile and nickname, feedback and its list, account cancellation (reasons, the checks computed from
 * the account, commit with an SMS code), balance and its monthly statement, balance recharge orders, and commission
 * withdrawal (bound bank cards, applications that move commission from enabled to processing), the commission and sale
 * details of a guide's orders (commissionOrders), and the target of
 * an opened push notification.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

import static stubserver.BackendServer.money;
import static stubserver.BackendServer.now;
import static stubserver.BackendServer.ownAccount;
import static stubserver.BackendServer.ownRows;
import static stubserver.BackendServer.page;

/**
 * Each handler takes a Call, reads or changes rows of the shared State's JSON lists, and returns
 * the answer or throws ApiError with a code and message; register maps the app's endpoint names to
 * the handlers. Secrets go through keepSecret and secret, one row per customer per list. Some
 * flows depend on call order: bindVerify leaves the phoneChanges row that bindPhone needs and then
 * removes, forgetPassword checks the SMS code that resetPassword later uses up, and uploadImg
 * creates the rows that updatePhoto and deleteImg look up by address. Amounts are BigDecimal,
 * written back as plain strings.
 */
final class AccountCenterEndpoints {

    /**
     * NO_PAY_PASSWORD is thrown when the customer has no payPasswords row; WRONG_PAY_PASSWORD is
     * thrown when the old pay password sent to updatePayPassword differs from the stored one.
     */
    static final String NO_PAY_PASSWORD = "10020";
    static final String WRONG_PAY_PASSWORD = "10021";

    /**
     * These are the withdrawal channels that applyWithDraw accepts, mapped to the name used in the
     * application's title; for example, wx gives the title 提现到微信.
     */
    private static final Map<String, String> CHANNEL_NAMES = new LinkedHashMap<>();

    static {
        CHANNEL_NAMES.put("balance", "余额");
        CHANNEL_NAMES.put("bank", "银行卡");
        CHANNEL_NAMES.put("alipay", "支付宝");
        CHANNEL_NAMES.put("wx", "微信");
    }

    private AccountCenterEndpoints() {
    }

    /**
     * A handler's return value becomes the answer and an ApiError becomes the error answer.
     * Several lambdas reuse helpers instead of having their own method.
     */
    static void register(BackendServer server) {
        server.on("isHavePay", AccountCenterEndpoints::isHavePay);
        server.on("setPayPassWord", AccountCenterEndpoints::setPayPassword);
        server.on("updatePayPassWord", AccountCenterEndpoints::updatePayPassword);
        server.on("getCustomersInfo", AccountCenterEndpoints::customersInfo);
        server.on("checkPageDecoration", AccountCenterEndpoints::checkPageDecoration);
        server.on("updateNickName", AccountCenterEndpoints::updateNickName);
        server.on("updateBirthday", AccountCenterEndpoints::updateBirthday);
        server.on("uploadImg", AccountCenterEndpoints::uploadImg);
        server.on("deleteImg", AccountCenterEndpoints::deleteImg);
        server.on("updatePhoto", AccountCenterEndpoints::updatePhoto);
        server.on("bindVerify", AccountCenterEndpoints::bindVerify);
        server.on("getByPhone", AccountCenterEndpoints::byPhone);
        server.on("bindPhone", AccountCenterEndpoints::bindPhone);
        server.on("getOldPassword", AccountCenterEndpoints::changeLoginPassword);
        server.on("getForgetPassword", AccountCenterEndpoints::forgetPassword);
        server.on("setResetPassword", AccountCenterEndpoints::resetPassword);
        server.on("setFeedback", AccountCenterEndpoints::setFeedback);
        server.on("getFeedBackList", AccountCenterEndpoints::feedbackList);
        server.on("getCancelAccountReason", c -> {
            c.customer();
            // The reason list is shared by all customers and is not filtered; commitCancelAccount
            // checks the chosen type against this same list.
            return c.state().list("cancelAccountReasons");
        });
        server.on("getCheckAccount", AccountCenterEndpoints::checkAccount);
        server.on("commitCancelAccount", AccountCenterEndpoints::commitCancelAccount);
        server.on("getUserBalance", AccountCenterEndpoints::userBalance);
        server.on("getBalanceList", AccountCenterEndpoints::balanceList);
        server.on("reCharge", AccountCenterEndpoints::reCharge);
        server.on("getPayList", AccountCenterEndpoints::payList);
        server.on("getBalanceCode", AccountCenterEndpoints::balanceCode);
        server.on("getPayCardPayCode", AccountCenterEndpoints::payCardPayCode);
        // Bound cards are answered as a plain array, newest first, without paging.
        server.on("getBindBankList", c -> newestFirst(c, "bankCards"));
        server.on("addBankCard", AccountCenterEndpoints::addBankCard);
        server.on("applyWithDraw", AccountCenterEndpoints::applyWithDraw);
        server.on("getWithDrawRecord", AccountCenterEndpoints::withDrawRecord);
        server.on("getWithDrawResult", AccountCenterEndpoints::withDrawResult);
        // This reads the same keyword-filtered order list as getSaleDetail; the null page size
        // leaves the size to page, and only the page's list is answered.
        server.on("getCommissionDetail", c -> page(commissionOrders(c), c.param("pageIndex"), null).get("list"));
        server.on("getSaleDetail", AccountCenterEndpoints::saleDetail);
    }

    /**
     * The id is read as a string, the form in which it is stored and compared in the other lists
     * here.
     */
    private static String id(JsonObject customer) {
        return customer.get("customerId").getAsString();
    }

    /** The customer's rows of a list, newest first. */
    private static List<JsonObject> newestFirst(Call c, String list) {
        List<JsonObject> rows = ownRows(c, list);
        // Handlers here append new rows at the end of their lists, so reversing puts the newest
        // first.
        Collections.reverse(rows);
        return rows;
    }

    /** The MD5 hex of a secret of the customer kept in its own list (pay password, changed login password), or null. */
    private static String secret(State state, String list, JsonObject customer) {
        JsonObject row = state.find(list, "customerId", id(customer));
        return row == null ? null : row.get("md5").getAsString();
    }

    /**
     * Keeps one row per customer in the list: it is created on first use and its md5 is
     * overwritten afterwards.
     */
    private static void keepSecret(State state, String list, JsonObject customer, String md5) {
        JsonObject row = state.find(list, "customerId", id(customer));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("customerId", id(customer));
            state.list(list).add(row);
        }
        row.addProperty("md5", md5);
        // wrongTimes is removed so that a newly set secret does not carry that field over from the
        // previous one.
        row.remove("wrongTimes");
    }

    /** A login password (MD5 hex) against the changed one, or else the account's seeded one. */
    static boolean loginPasswordMatches(State state, JsonObject customer, String md5) {
        String changed = secret(state, "loginPasswords", customer);
        // Once a change or reset has written a loginPasswords row, that row decides; the seeded
        // password is then no longer checked, even if it would match.
        if (changed != null) {
            return changed.equals(md5);
        }
        // The seeded password is stored in clear on the customer and hashed here for the
        // comparison; a customer with neither a seeded nor a changed password never matches.
        return customer.has("password") && AccountEndpoints.md5Hex(customer.get("password").getAsString()).equals(md5);
    }

    /** OldPasswordModule: the old login password must match; the new one replaces it. */
    private static Object changeLoginPassword(Call c) {
        JsonObject customer = c.customer();
        // decryptPassword yields the MD5 hex that is compared and stored; the new password is
        // stored only after the old one matched.
        if (!loginPasswordMatches(c.state(), customer, AccountEndpoints.decryptPassword(c.required("oldPassword")))) {
            throw new ApiError(AccountEndpoints.WRONG_PASSWORD, "原密码错误");
        }
        keepSecret(c.state(), "loginPasswords", customer, AccountEndpoints.decryptPassword(c.required("newPassword")));
        return "密码修改成功";
    }

    /** ForgetModule: the SMS code last sent to the registered phone must match (it stays valid for the reset). */
    private static JsonObject forgotten(Call c) {
        String phone = c.required("phone");
        JsonObject customer = c.state().find("customers", "phone", phone);
        if (customer == null) {
            throw new ApiError(AccountEndpoints.PHONE_NOT_REGISTERED, "该手机号未注册");
        }
        if (!c.required("code").equals(c.state().smsCode(phone))) {
            throw new ApiError("10012", "验证码错误或已失效");
        }
        return customer;
    }

    /**
     * This is the first step of the reset screen and changes nothing; it only validates the phone
     * and the code.
     */
    private static Object forgetPassword(Call c) {
        forgotten(c);
        return "验证成功";
    }

    /** ForgetResetModule: the SMS code again (used up now); the new login password replaces the old one. */
    private static Object resetPassword(Call c) {
        JsonObject customer = forgotten(c);
        // Decrypting before useSmsCode means that an error from decryptPassword leaves the SMS
        // code unused for another try.
        String md5 = AccountEndpoints.decryptPassword(c.required("password"));
        c.state().useSmsCode(c.required("phone"), c.required("code"));
        keepSecret(c.state(), "loginPasswords", customer, md5);
        return "密码重置成功";
    }

    private static Object isHavePay(Call c) {
        // A missing pay password gives the NO_PAY_PASSWORD error instead of false.
        if (secret(c.state(), "payPasswords", c.customer()) == null) {
            throw new ApiError(NO_PAY_PASSWORD, "未设置支付密码");
        }
        return true;
    }

    private static Object setPayPassword(Call c) {
        JsonObject customer = ownAccount(c, "account");
        // The code must be the one sent to the customer's stored phone, not a phone from the
        // request. keepSecret overwrites an existing pay password, and no old pay password is
        // asked for here.
        c.state().useSmsCode(customer.get("phone").getAsString(), c.required("validCode"));
        keepSecret(c.state(), "payPasswords", customer, AccountEndpoints.decryptPassword(c.required("password")));
        return "支付密码设置成功";
    }

    private static Object updatePayPassword(Call c) {
        JsonObject customer = ownAccount(c, "account");
        String payPassword = secret(c.state(), "payPasswords", customer);
        // There are two distinct errors: NO_PAY_PASSWORD when no row exists and WRONG_PAY_PASSWORD
        // when the decrypted old password differs.
        if (payPassword == null) {
            throw new ApiError(NO_PAY_PASSWORD, "未设置支付密码");
        }
        if (!payPassword.equals(AccountEndpoints.decryptPassword(c.required("originalBalancePassword")))) {
            throw new ApiError(WRONG_PAY_PASSWORD, "原支付密码错误");
        }
        keepSecret(c.state(), "payPasswords", customer, AccountEndpoints.decryptPassword(c.required("password")));
        return "支付密码修改成功";
    }

    /**
     * PageDecorationResult of a push's target (postExt: urlType, urlValue) in the store: a commodity (1) resolves to
     * the store's commodity, which must be on sale there; a decorated page (3) must exist; other types pass their
     * value on.
     */
    private static Object checkPageDecoration(Call c) {
        // postExt is a JSON string carried inside the request and parsed here; urlType must be
        // present, and an absent or null urlValue counts as empty.
        JsonObject ext = com.google.gson.JsonParser.parseString(c.required("postExt")).getAsJsonObject();
        int urlType = ext.get("urlType").getAsInt();
        String urlValue = ext.has("urlValue") && !ext.get("urlValue").isJsonNull() ? ext.get("urlValue").getAsString() : "";
        String data = urlValue;
        // For type 1, urlValue is a commodityId, and data becomes the storeCommodityId of the row
        // that pairs it with this store. If several rows match, the last one in the list wins. For
        // example, urlValue 88 in store 5 answers store 5's storeCommodityId for commodity 88.
        if (urlType == 1) {
            String storeId = c.required("storeId");
            // data starts null so that the check below can tell that no row matched.
            data = null;
            for (JsonElement element : c.state().list("commodities")) {
                JsonObject commodity = element.getAsJsonObject();
                if (urlValue.equals(commodity.get("commodityId").getAsString()) && storeId.equals(commodity.get("storeId").getAsString())) {
                    data = commodity.get("storeCommodityId").getAsString();
                }
            }
            if (data == null) {
                throw new ApiError("404", "该商品在当前门店已下架");
            }
        } else if (urlType == 3) {
            // The lookup's result is not kept; data stays urlValue.
            c.state().get("decorations", "pageId", urlValue);
        }
        JsonObject postExtMap = new JsonObject();
        postExtMap.addProperty("urlType", urlType);
        postExtMap.addProperty("urlValue", urlValue);
        JsonObject result = new JsonObject();
        result.addProperty("data", data);
        result.add("postExtMap", postExtMap);
        return result;
    }

    /** CustomersInfoResult: the signed-in customer's profile. */
    private static Object customersInfo(Call c) {
        JsonObject customer = c.customer();
        JsonObject info = new JsonObject();
        // avatarUrl is answered under the key avatar. A field the customer row lacks becomes JSON
        // null, because Gson's add turns a null element into JsonNull.
        info.add("nickName", customer.get("nickName"));
        info.add("phone", customer.get("phone"));
        info.add("avatar", customer.get("avatarUrl"));
        info.add("birthday", customer.has("birthday") ? customer.get("birthday") : null);
        JsonObject result = new JsonObject();
        result.add("customerVipInfoDto", info);
        return result;
    }

    private static Object updateNickName(Call c) {
        JsonObject customer = c.customer();
        // The name is trimmed before the check, so a name padded with spaces is stored without
        // them. The limit counts Java chars, so 20 Chinese characters pass, and a name of spaces
        // only fails as empty.
        String nickName = c.required("nickName").trim();
        if (nickName.isEmpty() || nickName.length() > 20) {
            throw new ApiError("400", "昵称长度为1-20个字");
        }
        customer.addProperty("nickName", nickName);
        return nickName;
    }

    /** BirthdayModule: a yyyy-MM-dd day, not after today. */
    private static Object updateBirthday(Call c) {
        JsonObject customer = c.customer();
        String birthday = c.required("birthday");
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
        // Non-lenient parsing rejects impossible days such as a 30th of February, which a lenient
        // format would roll into the next month.
        ymd.setLenient(false);
        try {
            // The regex matters because parse accepts single-digit fields and ignores trailing
            // text. Today parses to midnight, which is not after now, so today passes and only
            // future days fail.
            if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}") || ymd.parse(birthday).after(new Date())) {
                throw new ApiError("400", "生日不正确");
            }
        } catch (java.text.ParseException e) {
            throw new ApiError("400", "生日不正确");
        }
        customer.addProperty("birthday", birthday);
        return "生日修改成功";
    }

    /** A multipart image (form field file): its bytes kept for the customer and served under img/, answered with its picture address. */
    private static Object uploadImg(Call c) {
        JsonObject customer = c.customer();
        // one byte per char, so the file's bytes are taken as sent
        String body = new String(c.bodyBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
        // Only the first part whose headers name the field file is taken. Group 2 is the name's
        // final extension; for example, a.b.PNG gives .png after lowercasing, and a name without
        // an extension counts as .jpg.
        java.util.regex.Matcher part = java.util.regex.Pattern
                .compile("name=\"file\"; filename=\"([^\"]*?)(\\.[A-Za-z0-9]+)?\"").matcher(body);
        // The blank line that ends the part's headers must follow the match, because the file's
        // bytes start right after it.
        if (!part.find() || body.indexOf("\r\n\r\n", part.end()) < 0) {
            throw new ApiError("400", "缺少图片");
        }
        String type = part.group(2) == null ? ".jpg" : part.group(2).toLowerCase();
        if (!type.matches("\\.(jpg|jpeg|png|gif|webp)")) {
            throw new ApiError("400", "只能上传图片");
        }
        // the file runs from the part's blank line to the next boundary (the body's first line)
        int start = body.indexOf("\r\n\r\n", part.end()) + 4;
        // The boundary is taken from the body's first line, which exists because a CRLF CRLF was
        // found above. If no later boundary follows, end is -1 and the file runs to the end of the
        // body.
        int end = body.indexOf("\r\n" + body.substring(0, body.indexOf("\r\n")), start);
        // The path is built from Pictures.UPLOADS, the customer id, a new id from State and the
        // extension.
        String picture = Pictures.UPLOADS + id(customer) + "/" + c.state().nextId() + type;
        JsonObject upload = new JsonObject();
        upload.addProperty("customerId", id(customer));
        upload.addProperty("imgUrl", c.serverUrl() + "img/" + picture);
        upload.addProperty("picture", picture);
        // Turning the string back into ISO-8859-1 bytes restores each byte exactly, because that
        // charset maps all 256 byte values one to one; the bytes are stored as Base64.
        upload.addProperty("bytes", java.util.Base64.getEncoder().encodeToString(
                body.substring(start, end < 0 ? body.length() : end).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));
        c.state().list("uploads").add(upload);
        // deleteImg and updatePhoto later look the upload up by this exact address string.
        return upload.get("imgUrl").getAsString();
    }

    /** The customer's upload of that address, or the error answer. */
    private static JsonObject ownUpload(Call c, String imgUrl) {
        JsonObject upload = c.state().find("uploads", "imgUrl", imgUrl);
        // An address owned by another customer gets the same 404 as an address that does not
        // exist.
        if (upload == null || !id(c.customer()).equals(upload.get("customerId").getAsString())) {
            throw new ApiError("404", "图片不存在");
        }
        return upload;
    }

    private static Object deleteImg(Call c) {
        // Removing the row drops its stored bytes; an avatar already set to this address keeps the
        // address.
        c.state().list("uploads").remove(ownUpload(c, c.required("imgUrl")));
        return "删除成功";
    }

    /** PhotoModule: one of the customer's uploads becomes the avatar. */
    private static Object updatePhoto(Call c) {
        JsonObject customer = c.customer();
        // Only an address from this customer's own uploads is accepted, and the avatar is set to
        // that upload's imgUrl.
        customer.addProperty("avatarUrl", ownUpload(c, c.required("customerLogo")).get("imgUrl").getAsString());
        return "头像修改成功";
    }

    /** Step one of a phone change: the SMS code sent to the customer's own phone proves it. */
    private static Object bindVerify(Call c) {
        JsonObject customer = c.customer();
        String phone = customer.get("phone").getAsString();
        // The phone sent must equal the stored one, so the code is checked against the customer's
        // current number.
        if (!phone.equals(c.required("phone"))) {
            throw new ApiError("403", "手机号与账号不一致");
        }
        // The marker row is written only after useSmsCode returns, and repeating the verification
        // reuses the existing marker instead of adding another.
        c.state().useSmsCode(phone, c.required("verificationCode"));
        if (c.state().find("phoneChanges", "customerId", id(customer)) == null) {
            JsonObject verified = new JsonObject();
            verified.addProperty("customerId", id(customer));
            c.state().list("phoneChanges").add(verified);
        }
        return true;
    }

    /** Whether a customer (of the channel, when one is named) has the phone. */
    private static Object byPhone(Call c) {
        String phone = c.required("phone");
        String channelId = c.param("channelId");
        if (channelId != null && !channelId.isEmpty()) {
            // The channel lookup runs only when a channelId is given, and its result is discarded;
            // the loop below does the filtering.
            ShellEndpoints.channel(c.state(), "channelId", channelId);
        }
        for (JsonElement element : c.state().list("customers")) {
            JsonObject customer = element.getAsJsonObject();
            // An empty channelId counts as none, so the phone is then found in any channel.
            if (phone.equals(customer.get("phone").getAsString()) && (channelId == null || channelId.isEmpty()
                    || channelId.equals(customer.get("channelId").getAsString()))) {
                return true;
            }
        }
        // An unknown phone answers false rather than an error.
        return false;
    }

    /** Step two: after bindVerify, a new unregistered phone proven by its SMS code replaces the old one. */
    private static Object bindPhone(Call c) {
        JsonObject customer = c.customer();
        JsonObject verified = c.state().find("phoneChanges", "customerId", id(customer));
        // The change is refused until bindVerify has left its phoneChanges row for this customer.
        if (verified == null) {
            throw new ApiError("403", "请先验证原手机号");
        }
        String phone = c.required("phone");
        // The new phone must be 1 followed by ten more digits.
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("400", "手机号码格式不正确");
        }
        // Code 1 is returned for any registered number, including the customer's own current one.
        if (c.state().find("customers", "phone", phone) != null) {
            throw new ApiError("1", "该手机号已注册");
        }
        // The code is checked against the new number. The phone changes and the marker is removed
        // only after useSmsCode returns, so if useSmsCode rejects the code, the marker stays and
        // the step can be retried.
        c.state().useSmsCode(phone, c.required("verificationCode"));
        customer.addProperty("phone", phone);
        c.state().list("phoneChanges").remove(verified);
        return "绑定成功";
    }

    private static Object setFeedback(Call c) {
        JsonObject customer = c.customer();
        // The content is trimmed and then limited to 200 Java chars.
        String content = c.required("content").trim();
        if (content.length() > 200) {
            throw new ApiError("400", "反馈内容不能超过200字");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("feedbackId", c.state().nextId());
        feedback.addProperty("customerId", id(customer));
        feedback.addProperty("content", content);
        String phone = c.param("phone");
        // The contact phone falls back to the account's phone when the request omits it or sends
        // it empty.
        feedback.addProperty("phone", phone == null || phone.isEmpty() ? customer.get("phone").getAsString() : phone);
        feedback.addProperty("feedbackTime", now());
        // The reply fields start empty, and nothing in this class fills them.
        feedback.addProperty("isReply", false);
        feedback.addProperty("replyContent", "");
        feedback.addProperty("replyTime", "");
        c.state().list("feedbacks").add(feedback);
        return "提交成功";
    }

    /** MyFeedBackBean: one page of the customer's feedback, newest first. */
    private static Object feedbackList(Call c) {
        JsonObject page = page(newestFirst(c, "feedbacks"), c.param("pageIndex"), c.param("pageSize"));
        // pageIndex is echoed back as sent, or 1 when absent; a non-numeric value makes parseInt
        // throw NumberFormatException.
        page.addProperty("pageIndex", c.param("pageIndex") == null ? 1 : Integer.parseInt(c.param("pageIndex")));
        return page;
    }

    /** What stands in the way of cancelling the account: each item a reason and its detail; none means it may go. */
    private static Object checkAccount(Call c) {
        JsonObject customer = c.customer();
        JsonArray problems = new JsonArray();
        BigDecimal balance = money(customer, "balance");
        // Any positive balance blocks cancellation; setScale(2) prints, for example, 12.5 as
        // 12.50.
        if (balance.signum() > 0) {
            problems.add(problem("账户余额未使用完", "账户余额还有¥" + balance.setScale(2) + "，注销后将无法使用"));
        }
        // Only the withdrawable (enabled) commission is checked; amounts still processing do not
        // block.
        BigDecimal commission = money(c.state().find("commissions", "customerId", id(customer)), "enableApplyAmount");
        if (commission.signum() > 0) {
            problems.add(problem("佣金未提现", "可提现佣金还有¥" + commission.setScale(2)));
        }
        return problems;
    }

    private static JsonObject problem(String reason, String desc) {
        JsonObject problem = new JsonObject();
        problem.addProperty("reason", reason);
        problem.addProperty("desc", desc);
        return problem;
    }

    private static Object commitCancelAccount(Call c) {
        JsonObject customer = c.customer();
        // The customerId sent must be the signed-in customer's, so one session cannot cancel
        // another account.
        if (!id(customer).equals(c.required("customerId"))) {
            throw new ApiError("403", "账号不一致");
        }
        String type = c.required("destroyReasonType");
        // The reason type is compared as a string against the shared reason list and then stored
        // as an int.
        if (c.state().find("cancelAccountReasons", "type", type) == null) {
            throw new ApiError("400", "注销原因不存在");
        }
        c.state().useSmsCode(customer.get("phone").getAsString(), c.required("verificationCode"));
        // Cancelling only records the time and reason on the customer and ends this token's
        // session; the customer row stays in customers.
        customer.addProperty("cancelApplyTime", now());
        customer.addProperty("cancelReasonType", Integer.parseInt(type));
        String desc = c.param("destroyReasonDesc");
        customer.addProperty("cancelReasonDesc", desc == null ? "" : desc);
        c.state().logout(c.token());
        return true;
    }

    private static Object userBalance(Call c) {
        JsonObject customer = ownAccount(c, "phone");
        JsonObject result = new JsonObject();
        // The balance is answered as a plain string with two decimals; for example, a balance of 5
        // answers 5.00.
        result.addProperty("balance", money(customer, "balance").setScale(2).toPlainString());
        return result;
    }

    /** The balance statement grouped by month (newest first), paged by month; amounts of a month summed. */
    private static Object balanceList(Call c) {
        JsonObject customer = ownAccount(c, "phone");
        String start = c.param("startTime");
        String end = c.param("endTime");
        // tradeType: 0 spending, 1 income, 10 both
        String tradeType = c.param("tradeType") == null ? "10" : c.param("tradeType");
        if (!tradeType.matches("0|1|10")) {
            throw new ApiError("400", "参数错误 tradeType");
        }
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (JsonObject trade : newestFirst(c, "balanceTrades")) {
            String time = trade.get("tradeTime").getAsString();
            // Because && binds tighter than ||, a trade is skipped when its type differs (unless
            // the filter is 10) or when its time falls outside the bounds. Times are compared as
            // strings, which orders them only because they share one fixed-width, year-first
            // format that the substrings below also rely on.
            if (!tradeType.equals("10") && !tradeType.equals(trade.get("type").getAsString())
                    || (start != null && !start.isEmpty() && time.compareTo(start) < 0)
                    || (end != null && !end.isEmpty() && time.compareTo(end) > 0)) {
                continue;
            }
            // The first seven characters, year and month, form the key; groups are created in the
            // order trades are met.
            String month = time.substring(0, 7);
            JsonObject group = months.get(month);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("resultType", 0);
                group.addProperty("monthTime", month);
                group.addProperty("outAmount", "0");
                group.addProperty("inAmount", "0");
                group.add("list", new JsonArray());
                months.put(month, group);
            }
            BigDecimal amount = new BigDecimal(trade.get("tradeAmount").getAsString());
            // Type 0 adds to outAmount and any other type adds to inAmount, using exact BigDecimal
            // sums; for example, trades of 10.50 and 2 in one month give 12.50.
            String sum = trade.get("type").getAsInt() == 0 ? "outAmount" : "inAmount";
            group.addProperty(sum, money(group, sum).add(amount).toPlainString());
            // tradeTimeStr keeps eleven characters starting at the month, dropping the year.
            trade.addProperty("tradeTimeStr", time.substring(5, 16));
            group.getAsJsonArray("list").add(trade);
        }
        List<JsonObject> groups = new ArrayList<>();
        List<String> keys = new ArrayList<>(months.keySet());
        // Month keys are sorted descending as strings, so the newest month comes first; paging
        // then counts months, not trades.
        keys.sort((a, b) -> b.compareTo(a));
        for (String key : keys) {
            groups.add(months.get(key));
        }
        JsonObject page = page(groups, c.param("pageIndex"), c.param("pageSize"));
        page.addProperty("pageIndex", c.param("pageIndex") == null ? 1 : Integer.parseInt(c.param("pageIndex")));
        return page;
    }

    /** ReChargeResult: a recharge order for the amount (fen) of the balance account, waiting to be paid at the cashier. */
    private static Object reCharge(Call c) {
        JsonObject customer = c.customer();
        // The body must be a JSON array holding exactly one request object.
        if (!c.body.isJsonArray() || c.body.getAsJsonArray().size() != 1) {
            throw new ApiError("400", "充值请求错误");
        }
        JsonObject request = c.body.getAsJsonArray().get(0).getAsJsonObject();
        JsonObject account = request.getAsJsonObject("balanceAccountRecharge");
        if (account == null || !customer.get("phone").getAsString().equals(account.get("phone").getAsString())) {
            throw new ApiError("403", "账号不一致");
        }
        BigDecimal fen = new BigDecimal(account.get("amount").getAsString());
        // The amount is in fen and must be a positive whole number: 1000 passes, while 10.5 and 0
        // fail. stripTrailingZeros lets 1000.00 pass as well, since its scale becomes negative.
        if (fen.signum() <= 0 || fen.stripTrailingZeros().scale() > 0) {
            throw new ApiError("400", "充值金额错误");
        }
        JsonObject order = new JsonObject();
        // The order number is reused as tradeNo.
        String orderNo = "RC" + c.state().nextId();
        order.addProperty("orderNo", orderNo);
        order.addProperty("tradeNo", orderNo);
        order.addProperty("customerId", id(customer));
        // orderType defaults to 21 when the request omits it.
        order.addProperty("orderType", request.has("orderType") ? request.get("orderType").getAsInt() : 21);
        // The amount is stored in yuan; for example, 1050 fen becomes 10.50.
        order.addProperty("amount", fen.movePointLeft(2).setScale(2).toPlainString());
        order.addProperty("cardToBal", request.has("cardToBal") && request.get("cardToBal").getAsBoolean());
        // Nothing in this class moves the order past status 1, and this call does not credit the
        // balance.
        order.addProperty("orderStatus", 1);
        order.addProperty("createTime", now());
        c.state().list("rechargeOrders").add(order);
        JsonObject result = new JsonObject();
        result.addProperty("orderNo", orderNo);
        return result;
    }

    /** The pay code of the customer's balance (or of a stored-value card): a new one on each request, kept until replaced. */
    private static JsonObject payCode(Call c, String of) {
        JsonObject customer = c.customer();
        // The code is 28, then the customer id modulo 1000000 padded to six digits, then a random
        // number below 10^9 padded to ten digits. For example, customer 1234567 gives 28, then
        // 234567, then the ten random digits.
        String code = String.format("28%06d%010d", Long.parseLong(id(customer)) % 1000000, c.state().random.nextInt(1000000000));
        // One row is held per of key (balance-id or card-number), and each request overwrites its
        // code, so only the newest code is held.
        JsonObject held = c.state().find("payCodes", "of", of);
        if (held == null) {
            held = new JsonObject();
            held.addProperty("customerId", id(customer));
            held.addProperty("of", of);
            c.state().list("payCodes").add(held);
        }
        held.addProperty("payCode", code);
        held.addProperty("createTime", now());
        JsonObject answer = new JsonObject();
        answer.addProperty("payCode", code);
        // The barcode and a 300 by 300 QR image are addressed through Pictures on this server.
        answer.addProperty("barCodeUrl", Pictures.barUrl(c.serverUrl(), code));
        answer.addProperty("qrCodeUrl", Pictures.qrUrl(c.serverUrl(), code, 300, 300));
        return answer;
    }

    /** The balance pay code; only in a channel whose balance is switched on. */
    private static Object balanceCode(Call c) {
        JsonObject customer = ownAccount(c, "phone");
        if (!balanceOpen(c, c.param("channelNo"))) {
            throw new ApiError("1", "该渠道未开通余额");
        }
        JsonObject answer = payCode(c, "balance-" + id(customer));
        answer.addProperty("balance", money(customer, "balance").setScale(2).toPlainString());
        return answer;
    }

    /** The balance switch of the channel (the customer's when none is named). */
    private static boolean balanceOpen(Call c, String channelNo) {
        String channel = channelNo == null || channelNo.isEmpty() ? c.customer().get("channelNo").getAsString() : channelNo;
        JsonObject config = ShellEndpoints.channel(c.state(), "channelNo", channel).getAsJsonObject("config");
        // The switch counts as off when the channel has no config or no isOpenBalance flag.
        return config != null && config.has("isOpenBalance") && config.get("isOpenBalance").getAsBoolean();
    }

    /** The ways the customer can pay at the till: the balance (when the channel has it) and each usable stored-value card. */
    private static Object payList(Call c) {
        JsonObject customer = ownAccount(c, "phone");
        JsonArray list = new JsonArray();
        if (balanceOpen(c, c.param("channelNo"))) {
            JsonObject balance = new JsonObject();
            balance.addProperty("strPayName", "余额支付");
            balance.addProperty("decDeposit", money(customer, "balance").setScale(2).toPlainString());
            list.add(balance);
        }
        for (JsonElement element : PayEndpoints.boundPetCards(c)) {
            JsonObject card = element.getAsJsonObject();
            // Only cards with itemType 0 are offered as payment; payCardPayCode refuses any other
            // itemType and names the card's strStatus.
            if (card.get("itemType").getAsInt() == 0) {
                JsonObject way = new JsonObject();
                way.addProperty("strPayName", "储值卡支付");
                way.add("decDeposit", card.get("decDeposit"));
                way.add("strCardNo", card.get("strCardNo"));
                list.add(way);
            }
        }
        // With neither a balance nor a usable card, the call fails instead of answering an empty
        // list.
        if (list.size() == 0) {
            throw new ApiError("1", "暂无可用的付款方式");
        }
        JsonObject answer = new JsonObject();
        answer.add("payList", list);
        JsonObject first = list.get(0).getAsJsonObject();
        // The code answered belongs to the first way in the list: the balance when it is open,
        // otherwise the first usable card. Its key has the same form that balanceCode and
        // payCardPayCode use, so all three replace the same held code.
        answer.add("payCode", payCode(c, first.has("strCardNo") ? "card-" + first.get("strCardNo").getAsString() : "balance-" + id(customer)));
        return answer;
    }

    /** The pay code of one of the customer's usable stored-value cards (the app sends the card number as phone). */
    private static Object payCardPayCode(Call c) {
        String cardNo = c.required("phone");
        for (JsonElement element : PayEndpoints.boundPetCards(c)) {
            JsonObject card = element.getAsJsonObject();
            if (cardNo.equals(card.get("strCardNo").getAsString())) {
                if (card.get("itemType").getAsInt() != 0) {
                    throw new ApiError("1", "该储值卡" + card.get("strStatus").getAsString());
                }
                return payCode(c, "card-" + cardNo);
            }
        }
        throw new ApiError("404", "储值卡不存在");
    }

    private static Object addBankCard(Call c) {
        JsonObject customer = c.customer();
        // Spaces are removed before the check for 12 to 23 digits, so a number typed in groups is
        // stored as one run of digits. Duplicates are checked only among this customer's cards.
        String cardNo = c.required("bankCardNo").replace(" ", "");
        if (!cardNo.matches("\\d{12,23}")) {
            throw new ApiError("400", "银行卡号错误");
        }
        if (hasBankCard(c, cardNo)) {
            throw new ApiError("400", "该银行卡已绑定");
        }
        JsonObject card = new JsonObject();
        card.addProperty("customerId", id(customer));
        card.addProperty("bankName", c.required("bankName"));
        card.addProperty("bankCardNo", cardNo);
        card.addProperty("bankRealName", c.required("bankRealName"));
        card.addProperty("logo", "");
        card.addProperty("background_pic", "");
        c.state().list("bankCards").add(card);
        return "绑定成功";
    }

    private static boolean hasBankCard(Call c, String cardNo) {
        for (JsonElement element : ownRows(c, "bankCards")) {
            if (cardNo.equals(element.getAsJsonObject().get("bankCardNo").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Moves the amount from the enabled commission to the processing one and records the application. */
    private static Object applyWithDraw(Call c) {
        JsonObject customer = c.customer();
        JsonObject commission = c.state().find("commissions", "customerId", id(customer));
        BigDecimal amount;
        try {
            // A non-numeric amount becomes a 400 instead of an uncaught NumberFormatException.
            amount = new BigDecimal(c.required("amount"));
        } catch (NumberFormatException e) {
            throw new ApiError("400", "提现金额错误");
        }
        BigDecimal enable = money(commission, "enableApplyAmount");
        // The amount must be above zero and no more than the enabled commission, so the whole
        // enabled amount may be withdrawn.
        if (amount.signum() <= 0 || amount.compareTo(enable) > 0) {
            throw new ApiError("400", "超出可提现金额");
        }
        String channel = c.required("channel");
        if (!CHANNEL_NAMES.containsKey(channel)) {
            throw new ApiError("400", "到账方式错误");
        }
        // A balance withdrawal needs no account. The other channels require one, and for bank it
        // must equal one of the customer's bound card numbers exactly; stored card numbers hold no
        // spaces.
        if (!channel.equals("balance")) {
            String account = c.required("account");
            if (channel.equals("bank") && !hasBankCard(c, account)) {
                throw new ApiError("400", "银行卡未绑定");
            }
        }
        // The amount moves from enabled to processing and is added to the total applied; for
        // example, enabled 100.00 with an application of 30 leaves 70.00 enabled and adds 30.00 to
        // processing and to the total.
        commission.addProperty("enableApplyAmount", enable.subtract(amount).setScale(2).toPlainString());
        commission.addProperty("processingApplyAmount", money(commission, "processingApplyAmount").add(amount).setScale(2).toPlainString());
        commission.addProperty("totalApplyAmount", money(commission, "totalApplyAmount").add(amount).setScale(2).toPlainString());
        long applyId = c.state().nextId();
        JsonObject apply = new JsonObject();
        apply.addProperty("applyId", applyId);
        apply.addProperty("customerId", id(customer));
        apply.addProperty("applyAmount", amount.setScale(2).toPlainString());
        apply.addProperty("channel", channel);
        apply.addProperty("title", "提现到" + CHANNEL_NAMES.get(channel));
        // account is read again as optional, so a balance withdrawal records an empty account.
        String account = c.param("account");
        apply.addProperty("account", account == null ? "" : account);
        apply.addProperty("applyTime", now());
        // 1 提现中 2 成功 3 失败
        apply.addProperty("applyStatus", 1);
        apply.addProperty("operateTime", "");
        apply.addProperty("invalidReason", "");
        c.state().list("withDrawApplies").add(apply);
        // The new applyId is answered as a string, and withDrawResult takes it back.
        return String.valueOf(applyId);
    }

    /** WithDrawDetailVo: the customer's applications, newest first (the app asks for one big page). */
    private static Object withDrawRecord(Call c) {
        JsonObject page = page(newestFirst(c, "withDrawApplies"), c.param("pageIndex"), c.param("pageSize"));
        JsonObject record = new JsonObject();
        // Only the page's list is answered; the page's other fields are dropped.
        record.add("list", page.get("list"));
        return record;
    }

    /** WithDrawResultVo of one of the customer's applications. */
    private static Object withDrawResult(Call c) {
        JsonObject customer = c.customer();
        JsonObject apply = c.state().get("withDrawApplies", "applyId", c.required("applyId"));
        // Another customer's application is answered as not existing.
        if (!id(customer).equals(apply.get("customerId").getAsString())) {
            throw new ApiError("404", "提现申请不存在");
        }
        JsonObject result = new JsonObject();
        // Only the status and time fields are copied; the amount, channel and account are not
        // answered.
        for (String field : new String[]{"applyStatus", "applyTime", "operateTime", "invalidReason"}) {
            result.add(field, apply.get(field));
        }
        return result;
    }

    /** The guide's orders that earn commission (commissionOrders), newest first, those whose order number or buyer holds the keyword. */
    private static List<JsonObject> commissionOrders(Call c) {
        // Only a customer whose headorGuide flag is true may see these orders.
        if (!c.customer().get("headorGuide").getAsBoolean()) {
            throw new ApiError("403", "您还不是团长或导购");
        }
        // An absent keyword becomes empty, and every string contains the empty string, so all rows
        // pass. Otherwise the match is a case-sensitive substring test on orderNo or nickName.
        String keyword = c.param("keyword") == null ? "" : c.param("keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : newestFirst(c, "commissionOrders")) {
            if (row.get("orderNo").getAsString().contains(keyword) || row.get("nickName").getAsString().contains(keyword)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * SaleDetailBean: the guide's commission orders by month (timeType 1), or those paid from startTime to endTime
     * (yyyy-MM-dd) as one range; each with its sales total.
     */
    private static Object saleDetail(Call c) {
        String start = c.param("startTime");
        String end = c.param("endTime");
        // A range applies only when both ends are given; with one end alone, rows are grouped by
        // month and that end is ignored.
        boolean range = start != null && !start.isEmpty() && end != null && !end.isEmpty();
        Map<String, JsonObject> sections = new LinkedHashMap<>();
        for (JsonObject row : commissionOrders(c)) {
            // The day is the first ten characters of orderPayTime, compared as a string with the
            // yyyy-MM-dd bounds, both ends inclusive.
            String day = row.get("orderPayTime").getAsString().substring(0, 10);
            if (range && (day.compareTo(start) < 0 || day.compareTo(end) > 0)) {
                continue;
            }
            // In range mode every row shares the key start, so there is one section. Otherwise the
            // key is the year-month prefix, and sections keep the order met, newest first.
            String key = range ? start : day.substring(0, 7);
            JsonObject section = sections.get(key);
            if (section == null) {
                section = new JsonObject();
                section.addProperty("timeType", range ? 2 : 1);
                section.addProperty("mothTime", range ? "" : key);
                section.addProperty("startTime", range ? start : "");
                section.addProperty("endTime", range ? end : "");
                section.addProperty("hasChooseStartTime", range);
                section.addProperty("salesTotal", "0.00");
                section.add("orderList", new JsonArray());
                sections.put(key, section);
            }
            BigDecimal sales = money(section, "salesTotal");
            for (JsonElement detail : row.getAsJsonArray("detailList")) {
                // The section total adds price times quantity for each detail line of each order;
                // for example, lines of 9.90 x 2 and 5 x 1 add 24.80.
                sales = sales.add(money(detail.getAsJsonObject(), "price").multiply(BigDecimal.valueOf(detail.getAsJsonObject().get("quantity").getAsInt())));
            }
            section.addProperty("salesTotal", money(sales));
            section.getAsJsonArray("orderList").add(row);
        }
        // Sections are paged with the default size, and only the page's list is answered.
        return page(new ArrayList<>(sections.values()), c.param("pageIndex"), null).get("list");
    }
}
