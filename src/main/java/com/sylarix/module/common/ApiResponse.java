package com.sylarix.module.common;

import org.json.JSONObject;

/** One answer of the shop's server, as the standard callbacks hand it over: an {@link HttpResponse}. */
public class ApiResponse extends HttpResponse {

    public ApiResponse(JSONObject json) {
        super(json);
    }
}
