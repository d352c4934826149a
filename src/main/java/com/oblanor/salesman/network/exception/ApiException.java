/*
 * Wraps any request failure in an Exception that carries an int code and a message. fromThrowable
 * tests the cause against an ordered chain of instanceof checks, and the first match picks the
 * code. An HTTP error keeps its status code and a ServerException keeps its own error code. The
 * remaining kinds get fixed codes and fixed messages, with 1000 for anything that matches no
 * branch.
 */
package com.oblanor.salesman.network.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonSerializer;

import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 自定义异常
 */

public class ApiException extends Exception {

    private final int code;
    /**
     * Shadows Throwable's message: getMessage returns this field, which fromThrowable overwrites
     * after construction.
     */
    private String message;
    private String displayMessage;

    /**
     * The cause must not be null, because its message is read here as the starting value of
     * message.
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.message = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public static ApiException fromThrowable(Throwable e) {
        ApiException ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ApiException(httpException, httpException.code());
            switch (httpException.code()) {
                default:
                    ex.message = "网络错误,Code:" + httpException.code() + " ,err:" + httpException.getMessage();
                    ex.message = httpException.getMessage();
                    break;
            }
        } else if (e instanceof ServerException) {//服务器返回的错误信息
            ServerException resultException = (ServerException) e;
            ex = new ApiException(resultException, resultException.getErrCode());
            ex.message = resultException.getMessage();
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof JsonSyntaxException
                || e instanceof JsonSerializer
                || e instanceof NotSerializableException
                || e instanceof ParseException) {
            // Every listed parse and serialization failure shares code 1001, for example a
            // JsonSyntaxException thrown by Gson while reading a response body.
            ex = new ApiException(e, 1001);
            ex.message = "解析错误";
        } else if (e instanceof ClassCastException) {
            ex = new ApiException(e, 1007);
            ex.message = "类型转换错误";
        } else if (e instanceof ConnectException) {
            ex = new ApiException(e, 1002);
            ex.message = "网络连接错误";
        } else if (e instanceof SSLHandshakeException) {
            ex = new ApiException(e, 1004);
            ex.message = "证书验证失败";
        } else if (e instanceof ConnectTimeoutException) {
            // Both timeout kinds map to 1005 with the same message, so callers cannot tell them
            // apart by code.
            ex = new ApiException(e, 1005);
            ex.message = "连接超时";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, 1005);
            ex.message = "连接超时";
        } else if (e instanceof UnknownHostException) {
            // Same message as the ConnectException branch but a different code, 1009 instead of
            // 1002.
            ex = new ApiException(e, 1009);
            ex.message = "网络连接错误";
        } else if (e instanceof NullPointerException) {
            ex = new ApiException(e, 1010);
            ex.message = "NullPointerException";
        } else {
            ex = new ApiException(e, 1000);
            ex.message = "请求失败，请稍后再试...";
        }
        return ex;
    }

}
