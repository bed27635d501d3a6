/*
 * Gson model of a scan reply carrying only number, which stays null when the JSON lacks it.
 */
package com.ixsalor.xsc.Model;

import com.google.gson.Gson;

public class Scan {
    private String number;

    public static Scan getScan(String json) {
        return new Gson().fromJson(json, Scan.class);
    }

    public String getNumber() {
        return number;
    }
}
