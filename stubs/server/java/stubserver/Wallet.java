// Stand-in server: the wallet: coin account, top-up packages, red packets.
package stubserver;

final class Wallet {
    private Wallet() {
    }

    static void install(StubServer server) {
    }
}
