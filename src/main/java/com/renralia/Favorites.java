/*
 * Shows the signed-in user's favourite profiles in a two-column grid, loaded page by page from a
 * POST endpoint through Volley and refreshed every 3 seconds while the screen is resumed. Every
 * fetch goes through loadFavouriteList, whose isLoading flag lets only one request run at a time
 * and whose reply either merges rows into the list by user_id or marks the last page. The inner
 * adapter holds the same list object the activity fills, so changes show after its notify calls.
 * Row taps open a chat, and heart taps send a favourite update whose reply removes or changes the
 * row.
 */
package com.renralia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.renralia.Model.FavouriteModel;
import com.renralia.Model.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Favorites extends BaseActivity {

    RecyclerView recyclerFav;
    FavouriteAdapter adapter;
    RelativeLayout loadingLayout, txtEmpty;
    String userid;

    /**
     * Shared with FavouriteAdapter by reference, so rows added or changed here appear once the
     * adapter is notified; replies are merged by userId, and even a profile repeated within one
     * reply finds the row added for its first occurrence.
     */
    List<FavouriteModel> list = new ArrayList<>();
    /**
     * Created without a looper argument, so it posts to the looper of the thread building the
     * activity, the main thread, and refreshRunnable therefore runs on the UI thread.
     */
    private Handler refreshHandler = new Handler();
    private Runnable refreshRunnable;

    /**
     * Last page that returned at least one row; the scroll listener asks for currPage + 1, and a
     * poll of page 1 with rows sets it back to 1, so the next scroll fetch asks for page 2 again
     * and its rows are merged by user_id.
     */
    private int currPage = 1;
    /**
     * Set once a page comes back empty or without success; it stops the scroll listener from
     * requesting further pages.
     */
    private boolean isLastPage = false;
    /**
     * True while a list request is in flight; loadFavouriteList returns at once when it is set, so
     * polls, scroll loads and the resume load never overlap.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the page into the container view of the base layout; the findViewById calls
        // below need this to have run first.
        LayoutInflater.from(this).inflate(R.layout.activity_favorites, findViewById(R.id.container));

        SharedPreferences sp = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        // Falls back to "0" when no user id has been stored, and that value is still sent as
        // user_id in every request here.
        userid = sp.getString(StringConstants.prefUserID, "0");

        setupBottomNav(R.id.nav_history);
        setPageTitle("Favourites");
        loadToolbarImage();

        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        loadingLayout = findViewById(R.id.loadingLayout);
        txtEmpty = findViewById(R.id.txtEmpty);
        recyclerFav = findViewById(R.id.recyclerFav);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerFav.setLayoutManager(layoutManager);

        // Removing the item animator keeps rows from animating each time the 3-second poll calls
        // notifyItemChanged or notifyDataSetChanged.
        if (recyclerFav.getItemAnimator() != null) {
            recyclerFav.getItemAnimator().setChangeDuration(0);
            recyclerFav.setItemAnimator(null);
        }

        adapter = new FavouriteAdapter(this, list, userid);
        recyclerFav.setAdapter(adapter);

        // Initial load of page 1 with the spinner; it sets isLoading, so the page-1 load in
        // onResume returns at once if this request is still pending.
        loadFavouriteList(1, true);

        recyclerFav.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
                if (lm != null && !isLoading && !isLastPage) {
                    int visibleItemCount = lm.getChildCount();
                    int totalItemCount = lm.getItemCount();
                    int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();

                    // Near-bottom test: with 6 children visible from position 14 and 20 items in
                    // total, 6 + 14 = 20 >= 20 requests page currPage + 1;
                    // findFirstVisibleItemPosition gives -1 when nothing is laid out, which the
                    // second check excludes.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                        loadFavouriteList(currPage + 1, false);
                    }
                }
            }
        });

        // Reloads page 1 without the spinner and re-posts itself 3000 ms later, so the chain runs
        // until onPause removes it; a tick that finds isLoading set skips its fetch but still
        // schedules the next one.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                loadFavouriteList(1, false);
                refreshHandler.postDelayed(this, 3000);
            }
        };
    }

    /**
     * Requests one page and merges it into the shared list; showLoading only controls the overlay,
     * and page is sent as the pagination field.
     */
    private void loadFavouriteList(int page, boolean showLoading) {
        if (isLoading) return;
        isLoading = true;
        if (showLoading) loadingLayout.setVisibility(View.VISIBLE);

        StringRequest request = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                response -> {
                    // Cleared before parsing so a malformed reply, which lands in the catch below,
                    // cannot leave later loads blocked.
                    isLoading = false;
                    try {
                        System.out.println(response);
                        JSONObject base = new JSONObject(response);
                        JSONArray resArr = base.getJSONArray("response");
                        // Only the first element of the response array is read; its status decides
                        // between merging rows and ending paging.
                        JSONObject first = resArr.getJSONObject(0);

                        if (first.getString("status").equals("success")) {
                            JSONArray favArr = first.getJSONArray("favourites_list");

                            // An empty page ends paging; only for page 1 does it also clear the
                            // list, meaning the user has no favourites left.
                            if (favArr.length() == 0) {
                                if (page == 1) list.clear();
                                isLastPage = true;
                            } else {
                                // currPage moves only when the page had rows, so an empty page 3
                                // leaves it at 2.
                                currPage = page;
                                for (int i = 0; i < favArr.length(); i++) {
                                    JSONObject f = favArr.getJSONObject(i);
                                    String fId = f.getString("user_id");

                                    boolean exists = false;
                                    for (int j = 0; j < list.size(); j++) {
                                        FavouriteModel existing = list.get(j);
                                        // Matching by user_id turns a repeated row, such as the
                                        // same profile in every 3-second poll of page 1, into an
                                        // in-place update instead of a duplicate.
                                        if (existing.userId.equals(fId)) {
                                            exists = true;

                                            // Live update of an entry already in the list
                                            String newStatus = f.optString("user_status", "");
                                            String newCount = f.optString("view_count", "0");
                                            // optString with and without a fallback both give an
                                            // empty string for a missing key, so newOnline always
                                            // equals newStatus and onlineStatus mirrors
                                            // userStatus.
                                            String newOnline = f.optString("user_status"); // online/offline from backend

                                            // Rows are notified here only when a field really
                                            // changed, so an unchanged poll reply sends no per-row
                                            // update.
                                            if (!existing.userStatus.equals(newStatus) ||
                                                    !existing.view_count.equals(newCount) ||
                                                    !existing.onlineStatus.equalsIgnoreCase(newOnline)) {

                                                existing.userStatus = newStatus;
                                                existing.view_count = newCount;
                                                existing.onlineStatus = newOnline;

                                                int finalJ = j;
                                                // The REFRESH_SYNC payload sends the adapter down
                                                // its partial bind, which refreshes texts and icons
                                                // without reloading the image; finalJ is the
                                                // effectively final copy of j the lambda needs.
                                                runOnUiThread(() -> adapter.notifyItemChanged(finalJ, "REFRESH_SYNC"));
                                            }
                                            break;
                                        }
                                    }

                                    // A missing name, gender, user_status, email, mobileno or
                                    // image makes getString throw and jumps to the catch below, so
                                    // later rows of that reply are not added and the adapter is
                                    // not notified for them.
                                    if (!exists) {
                                        FavouriteModel m = new FavouriteModel();
                                        m.userId = fId;
                                        m.name = f.getString("name");
                                        m.gender = f.getString("gender");
                                        m.userStatus = f.getString("user_status");
                                        m.email = f.getString("email");
                                        // Every row from this endpoint is a favourite, so the
                                        // heart starts filled.
                                        m.favourite = "yes";
                                        m.mobile = f.getString("mobileno");
                                        m.image = f.getString("image");
                                        m.view_count = f.optString("view_count", "0");

                                        m.onlineStatus = f.optString("user_status"); // "online"/"offline"

                                        list.add(m);
                                    }
                                }
                            }
                        } else {
                            // A non-success status is handled like an empty page: page 1 clears
                            // the list and paging stops.
                            if (page == 1) list.clear();
                            isLastPage = true;
                        }

                        // Shows the empty view instead of the grid whenever the merged list has no
                        // rows, including after page 1 cleared it.
                        if (list.isEmpty()) {
                            txtEmpty.setVisibility(View.VISIBLE);
                            recyclerFav.setVisibility(View.GONE);
                        } else {
                            txtEmpty.setVisibility(View.GONE);
                            recyclerFav.setVisibility(View.VISIBLE);
                        }

                        // Rebinds every row, images included, after each parsed reply, on top of
                        // any per-row payload notifications sent above.
                        adapter.notifyDataSetChanged();
                        loadingLayout.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                        loadingLayout.setVisibility(View.GONE);
                    }
                },
                error -> {
                    // Resetting the flag on a network failure lets the next poll or scroll try
                    // again; the list is left unchanged.
                    isLoading = false;
                    error.printStackTrace();
                    loadingLayout.setVisibility(View.GONE);
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("method", "favourite_list");
                map.put("api_key", StringConstants.apikey);
                map.put("user_id", userid);
                map.put("pagination", String.valueOf(page));
                return map;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Binds FavouriteModel rows into the grid; list is the activity's own list object, and userId
     * is the signed-in user sent with favourite updates.
     */
    public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.ViewHolder> {

        Context context;
        List<FavouriteModel> list;
        String userId;

        public FavouriteAdapter(Context context, List<FavouriteModel> list, String userId) {
            this.context = context;
            this.list = list;
            this.userId = userId;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.row_favourite, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder h, int position, @NonNull List<Object> payloads) {
            if (!payloads.isEmpty()) {
                FavouriteModel m = list.get(position);
                updateUiParts(h, m);
            } else {
                super.onBindViewHolder(h, position, payloads);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder h, int position) {
            FavouriteModel m = list.get(position);
            updateUiParts(h, m);

            // Only the full bind loads the profile image, with ic_user shown while it loads.
            Glide.with(context)
                    .load(m.image)
                    .placeholder(R.drawable.ic_user)
                    .into(h.imgProfile);
        }

        /**
         * Shared by both bind paths; it also re-attaches the click listeners, which capture the
         * model of the current bind so a recycled holder acts on its new row.
         */
        private void updateUiParts(@NonNull ViewHolder h, FavouriteModel m) {
            h.txtName.setText(m.name);
            // This text is overwritten below with Online or Offline, so txtStatus never keeps the
            // raw userStatus.
            h.txtStatus.setText(m.userStatus);
            h.txtCoins.setText(m.view_count);

            if (m.favourite.equals("yes")) {
                h.imgFav.setImageResource(R.drawable.ic_fav_fill);
                h.imgFav.setColorFilter(Color.RED);
            } else {
                h.imgFav.setImageResource(R.drawable.ic_fav);
                h.imgFav.setColorFilter(Color.WHITE);
            }

            // Online status: green when online, red otherwise
            if (m.onlineStatus != null && m.onlineStatus.equalsIgnoreCase("online")) {
                // The match ignores case, so ONLINE counts too, while null or any other value
                // shows Offline.
                h.imgOnline.setBackgroundResource(R.drawable.bg_online_dot);
                h.txtStatus.setTextColor(Color.parseColor("#00FF7F"));
                h.txtStatus.setText("Online");
            } else {
                h.imgOnline.setBackgroundResource(R.drawable.bg_offline_dot);
                h.txtStatus.setTextColor(Color.parseColor("#FF5252"));
                h.txtStatus.setText("Offline");
            }

            // Bumps the shown view count before opening the chat, so a row showing 12 shows 13
            // right away; a non-numeric view_count makes parseInt throw, which skips only the
            // bump, not the chat.
            h.itemView.setOnClickListener(v -> {
                try {
                    int count = Integer.parseInt(m.view_count);
                    m.view_count = String.valueOf(count + 1);
                    notifyItemChanged(h.getAdapterPosition(), "REFRESH_SYNC");
                } catch (Exception ignored) {}

                recordProfileView(m.userId);

                // ChatPage receives the tapped profile's name, image and user id as extras.
                Intent i = new Intent(context, ChatPage.class);
                i.putExtra("name", m.name);
                i.putExtra("profile", m.image);
                i.putExtra("receiverid", m.userId);
                context.startActivity(i);
            });

            h.imgFav.setOnClickListener(v -> {
                // NO_POSITION means the holder is no longer bound to a row, for example while it
                // is being removed, so the tap is ignored.
                int currentPos = h.getAdapterPosition();
                if (currentPos == RecyclerView.NO_POSITION) return;
                // The requested status is the opposite of the current one; the list itself changes
                // only after the server confirms, inside updateFavourite.
                String newStatus = m.favourite.equals("yes") ? "no" : "yes";
                updateFavourite(m.userId, newStatus);
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * The response handler finds the row again by the receiver's id, since replies to earlier
         * taps may have moved or removed it.
         */
        private void updateFavourite(String receiverId, String status) {
            StringRequest request = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                    response -> {
                        try {
                            JSONObject res = new JSONObject(response)
                                    .getJSONArray("response")
                                    .getJSONObject(0);

                            if (res.getString("status").equals("success")) {
                                int position = -1;
                                // Scans the whole list and keeps the last index whose userId
                                // matches, or -1 when none does.
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).userId.equals(receiverId)) position = j;
                                }
                                if (position == -1) {
                                    // The row is already gone, e.g. removed by the reply to an earlier tap.
                                } else if (status.equals("no")) {
                                    // An un-favourited row is removed at once so the screen holds
                                    // only favourites; the range change rebinds the rows after it,
                                    // whose positions shifted by one.
                                    list.remove(position);
                                    notifyItemRemoved(position);
                                    notifyItemRangeChanged(position, list.size());
                                } else {
                                    // Re-favouriting keeps the row and only flips its heart
                                    // through a full rebind of that position.
                                    list.get(position).favourite = status;
                                    notifyItemChanged(position);
                                }
                                // The toast with the server's message appears only for a success
                                // status.
                                Toast.makeText(context, res.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) { e.printStackTrace(); }
                    },
                    error -> Toast.makeText(context, "Failed: " + error.getMessage(), Toast.LENGTH_SHORT).show()) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("method", "favourite_update");
                    params.put("user_id", userId);
                    params.put("receiver_id", receiverId);
                    params.put("api_key", StringConstants.apikey);
                    params.put("status", status);
                    return params;
                }
            };
            VolleySingleton.getInstance(context).addToRequestQueue(request);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgProfile, imgFav, imgOnline;
            TextView txtName, txtStatus, txtCoins;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imgProfile = itemView.findViewById(R.id.imgProfile);
                imgFav = itemView.findViewById(R.id.imgFav);
                txtName = itemView.findViewById(R.id.txtName);
                txtStatus = itemView.findViewById(R.id.txtStatus);
                txtCoins = itemView.findViewById(R.id.txtCoins);
                imgOnline = itemView.findViewById(R.id.imgOnline);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(Favorites.this, HomePage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-marks the history tab in the bottom navigation whenever the user returns to this
        // screen.
        setupBottomNav(R.id.nav_history);

        loadFavouriteList(1, false);
        // Clearing any pending tick before posting keeps a single polling chain; the first tick
        // comes 3000 ms after resuming.
        refreshHandler.removeCallbacks(refreshRunnable);
        refreshHandler.postDelayed(refreshRunnable, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the polling chain while the screen is in the background; a request already sent
        // can still deliver its reply.
        refreshHandler.removeCallbacks(refreshRunnable);
    }
}
