/*
 * Shows the coin plan passed in the extras: the coin count, the original price struck through, the
 * discounted price, two lines of text and a QR image. A tap on Paid disables the button and sends
 * coin_purchase_request with the coins, the discounted amount and the time of the tap. The button
 * is enabled again after a non-success status, an unreadable reply or a network error. After a
 * success it stays disabled, so that page sends one request.
 */
package com.renralia;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.renralia.Model.ConnectivityActivity;
import com.renralia.Model.VolleySingleton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shows the coin plan that AddCoins chose, with its UPI QR code. "Paid" sends a purchase request,
 * which the server keeps pending until the payment is confirmed on its side.
 */
public class PaymentPage extends ConnectivityActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_page);

        Intent in = getIntent();
        String coins = in.getStringExtra("coin_amount");
        String discountPrice = in.getStringExtra("discount_price");

        ((TextView) findViewById(R.id.txtCoin)).setText(coins + " Coins");
        TextView txtPrice = findViewById(R.id.txtPrice);
        txtPrice.setText("₹" + in.getStringExtra("original_price"));
        // OR-ing in the strike-through flag keeps the paint flags the view already has.
        txtPrice.setPaintFlags(txtPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) findViewById(R.id.txtDiscount)).setText("₹" + discountPrice);
        ((TextView) findViewById(R.id.txtEnglish)).setText(in.getStringExtra("english_txt"));
        ((TextView) findViewById(R.id.txtTamil)).setText(in.getStringExtra("tamil_txt"));
        Glide.with(this).load(in.getStringExtra("image")).placeholder(R.drawable.image).error(R.drawable.image)
                .into((ImageView) findViewById(R.id.imgQR));
        findViewById(R.id.arrow_back).setOnClickListener(v -> finish());

        TextView txtStatus = findViewById(R.id.txtStatus);
        Button btnPaid = findViewById(R.id.btnPaid);
        // The id falls back to "0" when none is stored.
        String userid = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE)
                .getString(StringConstants.prefUserID, "0");

        btnPaid.setOnClickListener(v -> {
            // The button is disabled before the request is queued, so a second tap cannot send
            // while the first request is in flight.
            btnPaid.setEnabled(false);
            // Taken at tap time and captured by getParams, so each tap sends its own time.
            String datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            StringRequest request = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                    response -> {
                        try {
                            JSONObject obj = new JSONObject(response).getJSONArray("response").getJSONObject(0);
                            String message = obj.optString("message");
                            // The server's message is shown both in the status text and as a
                            // toast, whatever the status.
                            txtStatus.setText(message);
                            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                            if (!obj.getString("status").equals("success")) btnPaid.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            btnPaid.setEnabled(true);
                        }
                    },
                    error -> {
                        btnPaid.setEnabled(true);
                        handleVolleyError(error);
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("method", "coin_purchase_request");
                    params.put("api_key", StringConstants.apikey);
                    params.put("user_id", userid);
                    params.put("coin", coins);
                    // The amount sent is the discounted price, not the original one.
                    params.put("amount", discountPrice);
                    params.put("datetime", datetime);
                    return params;
                }
            };
            VolleySingleton.getInstance(this).addToRequestQueue(request);
        });
    }
}
