/*
 * Endpoints of applying to be a group leader: the form's picture for a channel's role, the stores one can lead
 * (by name, nearest first) and the application itself, kept in "leaderApplications" waiting for review (status 0).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;

import static stubserver.BackendServer.page;

final class LeaderEndpoints {

    private LeaderEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("getApplyImage", LeaderEndpoints::applyImage);
        server.on("getReachList", LeaderEndpoints::reachList);
        server.on("applyLeader", LeaderEndpoints::apply);
    }

    private static JsonObject role(Call c, String channelId, String roleId) {
        for (JsonElement element : c.state().list("leaderRoles")) {
            JsonObject role = element.getAsJsonObject();
            if (role.get("channelId").getAsString().equals(channelId) && role.get("roleId").getAsString().equals(roleId)) {
                return role;
            }
        }
        throw new ApiError("404", "该渠道没有此角色");
    }

    private static Object applyImage(Call c) {
        JsonObject role = role(c, c.required("channelId"), c.required("roleId"));
        JsonObject answer = new JsonObject();
        answer.add("imgs", role.get("imgs"));
        return answer;
    }

    private static double distance(JsonObject store, double lat, double lng) {
        double dLat = store.get("lat").getAsDouble() - lat;
        double dLng = store.get("lng").getAsDouble() - lng;
        return dLat * dLat + dLng * dLng;
    }

    /** The channel's stores whose name holds storeName, nearest to lat/lng first. */
    private static Object reachList(Call c) {
        String channelId = c.customer().get("channelId").getAsString();
        String name = c.param("storeName");
        double lat = c.param("lat") == null ? 0 : Double.parseDouble(c.param("lat"));
        double lng = c.param("lng") == null ? 0 : Double.parseDouble(c.param("lng"));
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement element : c.state().list("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (channelId.equals(store.get("channelId").getAsString())
                    && (name == null || name.isEmpty() || store.get("name").getAsString().contains(name))) {
                stores.add(store);
            }
        }
        stores.sort(Comparator.comparingDouble(s -> distance(s, lat, lng)));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject store : stores) {
            JsonObject row = new JsonObject();
            row.add("storeId", store.get("storeId"));
            row.add("storeNo", store.get("storeNo"));
            row.add("storeName", store.get("name"));
            row.add("address", store.get("address"));
            row.addProperty("lat", store.get("lat").getAsString());
            row.addProperty("lng", store.get("lng").getAsString());
            rows.add(row);
        }
        return page(rows, c.param("pageIndex"), c.param("pageSize"));
    }

    /** One application per customer while it waits for review; the store must be one of the customer's channel. */
    private static Object apply(Call c) {
        JsonObject customer = c.customer();
        String customerId = customer.get("customerId").getAsString();
        if (!customerId.equals(c.param("customerId"))) {
            throw new ApiError("403", "只能为自己申请");
        }
        JsonObject role = role(c, c.required("channelId"), c.required("roleId"));
        JsonObject store = c.state().get("stores", "storeId", c.required("storeId"));
        if (!store.get("channelId").getAsString().equals(customer.get("channelId").getAsString())) {
            throw new ApiError("10601", "门店不属于当前渠道");
        }
        String idCardNo = c.required("idCardNo");
        if (!idCardNo.matches("\\d{17}[\\dXx]")) {
            throw new ApiError("10602", "身份证号格式不正确");
        }
        for (JsonElement element : c.state().list("leaderApplications")) {
            JsonObject application = element.getAsJsonObject();
            if (customerId.equals(application.get("customerId").getAsString()) && application.get("status").getAsInt() == 0) {
                throw new ApiError("10603", "您已提交过申请，请等待审核");
            }
        }
        JsonObject application = new JsonObject();
        application.addProperty("applicationId", String.valueOf(c.state().nextId()));
        application.addProperty("customerId", customerId);
        application.add("roleId", role.get("roleId"));
        application.add("roleName", role.get("roleName"));
        application.add("storeId", store.get("storeId"));
        application.addProperty("customerName", c.required("customerName"));
        application.addProperty("gender", Integer.parseInt(c.required("gender")));
        application.addProperty("idCardNo", idCardNo);
        application.addProperty("phone", c.required("phone"));
        application.addProperty("status", 0);
        c.state().list("leaderApplications").add(application);
        return true;
    }
}
