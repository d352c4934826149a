// Stand-in server: borrow orders: details, taking an order, accepted orders, paying an order with coins, feedback.
package stubserver;

final class Orders {
    private Orders() {
    }

    static void install(StubServer server) {
    }
}
