/*
 * Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), which Maven Central does not serve.
 * Only the request type this app uses.
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {

    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
