// Stand-in server: regions, hot cities and the sale list.
package stubserver;

final class Cities {
    private Cities() {
    }

    static void install(StubServer server) {
    }
}
