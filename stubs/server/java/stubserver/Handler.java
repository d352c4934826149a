// Stand-in server: one handler of a platform REST path (ApiService).
package stubserver;

/** Answers one request with its resultModel (null is sent as {}), or throws an ApiError. */
public interface Handler {
    Object handle(Request request) throws ApiError;
}
