/*
 * Shows a member's gift earnings and lets them ask for a withdrawal. onCreate reads the user id,
 * binds EarningsAdapter to earningsList, and then starts loadEarnings and fetchPayoutThreshold
 * together; both can set minWithdrawalThreshold, so the value from the later reply is the one
 * kept. loadEarnings writes the balance as text, and checkWithdrawalEligibility parses that text
 * back into currentBalance, so the check uses the balance on screen. The withdraw dialog checks
 * the amount against the threshold and the balance, processWithdrawRequest posts it, and a
 * successful reply reloads the earnings.
 */
package com.renralia;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.renralia.Model.EarningModel;
import com.renralia.Model.VolleySingleton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyEarningsActivity extends AppCompatActivity {

    private static final String TAG = "MyEarningsActivity";

    private RecyclerView recyclerView;
    private TextView txtTotalEarnings, txtGiftCount;
    private LinearLayout emptyLayout;
    private RelativeLayout loadingLayout;

    private EarningsAdapter adapter;
    /**
     * The adapter holds this same list object; loadEarnings clears and refills it in place, so
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<EarningModel> earningsList = new ArrayList<>();
    private ImageView arrowBack;
    private SharedPreferences preferences;
    private String userId;

    private AppCompatButton btnWithdraw;
    TextView txtThresholdMessage;

    /**
     * Recomputed from the displayed total each time Withdraw is tapped, then shown and checked in
     * the dialog.
     */
    private double currentBalance = 0;
    /**
     * Stays 0 until a reply sets it, so before then any balance of zero or more passes the
     * eligibility check.
     */
    private double minWithdrawalThreshold = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_earnings);
        Window win = getWindow();
        win.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        win.setStatusBarColor(Color.TRANSPARENT);
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference,
                Context.MODE_PRIVATE);

        // "0" is sent as the user id when no login has been stored.
        userId = preferences.getString(StringConstants.prefUserID, "0");

        // Initialize views
        recyclerView = findViewById(R.id.recyclerEarnings);
        txtTotalEarnings = findViewById(R.id.txtTotalEarnings);
        txtGiftCount = findViewById(R.id.txtGiftCount);
        btnWithdraw = findViewById(R.id.btnWithdraw);
        loadingLayout = findViewById(R.id.loadingLayout);
        emptyLayout = findViewById(R.id.emptyLayout);
        arrowBack = findViewById(R.id.arrow_back);
        txtThresholdMessage = findViewById(R.id.txtThresholdMessage);

        arrowBack.setOnClickListener(v -> onBackPressed());
        btnWithdraw.setOnClickListener(v -> checkWithdrawalEligibility());

        // Setup RecyclerView
        adapter = new EarningsAdapter(this, earningsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The two requests run at the same time and their replies can come back in either order.
        loadEarnings();
        fetchPayoutThreshold();
    }

    /**
     * The threshold comes from the "wallet_history" reply: "threshold_amount" is parsed as a
     * string if present, otherwise "withdrawal_threshold" is used with 0 as the fallback. The
     * message truncates the value, so 99.9 is shown as 99.
     */
    private void fetchPayoutThreshold() {
        StringRequest request = new StringRequest(
                Request.Method.POST,
                StringConstants.mainUrl,
                response -> {
                    try {
                        JSONArray array = new JSONObject(response).getJSONArray("response");
                        JSONObject obj = array.getJSONObject(0);
                        // A reply that is not a success leaves both the threshold and the message
                        // as they were; parse errors are only printed.
                        if (obj.getString("status").equalsIgnoreCase("success")) {

                            if (obj.has("threshold_amount")) {
                                minWithdrawalThreshold =
                                        Double.parseDouble(obj.getString("threshold_amount"));
                                txtThresholdMessage.setText("A minimum of "
                                        + (int) minWithdrawalThreshold
                                        + " is required to process a withdrawal.");
                            } else {
                                minWithdrawalThreshold =
                                        obj.optDouble("withdrawal_threshold", 0);
                                txtThresholdMessage.setText("A minimum of "
                                        + (int) minWithdrawalThreshold
                                        + " is required to process a withdrawal.");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                null
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("method", "wallet_history");
                params.put("api_key", StringConstants.apikey);
                params.put("user_id", userId);
                return params;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Commas are removed before parsing, so "1,250.5" becomes 1250.5; text that does not parse,
     * for example before the earnings have loaded, counts as 0.
     */
    private void checkWithdrawalEligibility() {

        try {
            currentBalance =
                    Double.parseDouble(txtTotalEarnings.getText().toString().replace(",", ""));
        } catch (Exception e) {
            currentBalance = 0;
        }

        // With a balance of 80 and a threshold of 100, the toast is shown and no dialog opens; a
        // balance equal to the threshold passes.
        if (currentBalance < minWithdrawalThreshold) {
            Toast.makeText(this,
                    "Minimum balance required for withdrawal is "
                            + (int) minWithdrawalThreshold + " coins",
                    Toast.LENGTH_LONG).show();
            return;
        }

        showWithdrawDialog();
    }

    /**
     * A new dialog is built for each tap. The layout is inflated without a parent because
     * AlertDialog attaches it itself.
     */
    private void showWithdrawDialog() {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);

        View dialogView =
                getLayoutInflater().inflate(R.layout.dialog_withdraw, null);

        builder.setView(dialogView);

        AlertDialog dialog = builder.create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
        }

        EditText edtAmount = dialogView.findViewById(R.id.edtAmount);
        AppCompatButton btnSubmit = dialogView.findViewById(R.id.btnSubmit);
        TextView txtMax = dialogView.findViewById(R.id.txtMaxBalance);

        // Shown as a double, so a balance of 1250 is displayed as "1250.0".
        txtMax.setText("Available: " + currentBalance + " Coins");

        btnSubmit.setOnClickListener(v -> {

            String amountStr = edtAmount.getText().toString().trim();

            if (amountStr.isEmpty()) {
                edtAmount.setError("Enter amount");
                return;
            }

            double amount;
            try {
                amount = Double.parseDouble(amountStr);
            } catch (NumberFormatException e) {
                // Text such as a lone "." is no amount.
                edtAmount.setError("Enter amount");
                return;
            }

            // With a threshold of 100 and a balance of 1250, 50 is rejected here, 1300 is rejected
            // below, and 100 up to 1250 is sent.
            if (amount < minWithdrawalThreshold) {
                edtAmount.setError("Min amount is "
                        + minWithdrawalThreshold);
                return;
            }

            if (amount > currentBalance) {
                edtAmount.setError("Insufficient balance");
                return;
            }

            processWithdrawRequest(amount, dialog);
        });

        dialog.show();
    }

    /**
     * btnSubmit is looked up through the dialog, which is already showing, so the view exists; it
     * is enabled again in both the success and the error paths.
     */
    private void processWithdrawRequest(double amount, AlertDialog dialog) {

        loadingLayout.setVisibility(View.VISIBLE);
        // Submit stays off until the reply, so one withdrawal sends one request.
        View btnSubmit = dialog.findViewById(R.id.btnSubmit);
        btnSubmit.setEnabled(false);

        String currentDateTime =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                        Locale.getDefault()).format(new Date());

        StringRequest request = new StringRequest(
                Request.Method.POST,
                StringConstants.mainUrl,
                response -> {

                    loadingLayout.setVisibility(View.GONE);
                    btnSubmit.setEnabled(true);

                    try {

                        JSONArray array =
                                new JSONObject(response)
                                        .getJSONArray("response");

                        JSONObject obj = array.getJSONObject(0);

                        if (obj.getString("status")
                                .equalsIgnoreCase("success")) {

                            Toast.makeText(this,
                                    "Withdrawal request sent successfully!",
                                    Toast.LENGTH_LONG).show();

                            // On success the dialog closes and the earnings are fetched again, so
                            // the total and the list show the new balance.
                            dialog.dismiss();
                            loadEarnings();

                        } else {
                            // On failure the dialog stays open with the amount still entered, so
                            // the member can change it and submit again.
                            String msg = obj.optString("message", "Request failed");
                            Toast.makeText(this,
                                    msg,
                                    Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        Toast.makeText(this,
                                "Server error",
                                Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    loadingLayout.setVisibility(View.GONE);
                    btnSubmit.setEnabled(true);
                    Toast.makeText(this,
                            "Connection failed",
                            Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("method", "pay_out_request");
                params.put("api_key", StringConstants.apikey);
                params.put("user_id", userId);
                // The cast truncates, so 150.75 is sent as "150" even though 150.75 was checked
                // against the balance.
                params.put("amount",
                        String.valueOf((int) amount));
                params.put("datetime",
                        currentDateTime);

                return params;
            }
        };

        VolleySingleton.getInstance(this)
                .addToRequestQueue(request);
    }

    /**
     * Compares the status ignoring case and defaults the total to "0". The threshold is overridden
     * only when the key is present, and a non-numeric value keeps the current threshold because it
     * is passed as the fallback.
     */
    private void loadEarnings() {
        loadingLayout.setVisibility(View.VISIBLE);

        StringRequest request = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                response -> {
                    loadingLayout.setVisibility(View.GONE);
                    try {
                        Log.d(TAG, "Response: " + response);
                        JSONArray array = new JSONObject(response).getJSONArray("response");
                        JSONObject obj = array.getJSONObject(0);

                        if (obj.optString("status").equalsIgnoreCase("Success")) {
                            String totalEarnings = obj.optString("my_earnings", "0");
                            txtTotalEarnings.setText(totalEarnings);

                            // Update threshold from this API if available
                            if (obj.has("threshold_amount")) {
                                minWithdrawalThreshold = obj.optDouble("threshold_amount", minWithdrawalThreshold);
                            }

                            // A missing "earning_details" throws before the clear, so the old rows
                            // stay in the list while the catch covers them with the empty view.
                            JSONArray detailsArray = obj.getJSONArray("earning_details");
                            earningsList.clear();

                            for (int i = 0; i < detailsArray.length(); i++) {
                                JSONObject giftObj = detailsArray.getJSONObject(i);

                                EarningModel model = new EarningModel(
                                        giftObj.optString("gift_id", ""),
                                        giftObj.optString("imageurl", ""),
                                        giftObj.optString("gift_coins", "0")
                                );

                                earningsList.add(model);
                            }

                            // The count is the number of rows parsed; a reply with an empty array
                            // shows "0 gifts" and the empty view.
                            txtGiftCount.setText(earningsList.size() + " gifts");
                            adapter.notifyDataSetChanged();
                            runLayoutAnimation();

                            if (earningsList.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "Error parsing earnings", e);
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                },
                error -> {
                    Log.e(TAG, "Error fetching earnings", error);
                    loadingLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("method", "my_earnings");
                params.put("api_key", StringConstants.apikey);
                params.put("user_id", userId);
                return params;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Any exception from loading or scheduling the animation is logged, and the list is then shown
     * without animation.
     */
    private void runLayoutAnimation() {
        try {
            final LayoutAnimationController controller =
                    AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
            recyclerView.setLayoutAnimation(controller);
            recyclerView.scheduleLayoutAnimation();
        } catch (Exception e) {
            Log.w(TAG, "Layout animation not found, skipping", e);
        }
    }

    // ================= ADAPTER =================
    public static class EarningsAdapter extends RecyclerView.Adapter<EarningsAdapter.ViewHolder> {

        private final Context context;
        private final List<EarningModel> list;

        public EarningsAdapter(Context context, List<EarningModel> list) {
            this.context = context;
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_earning_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            EarningModel model = list.get(position);

            // Coins
            holder.txtCoins.setText("+ " + model.getGiftCoins());

            // Load image
            if (model.getImageUrl() != null && !model.getImageUrl().isEmpty()) {
                Glide.with(context)
                        .load(model.getImageUrl())
                        .centerCrop()
                        .into(holder.imgGift);
            } else {
                // A recycled row must not keep the previous gift's picture.
                Glide.with(context).clear(holder.imgGift);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgGift;
            TextView txtCoins,txtGiftId, txtGiftLabel;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                imgGift = itemView.findViewById(R.id.imgGift);
                txtCoins = itemView.findViewById(R.id.txtCoins);
            }
        }
    }

}
