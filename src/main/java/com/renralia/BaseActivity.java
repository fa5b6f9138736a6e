/*
 * Provides the shared frame for the app's signed-in pages: a side drawer whose header shows
 * balance, favourite and gift counts, a toolbar with a title and profile picture, an optional
 * bottom navigation bar, and a content container that subclasses fill through setPageLayout.
 * onCreate wires the views and listeners, then loads the cached profile image, refreshes the
 * cached help-chat contact from the server and checks connectivity. onResume reloads the image and
 * header stats and reports the user online. Every server call is a form-encoded Volley POST to one
 * endpoint, chosen by its "method" parameter, and each is skipped while the stored user id is "0",
 * the default when none is saved.
 */
package com.renralia;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.renralia.LocalDB.ChatDatabase;
import com.renralia.LocalDB.ChatListEntity;
import com.renralia.Model.ConnectivityActivity;
import com.renralia.Model.VolleySingleton;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses call setPageLayout and setupBottomNav only after super.onCreate, because both look up
 * views in the layout that onCreate sets.
 */
public abstract class BaseActivity extends ConnectivityActivity {

    protected DrawerLayout drawerLayout;
    protected NavigationView navigationView;
    protected ImageView imgProfile;
    protected Toolbar toolbar;
    protected TextView txtTitle;
    /**
     * These header views stay null when the navigation view has no header, so every later use
     * checks them for null first.
     */
    protected TextView txtTotAmt;
    protected TextView txtFavCount;
    protected TextView txtGiftCount;

    /**
     * Opened once in onCreate; the logout path clears the whole preference file through this
     * editor, while the other methods reopen the same file locally.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    protected LinearLayout layoutRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before every findViewById below, since all of them search inside
        // activity_base.
        setContentView(R.layout.activity_base);

        drawerLayout   = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navigationView);             // nav_menu
        layoutRight = findViewById(R.id.layoutRight);


        // ── Menu button opens the drawer ──────────────────────────

        ImageView btnMenu = findViewById(R.id.btnMenu);

        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        editor = preferences.edit();

        btnMenu.setOnClickListener(v ->
                drawerLayout.openDrawer(GravityCompat.START)
        );

        // ── Toolbar Title ──────────────────────────────────
        txtTitle = findViewById(R.id.txtTitle);

        // ── Profile Image ──────────────────────────────────
        imgProfile = findViewById(R.id.imgProfile);

        // ── Nav header stats ───────────────────────────────
        if (navigationView.getHeaderCount() > 0) {
            // Only the first header is wired; the surrounding check skips all header setup when no
            // header exists.
            View headerView = navigationView.getHeaderView(0);
            txtTotAmt    = headerView.findViewById(R.id.tot_amt);
            txtFavCount  = headerView.findViewById(R.id.fav_count);
            txtGiftCount = headerView.findViewById(R.id.Giftpaidamt);

            // ── Get Coins Button ───────────────────────────
            View btnGetCoins = headerView.findViewById(R.id.getCoinsButton);
            if (btnGetCoins != null) {
                btnGetCoins.setOnClickListener(v -> {
                    Intent intent = new Intent(this, AddCoins.class);
                    if (txtTotAmt != null) {
                        // The balance is passed as the header's current text, so AddCoins receives
                        // whatever figure was last displayed there.
                        intent.putExtra("balance", txtTotAmt.getText().toString());
                    }
                    startActivity(intent);
                    // Closes the drawer so it is not still open when the user returns to this
                    // page.
                    drawerLayout.closeDrawers();
                });
            }
        }

        // ── Refresh nav header every time drawer opens ─────
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                super.onDrawerOpened(drawerView);
                // Header figures are fetched again on each open, on top of onResume, so changes
                // made while this page stayed open show up.
                updateNavHeaderStats();
            }
        });

        layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getBaseContext(), ProfilePage.class);
                startActivity(i);
            }
        });


        // ── Drawer item click ──────────────────────────────
        navigationView.setNavigationItemSelectedListener(item -> {
            // Returning true marks the item as handled; the drawer closes even when the id matches
            // no page.
            handleDrawerClick(item.getItemId());
            drawerLayout.closeDrawers();
            return true;
        });

        // The image comes from cached preferences, while the help profile is fetched in the
        // background and only updates the cache for a later help tap.
        loadToolbarImage();
        loadHelpProfile();
        checkInternet();
    }

    // ── Set Page Title ─────────────────────────────────────
    protected void setPageTitle(String title) {
        // Null-safe, but it only has an effect once onCreate has bound the title view.
        if (txtTitle != null) txtTitle.setText(title);
    }

    // ── Load Profile Image ─────────────────────────────────
    protected void loadToolbarImage() {
        SharedPreferences prefs = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        // The default "0" and an empty string both mean no stored image, and both fall back to the
        // placeholder icon.
        String imgPath = prefs.getString(StringConstants.prefImage, "0");
        long version = prefs.getLong(StringConstants.prefImageVersion, 0);
        if (imgPath != null && !imgPath.isEmpty() && !imgPath.equals("0")) {
            String finalUrl = imgPath;
            if (version > 0) {
                // The version makes each new picture a new URL, so Glide's URL-keyed cache loads
                // it fresh; path "p.jpg" with version 5 becomes "p.jpg?v=5", and "p.jpg?s=1"
                // becomes "p.jpg?s=1&v=5". A version of 0 leaves the path as stored.
                finalUrl += (imgPath.contains("?") ? "&" : "?") + "v=" + version;
            }
            Glide.with(this)
                    .load(finalUrl)
                    .circleCrop()
                    .into(imgProfile);
        } else {
            imgProfile.setImageResource(R.drawable.ic_user);
        }
    }

    /**
     * currentNavId is the menu id of the calling page; it is marked selected, and tapping it again
     * does nothing.
     */
    protected void setupBottomNav(int currentNavId) {
        BottomNavigationView bottomNav = findViewById(R.id.bottom_navigation);

        // ── Remove any old listener first to prevent multiple fires ────────
        bottomNav.setOnItemSelectedListener(null);

        // ── Mark the current page as selected ───────────────
        bottomNav.setSelectedItemId(currentNavId);

        // Attached only after the selection is set, because setSelectedItemId notifies the current
        // listener; installing this listener first would make marking the page trigger navigation.
        bottomNav.setOnItemSelectedListener(item -> {
            // ── If same page already selected, do nothing ───────────────────
            if (item.getItemId() == currentNavId) return true;

            // Ids not listed in the switch leave intent null, so nothing starts, but the tap still
            // counts as handled.
            Intent intent = null;
            switch (item.getItemId()) {
                case R.id.nav_history:
                    intent = new Intent(this, Favorites.class);
                    break;
                case R.id.nav_home:
                    intent = new Intent(this, HomePage.class);
                    break;
                case R.id.nav_chat:
                    intent = new Intent(this, ChatList.class);
                    break;
                case R.id.nav_wallet:
                    intent = new Intent(this, WalletPage.class);
                    break;
            }
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); // reuse an existing instance instead of stacking a new one
                startActivity(intent);
            }
            // Returning true lets the bar show the tapped item as selected.
            return true;
        });
    }

    // ── Drawer click handler ───────────────────────────────
    private void handleDrawerClick(int id) {
        // Ids matching none of the branches leave intent null, and nothing starts.
        Intent intent = null;
        if      (id == R.id.nav_home)    intent = new Intent(this, HomePage.class);
        else if (id == R.id.nav_wallet)  intent = new Intent(this, WalletPage.class);
        else if (id == R.id.nav_notifn)  intent = new Intent(this, NotificationPage.class);
        else if (id == R.id.nav_fav)     intent = new Intent(this, Favorites.class);
        else if (id == R.id.nav_profile) intent = new Intent(this, ProfilePage.class);
        else if (id == R.id.nav_lang)    intent = new Intent(this, LanguageSelectionActivity.class);
        else if (id == R.id.help) {
            intent = new Intent(this, ChatPage.class);
            SharedPreferences prefs = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
            String helpName = prefs.getString(StringConstants.prefHelpName, "Support");
            String helpImage = prefs.getString(StringConstants.prefHelpImage, "image");

            // The help chat always targets receiver "1". Name and image come from values cached by
            // loadHelpProfile (run on each page's creation), with "Support" and "image" used when
            // nothing is stored yet.
            intent.putExtra("receiverid", "1");
            intent.putExtra("name", helpName);
            intent.putExtra("profile", helpImage);
        }
        else if (id == R.id.nav_upi) intent = new Intent(this, UpiSettingsActivity.class);
        else if (id == R.id.nav_privacy_policy) intent = new Intent(this, PrivacyPolicyActivity.class);
        else if (id == R.id.nav_earnings) intent = new Intent(this, MyEarningsActivity.class);
        else if (id == R.id.nav_logout) {
            // Logout returns early because it asks for confirmation in a dialog instead of opening
            // a page.
            showLogoutDialog();
            return;
        }

        if (intent != null) startActivity(intent);
    }

    /**
     * Inflates with attachToRoot true, so the layout is added to the container; calling this twice
     * leaves both layouts inside it.
     */
    protected void setPageLayout(int layoutRes) {
        FrameLayout container = findViewById(R.id.container);
        getLayoutInflater().inflate(layoutRes, container, true);
    }

    private void showLogoutDialog() {
        // Custom Dialog initialization
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_logout);
        // Replaces the default window background so only the dialog layout's own drawing is
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView btnLogout = dialog.findViewById(R.id.btnLogout);

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnLogout.setOnClickListener(v -> {
            // The confirmation dialog is dismissed before the progress dialog appears, so the two
            // never show together.
            dialog.dismiss();

            // 1. Progress Dialog
            ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage("Clearing data, please wait...");
            // Not cancelable, so the user cannot dismiss it while data is being cleared.
            pd.setCancelable(false);
            pd.show();

            // 2. Cancel all background requests
            VolleySingleton.getInstance(this).getRequestQueue().cancelAll(request -> true);
            // Reset session flags for the next user
            HomePage.resetSessionFlags();

            // 3. Background Thread for DB and SharedPreferences
            Executors.newSingleThreadExecutor().execute(() -> {
                // Runs in order: database, then preferences, then navigation; an exception at any
                // step skips the rest and shows a toast instead.
                try {
                    // --- Database Clear ---
                    ChatDatabase database = ChatDatabase.get(getApplicationContext());
                    // Room's clearAllTables may not run on the main thread, which is why this
                    // whole block runs on a separate executor.
                    database.clearAllTables();
                    ChatDatabase.logout();


                    // --- Preferences Clear ---
                    editor.clear();
                    // commit writes synchronously, so the user id and every other key in this file
                    // are gone before the login page starts, and later calls see "0" and skip
                    // their requests.
                    editor.commit();

                    // 4. Navigate to login, in a new task: Back can't return to the member's pages
                    pd.dismiss();
                    Intent intent = new Intent(this, LoginPage.class);
                    // NEW_TASK with CLEAR_TASK removes every existing activity of the task, so
                    // Back from the login page leaves the app.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                    // Toasts and dialog changes must happen on the UI thread, so the failure path
                    // posts them there from the worker.
                    runOnUiThread(() -> {
                        pd.dismiss();
                        Toast.makeText(this, "Logout incomplete", Toast.LENGTH_SHORT).show();
                    });
                }
            });
        });

        dialog.show();
    }

    // ── Update nav header stats from API ──────────────────
    private void updateNavHeaderStats() {
        SharedPreferences prefs = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        final String userid = prefs.getString(StringConstants.prefUserID, "0");
        // With no logged-in user, the header keeps whatever it showed before.
        if (userid.equals("0")) return;

        StringRequest request = new StringRequest(Request.Method.POST,
                StringConstants.mainUrl,
                response -> {
                    try {
                        JSONObject root = new JSONObject(response);
                        // Expects an object whose "response" array holds a status object first;
                        // any other shape throws, is caught and printed, and leaves the header
                        // unchanged.
                        JSONArray array = root.getJSONArray("response");
                        JSONObject obj  = array.getJSONObject(0);
                        if (obj.getString("status").equalsIgnoreCase("Success")) {
                            // Missing fields fall back to "0", so a partial reply still fills
                            // every view.
                            String overall    = obj.optString("overallbalance", "0");
                            String favCount   = obj.optString("fav_count",      "0");
                            String giftCount  = obj.optString("gift_count",     "0");

                            if (txtTotAmt    != null) txtTotAmt.setText(overall);
                            // A fav_count of "3" shows as "3 Favourites"; the gift count gets a
                            // leading space instead.
                            if (txtFavCount  != null) txtFavCount.setText(favCount + " Favourites");
                            if (txtGiftCount != null) txtGiftCount.setText(" " + giftCount);

                        }
                    } catch (Exception e) { e.printStackTrace(); }
                },
                error -> error.printStackTrace()) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The same "wallet_history" method supplies all three header figures in one call.
                params.put("method",  "wallet_history");
                params.put("api_key", StringConstants.apikey);
                params.put("user_id", userid);
                return params;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    // ── onResume: reload image + stats ────────────────────
    @Override
    protected void onResume() {
        super.onResume();
        loadToolbarImage();
        updateNavHeaderStats();
        // Each resume reports "online" to the server, alongside the image and stats refresh and
        // the connectivity check.
        updateUserStatus("online");
        checkInternet();
    }

    // ── User status update karo ────────────────────────────
    private void updateUserStatus(String status) {
        SharedPreferences prefs = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        final String userId = prefs.getString(StringConstants.prefUserID, "0");
        if (userId.equals("0")) return;

        StringRequest request = new StringRequest(Request.Method.POST,
                StringConstants.mainUrl,
                response -> Log.d("STATUS_UPDATE", "Status " + status + " success: " + response),
                error -> Log.e("STATUS_UPDATE", "Status " + status + " error: " + error.toString())
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("method",  "user_status_update");
                params.put("user_id", userId);
                params.put("status",  status);
                params.put("api_key", StringConstants.apikey);
                return params;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }


    /**
     * Takes the first chat_list entry as the help contact and caches its name and image for
     * handleDrawerClick; an empty list or a non-success status leaves the cached values as they
     * were.
     */
    private void loadHelpProfile() {
        SharedPreferences prefs = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        final String userId = prefs.getString(StringConstants.prefUserID, "0");
        if (userId.equals("0")) return;

        StringRequest request = new StringRequest(Request.Method.POST,
                StringConstants.mainUrl,
                response -> {
                    try {
                        JSONObject root = new JSONObject(response);
                        JSONArray array = root.getJSONArray("response");
                        JSONObject obj = array.getJSONObject(0);

                        if (obj.getString("status").equalsIgnoreCase("success")) {
                            JSONArray chatList = obj.getJSONArray("chat_list");

                            if (chatList.length() > 0) {
                                JSONObject helpObj = chatList.getJSONObject(0);
                                String sName = helpObj.optString("name", "Support");
                                // These defaults match the ones handleDrawerClick reads with, so a
                                // missing field looks the same as nothing cached.
                                String sImg = helpObj.optString("image", "image");

                                // Store the help profile in SharedPrefs
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString(StringConstants.prefHelpName, sName);
                                editor.putString(StringConstants.prefHelpImage, sImg);
                                editor.apply();
                            }
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                },
                error -> error.printStackTrace()) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("method",  "chat_list");
                params.put("api_key", StringConstants.apikey);
                params.put("user_id", userId);
                return params;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Does two independent things: increments the local view count on a worker thread and posts a
     * view entry to the server; neither waits for the other.
     */
    protected void recordProfileView(String receiverId) {
        SharedPreferences prefs = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        final String userId = prefs.getString(StringConstants.prefUserID, "0");
        // Nothing happens, locally or remotely, without both a logged-in user and a receiver id.
        if (userId.equals("0") || receiverId == null || receiverId.isEmpty()) return;

        // ── LOCAL VIEW COUNT BADHAO ──────────────────────────
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                ChatDatabase db = ChatDatabase.get(getApplicationContext());
                // Only an existing chat-list row is updated; without one, just the server call
                // records the view.
                ChatListEntity entity = db.chatDao().getChatListByReceiverId(receiverId);
                if (entity != null) {
                    int currentCount = 0;
                    if (entity.viewCount != null && !entity.viewCount.isEmpty()) {
                        // A stored "4" becomes "5"; a null or empty count counts as 0 and becomes
                        // "1". A non-numeric value throws, is caught, and leaves the row as it
                        // was.
                        currentCount = Integer.parseInt(entity.viewCount);
                    }
                    currentCount++;
                    db.chatDao().updateViewCount(receiverId, String.valueOf(currentCount));
                }
            } catch (Exception e) { e.printStackTrace(); }
        });

        StringRequest request = new StringRequest(Request.Method.POST,
                StringConstants.mainUrl,
                response -> Log.d("PROFILE_VIEW", "API success: " + response),
                error -> Log.e("PROFILE_VIEW", "API error: " + error.toString())
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Computed when Volley builds the request body, in the device's default time zone,
                // as a year-month-day date and a 24-hour time sent as separate fields.
                String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                String currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());

                Map<String, String> params = new HashMap<>();
                params.put("method", "user_view_entry");
                params.put("user_id", userId);
                params.put("receiver_id", receiverId);
                params.put("reg_date", todayDate);
                params.put("reg_time", currentTime);
                params.put("api_key", StringConstants.apikey);
                return params;
            }
        };

        // Queued right away, without waiting for the local count update started above.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }


}
