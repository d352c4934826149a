// Stand-in server: settings: the new-order message switch, sharing data.
package stubserver;

final class Settings {
    private Settings() {
    }

    static void install(StubServer server) {
    }
}
