/*
 * Turns a hypermedia message into a JSON result that carries a URL and its HTML. When
 * params.extend holds template_auto equal to 1, it returns a small template object straight away.
 * Otherwise it walks every param, replaces selected keys with values from the SDK and global
 * state, URL-encodes them, appends the global hyperdata, and builds a magicbox URL on the
 * hypermedia server address. The HTML for that URL comes from a static cache shared by all
 * instances and keyed by the full URL; a GET is made only when the cache gives nothing.
 */
package cn.lorrolor.hypermedia.parser;

import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.servercenter.NServersManager;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.lorrolor.nttools.NLogger.NLogger;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 超媒体url解析
 * <p> 一条消息中会夹带额外的扩展参数， 在获取这些参数的基础上， 转换成作为请求url。
 */
public class HyperMsgManager {

    /**
     * 从缓存中拿到url以后，判断有没有缓存的url变化值相同的html如果有的话加载这个html
     */
    private static Map<String,String> htmlmap = new HashMap<>();

    /**
     * 解析超媒体消息，拼装请求url并获取对应的html
     */
    public JSONObject parserHyperMsg(JSONObject msg_content) {
        // A null message returns null rather than an empty result, so callers must handle both.
        if (msg_content == null) {
            return null;
        }

        String urlHead = "";

        JSONObject result = new JSONObject();


        // Any exception inside lands in the catch, which prints it and returns whatever was put so
        // far, for example only "message" when params is absent.
        try {
            StringBuilder paramsBuilder = new StringBuilder();

            String message = msg_content.optString("message", "");
            result.put("message", message);
            // getJSONObject throws when "params" is missing, and this goes to the catch below.
            JSONObject params = msg_content.getJSONObject("params");

            if (params.has("extend")) {
                String extend = params.optString("extend");
                // extend is a string that holds JSON, so it must be parsed; malformed JSON throws
                // and goes to the catch.
                JSONObject extJson = new JSONObject(extend);

                int template_auto = extJson.optInt("template_auto", 0);
                // The template path returns a different shape (xn_cmtid, position, template_data,
                // template_auto) and skips both URL building and the HTML cache.
                if (1 == template_auto) {
                    JSONObject templateContnet = new JSONObject();

                    int xn_cmtid = params.optInt("xn_cmtid");
                    int position = msg_content.optInt("position");
                    String template_data = extJson.optString("template_data");

                    templateContnet.put("xn_cmtid", xn_cmtid);
                    templateContnet.put("position", position);
                    templateContnet.put("template_data", template_data);
                    templateContnet.put("template_auto", template_auto);

                    return templateContnet;
                }
            }

            //拼装超媒体请求参数
            Iterator keys = params.keys();
            urlHead = (String) NServersManager.getInstance().getServer("超媒体").get("magicServer");
            while (keys.hasNext()) {
                String key = String.valueOf(keys.next());
                // For the listed keys the message's own value is discarded and replaced, so the
                // message decides only that the key appears in the query.
                String value = params.getString(key);
                if (key.equals("xn_siteid")) value = GlobalUtilFactory.siteId;
                else if (key.equals("xn_version")) value = "V3.3.0";
                else if (key.equals("xn_devicetype")) value = "AndroidApp";
                else if (key.equals("xn_userrole")) value = "1";
                else if (key.equals("xn_waiterid"))
                    value = SDKCoreManager.getInstance().getConversationManager().waiterId;
                else if (key.equals("xn_ntid")) value = SDKCoreManager.getInstance().getNtid();
                else if (key.equals("userid"))
                    value = SDKCoreManager.getInstance().getUserId();


                // custome is encoded, but "=" and "&" are restored so that its content can carry
                // several key=value pairs, for example "a=1&b=2" stays "a=1&b=2" while a space
                // becomes "+".
                if (key.equals("custome") && !value.isEmpty()) {
                    value = URLEncoder.encode(value);
                    value = value.replace("%3D", "=");
                    value = value.replace("%26", "&");
                    value = value.replace("%3D", "=");
                    value = value.replace("%26", "&");
                    paramsBuilder.append(key).append("=").append(value).append("&");
                    continue;
                }

                if (!TextUtils.isEmpty(value)) {
                    value = URLEncoder.encode(value);
                    paramsBuilder.append(key).append("=").append(value).append("&");
                } else {
                    // Empty values are still written as "key=&", so the key stays in the query.
                    paramsBuilder.append(key).append("=").append("&");
                }

            }

            if (null != GlobalUtilFactory.getGlobalUtil().hyperdata) {
                Map<String, String> hyperdata = GlobalUtilFactory.getGlobalUtil().hyperdata;
                for (String key : hyperdata.keySet()) {
                    // Each hyperdata entry is appended unencoded with a leading "&". After the
                    // loop's trailing "&", this yields "&&" in the query.
                    paramsBuilder.append("&").append(key).append("=").append(hyperdata.get(key));
                }

            }

            urlHead += "/magicbox/index?" + paramsBuilder;
            int position = msg_content.optInt("position", 0);
            // templateid and pagelevel are added only for positions 10 and 11.
            if (position == 10 || position == 11) {
                urlHead += "&templateid=" + GlobalUtilFactory.getGlobalUtil().templateId;
                urlHead += "&pagelevel=" + GlobalUtilFactory.getGlobalUtil().pageLevel;
            }
            // A "&" separator is added only when the URL does not already end with "&" or "?".
            // roleType is 0 when clientType is 1 and 1 otherwise, e.g. "index?a=1&" +
            // "roleType=0".
            urlHead += (urlHead.endsWith("&") || urlHead.endsWith("?") ? "" : "&") + "roleType="+(1==GlobalUtilFactory.clientType?0:1);
            NHttpUitls nHttpUitls = NHttpUitls.getInstance();
            String hyperHtml = "";

            // The lookup compares the whole URL, roleType included, so any changed param value
            // misses the cache and triggers a new request.
            if (null != htmlmap && htmlmap.size() > 0) {
                for (String key : htmlmap.keySet()) {
                    if(key.equals(urlHead)){
                        hyperHtml = htmlmap.get(key);
                    }
                }

            }
            // An empty cached value counts as a miss. The body stored under key "10" of the GET
            // result is cached for later calls with the same URL.
            if (TextUtils.isEmpty(hyperHtml)) {
                NLogger.t("超媒体").i("超媒体链接 发起请求");
                Map map = nHttpUitls.doGet(urlHead);
                hyperHtml = (String) map.get("10");
                htmlmap.put(urlHead, hyperHtml);
            }
            NLogger.t("超媒体").i("超媒体链接url= "+urlHead);
            result.put("hyperhtml", hyperHtml);
            result.put("hyperurl", urlHead);
            result.put("position", position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
