/*
 * Lets the member turn notifications on or off. The cached preference ("yes" by default) is shown
 * straight away with the switch disabled, and loadNotificationStatusFromServer fetches the stored
 * value with "user_view", caches it and enables the switch. Each toggle calls
 * updateNotificationStatus, which posts the new state and caches it only when the server reports
 * success. setSwitchState and updateSwitchColor keep the thumb and track tints matched to the
 * checked state.
 */
package com.renralia;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.renralia.Model.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * setPageLayout, setPageTitle and loadToolbarImage are not defined here and come from BaseActivity
 * or its ancestors.
 */
public class NotificationPage extends BaseActivity {

    Switch switchNotification;
    SharedPreferences prefs;
    RelativeLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageLayout(R.layout.activity_notification_page);
        Window win = getWindow();
        win.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        win.setStatusBarColor(Color.TRANSPARENT);
        setPageTitle("Notification");
        loadToolbarImage();

        switchNotification = findViewById(R.id.switchNotification);
        loadingLayout = findViewById(R.id.loadingLayout);

        prefs = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);

        String cached = prefs.getString(StringConstants.prefNotification, "yes");
        // Any cached value other than "yes" (ignoring case) shows the switch as off.
        boolean cachedEnabled = cached.equalsIgnoreCase("yes");

        // The state is set before any listener is attached, so showing the cached value sends no
        // update to the server.
        setSwitchState(cachedEnabled);
        // Disabled until the server replies, with success or an error, so a toggle cannot be made
        // from a cached value that may be stale.
        switchNotification.setEnabled(false);
        loadNotificationStatusFromServer();

        switchNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {

            updateSwitchColor(isChecked);

            String status = isChecked ? "yes" : "no";
            updateNotificationStatus(status);


        });
    }

    private void loadNotificationStatusFromServer() {

        loadingLayout.setVisibility(View.VISIBLE);

        StringRequest request =
                new StringRequest(
                        Request.Method.POST,
                        StringConstants.mainUrl,
                        response -> {

                            // The switch is enabled on any reply, even one that later fails to
                            // parse, so the member is never locked out.
                            loadingLayout.setVisibility(View.GONE);
                            switchNotification.setEnabled(true);


                            try {

                                JSONObject obj =
                                        new JSONObject(response)
                                                .getJSONArray("response")
                                                .getJSONObject(0);

                                if (obj.getString("status")
                                        .equalsIgnoreCase("success")) {

                                    String notifStatus =
                                            obj.optString("notification", "yes");

                                    prefs.edit()
                                            .putString(
                                                    StringConstants.prefNotification,
                                                    notifStatus)
                                            .apply();

                                    boolean isEnabled =
                                            notifStatus.equalsIgnoreCase("yes");

                                    // The listener is detached while the server value is applied,
                                    // so setChecked does not post that value back as an update;
                                    // the same behaviour is attached again right after.
                                    switchNotification.setOnCheckedChangeListener(null);

                                    setSwitchState(isEnabled);

                                    switchNotification.setOnCheckedChangeListener(
                                            (btn, checked) -> {
                                                updateSwitchColor(checked);
                                                updateNotificationStatus(
                                                        checked ? "yes" : "no");
                                            });
                                }

                            } catch (Exception e) {
                                Log.e("NOTIF_LOAD", "Error loading notification status", e);
                            }

                        },
                        error -> {
                            loadingLayout.setVisibility(View.GONE);
                            switchNotification.setEnabled(true);
                            Log.e("NOTIF_LOAD", "Network error loading notification status");
                        }
                ) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("method", "user_view");
                        params.put("api_key", StringConstants.apikey);
                        params.put("user_id",
                                prefs.getString(
                                        StringConstants.prefUserID, "0"));
                        return params;
                    }
                };

        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    private void setSwitchState(boolean isEnabled) {
        switchNotification.setChecked(isEnabled);
        updateSwitchColor(isEnabled);
    }

    /**
     * One pair of tints is used for checked and another for unchecked; setSwitchState and both
     * listeners call this, so the colour follows every change of state.
     */
    private void updateSwitchColor(boolean isChecked) {
        if (isChecked) {
            switchNotification.getThumbDrawable()
                    .setTint(Color.parseColor("#4CAF50"));
            switchNotification.getTrackDrawable()
                    .setTint(Color.parseColor("#a5d6a7"));
        } else {
            switchNotification.getThumbDrawable()
                    .setTint(Color.parseColor("#BDBDBD"));
            switchNotification.getTrackDrawable()
                    .setTint(Color.parseColor("#E0E0E0"));
        }
    }

    /**
     * The toast shows the server's message, or "Updated" when the reply has no "response" array,
     * the array is empty, or the message is missing.
     */
    private void updateNotificationStatus(String status) {

        loadingLayout.setVisibility(View.VISIBLE);

        StringRequest request = new StringRequest(
                Request.Method.POST,
                StringConstants.mainUrl,
                response -> {

                    loadingLayout.setVisibility(View.GONE);

                    try {

                        JSONObject obj = new JSONObject(response);

                        String message = "Updated";

                        if (obj.has("response")) {
                            JSONArray arr = obj.getJSONArray("response");
                            if (arr.length() > 0) {
                                message = arr.getJSONObject(0).optString("message", "Updated");
                                // Kept only when the server has stored it.
                                if (arr.getJSONObject(0).optString("status").equalsIgnoreCase("success")) {
                                    prefs.edit()
                                            .putString(StringConstants.prefNotification, status)
                                            .apply();
                                }
                            }
                        }

                        Toast.makeText(NotificationPage.this, message, Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(NotificationPage.this, "Error parsing response", Toast.LENGTH_SHORT).show();
                    }

                },
                error -> {
                    loadingLayout.setVisibility(View.GONE);
                    Toast.makeText(NotificationPage.this, "Network Error", Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> map = new HashMap<>();
                map.put("method", "notification_update");
                // The user id is read from the preferences on every send, with "0" when none is
                // stored.
                map.put("user_id", prefs.getString(StringConstants.prefUserID, "0"));
                map.put("api_key", StringConstants.apikey);
                map.put("status", status);

                return map;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }
}
