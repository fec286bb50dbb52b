/* Stand-in for the yuedongcm channel SDK, not rebuilt: only the members the channel calls. */
package com.cy.yyjia.sdk.listener;

public interface PayListener {
    void onSuccess(String orderId, String money);

    void onError();

    void onCancel();
}
