/*
 * Unchecked exception that pairs a server error code with its message; ApiException.fromThrowable
 * copies both into an ApiException unchanged.
 */
package com.oblanor.salesman.network.exception;

/**
 * 服务器和客户端约定的错误异常处理
 */

public class ServerException extends RuntimeException {

    private int errCode;
    private String message;

    public ServerException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
        this.message = msg;
    }

    public int getErrCode() {
        return errCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

}
