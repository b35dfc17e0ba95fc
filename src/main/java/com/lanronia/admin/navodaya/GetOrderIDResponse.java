/*
 * Reply body of the order-creation call; MainActivity reads its order id.
 */
package com.lanronia.admin.navodaya;

public class GetOrderIDResponse {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
