/*
 * Shows a two-column grid of member profiles from the server's profile_list call. The list lives
 * in a static field and the adapter holds that same list, so a new instance of the page shows the
 * last session's profiles at once. Each onResume reloads the list, clears it and fills it again in
 * place, then notifies the adapter. The spinner appears only until the first successful load of
 * the session, and resetSessionFlags returns to that state. A heart tap sends favourite_update and
 * redraws that one card. A card tap opens ChatPage for that member.
 */
package com.renralia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.renralia.Model.FavouriteModel;
import com.renralia.Model.VolleySingleton;
import com.renralia.databinding.HomeVideoListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The home tab: a grid of member profiles. The list loaded in one login session is kept in static
 * fields, so coming back to this page shows it at once while it reloads.
 */
public class HomePage extends BaseActivity {

    /** The members loaded in this login session, shown at once when the page opens again. */
    private static final List<FavouriteModel> sessionProfiles = new ArrayList<>();
    /**
     * Set true only after a successful reply; until then every load shows the spinner.
     */
    private static boolean sessionLoaded = false;

    RecyclerView recyclerView;
    /**
     * txtEmpty is a layout that is shown when the list is empty, not a text view.
     */
    RelativeLayout loadingLayout, txtEmpty;
    HomeAdapter adapter;
    String userid;

    /** Clears what this page keeps for one login session, so the next member starts fresh. */
    public static void resetSessionFlags() {
        sessionProfiles.clear();
        sessionLoaded = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageLayout(R.layout.activity_home_page);
        setupBottomNav(R.id.nav_home);
        setPageTitle("Home");
        loadToolbarImage();

        // preferences is inherited from BaseActivity; the id falls back to "0" when none is
        // stored.
        userid = preferences.getString(StringConstants.prefUserID, "0");

        recyclerView = findViewById(R.id.recyclerview);
        loadingLayout = findViewById(R.id.loadingLayout);
        txtEmpty = findViewById(R.id.txtEmpty);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter gets the static list itself, so the clear and refill in loadProfiles are
        // what it shows after a notify.
        adapter = new HomeAdapter(sessionProfiles);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupBottomNav(R.id.nav_home);
        // Each time the page comes to the front, so the hearts show the current favourites.
        loadProfiles();
    }

    private void loadProfiles() {
        // The spinner shows only when nothing of this session is there to show yet.
        if (!sessionLoaded) loadingLayout.setVisibility(View.VISIBLE);

        StringRequest request = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                response -> {
                    // Hidden on every reply, before parsing, so a bad answer cannot leave the
                    // spinner on.
                    loadingLayout.setVisibility(View.GONE);
                    try {
                        JSONObject obj = new JSONObject(response).getJSONArray("response").getJSONObject(0);
                        if (obj.getString("status").equals("success")) {
                            JSONArray arr = obj.getJSONArray("profile_list");
                            // Cleared only after a success status; any other status keeps the
                            // previous list on screen.
                            sessionProfiles.clear();
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject p = arr.getJSONObject(i);
                                FavouriteModel m = new FavouriteModel();
                                // user_id and name are required, because getString throws when
                                // either is missing and parsing then stops in the catch; the other
                                // fields fall back to "", "0", "offline" and "no".
                                m.userId = p.getString("user_id");
                                m.name = p.getString("name");
                                m.image = p.optString("image", "");
                                m.gender = p.optString("gender", "");
                                m.view_count = p.optString("view_count", "0");
                                m.onlineStatus = p.optString("user_status", "offline");
                                m.favourite = p.optString("favourite", "no");
                                sessionProfiles.add(m);
                            }
                            sessionLoaded = true;
                            adapter.notifyDataSetChanged();
                        }
                        // Also runs after a non-success status, so the empty view shows when
                        // nothing was loaded before.
                        txtEmpty.setVisibility(sessionProfiles.isEmpty() ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // A network error keeps whatever list is already shown.
                    loadingLayout.setVisibility(View.GONE);
                    handleVolleyError(error);
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("method", "profile_list");
                params.put("api_key", StringConstants.apikey);
                params.put("user_id", userid);
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * status is the new value, "yes" or "no"; the model changes only after the server reports
     * success.
     */
    private void updateFavourite(FavouriteModel m, String status) {
        StringRequest request = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                response -> {
                    try {
                        JSONObject res = new JSONObject(response).getJSONArray("response").getJSONObject(0);
                        if (res.getString("status").equals("success")) {
                            m.favourite = status;
                            // The row may be gone if the list reloaded meanwhile.
                            int pos = sessionProfiles.indexOf(m);
                            if (pos != -1) adapter.notifyItemChanged(pos);
                        }
                        // The server's message is shown on every parsed reply, whatever its
                        // status; optString gives "" when it is absent.
                        Toast.makeText(this, res.optString("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                this::handleVolleyError) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("method", "favourite_update");
                params.put("user_id", userid);
                params.put("receiver_id", m.userId);
                params.put("api_key", StringConstants.apikey);
                params.put("status", status);
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
        /**
         * This is the same list object as sessionProfiles, not a copy.
         */
        private final List<FavouriteModel> list;

        HomeAdapter(List<FavouriteModel> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(HomeVideoListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder h, int position) {
            FavouriteModel m = list.get(position);
            h.binding.txtName.setText(m.name);
            // The view count is what fills the txtCoins view.
            h.binding.txtCoins.setText(m.view_count);
            // Only "online", in any letter case, gets the online dot; anything else, including the
            // "offline" default, gets the offline dot.
            h.binding.imgOnline.setImageResource("online".equalsIgnoreCase(m.onlineStatus)
                    ? R.drawable.bg_online_dot : R.drawable.bg_offline_dot);
            // fav is captured when the card is bound, and the tap sends the opposite value: "yes"
            // sends "no". Redrawing the card after success captures the new value again.
            boolean fav = "yes".equals(m.favourite);
            h.binding.imgFavorite.setImageResource(fav ? R.drawable.ic_fav_fill : R.drawable.ic_fav);
            Glide.with(HomePage.this).load(m.image).placeholder(R.drawable.image).error(R.drawable.image).into(h.binding.profile);

            h.binding.btnFavorite.setOnClickListener(v -> updateFavourite(m, fav ? "no" : "yes"));
            h.itemView.setOnClickListener(v -> {
                recordProfileView(m.userId);
                // No blocked or reported extras are passed, so ChatPage treats both as false and
                // shows no banner.
                Intent i = new Intent(HomePage.this, ChatPage.class);
                i.putExtra("name", m.name);
                i.putExtra("profile", m.image);
                i.putExtra("receiverid", m.userId);
                startActivity(i);
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final HomeVideoListBinding binding;

            ViewHolder(HomeVideoListBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
