// Stand-in server: paying: balance, Alipay sign, bank-card SMS and confirm (billing: unpaid unless a test marks it paid).
package stubserver;

final class Payments {
    private Payments() {
    }

    static void install(StubServer server) {
    }
}
