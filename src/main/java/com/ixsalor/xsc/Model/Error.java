/*
 * Gson model of an error reply. getError fills type, param and message by field name and leaves
 * any key missing from the JSON null. It returns null for null input and throws
 * JsonSyntaxException on malformed JSON.
 */
package com.ixsalor.xsc.Model;

import com.google.gson.Gson;

public class Error {
    private String type;
    private String param;
    private String message;

    public static Error getError(String json) {
        return new Gson().fromJson(json, Error.class);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
