// Stand-in server: the app update: the apk file served for download.
package stubserver;

final class Updates {
    private Updates() {
    }

    static void install(StubServer server) {
    }
}
