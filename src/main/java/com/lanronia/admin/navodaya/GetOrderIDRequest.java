/*
 * Request body for the order-creation call; holds only the email passed in.
 */
package com.lanronia.admin.navodaya;

public class GetOrderIDRequest {

    private final String email;

    public GetOrderIDRequest(String email) {
        this.email = email;
    }
}
