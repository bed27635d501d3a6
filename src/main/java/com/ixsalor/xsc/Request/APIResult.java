/*
 * Gson maps a JSON response onto this holder, which keeps its data element, message, numeric code
 * and vote flag; success means the code equals 200. Two static helpers work on org.json objects
 * instead, reading the "data" member as an object or as an array. Each helper returns null when
 * that member is absent or of the other type.
 */
package com.ixsalor.xsc.Request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import com.ixsalor.xsc.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIResult {
    /*
     * We know "200" as the success code
     */
    private static final int RESULT_CODE_SUCCESS = 200;
    /*
     * The element is the entity of response json data value
     */
    private JsonElement data;
    private String msg;
    /**
     * Starts at -1 so that a response with no code field is read as not successful.
     */
    private int code = -1;
    private int is_can_vote;

    public static APIResult getResult(String jsonString) {
        Logger.log(jsonString);
        // A null input string gives a null result rather than an empty holder.
        return new Gson().fromJson(jsonString, APIResult.class);
    }

    public static JSONObject getJSONObjectData(JSONObject results) {
        JSONObject dataJson = null;
        try {
            // getJSONObject throws when "data" is missing or is not an object; the catch then
            // returns the null set above.
            dataJson = results.getJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
            return dataJson;
        }
        return dataJson;
    }

    public static JSONArray getJSONArrayData(JSONObject results) {
        JSONArray dataJsonArray = null;
        try {
            // Same rule as getJSONObjectData, but the member must be an array.
            dataJsonArray = results.getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
            return dataJsonArray;
        }
        return dataJsonArray;
    }

    public boolean isSuccess() {
        return code == RESULT_CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public int getis_can_vote() {
        return is_can_vote;
    }

    public JsonElement getData() {
        return data;
    }

    public boolean DataEmpty() {
        return data == null;
    }

    public boolean DataNotEmpty() {
        return data != null;
    }

    public String getDebugMsg() {
        return msg;
    }

}
