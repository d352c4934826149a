// Stand-in server: one handler of a platform REST path (ApiService).
package stubserver;

/** Answers one request with its resultModel (null is sent as {}; a byte[] is sent as a raw file), or throws an ApiError. */
public interface Handler {
    Object handle(Request request) throws ApiError;
}
