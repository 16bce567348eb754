/*
 * Bean with two private strings, passwordValue and et_usernameValue, read and replaced only
 * through their getters and setters. Its toString prints both, each in single quotes, under the
 * label LoginActivity rather than its own class name.
 */
package com.talrovo.bean;

public class LoginCodeRush {
    private String passwordValue;
    private String et_usernameValue;

    public String getEt_usernameValue() {
        return et_usernameValue;
    }

    public String getPasswordValue() {
        return passwordValue;
    }

    @Override
    public String toString() {
        return "LoginActivity{" +
                "passwordValue='" + passwordValue + '\'' +
                ", et_usernameValue='" + et_usernameValue + '\'' +
                '}';
    }

    public void setPasswordValue(String passwordValue) {
        this.passwordValue = passwordValue;
    }

    public void setEt_usernameValue(String et_usernameValue) {
        this.et_usernameValue = et_usernameValue;
    }
}
