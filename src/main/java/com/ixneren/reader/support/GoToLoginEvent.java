package com.ixneren.reader.support;

/**
 * Asks the login screen to log in with this account, for example right after registering.
 */
public class GoToLoginEvent {

    private String account;
    private String pswd;

    public GoToLoginEvent(String account, String pswd) {
        this.account = account;
        this.pswd = pswd;
    }

    public String getAccount() {
        return account;
    }

    public String getPswd() {
        return pswd;
    }
}
