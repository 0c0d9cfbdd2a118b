/*
 * Endpoints of the launch and the main shell: start ad, login check, connect time, app icon and channel config,
 * version check (UpdateApi), IM token and user, live config, cart badge and server time.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

final class ShellEndpoints {

    private ShellEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("getStartADPage", ShellEndpoints::startAdPage);
        server.on("getLoginCheck", c -> AccountEndpoints.loginResult(c.state(), c.customer(), c.token(), false));
        server.on("connectTime", ShellEndpoints::connectTime);
        server.on("getAppConfig", c -> c.state().data.get("appConfig"));
        server.on("version", ShellEndpoints::version);
        server.on("getRongToken", c -> "rong-" + c.customer().get("customerId").getAsString() + "-"
                + BackendServer.sha256(c.token()).substring(0, 16));
        server.on("getRongUSerInfo", ShellEndpoints::rongUserInfo);
        server.on("getLiveConfig", c -> c.state().data.get("liveConfig"));
        server.on("getGeneralConfig", c -> channel(c.state(), "channelNo", c.required("channelNo")).get("config"));
        server.on("getCartNum", ShellEndpoints::cartNum);
        server.on("getServerTime", c -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    static JsonObject channel(State state, String field, String value) {
        JsonObject channel = state.find("channels", field, value);
        if (channel == null) {
            throw new ApiError("404", "渠道不存在: " + value);
        }
        return channel;
    }

    /** The start ads of the channel the app asks with (gid is its channel id). */
    private static Object startAdPage(Call c) {
        String channelId = c.required("gid");
        channel(c.state(), "channelId", channelId);
        JsonArray ads = new JsonArray();
        for (JsonElement ad : c.state().list("startAds")) {
            if (channelId.equals(ad.getAsJsonObject().get("channelId").getAsString())) {
                ads.add(ad);
            }
        }
        return ads;
    }

    /** Seconds between the client signing the request and the server receiving it. */
    private static Object connectTime(Call c) {
        c.required("deviceId");
        Long sent = c.nonce();
        long seconds = sent == null ? 0 : Math.max(0, (System.currentTimeMillis() - sent) / 1000);
        return String.valueOf(seconds);
    }

    /** code 1: newest; 2: a newer version exists; 3: a newer version that must be installed. */
    private static Object version(Call c) {
        String[] segments = c.pathSegments();
        if (segments.length != 4) {
            throw new ApiError("400", "版本参数错误");
        }
        String appVersion = segments[2];
        JsonObject latest = c.state().get("versions", "client", segments[3]);
        JsonObject answer = latest.deepCopy();
        answer.remove("client");
        answer.remove("force");
        boolean older = compareVersions(appVersion, latest.get("standardVersion").getAsString()) < 0;
        answer.addProperty("code", !older ? 1 : latest.get("force").getAsBoolean() ? 3 : 2);
        return answer;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object rongUserInfo(Call c) {
        c.customer();
        JsonObject customer = c.state().get("customers", "customerId", c.required("customerId"));
        JsonObject user = new JsonObject();
        user.addProperty("userId", customer.get("userId").getAsString());
        user.addProperty("name", customer.get("nickName").getAsString());
        user.addProperty("portraitUri", customer.get("avatarUrl").getAsString());
        return user;
    }

    /** Pieces in the signed-in customer's cart. */
    private static Object cartNum(Call c) {
        long customerId = c.customer().get("customerId").getAsLong();
        int count = 0;
        for (JsonElement line : c.state().list("carts")) {
            JsonObject item = line.getAsJsonObject();
            if (item.get("customerId").getAsLong() == customerId) {
                count += item.get("quantity").getAsInt();
            }
        }
        return count;
    }
}
