// Stand-in server: real-name verification, coupons, help centre, points.
package stubserver;

final class Profile {
    private Profile() {
    }

    static void install(StubServer server) {
    }
}
