/*
 * Declares a Retrofit POST to the backend that sends an order request body and returns an order id
 * response.
 */
package com.lanronia.admin.navodaya;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MyBackendInterface {
	
	@POST("/guj_insta.php/")
    Call<GetOrderIDResponse> createOrder(@Body GetOrderIDRequest request);
    

}
