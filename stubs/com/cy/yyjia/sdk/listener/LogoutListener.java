/* Stand-in for the yuedongcm channel SDK, not rebuilt: only the members the channel calls. */
package com.cy.yyjia.sdk.listener;

public interface LogoutListener {
    void onSuccess();

    void onError();

    void onCancel();
}
