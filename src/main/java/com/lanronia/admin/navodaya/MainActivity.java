/*
 * Tapping the buy button calls createOrder. createOrder builds a Retrofit client for the
 * backend_url string resource and posts the signed-in user's email as a GetOrderIDRequest. The
 * returned order id is written into the tvorderid text view. A missing response body and a network
 * failure both end in the same failure toast.
 */
package com.lanronia.admin.navodaya;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Buying full access: creates an order for the signed-in user at the order backend and shows its
 * id. No payment is taken here, so nothing here unlocks the paid content.
 */
public class MainActivity extends AppCompatActivity {

    private TextView mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mOrderId = (TextView)findViewById(R.id.tvorderid);
        findViewById(R.id.btnbuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
    }

    private void createOrder() {
        // A fresh Retrofit client is built on every tap; the base URL comes from resources and
        // Gson maps the JSON bodies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.backend_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(getMainExecutor())
                .build();
        // createOrder expects a signed-in user, since getCurrentUser returns null when nobody is
        // signed in.
        String email = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        retrofit.create(MyBackendInterface.class).createOrder(new GetOrderIDRequest(email))
                .enqueue(new Callback<GetOrderIDResponse>() {
                    @Override
                    public void onResponse(Call<GetOrderIDResponse> call, Response<GetOrderIDResponse> response) {
                        // Retrofit leaves body null for non-success HTTP codes, so server errors
                        // also reach orderFailed rather than showing an empty id.
                        if(response.body() != null) {
                            mOrderId.setText(response.body().getOrderId());
                        } else {
                            orderFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetOrderIDResponse> call, Throwable t) {
                        orderFailed();
                    }
                });
    }

    private void orderFailed() {
        Toast.makeText(this, "ઓર્ડર બનાવી શકાયો નથી", Toast.LENGTH_SHORT).show();
    }
}
