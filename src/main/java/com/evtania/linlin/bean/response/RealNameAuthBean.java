/*
 * Tells which of three real-name methods (ID card, bank, phone) are open, plus the status code,
 * the attempts left and a phone number. The class is Serializable and has no transient fields, so
 * every value is kept when it is serialized.
 */
package com.evtania.linlin.bean.response;

import java.io.Serializable;

/**
 * The user's real-name authentication state (get-realnameauthstatus) and the ways open to pass it.
 */
public class RealNameAuthBean implements Serializable {

    /**
     * A raw int code that this class gives no meaning.
     */
    private int status;
    private boolean openIdCardAuth;
    private boolean openBankAuth;
    private boolean openPhoneAuth;
    /** attempts left */
    private int authCount;
    private String phone;

    public int getStatus() {
        return status;
    }

    public boolean isOpenIdCardAuth() {
        return openIdCardAuth;
    }

    public boolean isOpenBankAuth() {
        return openBankAuth;
    }

    public boolean isOpenPhoneAuth() {
        return openPhoneAuth;
    }

    public int getAuthCount() {
        return authCount;
    }

    public String getPhone() {
        return phone;
    }
}
