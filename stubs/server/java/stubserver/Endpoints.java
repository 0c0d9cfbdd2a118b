/*
 * The backend stand-in's endpoints, one class per area of the app; each registers its ServerApi method names.
 */
package stubserver;

final class Endpoints {

    private Endpoints() {
    }

    static void registerAll(BackendServer server) {
        ShellEndpoints.register(server);
        AccountEndpoints.register(server);
        CaptchaEndpoints.register(server);
        CartEndpoints.register(server);
        CouponEndpoints.register(server);
        SearchEndpoints.register(server);
        ProdetailsEndpoints.register(server);
        SettleEndpoints.register(server);
        OrdersEndpoints.register(server);
        LeaderEndpoints.register(server);
        AccountCenterEndpoints.register(server);
        PayEndpoints.register(server);
        PetCardEndpoints.register(server);
    }
}
