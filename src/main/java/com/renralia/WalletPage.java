/*
 * Shows the user's coin wallet: a balance, a transaction list, and a withdrawal flow limited by a
 * minimum that comes from the server. onCreate inflates the page into the base activity's
 * container and binds the adapter to the shared list. It then starts two requests, and onResume
 * repeats them on every return. loadWalletHistory refills the balance text, the threshold and the
 * list, and fetchPayoutThreshold can also set the threshold, so whichever reply arrives last
 * decides minWithdrawalThreshold. The withdraw button parses the balance back out of its text view
 * and compares it with the threshold. It then opens a dialog whose amount is checked against both
 * bounds before a payout is posted, and a success reloads the history.
 */
package com.renralia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.renralia.Model.VolleySingleton;
import com.renralia.Model.WalletHistoryModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WalletPage extends BaseActivity {


    /**
     * Read from preferences in onCreate. It is "0" when no user id is stored, and every request
     * sends it as "user_id".
     */
    String userid;

    TextView txtBalance;
    TextView add_money;
    TextView btnWithdraw;
    RecyclerView recyclerView;
    RelativeLayout txtEmpty, loadingLayout;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * This same list instance is handed to the adapter. loadWalletHistory clears and refills it in
     * place and then notifies the adapter, so the field must not be reassigned to a new list.
     */
    List<WalletHistoryModel> list = new ArrayList<>();
    WalletHistoryAdapter adapter;
    /**
     * No reply sets this directly. checkWithdrawalEligibility fills it by parsing the balance
     * text, and the dialog then reads it for the hint and for the upper bound.
     */
    private double currentBalance = 0;
    /**
     * Starts at 0, so until a reply sets it, any parsed balance of zero or more passes the
     * eligibility check.
     */
    private double minWithdrawalThreshold = 0;
    TextView txtThresholdMessage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The wallet layout is added as a child of the view with id container, which must already
        // exist once super.onCreate has returned.
        LayoutInflater.from(this)
                .inflate(R.layout.activity_wallet_page, findViewById(R.id.container));
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        setupBottomNav(R.id.nav_wallet);
        setPageTitle("Wallet");
        loadToolbarImage();

        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        editor = preferences.edit();

        userid = preferences.getString(StringConstants.prefUserID, "0");

        recyclerView = findViewById(R.id.recyclerViewTransactions);
        txtBalance = findViewById(R.id.overall_bal);
        add_money = findViewById(R.id.add_money);
        btnWithdraw = findViewById(R.id.btn_withdraw);
        loadingLayout = findViewById(R.id.loadingLayout);
        txtEmpty = findViewById(R.id.txtEmpty);
        txtThresholdMessage = findViewById(R.id.txtThresholdMessage);

        // A balance passed by the caller is shown at once. The history reply later replaces it
        // with the server's figure.
        if (getIntent().hasExtra("balance")) {
            txtBalance.setText(getIntent().getStringExtra("balance"));
        }

        adapter = new WalletHistoryAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        add_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(WalletPage.this, AddCoins.class);
                // The balance text is forwarded exactly as shown, commas included.
                intent.putExtra("balance", txtBalance.getText().toString());
                startActivity(intent);
            }
        });


        btnWithdraw.setOnClickListener(v -> {
            checkWithdrawalEligibility();
        });
        // Both requests are queued together and their replies may arrive in either order. Each can
        // set minWithdrawalThreshold.
        loadWalletHistory();
        fetchPayoutThreshold();
    }


    private void fetchPayoutThreshold() {
        // Uses the same "user_view" method as the profile screen and reads only the threshold
        // field from its reply.
        StringRequest request = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                response -> {
                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONArray responseArray = obj.getJSONArray("response");
                        JSONObject jsonObject = responseArray.getJSONObject(0);

                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            // Only a success reply with the field changes the threshold. Any other
                            // reply keeps the previous value.
                            minWithdrawalThreshold = jsonObject.optDouble("withdrawal_threshold", minWithdrawalThreshold);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    handleVolleyError(error);
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("method", "user_view");
                params.put("api_key", StringConstants.apikey);
                params.put("user_id", userid);
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    // -------------------------------------------------------------------------
    // CHECK ELIGIBILITY (Called on Button Click)
    // -------------------------------------------------------------------------
    private void checkWithdrawalEligibility() {
        try {
            // Commas are removed before parsing, so "1,250" reads as 1250.0. Any other text that
            // is not a number, such as an empty view, makes the balance 0.0.
            String balStr = txtBalance.getText().toString().replace(",", "");
            currentBalance = Double.parseDouble(balStr);
        } catch (Exception e) {
            currentBalance = 0.0;
        }


        // Example: with a balance of 80 and a threshold of 100, the toast names 100 and no dialog
        // opens. The int cast truncates, so a threshold of 99.5 is shown as 99.
        if (currentBalance < minWithdrawalThreshold) {
            Toast.makeText(this,
                    "A minimum of " + (int) minWithdrawalThreshold +
                            " is required to process a withdrawal.",
                    Toast.LENGTH_LONG).show();
        } else {
            showWithdrawDialog();
        }
    }

    // -------------------------------------------------------------------------
    // SHOW INPUT DIALOG
    // -------------------------------------------------------------------------
    private void showWithdrawDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog hosts the view, so no parent is given here.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_withdraw, null);
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            // With a transparent window, only the dialog layout's own background is drawn.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        EditText edtAmount = dialogView.findViewById(R.id.edtAmount);
        AppCompatButton btnSubmit = dialogView.findViewById(R.id.btnSubmit);
        TextView txtMax = dialogView.findViewById(R.id.txtMaxBalance);

        // Set Max Balance Hint
        txtMax.setText("Available: " + (int) currentBalance + " Coins");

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

            // Both bounds are inclusive. With a threshold of 100 and a balance of 250, amounts of
            // 100 and 250 pass, while 99.9 and 250.1 get an error. The minimum message prints the
            // double, for example "Min amount is 100.0".
            if (amount < minWithdrawalThreshold) {
                edtAmount.setError("Min amount is " + minWithdrawalThreshold);
            } else if (amount > currentBalance) {
                edtAmount.setError("Insufficient balance");
            } else {
                // Valid amount
                processWithdrawRequest(amount, dialog);
            }
        });

        dialog.show();
    }

    /**
     * Posts a payout request for an amount already checked in the dialog. The dialog stays open
     * until the server reports success, so after a failure the user can correct the amount and
     * send again.
     */
    private void processWithdrawRequest(double amount, AlertDialog dialog) {
        loadingLayout.setVisibility(View.VISIBLE);
        // Submit stays off until the reply, so one withdrawal sends one request.
        View btnSubmit = dialog.findViewById(R.id.btnSubmit);
        btnSubmit.setEnabled(false);

        // Format current time
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The timestamp is the device's local time at submission. It is captured before queuing,
        // so every send of this request carries the same value.
        String currentDateTime = sdf.format(new Date());

        StringRequest request = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                response -> {
                    loadingLayout.setVisibility(View.GONE);
                    // Submit is turned back on in both the reply path and the error path, so a
                    // failed request can be resent from the same dialog.
                    btnSubmit.setEnabled(true);
                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONArray array = obj.getJSONArray("response");
                        JSONObject jsonObject = array.getJSONObject(0);

                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                            // The reload refreshes the balance, the threshold and the list.
                            // currentBalance is parsed again only on the next withdraw tap.
                            loadWalletHistory(); // Reload to show updated balance and history
                        } else {
                            Toast.makeText(this, jsonObject.optString("message", "Request failed"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // An unreadable reply shows "Server error" and leaves the dialog open with
                        // Submit enabled.
                        Toast.makeText(this, "Server error", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    loadingLayout.setVisibility(View.GONE);
                    btnSubmit.setEnabled(true);
                    handleVolleyError(error);
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("method", "pay_out_request");
                params.put("api_key", StringConstants.apikey);
                params.put("user_id", userid);
                // Amount is sent as a whole number
                params.put("amount", String.valueOf((int) amount));
                params.put("datetime", currentDateTime);
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    // -------------------------------------------------------------------------
    // LOAD WALLET HISTORY (also captures threshold)
    // -------------------------------------------------------------------------
    private void loadWalletHistory() {
        // Only the loading overlay is shown here. Nothing is disabled, so a second call, for
        // example from onResume, can overlap this one.
        loadingLayout.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingLayout.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("response");
                            JSONObject json = jsonArray.getJSONObject(0);

                            String status = json.getString("status");
                            // The status is compared without regard to case, so "success" and
                            // "SUCCESS" also match. Any other status leaves the balance, threshold
                            // and list untouched.
                            if (status.equalsIgnoreCase("Success")) {
                                // 1. Set Balance
                                txtBalance.setText(json.getString("overallbalance"));

                                // 2. Set Threshold from API
                                minWithdrawalThreshold = Double.parseDouble(json.getString("threshold_amount"));


                                JSONArray arr = json.getJSONArray("Transaction-details");
                                // The list is cleared only after the balance, the threshold and
                                // the transaction array have all been read, so a reply missing any
                                // of them keeps the old rows.
                                list.clear();
                                txtThresholdMessage.setText(
                                        "A minimum of " + (int) minWithdrawalThreshold +
                                                " is required to process a withdrawal."
                                );

                                // Each entry needs "id", "type", "transaction_type", "coins",
                                // "reg_datetime" and "imageurl", because getString throws when one
                                // is missing.
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject obj = arr.getJSONObject(i);
                                    list.add(new WalletHistoryModel(
                                            obj.getString("id"),
                                            obj.getString("type"),
                                            obj.getString("transaction_type"),
                                            obj.getString("coins"),
                                            obj.getString("reg_datetime"),
                                            obj.getString("imageurl"),
                                            obj.optString("payout_status", "") // Use optString to prevent crashes
                                    ));
                                }
                                adapter.notifyDataSetChanged();
                                // An empty array swaps the list for the empty-state view, and any
                                // rows swap it back.
                                if (list.isEmpty()) {
                                    txtEmpty.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    txtEmpty.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingLayout.setVisibility(View.GONE);
                        handleVolleyError(error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("method", "wallet_history");
                params.put("api_key", StringConstants.apikey);
                params.put("user_id", userid);
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(WalletPage.this, HomePage.class);
        // REORDER_TO_FRONT moves a HomePage already in the task to the top instead of creating
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); // bring existing home page to front
        startActivity(intent);
        finish(); // close current activity
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first display sends each request twice.
        // Later returns, such as coming back from AddCoins, refresh the balance and threshold.
        setupBottomNav(R.id.nav_wallet);
        loadWalletHistory();
        fetchPayoutThreshold();
    }


    /**
     * Renders the rows of the outer list. It reads the list live, so it shows whatever
     * loadWalletHistory last put there once notified.
     */
    public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.ViewHolder> {

        Context context;
        List<WalletHistoryModel> list;

        public WalletHistoryAdapter(Context context, List<WalletHistoryModel> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_wallet_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            WalletHistoryModel model = list.get(position);

            holder.txtTitle.setText(model.getType());
            holder.txtDate.setText(model.getDate());

            String coins = model.getCoins();
            // Both type strings are lower-cased and trimmed, and a null becomes "", so the
            // comparisons below ignore case and padding.
            String txnType = model.getTransactionType() != null ? model.getTransactionType().toLowerCase().trim() : "";
            String type = model.getType() != null ? model.getType().toLowerCase().trim() : "";

            // Any of the three fields can mark a row free. For example, type "Bonus" with
            // transaction type " FREE " counts as free after trimming.
            boolean isFree = type.equals("free") ||
                    txnType.equals("free") ||
                    coins.equalsIgnoreCase("free");

            // The order of checks decides the style. A payout row is handled here even if its
            // coins read "free". Then come free rows, then credit, then debit, and anything else
            // falls to the neutral branch.
            if (type.equalsIgnoreCase("payout")) {
                holder.txtAmount.setText("- " + coins);
                holder.txtAmount.setTextColor(Color.parseColor("#E53935"));
                holder.txtStatus.setText(model.getPayoutStatus());

                // Status is matched by substring, case-insensitively, with "pending" tested first.
                // For example, "Payout Completed" contains "complete" and is shown green.
                String status = model.getPayoutStatus().toLowerCase();
                if (status.contains("pending")) {
                    holder.txtStatus.setTextColor(Color.parseColor("#F59E0B"));
                } else if (status.contains("success") || status.contains("complete")) {
                    holder.txtStatus.setTextColor(Color.parseColor("#16A34A"));
                } else if (status.contains("fail") || status.contains("reject")) {
                    holder.txtStatus.setTextColor(Color.parseColor("#E53935"));
                } else {
                    holder.txtStatus.setTextColor(Color.parseColor("#6B7280"));
                }

            }
            // Handle FREE coins
            else if (isFree) {
                // When coins is literally "free", the amount text is left empty, because the
                // status already reads FREE.
                holder.txtAmount.setText(coins.equalsIgnoreCase("free") ? "" : coins);
                holder.txtAmount.setTextColor(Color.parseColor("#8B5CF6")); // purple
                holder.txtStatus.setText("FREE");
                holder.txtStatus.setTextColor(Color.parseColor("#8B5CF6"));
            }

            // Credit / Debit logic
            else if (txnType.equals("credit")) {
                holder.txtAmount.setText("+ " + coins);
                holder.txtAmount.setTextColor(Color.parseColor("#16A34A")); // green
                holder.txtStatus.setText("CREDIT");
                holder.txtStatus.setTextColor(Color.parseColor("#16A34A"));

            } else if (txnType.equals("debit")) {
                holder.txtAmount.setText("- " + coins);
                holder.txtAmount.setTextColor(Color.parseColor("#E53935")); // red
                holder.txtStatus.setText("DEBIT");
                holder.txtStatus.setTextColor(Color.parseColor("#E53935"));

            } else {
                // An unknown transaction type is shown as sent, with the raw coins and neutral
                // colours.
                holder.txtAmount.setText(coins);
                holder.txtAmount.setTextColor(Color.parseColor("#374151")); // neutral grey
                holder.txtStatus.setText(model.getTransactionType());
                holder.txtStatus.setTextColor(Color.parseColor("#6B7280"));
            }

            // Load image via Glide
            Glide.with(context).load(model.getImageUrl()).into(holder.imgType);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the row's views so each bind reuses them instead of searching the layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgType, imgCoin;
            TextView txtTitle, txtDate, txtAmount, txtStatus;

            public ViewHolder(View itemView) {
                super(itemView);
                imgType = itemView.findViewById(R.id.imgType);
                txtTitle = itemView.findViewById(R.id.txtTitle);
                txtDate = itemView.findViewById(R.id.txtDate);
                txtAmount = itemView.findViewById(R.id.txtAmount);
                txtStatus = itemView.findViewById(R.id.txtStatus);
            }
        }
    }
}
