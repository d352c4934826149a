// Stand-in server: the home tab: banners, platform-order marquee, system notices, version check, home order lists, batch add to cart.
package stubserver;

final class Home {
    private Home() {
    }

    static void install(StubServer server) {
    }
}
