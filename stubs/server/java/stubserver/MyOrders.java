// Stand-in server: my orders (accepted-order lists, delete, shopping cart).
package stubserver;

final class MyOrders {
    private MyOrders() {
    }

    static void install(StubServer server) {
    }
}
