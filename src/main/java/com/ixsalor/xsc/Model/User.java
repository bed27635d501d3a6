/*
 * Gson model of the user that SessionManager stores; getUser parses uid, name and number from JSON
 * and gives null for null input.
 */
package com.ixsalor.xsc.Model;

import com.google.gson.Gson;

public class User {
    private String uid;
    private String name;
    private String number;

    public static User getUser(String json) {
        return new Gson().fromJson(json, User.class);
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
