// Stand-in server: the messages tab: personal and system notices, unread count, delete, mark read.
package stubserver;

final class Messages {
    private Messages() {
    }

    static void install(StubServer server) {
    }
}
