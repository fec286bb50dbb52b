/* Stand-in for the yuedongcm channel SDK, not rebuilt: only the members the channel calls. */
package com.cy.yyjia.sdk.http;

import android.content.Context;

/**
 * The answer of {@link HttpClient#post}, on the main thread.
 */
public interface HttpResultListener {
    void setResponse(Context context, String response);

    void onSuccess(Object result);

    void onError(int code, String msg, Exception e);
}
