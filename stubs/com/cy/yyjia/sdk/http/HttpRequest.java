/* Stand-in for the yuedongcm channel SDK, not rebuilt: only the members the channel calls. */
package com.cy.yyjia.sdk.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form parameters of a request.
 */
public class HttpRequest {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
