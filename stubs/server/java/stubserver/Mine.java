// Stand-in server: the mine tab: user details, service-centre phone, sign-in.
package stubserver;

final class Mine {
    private Mine() {
    }

    static void install(StubServer server) {
    }
}
