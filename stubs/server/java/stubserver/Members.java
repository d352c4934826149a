// Stand-in server: the member tab: member grade plans and the member status.
package stubserver;

final class Members {
    private Members() {
    }

    static void install(StubServer server) {
    }
}
