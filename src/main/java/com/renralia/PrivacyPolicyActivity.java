/*
 * Fetches the privacy policy with a privacy_policy request that carries only the method and the
 * API key, then fills the title and content views from the reply. The spinner shows from the start
 * until any reply or error comes back.
 */
package com.renralia;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.renralia.Model.ConnectivityActivity;
import com.renralia.Model.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** The privacy policy, as the server keeps it. */
public class PrivacyPolicyActivity extends ConnectivityActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        TextView policyTitle = findViewById(R.id.policyTitle);
        TextView policyContent = findViewById(R.id.policyContent);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        StringRequest request = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                response -> {
                    // Hidden before parsing, so an unreadable reply cannot leave the spinner
                    // running.
                    progressBar.setVisibility(View.GONE);
                    try {
                        JSONObject obj = new JSONObject(response).getJSONArray("response").getJSONObject(0);
                        // With any other status, the views keep what the layout gives them.
                        if (obj.getString("status").equals("success")) {
                            policyTitle.setText(obj.getString("title"));
                            policyContent.setText(obj.getString("content"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    progressBar.setVisibility(View.GONE);
                    // An error hides the spinner too, and the base class handles the error itself.
                    handleVolleyError(error);
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("method", "privacy_policy");
                params.put("api_key", StringConstants.apikey);
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }
}
