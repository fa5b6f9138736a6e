/*
 * Lets the user view and edit a UPI name and ID, which are kept both in shared preferences and on
 * the server. onCreate reads the user id and any cached values from preferences, fills the two
 * fields, and then asks the server for the latest copy with a "user_view" request. The save button
 * checks that both fields have text and then posts them with a "user_upi_details" request. Each
 * network call shows the progress bar and disables save until a reply or an error returns. Each
 * successful reply writes the values back into preferences, so the next visit starts from them.
 */
package com.renralia;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.renralia.Model.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpiSettingsActivity extends AppCompatActivity {

    private EditText edtUpiName, edtUpiId;
    private AppCompatButton btnSave;
    private ProgressBar progressBar;
    private SharedPreferences preferences;
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi_settings);

        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);


        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        // The user id falls back to "0" when none is stored, and both requests send that value as
        // it is.
        userid = preferences.getString(StringConstants.prefUserID, "0");

        edtUpiName = findViewById(R.id.edtUpiName);
        edtUpiId = findViewById(R.id.edtUpiId);
        btnSave = findViewById(R.id.btnSave);
        progressBar = findViewById(R.id.progressBar);
        ImageView btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> finish()); // back press handling

        // Load saved UPI details if any
        String savedUpiName = preferences.getString(StringConstants.prefUpiName, "");
        String savedUpiId = preferences.getString(StringConstants.prefUpiId, "");
        // A field is filled only from a non-empty cached value, so on a first visit the layout's
        // empty fields stay as they are.
        if (!savedUpiName.isEmpty()) edtUpiName.setText(savedUpiName);
        if (!savedUpiId.isEmpty()) edtUpiId.setText(savedUpiId);

        // Load latest from server
        loadUserDetailsFromServer();

        // Trimmed input is checked name first, then ID. The first empty field gets the error and
        // the focus, and nothing is sent until both have text.
        btnSave.setOnClickListener(v -> {
            String upiName = edtUpiName.getText().toString().trim();
            String upiId = edtUpiId.getText().toString().trim();

            if (upiName.isEmpty()) {
                edtUpiName.setError("Please enter UPI name");
                edtUpiName.requestFocus();
                return;
            }
            if (upiId.isEmpty()) {
                edtUpiId.setError("Please enter UPI ID");
                edtUpiId.requestFocus();
                return;
            }

            saveUpiDetails(upiName, upiId);
        });
    }

    // Load previously saved UPI details from server
    private void loadUserDetailsFromServer() {
        // Save stays disabled while this load is in flight, so no save can be posted before the
        // server's copy has replaced the fields. Both callbacks turn it back on.
        progressBar.setVisibility(View.VISIBLE);
        btnSave.setEnabled(false);

        StringRequest request = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                response -> {
                    progressBar.setVisibility(View.GONE);
                    btnSave.setEnabled(true);
                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONArray jsonArray = obj.getJSONArray("response");
                        // Only the first element of the "response" array is read. A missing array,
                        // element or "status" throws into the catch, which only logs and leaves
                        // the cached values in the fields.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            String upiId = jsonObject.optString("upi_id", "");
                            String upiName = jsonObject.optString("upi_name", "");

                            // An empty server value leaves the field untouched, but the
                            // preferences write below stores both values as given, so an empty
                            // value from the server replaces a cached one.
                            if (!upiId.isEmpty()) edtUpiId.setText(upiId);
                            if (!upiName.isEmpty()) edtUpiName.setText(upiName);

                            // Update SharedPreferences too
                            preferences.edit()
                                    .putString(StringConstants.prefUpiId, upiId)
                                    .putString(StringConstants.prefUpiName, upiName)
                                    .apply();
                        }

                    } catch (Exception e) {
                        Log.e("UPI_LOAD", "Error loading user details", e);
                    }
                },
                error -> {
                    progressBar.setVisibility(View.GONE);
                    btnSave.setEnabled(true);
                    // On a network error the cached values stay in the fields and the user sees no
                    // message.
                    Log.e("UPI_LOAD", "Network error loading user details");
                }) {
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

    // Save UPI details to server
    private void saveUpiDetails(String upiName, String upiId) {
        // Save is turned off before queuing, so repeated taps during a request post nothing more.
        btnSave.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                response -> {
                    progressBar.setVisibility(View.GONE);
                    btnSave.setEnabled(true);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("response");
                        JSONObject obj = jsonArray.getJSONObject(0);
                        // Preferences are updated only after the server reports success. On any
                        // other status the cache keeps its previous values, while the fields keep
                        // the edited text.
                        if (obj.getString("status").equalsIgnoreCase("success")) {
                            Toast.makeText(this, obj.optString("message", "UPI details updated"), Toast.LENGTH_SHORT).show();

                            // Save locally too
                            preferences.edit()
                                    .putString(StringConstants.prefUpiName, upiName)
                                    .putString(StringConstants.prefUpiId, upiId)
                                    .apply();
                        } else {
                            Toast.makeText(this, "Failed to update UPI details", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // A reply that is not the expected JSON shape ends here. The fields and
                        // the cache are left unchanged.
                        e.printStackTrace();
                        Toast.makeText(this, "Error parsing response", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    progressBar.setVisibility(View.GONE);
                    btnSave.setEnabled(true);
                    Toast.makeText(this, "Network error", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The same "user_id" and "api_key" pair as the load request, plus the two trimmed
                // values that passed validation.
                params.put("method", "user_upi_details");
                params.put("user_id", userid);
                params.put("api_key", StringConstants.apikey);
                params.put("upi_id", upiId);
                params.put("upi_name", upiName);
                return params;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
}
