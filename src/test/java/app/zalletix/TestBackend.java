package app.zalletix;

import com.android.net.remote.OkHttpClientFactory;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;
import com.unionpay.UPPayAssistEx;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;

import app.zalletix.center.TimeCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.observable.NetErrorUtils;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.remote.NetFactory;
import app.zalletix.remote.ServerApi;
import app.zalletix.remote.UpdateApi;

import stubserver.BackendServer;

/**
 * Test and start-command support: starts the backend stand-in (stubserver.BackendServer, in this JVM) and points the
 * app's own URL settings at it - Constants.URL, H5_URL and UPDATE_URL - then rebuilds NetFactory's services the way
 * Kit.UrlDevKit switches the server (set the URL first, then create the services again), so code that already loaded
 * NetFactory talks to the stand-in too. Call it once the Application exists (Constants reads resources when it loads).
 */
public final class TestBackend {

    private TestBackend() {
    }

    /** Starts the stand-in (or starts its state again from the seed) and switches the app to it. */
    public static BackendServer start() {
        BackendServer server = BackendServer.start();
        // the app appends paths such as "/api/..." to Constants.URL, so it carries no trailing slash
        String base = server.url().replaceAll("/+$", "");
        Constants.URL = base;
        Constants.H5_URL = base;
        Constants.UPDATE_URL = base;
        // and the UnionPay stand-in at it: UnionPay tells the merchant's server of a paid tn at its back URL
        System.setProperty(UPPayAssistEx.BACK_URL_PROPERTY, server.payNoticeUrl());
        // every test's App.onCreate adds its interceptors to the one static client of this JVM (CommonDataResponse.init;
        // a real process runs it once): keep the last App's ones, or each answer is unwrapped once per earlier test
        OkHttpClient.Builder client = OkHttpClientFactory.defaultClient.newBuilder();
        keepLastOfEachKind(client.interceptors());
        keepLastOfEachKind(client.networkInterceptors());
        OkHttpClientFactory.defaultClient = client.build();
        // the app toasts one server error per 2 s (NetErrorUtils.showTime), a static that a new process starts at 0:
        // the last test's error doesn't silence this one's; nor does its server time (TimeCenter) stand for this one's
        try {
            Field showTime = NetErrorUtils.class.getDeclaredField("showTime");
            showTime.setAccessible(true);
            showTime.setLong(null, 0);
            Field hasServerTime = TimeCenter.class.getDeclaredField("isHasServerTime");
            hasServerTime.setAccessible(true);
            hasServerTime.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Picasso.get() takes its context from the provider the AAR's manifest adds, which Robolectric doesn't start
        Robolectric.setupContentProvider(PicassoProvider.class);
        NetFactory.SERVICE_API = new NetFactory.ServiceRetrofit().getINSTANCE().create(ServerApi.class);
        NetFactory.SERVICE_API_2 = new NetFactory.ServiceRetrofit().getINSTANCE2().create(ServerApi.class);
        NetFactory.UPDATE_API = new NetFactory.UpdateRetrofit().getINSTANCE().create(UpdateApi.class);
        return server;
    }

    private static void keepLastOfEachKind(List<Interceptor> interceptors) {
        Set<Class<?>> kinds = new HashSet<>();
        for (int i = interceptors.size() - 1; i >= 0; i--) {
            if (!kinds.add(interceptors.get(i).getClass())) {
                interceptors.remove(i);
            }
        }
    }

    /** The seed customer 10001 as the server holds it now. */
    public static JsonObject customer(BackendServer server) {
        return server.state.find("customers", "customerId", "10001");
    }

    /** How many of the commodity the seed customer has in the server's cart. */
    public static int inCart(BackendServer server, String storeCommodityId) {
        for (JsonElement element : server.state.list("carts")) {
            JsonObject line = element.getAsJsonObject();
            if (line.get("customerId").getAsLong() == 10001 && storeCommodityId.equals(line.get("storeCommodityId").getAsString())) {
                return line.get("quantity").getAsInt();
            }
        }
        return 0;
    }

    /** Puts one of a store 101 commodity in the seed customer's cart at the server, as the line itemId. */
    public static void addToCart(BackendServer server, String itemId, String storeCommodityId) {
        JsonObject line = new JsonObject();
        line.addProperty("itemId", itemId);
        line.addProperty("customerId", 10001);
        line.addProperty("storeId", "101");
        line.addProperty("storeCommodityId", storeCommodityId);
        line.addProperty("quantity", 1);
        server.state.list("carts").add(line);
    }

    /** Logs the seed customer 10001 in as the login screens do (LoginManager.loginIn with the server's answer). */
    public static String signIn(BackendServer server) {
        JsonObject customer = customer(server);
        JsonObject login = new JsonObject();
        login.addProperty("token", server.state.login(customer));
        login.add("customerInfo", customer);
        LoginManager.getInstance().loginIn(new Gson().fromJson(login, LoginResult.class));
        LoginManager.getInstance().notifyUser(Constants.getInfo());
        return login.get("token").getAsString();
    }
}
