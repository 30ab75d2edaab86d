/*
 * Builds and sends the app's form POSTs through one lazily created Volley queue, and routes each
 * answer to its BaseHttpCallback. Every post variant funnels into send, which adds the shared
 * fields, calls the callback's prepare, files the request under the callback's tag and records it
 * in the in-flight list. Call parses the body into an HttpResponse and delivers success or
 * failure. finish removes the call from the list, so whichever of answer, error or cancelRequest
 * comes first is the only one a callback sees. sign and signMap add Timestamp and Sign to a call's
 * data before it is posted.
 */
package com.sylarix.module.base;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.sylarix.module.common.BaseHttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Posts the app's calls to the shop's server. A call is a form POST to the API base URL with the fields
 * method (e.g. "EasySupport.GetCustomerInfo"), data (the call's JSON), userToken, appVersion, deviceId and
 * timestamp; the server answers the envelope that {@link HttpResponse} reads. Answers reach the callback on
 * the main thread.
 */
public class RequestClient {
    private static final String TAG = "RequestClient";
    /**
     * Socket timeout for each call. With the retry count of zero set in send, a call fails after a
     * single attempt of this length.
     */
    private static final int TIMEOUT_MS = 15000;

    private final Context context;
    private final String appVersion;
    private final String deviceId;
    private final boolean debug;
    /**
     * Created on first use by queue(), not in the constructor.
     */
    private RequestQueue queue;
    /**
     * Sent as userToken with every call; it stays empty until setUserToken is called.
     */
    private String userToken = "";
    /**
     * Never sent itself; it only ends the text that signature hashes.
     */
    private String userSecret = "";
    /**
     * Calls sent and not yet answered, failed or cancelled. Every access synchronizes on the list
     * itself, since send and the deliveries may run on different threads.
     */
    private final List<Call> calls = new ArrayList<Call>();

    public RequestClient(Context context, String appVersion, String deviceId, boolean debug) {
        // Holds the application context where one exists; the Volley queue is later built from
        // this context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.debug = debug;
    }

    public void setUserToken(String userToken, String userSecret) {
        // Null becomes empty, so neither the params map nor the signed text ever holds null.
        this.userToken = userToken == null ? "" : userToken;
        this.userSecret = userSecret == null ? "" : userSecret;
    }

    public void post(String baseUrl, String apiName, JSONObject jsonData, BaseHttpCallback callback) {
        send(baseUrl, apiName, jsonData.toString(), callback);
    }

    /** Posts a call whose data {@link #sign} has signed. */
    public void postSigned(String baseUrl, String apiName, JSONObject jsonData, BaseHttpCallback callback) {
        send(baseUrl, apiName, jsonData.toString(), callback);
    }

    public void postMap(String baseUrl, String apiName, Map<String, String> data, BaseHttpCallback callback) {
        send(baseUrl, apiName, new JSONObject(data).toString(), callback);
    }

    /** Posts the data to a full address (the live-show server) rather than to a call of the API. */
    public void postUrl(String url, JSONObject jsonData, BaseHttpCallback callback) {
        send(url, "", jsonData.toString(), callback);
    }

    /** Adds Timestamp and Sign to the data: Sign is the MD5 of the call's name, its fields so far and the user secret. */
    public void sign(JSONObject jsonData, String apiName) throws JSONException {
        // Timestamp is put before the fields are copied, so it is part of the signed text. Sign is
        // added afterwards and is not.
        jsonData.put("Timestamp", String.valueOf(System.currentTimeMillis()));
        Map<String, String> fields = new TreeMap<String, String>();
        Iterator<String> keys = jsonData.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The TreeMap orders keys by natural String order, and nested objects or arrays enter
            // as their JSON text. Example: fields b=2 and a=1 for call X with secret s sign the
            // text "X&a=1&b=2&s".
            fields.put(key, jsonData.get(key).toString());
        }
        jsonData.put("Sign", signature(apiName, fields, userSecret));
    }

    public void signMap(Map<String, String> data, String apiName) {
        // As in sign, Timestamp is signed and Sign is not. The TreeMap copy supplies the key order
        // while the caller's map keeps its own.
        data.put("Timestamp", String.valueOf(System.currentTimeMillis()));
        data.put("Sign", signature(apiName, new TreeMap<String, String>(data), userSecret));
    }

    /** MD5 (hex) of "apiName&k1=v1&k2=v2...&secret" over the fields in key order. */
    public static String signature(String apiName, Map<String, String> sortedFields, String secret) {
        StringBuilder text = new StringBuilder(apiName);
        for (Map.Entry<String, String> field : sortedFields.entrySet()) {
            text.append('&').append(field.getKey()).append('=').append(field.getValue());
        }
        // The secret is appended even when it is empty, so the hashed text always ends after a
        // final '&'.
        text.append('&').append(secret == null ? "" : secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            // BigInteger drops leading zero bytes; %032x pads the result back to the 32 hex digits
            // of a 16-byte digest.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions become unchecked, because every Java platform is required to
            // support MD5 and UTF-8.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Cancels the calls filed under the tag (a screen); their callbacks get onCancel. */
    public void cancelRequest(Object requestTag) {
        List<Call> cancelled = new ArrayList<Call>();
        // Matches by identity against the tag each call took from callback.getTag(), for example
        // the fragment or context an HttpCallback was built with.
        synchronized (calls) {
            for (Call call : calls) {
                if (call.getTag() == requestTag) {
                    cancelled.add(call);
                }
            }
            // Removing the calls here makes finish return false for them, so a late answer or
            // error never reaches their callbacks after onCancel.
            calls.removeAll(cancelled);
        }
        // Cancelling and the callbacks run outside the lock, so a callback that starts or cancels
        // a request cannot block on the list.
        for (Call call : cancelled) {
            call.cancel();
            call.callback.deliverCancel(0);
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one queue.
     */
    private synchronized RequestQueue queue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        return queue;
    }

    private void send(String baseUrl, String apiName, String data, BaseHttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", apiName);
        params.put("data", data);
        params.put("userToken", userToken);
        params.put("appVersion", appVersion == null ? "" : appVersion);
        params.put("deviceId", deviceId == null ? "" : deviceId);
        // This lower-case timestamp is the time the form is sent; the Timestamp inside signed data
        // is set separately by sign.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        if (debug) {
            Log.d(TAG, apiName + " " + data);
        }
        // prepare runs before the call is queued, so a bound view is disabled and a dialog shown
        // before any answer can arrive to release them.
        callback.prepare();
        Call call = new Call(baseUrl, params, callback);
        call.setTag(callback.getTag());
        call.setShouldCache(false);
        // 15 s timeout, no retries, backoff multiplier 1.
        call.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        // The call is listed before queue().add, so finish can find it however quickly it
        // completes.
        synchronized (calls) {
            calls.add(call);
        }
        queue().add(call);
    }

    private boolean finish(Call call) {
        synchronized (calls) {
            return calls.remove(call);
        }
    }

    private class Call extends Request<HttpResponse> {
        private final Map<String, String> params;
        private final BaseHttpCallback callback;

        Call(String url, Map<String, String> params, final BaseHttpCallback callback) {
            // Volley's own error listener does nothing; errors reach the callback through the
            // overridden deliverError.
            super(Method.POST, url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // handled in deliverError below
                }
            });
            this.params = params;
            this.callback = callback;
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        protected Response<HttpResponse> parseNetworkResponse(NetworkResponse response) {
            try {
                // Decodes the body with the charset named in the Content-Type header, or UTF-8
                // when the header names none.
                String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                return Response.success(new HttpResponse(new JSONObject(text)), null);
            } catch (Exception e) {
                // A body that is not a JSON object becomes an error that keeps the response, so
                // deliverError passes on its HTTP status. For example, a 200 carrying an HTML page
                // reaches onError(200).
                return Response.error(new VolleyError(response));
            }
        }

        @Override
        protected void deliverResponse(HttpResponse response) {
            // finish is true only for the first delivery of a call that is still listed, so a
            // cancelled call delivers nothing here.
            if (finish(this)) {
                callback.deliverResponse(response);
            }
        }

        @Override
        public void deliverError(VolleyError error) {
            if (finish(this)) {
                Log.w(TAG, params.get("method") + " failed: " + error);
                // The status is -1 when no response came at all, for example on a timeout or with
                // no connection.
                callback.deliverError(error.networkResponse != null ? error.networkResponse.statusCode : -1);
            }
        }
    }
}
