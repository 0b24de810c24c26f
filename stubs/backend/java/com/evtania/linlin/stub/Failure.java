// Stand-in for the app's backend server (api.shop.example/site-api): a failure answer and its codes.
package com.evtania.linlin.stub;

/**
 * Thrown by a Route to answer with a failure envelope {"code": code, "message": message}.
 * Every code other than SUCCESS is a failure to the app (BaseResponseBean.SUCCESS).
 */
public class Failure extends Exception {

    public static final int SUCCESS = 200;
    /** A missing or malformed parameter or body. */
    public static final int BAD_REQUEST = 400;
    /** The endpoint needs a logged-in user and the request has no valid session. */
    public static final int NOT_LOGGED_IN = 401;
    /** No such path, or no such record. */
    public static final int NOT_FOUND = 404;
    /** A route threw something other than a Failure. */
    public static final int SERVER_ERROR = 500;

    private final int code;

    public Failure(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
