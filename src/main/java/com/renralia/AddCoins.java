/*
 * Shows the coin plans fetched from the server, lets the user pick one and passes the chosen plan
 * to PaymentPage. onCreate reads the user id from preferences and the balance from the starting
 * intent, binds the adapter to the shared coinList, then calls getCoinList, which fills that list
 * and notifies the adapter. A row tap in the adapter sets both the highlighted position and the
 * activity's selectedCoinModel. The submit button only moves on once a plan has been tapped.
 */
package com.renralia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.renralia.Model.CoinModel;
import com.renralia.Model.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddCoins extends AppCompatActivity {

    RecyclerView recyclerView;
    CoinAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so getCoinList fills it in place and only
     * needs to notify the adapter. Assigning a new list here would leave the adapter showing the
     * old one.
     */
    List<CoinModel> coinList = new ArrayList<>();
    TextView balanceAmount, text_submit;

    String userid, balance;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ImageView arrow_back;

    /**
     * Written only by the adapter's row tap. It stays null until then, which is what the submit
     * handler checks.
     */
    private CoinModel selectedCoinModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coins);

        Window window = getWindow();
        // These flags let the layout draw under the status bar, and the transparent color then
        // lets the content show through.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        window.setStatusBarColor(Color.TRANSPARENT);


        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        editor = preferences.edit();
        // When no id has been stored, "0" is used and is sent unchanged as user_id in the
        // coin_list request.
        userid = preferences.getString(StringConstants.prefUserID, "0");
        balance = getIntent().getStringExtra("balance");

        balanceAmount = findViewById(R.id.balanceAmount);
        text_submit = findViewById(R.id.text_submit);
        recyclerView = findViewById(R.id.money_recycler);
        arrow_back = findViewById(R.id.arrow_back);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CoinAdapter(this, coinList);
        recyclerView.setAdapter(adapter);

        arrow_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The balance text is shown exactly as passed. A missing "balance" extra shows "0" rather
        // than an empty label.
        if (balance != null) {
            balanceAmount.setText(balance);
        } else {
            balanceAmount.setText("0");
        }

        text_submit.setOnClickListener(v -> {

            if (selectedCoinModel == null) {
                Toast.makeText(this, "Please select a coin plan", Toast.LENGTH_SHORT).show();
                return;
            }
                // The receiving screen gets the plan only through these six extra keys, each
                // copied from one field of the selected CoinModel.
                Intent intent = new Intent(this, PaymentPage.class);

            intent.putExtra("coin_amount", selectedCoinModel.getCoin());
            intent.putExtra("original_price", selectedCoinModel.getPrice());
            intent.putExtra("discount_price", selectedCoinModel.getDiscountPrice());
            intent.putExtra("image", selectedCoinModel.getQrImage());
            intent.putExtra("english_txt", selectedCoinModel.getEnglishText());
            intent.putExtra("tamil_txt", selectedCoinModel.getTamilText());

                startActivity(intent);
        });

        getCoinList();
    }

    /**
     * Posts a form request to mainUrl and reads a reply shaped as an object whose "response" array
     * holds, in its first element, a "status" string and a "data" array of plans. Any later
     * elements of "response" are ignored.
     */
    private void getCoinList() {

        StringRequest request = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                response -> {

                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONArray resArray = obj.getJSONArray("response");
                        JSONObject resObj = resArray.getJSONObject(0);

                        // Any status other than "success" leaves the list and the screen unchanged
                        // and shows no message.
                        if (resObj.getString("status").equals("success")) {

                            JSONArray dataArray = resObj.getJSONArray("data");
                            // Cleared only on success, so a failed or non-success reply keeps the
                            // plans already shown. A plan with a missing key ends the list there.
                            coinList.clear();

                            for (int i = 0; i < dataArray.length(); i++) {

                                JSONObject data = dataArray.getJSONObject(i);

                                coinList.add(new CoinModel(
                                        data.getString("coin"),
                                        data.getString("price"),
                                        data.getString("discount_price"),
                                        data.getString("qr_image"),
                                        data.getString("english_text"),
                                        data.getString("tamil_text")
                                ));
                            }
                            adapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        // A missing key in any plan lands here and is only logged, with no message
                        // to the user. The plans read before it are shown.
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                    }
                },
                error -> {
                    // Network or HTTP failures only raise a toast, so the list keeps whatever it
                    // already held.
                    Toast.makeText(this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("method", "coin_list");
                params.put("api_key", StringConstants.apikey);
                params.put("user_id", userid);
                return params;
            }
        };

        // onCreate calls this once, so the plans are loaded each time the activity is created.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    // ---------------- ADAPTER ----------------
    public class CoinAdapter extends RecyclerView.Adapter<CoinAdapter.ViewHolder> {

        Context context;
        List<CoinModel> list;
        /**
         * NO_POSITION matches no row, so no row is checked until one is tapped.
         */
        int selectedPosition = RecyclerView.NO_POSITION;

        public CoinAdapter(Context context, List<CoinModel> list) {
            this.context = context;
            // The adapter keeps a reference to the caller's list rather than a copy, so changes
            // made by the activity show up after a notify call.
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_coin, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            CoinModel model = list.get(position);

            // For example, coin "100", price "199" and discount "149" show as "100 Coins", a
            // struck-through "₹199" and "₹149".
            holder.txtCoin.setText(model.getCoin() + " Coins");
            holder.txtPrice.setText("₹" + model.getPrice());
            holder.txtDiscount.setText("₹" + model.getDiscountPrice());

            // Strike price
            holder.txtPrice.setPaintFlags(
                    holder.txtPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Only one row can match, because selectedPosition holds a single index.
            boolean isSelected = selectedPosition == position;

            holder.layoutMain.setSelected(isSelected);
            holder.imgCheck.setImageResource(
                    isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);

            // The position is captured when the row is bound. Tapping stores it and copies the
            // matching plan into the activity. notifyDataSetChanged then rebinds every row, so if
            // row 0 was checked and row 2 is tapped, row 0 gets the unchecked icon and dark text
            // while row 2 gets the checked icon and white text.
            holder.itemView.setOnClickListener(v -> {
                selectedPosition = position;
                selectedCoinModel = coinList.get(position);
                notifyDataSetChanged();
            });

            // Text colors
            if (isSelected) {
                // Both branches set all three colors because row views are reused. A holder that
                // last showed the selected row would otherwise keep white text on an unselected
                // plan.
                holder.txtCoin.setTextColor(Color.WHITE);
                holder.txtPrice.setTextColor(Color.LTGRAY);
                holder.txtDiscount.setTextColor(Color.YELLOW);
            } else {
                holder.txtCoin.setTextColor(Color.BLACK);
                holder.txtPrice.setTextColor(Color.GRAY);
                holder.txtDiscount.setTextColor(Color.parseColor("#FF3D00"));
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared list directly. Before the first successful reply it is empty and
            // no rows are drawn.
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView txtCoin, txtPrice, txtDiscount;
            LinearLayout layoutMain;
            ImageView imgCheck;

            /**
             * Each inflated row looks up its views once here, so binding only has to set values on
             * them.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                txtCoin = itemView.findViewById(R.id.txtCoin);
                txtPrice = itemView.findViewById(R.id.txtPrice);
                txtDiscount = itemView.findViewById(R.id.txtDiscount);
                layoutMain = itemView.findViewById(R.id.layoutMain);
                imgCheck = itemView.findViewById(R.id.imgCheck);
            }
        }
    }
}
