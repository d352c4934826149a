// Stand-in server: a platform error, sent as {"resultCode":code,"resultMessage":message}.
package stubserver;

public class ApiError extends Exception {
    public static final int TOKEN_EXPIRED = 1025;
    public static final int TOKEN_INVALID = 1026;
    public static final int LOGGED_IN_ELSEWHERE = 1027;
    public static final int BAD_REQUEST = 2000;
    public static final int NO_USER = 2001;
    public static final int WRONG_PASSWORD = 2002;
    public static final int REGISTERED = 2012;
    public static final int SMS_TOO_OFTEN = 2013;
    public static final int WRONG_CODE = 2014;
    public static final int BAD_KEY = 2075;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
