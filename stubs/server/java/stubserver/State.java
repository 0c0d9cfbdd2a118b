/*
 * The backend stand-in's in-memory state: the tree of backend-seed.json (cities, stores, categories, commodities,
 * coupons, customers ...), changed by the endpoints as the app acts, and the tokens that logins issue.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class State {

    public final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private long lastId = 100000;

    private State(JsonObject data) {
        this.data = data;
    }

    static State seed() {
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(reader).getAsJsonObject());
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

    /** Like find, but an unknown value is the error answer. */
    public JsonObject get(String list, String field, String value) {
        JsonObject object = value == null ? null : find(list, field, value);
        if (object == null) {
            throw new BackendServer.ApiError("404", "不存在: " + list + " " + value);
        }
        return object;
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
}
