/*
 * Wraps the parsed JSON envelope of one server answer and reads from it. Most methods are aliases
 * that fall through to a few readers: getCode, getMessage, getResult and the readers of the Result
 * object. Envelope getters use optString, so a missing field gives an empty string and a missing
 * Code counts as failure. The named-field Result readers (getString(name), getInt, getJSONArray)
 * instead throw JSONException when the field or the Result object is missing.
 */
package com.sylarix.module.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One answer of the shop's server: the envelope {"Code": "000", "Message": "...", "Result": ...}.
 * Code "000" is success; any other code is a business error whose text is in Message.
 */
public class HttpResponse {
    /**
     * These constants are compared with Code as strings, so a numeric Code 0 reads as "0" and is
     * not success.
     */
    public static final String CODE_SUCCESS = "000";
    public static final String CODE_SPECIAL = "002";
    public static final String CODE_NETWORK_ERROR = "-1";

    private final JSONObject json;

    public HttpResponse(JSONObject json) {
        // Null becomes an empty envelope, so every reader still works on it and isSuccess is
        // false.
        this.json = json == null ? new JSONObject() : json;
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject getJsonData() {
        return json;
    }

    public JSONObject getJsonObject() {
        return json;
    }

    public String getCode() {
        return json.optString("Code");
    }

    public String getResultCode() {
        return getCode();
    }

    public String getErrorCode() {
        return getCode();
    }

    public String getMessage() {
        return json.optString("Message");
    }

    public String getMsg() {
        return getMessage();
    }

    public String getResultMessage() {
        return getMessage();
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public boolean isSuccess() {
        return CODE_SUCCESS.equals(getCode());
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    /** A business answer that the screens treat apart ("002": e.g. goods gone, another shop needed). */
    public boolean isSpecialStatus() {
        return CODE_SPECIAL.equals(getCode());
    }

    public boolean isNeedSwitchShop() {
        return isSpecialStatus();
    }

    public boolean isAlreadyRegistered() {
        return isSpecialStatus();
    }

    public boolean isExist() {
        return isSpecialStatus();
    }

    public boolean isReceived() {
        return isSpecialStatus();
    }

    public boolean isNetworkError() {
        return CODE_NETWORK_ERROR.equals(getCode());
    }

    /** The Result as text: a JSON object or array as its JSON, a plain value as itself, "" when there is none. */
    public String getResult() {
        Object result = json.opt("Result");
        // An absent Result and a JSON null Result both read as "".
        return result == null || result == JSONObject.NULL ? "" : result.toString();
    }

    public String getData() {
        return getResult();
    }

    public String getBody() {
        return getResult();
    }

    public String getBodyString() {
        return getResult();
    }

    public String getContent() {
        return getResult();
    }

    public String getResponseBody() {
        return getResult();
    }

    public String getString() {
        return getResult();
    }

    public boolean isEmpty() {
        // Trimmed text that is blank, "{}", "[]" or the word null counts as empty. A Result of {}
        // or the string "null" is empty; a Result of 0 or false is not.
        String result = getResult().trim();
        return result.length() == 0 || "{}".equals(result) || "[]".equals(result) || "null".equals(result);
    }

    public boolean isDataEmpty() {
        return isEmpty();
    }

    public boolean isNoData() {
        return isEmpty();
    }

    public JSONObject getResultJson() throws JSONException {
        Object result = json.opt("Result");
        // A Result that is a JSON string is parsed as an object. An absent Result gives new
        // JSONObject(""), which throws.
        return result instanceof JSONObject ? (JSONObject) result : new JSONObject(getResult());
    }

    public JSONObject getResultObject() throws JSONException {
        return getResultJson();
    }

    /** A field of the Result object, as text. */
    public String getString(String name) throws JSONException {
        // get throws when the field is absent, while a JSON null value reads as "".
        Object value = getResultJson().get(name);
        return value == JSONObject.NULL ? "" : value.toString();
    }

    public String getStringFromResult(String name) throws JSONException {
        return getString(name);
    }

    public String getField(String name) throws JSONException {
        return getString(name);
    }

    public String getFieldValue(String name) throws JSONException {
        return getString(name);
    }

    public String getStringValue(String name) throws JSONException {
        return getString(name);
    }

    public int getInt(String name) throws JSONException {
        // Throws when the field is absent or not numeric; a numeric string such as "5" is coerced
        // to 5.
        return getResultJson().getInt(name);
    }

    public int getIntValue(String name) throws JSONException {
        return getInt(name);
    }

    public String getJSONArray(String name) throws JSONException {
        // Returns the array's JSON text, not a JSONArray.
        return getResultJson().getJSONArray(name).toString();
    }

    /** A field of the envelope itself (e.g. "Message"). */
    public String get(String name) {
        return json.optString(name);
    }

    public String getValue(String name) {
        return get(name);
    }

    public String getRawValue(String name) {
        return get(name);
    }

    /** The row count of a page: the Result's "total". */
    public int getTotal() {
        try {
            // optInt gives 0 when total is absent or not numeric, and the catch gives 0 when
            // Result is not an object.
            return getResultJson().optInt("total");
        } catch (JSONException e) {
            return 0;
        }
    }

    public int getTotalCount() {
        return getTotal();
    }

    public int getTotalPage() {
        return getTotal();
    }

    public String getSessionId() {
        return json.optString("SessionId");
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
