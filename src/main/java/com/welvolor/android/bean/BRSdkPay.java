/*
 * Immutable recharge order passed to payment. BRSdkChannel keeps the latest one so that the later
 * success or failure report can return it to the game, where GameRecorder prints it as JSON.
 */
package com.welvolor.android.bean;

/**
 * 充值订单，productPrice 单位为分
 */
public class BRSdkPay {
    private final String serverId;
    private final String roleId;
    private final String productId;
    private final String productName;
    /**
     * This is text, not a number. The yuedongcm tests expect "1250" to reach the channel as 12.50
     * and "12yuan" to fail the payment.
     */
    private final String productPrice;
    private final String orderNum;

    public BRSdkPay(String serverId, String roleId, String productId, String productName,
                    String productPrice, String orderNum) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.productId = productId;
        this.productName = productName;
        this.productPrice = productPrice;
        this.orderNum = orderNum;
    }

    public String getServerId() {
        return serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getOrderNum() {
        return orderNum;
    }
}
