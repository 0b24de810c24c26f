/*
 * Carries a password reset as three mutable strings. Nothing here checks that password and
 * comfirmPwd match or that phone is set; all three go out as set.
 */
package com.evtania.linlin.bean.request;

/**
 * Body of forgetpassword: the phone and the new password typed twice.
 */
public class ForgetPasswordRequest {

    private String phone;
    private String password;
    private String comfirmPwd;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getComfirmPwd() {
        return comfirmPwd;
    }

    public void setComfirmPwd(String comfirmPwd) {
        this.comfirmPwd = comfirmPwd;
    }
}
