/*
 * Carries one password change as four mutable strings: the account phone, the current password,
 * and the new one with its repeat. Nothing here checks that password equals comfirmPwd or differs
 * from oldPassword; the values go out as set.
 */
package com.evtania.linlin.bean.request;

/**
 * Body of update-password: the old password and the new one typed twice.
 */
public class UpdatePasswordRequest {

    private String phone;
    private String oldPassword;
    private String password;
    private String comfirmPwd;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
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
