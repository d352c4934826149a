// Stand-in server: flash-sale (seckill) orders.
package stubserver;

final class Seckill {
    private Seckill() {
    }

    static void install(StubServer server) {
    }
}
