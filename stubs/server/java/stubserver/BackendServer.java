/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server on 127.0.0.1 (a free port)
 * that answers the app's ServerApi paths `app/api/<methodName>` (NonBusinessApi's `api/guides/app/<methodName>`,
 * the stored-value card pay path of PetCardEndpoints and the payment platform's notices of PayEndpoints) from
 * in-memory state seeded from backend-seed.json.
 * Answers use the envelope that ParserRequestInterceptor reads: {"code":"0","message":"","data":...}; errors carry a
 * non-"0" code and a message, 990406 for a missing or unknown token. Each area's endpoints live in their own class
 * (see Endpoints) and compute their answers from the request and the state.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {

    /** One server method: computes the envelope's data from the call, or throws ApiError. */
    public interface Endpoint {
        Object handle(Call call);
    }

    public static final String TOKEN_INVALID = "990406";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static BackendServer running;

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer http;
    public State state;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        state = State.seed(url());
        Endpoints.registerAll(this);
        http.createContext("/", this::serve);
        http.createContext("/img/", exchange -> Pictures.serve(exchange, this));
        http.start();
    }

    /** The one server of this JVM, started on first use; its state starts again from the seed. */
    public static synchronized BackendServer start() {
        try {
            if (running == null) {
                running = new BackendServer();
            } else {
                running.state = State.seed(running.url());
            }
            return running;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Where a payment platform tells this server that a pay request was paid (pay/notice). */
    public String payNoticeUrl() {
        return url() + PayEndpoints.NOTICE_PATH.substring(1);
    }

    public void on(String method, Endpoint endpoint) {
        endpoints.put(method, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonObject envelope = new JsonObject();
        int status = 200;
        try {
            Call call = new Call(this, exchange, readBody(exchange));
            // UpdateApi: app/api/new-app/version/{version}/{client}
            // NonBusinessApi: api/guides/app/<method>
            Endpoint endpoint = path.startsWith("/app/api/new-app/version/") ? endpoints.get("version")
                    : path.startsWith(PetCardEndpoints.BALANCE_RECHARGE_PATH) ? endpoints.get("balance-recharge")
                    : path.equals(PayEndpoints.NOTICE_PATH) ? endpoints.get("payNotice")
                    : path.startsWith("/app/api/") || path.startsWith("/api/guides/app/") ? endpoints.get(name) : null;
            if (endpoint == null) {
                status = 404;
                throw new ApiError("404", "no such method: " + path);
            }
            // the payment platform's notice is not the app's: it carries no app signature
            if (!call.signed() && !path.equals(PayEndpoints.NOTICE_PATH)) {
                throw new ApiError("990401", "签名错误");
            }
            synchronized (this) {
                OrdersEndpoints.expireLapsed(call);
                Object data = endpoint.handle(call);
                envelope.addProperty("code", "0");
                envelope.addProperty("message", "");
                envelope.add("data", GSON.toJsonTree(data));
            }
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", "500");
            envelope.addProperty("message", String.valueOf(e));
        }
        byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }

    /** An error answer: the app's interceptor turns it into an HttpException(code, message). */
    public static final class ApiError extends RuntimeException {
        public final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its query parameters, its JSON body and the customer its token names. */
    public static final class Call {
        private final BackendServer server;
        private final Map<String, String> query = new LinkedHashMap<>();
        private final String rawQuery;
        private final String rawBody;
        private final byte[] bodyBytes;
        private final String token;
        private final String nonce;
        private final String sign;
        private final String path;
        public final String method;
        public final JsonElement body;

        Call(BackendServer server, HttpExchange exchange, byte[] bodyBytes) throws IOException {
            this.server = server;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.bodyBytes = bodyBytes;
            this.rawBody = new String(bodyBytes, StandardCharsets.UTF_8);
            this.rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            // a JSON body (@Body); other bodies (multipart uploads, forms) are read as raw text only
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            boolean json = type == null || type.contains("json");
            this.body = rawBody.isEmpty() || !json ? new JsonObject() : JsonParser.parseString(rawBody);
            this.token = exchange.getRequestHeaders().getFirst("x-qqw-token");
            this.nonce = exchange.getRequestHeaders().getFirst("x-qqw-request-nonce");
            this.sign = exchange.getRequestHeaders().getFirst("x-qqw-request-sign");
        }

        /**
         * The request signature matches as the app's SignUtil makes it: SHA-256 of the body (POST/PUT) or of the
         * decoded query without '&' and '=' (GET/DELETE), followed by the nonce. SignUtil signs nothing else (a POST/PUT
         * without a body, other methods): only those may come without a signature.
         */
        boolean signed() {
            boolean withBody = "POST".equals(method) || "PUT".equals(method);
            if (sign == null) {
                return withBody ? rawBody.isEmpty() : !"GET".equals(method) && !"DELETE".equals(method);
            }
            String source;
            if (withBody) {
                source = rawBody;
            } else {
                try {
                    source = rawQuery == null ? "" : URLDecoder.decode(rawQuery.replace("&", "").replace("=", ""), "UTF-8");
                } catch (IOException e) {
                    return false;
                }
            }
            return sign.equalsIgnoreCase(sha256(source + nonce));
        }

        /** A parameter from the query, or else from the JSON body; null when absent. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (body.isJsonObject()) {
                JsonElement value = body.getAsJsonObject().get(name);
                if (value != null && !value.isJsonNull()) {
                    return value.isJsonPrimitive() ? value.getAsString() : value.toString();
                }
            }
            return null;
        }

        /** A parameter that must be there. */
        public String required(String name) {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError("400", "缺少参数 " + name);
            }
            return value;
        }

        /** The body as sent (multipart uploads are read from it). */
        public String rawBody() {
            return rawBody;
        }

        /** The body's bytes (an uploaded file's bytes are taken from them). */
        public byte[] bodyBytes() {
            return bodyBytes;
        }

        public JsonObject bodyObject() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** The path segments after app/api/ (UpdateApi carries its values in the path). */
        public String[] pathSegments() {
            return path.substring("/app/api/".length()).split("/");
        }

        /** The token the request carries, or null. */
        public String token() {
            return token;
        }

        /** The client's clock (ms) when it signed the request, or null for an unsigned request. */
        public Long nonce() {
            try {
                return nonce == null ? null : Long.valueOf(nonce);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        /** The signed-in customer, or the token error that sends the app back to login. */
        public JsonObject customer() {
            JsonObject customer = token == null ? null : server.state.customerByToken(token);
            if (customer == null) {
                throw new ApiError(TOKEN_INVALID, "登录已失效，请重新登录");
            }
            return customer;
        }

        /** The signed-in customer, or null for a guest. */
        public JsonObject customerOrNull() {
            return token == null ? null : server.state.customerByToken(token);
        }

        public State state() {
            return server.state;
        }

        /** The stand-in's own address (ends with "/"), for the URLs of the pictures it serves. */
        public String serverUrl() {
            return server.url();
        }
    }

    static String sha256(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers the endpoint classes share

    /** The signed-in customer's id. */
    static String customerId(Call c) {
        return c.customer().get("customerId").getAsString();
    }

    /** The signed-in customer, whose phone the request names as its account (the parameter); another is 账号不一致. */
    static JsonObject ownAccount(Call c, String param) {
        JsonObject customer = c.customer();
        if (!customer.get("phone").getAsString().equals(c.required(param))) {
            throw new ApiError("403", "账号不一致");
        }
        return customer;
    }

    /** Copies of the rows of a state list that belong to the signed-in customer (without the customerId). */
    static List<JsonObject> ownRows(Call c, String list) {
        long customerId = c.customer().get("customerId").getAsLong();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : c.state().list(list)) {
            JsonObject row = element.getAsJsonObject();
            if (row.has("customerId") && row.get("customerId").getAsLong() == customerId) {
                JsonObject copy = row.deepCopy();
                copy.remove("customerId");
                rows.add(copy);
            }
        }
        return rows;
    }

    /** The server's clock as the app's time strings read it. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A field of a row as text; "" when it is missing or null. */
    static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A money field of a row; 0 when the row or the field is missing, null or empty. */
    static BigDecimal money(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.getAsString());
    }

    /** An amount as the app shows money: two decimals. */
    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Moves the customer's balance by the amount (negative: spent) and records the trade that the balance pages list
     * (type 1 in, 0 out).
     */
    static void balanceTrade(State state, JsonObject customer, BigDecimal amount, String typeName, String tradeWay, String orderNo) {
        customer.addProperty("balance", money(money(customer, "balance").add(amount)));
        JsonObject trade = new JsonObject();
        trade.add("customerId", customer.get("customerId"));
        trade.addProperty("balanceTradeNo", "BT" + state.nextId());
        trade.addProperty("tradeTime", now());
        trade.addProperty("tradeAmount", money(amount.abs()));
        trade.addProperty("type", amount.signum() < 0 ? 0 : 1);
        trade.addProperty("typeName", typeName);
        trade.addProperty("orderNo", orderNo);
        trade.addProperty("iconUrl", "");
        trade.addProperty("tradeWay", tradeWay);
        state.list("balanceTrades").add(trade);
    }

    /** One page of rows as the app's lists read it (list, total, pages, pageSize): pageIndex from 1, 20 rows unless pageSize says. */
    static JsonObject page(List<JsonObject> rows, String pageIndex, String pageSize) {
        int index = pageIndex == null || pageIndex.isEmpty() ? 1 : Math.max(1, Integer.parseInt(pageIndex));
        int size = pageSize == null || pageSize.isEmpty() ? 20 : Math.max(1, Integer.parseInt(pageSize));
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        answer.addProperty("total", rows.size());
        answer.addProperty("pages", (rows.size() + size - 1) / size);
        answer.addProperty("pageSize", size);
        return answer;
    }

    /** A coordinate the request sends; null when it sends none. */
    static Double number(String value) {
        try {
            return value == null || value.isEmpty() ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            throw new ApiError("400", "坐标错误: " + value);
        }
    }
}
