/*
 * Lets the user choose an app language from a list served by a POST endpoint and saves the choice
 * on the server and in SharedPreferences. onCreate reads the stored user id and language id, then
 * loadCurrentLanguageFromServer asks for the user's record. Its success, parse-failure and
 * network-failure paths all call fetchLanguageList, so the list is requested only after the
 * preselection is settled. selectedLanguageId is the shared state: adapter rows read it to tick
 * their radio button and write it on tap, and Submit sends it through updateLanguageOnServer,
 * which on success stores id and name and finishes the screen.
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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.renralia.Model.VolleySingleton;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LanguageSelectionActivity extends BaseActivity {

    private RecyclerView rvLanguages;
    private MaterialButton btnSubmit;
    private LanguageAdapter adapter;
    private List<LanguageModel> languageList = new ArrayList<>();

    /**
     * Id of the language currently ticked; an empty string or "0" means none, and Submit refuses
     * both.
     */
    private String selectedLanguageId = "";
    private SharedPreferences preferences;
    /**
     * Stays "0" until onCreate reads the stored user id; it is sent as user_id in every request
     * here.
     */
    private String userId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageLayout(R.layout.activity_language_selection);

        // Top bar setup
        setPageTitle("Select Language");
        loadToolbarImage();

        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        userId = preferences.getString(StringConstants.prefUserID, "0");

        // "0" means no language selected yet
        selectedLanguageId = preferences.getString(StringConstants.prefLanguageId, "0");

        rvLanguages = findViewById(R.id.rvLanguages);
        btnSubmit = findViewById(R.id.btnSubmit);

        // The adapter gets the same languageList object that fetchLanguageList fills, so it starts
        // empty and shows rows once the list reply arrives.
        adapter = new LanguageAdapter(LanguageSelectionActivity.this, languageList);

        rvLanguages.setAdapter(adapter);

        // Submitting is refused until some row is selected, whether from preferences, from the
        // server or by a tap.
        btnSubmit.setOnClickListener(v -> {
            if (selectedLanguageId.isEmpty() || selectedLanguageId.equals("0")) {
                Toast.makeText(LanguageSelectionActivity.this, "Please select a language", Toast.LENGTH_SHORT).show();
                return;
            }
            updateLanguageOnServer();
        });

        // Load the user's current language first; the language list is fetched afterwards
        loadCurrentLanguageFromServer();
    }

    // Fetches the user's current language_id so it can be preselected
    private void loadCurrentLanguageFromServer() {
        StringRequest request = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                response -> {
                    try {
                        JSONArray array = new JSONObject(response).getJSONArray("response");
                        JSONObject obj = array.getJSONObject(0);

                        if (obj.getString("status").equalsIgnoreCase("success")) {
                            String languageId = obj.optString("language_id", "0");
                            String languageName = obj.optString("language", "");

                            // Only take a real id from the backend
                            if (!languageId.isEmpty() && !languageId.equals("0")) {
                                selectedLanguageId = languageId;
                            }

                            // The fetched id and name are written even when the id is "0", while
                            // selectedLanguageId keeps its earlier value; with a stored id of 3
                            // and a reply of 0, row 3 stays ticked but preferences now hold 0.
                            preferences.edit()
                                    .putString(StringConstants.prefLanguageId, languageId)
                                    .putString(StringConstants.prefLanguageName, languageName)
                                    .apply();

                            Log.d("LANG_LOAD", "Current language_id from server: " + languageId);
                        }
                    } catch (Exception e) {
                        Log.e("LANG_LOAD", "Error loading user language", e);
                    }

                    // Runs after the try/catch, so the list is fetched even when this reply could
                    // not be parsed.
                    fetchLanguageList();
                },
                error -> {
                    Log.e("LANG_LOAD", "Network error loading user language");
                    // Still show the list on error
                    fetchLanguageList();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("method", "user_view");
                params.put("api_key", StringConstants.apikey);
                params.put("user_id", userId);
                return params;
            }
        };

        VolleySingleton.getInstance(LanguageSelectionActivity.this)
                .addToRequestQueue(request);
    }

    /**
     * Replaces the list only on success. A failed response leaves the previous rows in place; an
     * entry with a missing field ends the new list there.
     */
    private void fetchLanguageList() {
        StringRequest request = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                response -> {
                    try {
                        JSONArray array = new JSONObject(response).getJSONArray("response");
                        JSONObject obj = array.getJSONObject(0);

                        if (obj.getString("status").equalsIgnoreCase("success")) {
                            JSONArray langArray = obj.getJSONArray("language_list");
                            languageList.clear();

                            for (int i = 0; i < langArray.length(); i++) {
                                JSONObject langObj = langArray.getJSONObject(i);
                                languageList.add(new LanguageModel(
                                        langObj.getString("language_id"),
                                        langObj.getString("language")
                                ));
                            }
                            adapter.notifyDataSetChanged();

                            // Scroll to the selected language
                            for (int i = 0; i < languageList.size(); i++) {
                                if (languageList.get(i).id.equals(selectedLanguageId)) {
                                    rvLanguages.scrollToPosition(i);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Shows whatever rows were added before the entry that failed to parse.
                        adapter.notifyDataSetChanged();
                        // Inside these lambdas this is the activity, which serves as the Toast
                        // context.
                        Toast.makeText(this, "Failed to load languages", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> Toast.makeText(this, "Network error", Toast.LENGTH_SHORT).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("method", "language_list");
                params.put("api_key", StringConstants.apikey);
                params.put("user_id", userId);
                return params;
            }
        };
        VolleySingleton.getInstance(LanguageSelectionActivity.this).addToRequestQueue(request);
    }

    private void updateLanguageOnServer() {
        // Disabling the button while the request is pending stops a second submit; both callbacks
        // re-enable it and restore its label.
        btnSubmit.setEnabled(false);
        btnSubmit.setText("Updating...");

        StringRequest request = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                response -> {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setText("Submit");

                    try {
                        JSONArray array = new JSONObject(response).getJSONArray("response");
                        JSONObject obj = array.getJSONObject(0);

                        if (obj.getString("status").equalsIgnoreCase("success")) {
                            String selectedName = "";
                            // Looks up the display name of the submitted id in the loaded list; if
                            // the list lacks that id, an empty name is stored.
                            for (LanguageModel m : languageList) {
                                if (m.id.equals(selectedLanguageId)) {
                                    selectedName = m.name;
                                    break;
                                }
                            }

                            preferences.edit()
                                    .putString(StringConstants.prefLanguageId, selectedLanguageId)
                                    .putString(StringConstants.prefLanguageName, selectedName)
                                    .apply();

                            Toast.makeText(this, "Language updated successfully", Toast.LENGTH_SHORT).show();
                            // Closes the screen only after a confirmed update; any failure keeps
                            // it open for another try.
                            finish();
                        } else {
                            Toast.makeText(this, obj.optString("message", "Update failed"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Failed to update language", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setText("Submit");
                    Toast.makeText(this, "Network error", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("method", "language_update");
                params.put("api_key", StringConstants.apikey);
                params.put("user_id", userId);
                // The language field carries the selected id, not the display name.
                params.put("language", selectedLanguageId);
                return params;
            }
        };
        VolleySingleton.getInstance(LanguageSelectionActivity.this).addToRequestQueue(request);
    }

    /**
     * One row of the list: the server's language_id and its display name.
     */
    private class LanguageModel {
        String id, name;
        LanguageModel(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * An inner class so rows read and write the activity's selectedLanguageId directly instead of
     * keeping a selection of their own.
     */
    private class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
        private final Context context;
        private final List<LanguageModel> list;

        LanguageAdapter(Context context, List<LanguageModel> list) {
            this.context = context;
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LanguageModel model = list.get(position);
            holder.txtName.setText(model.name);

            // A row is ticked exactly when its id equals the shared selection, so with distinct
            // ids at most one radio button is checked.
            holder.rbSelect.setChecked(model.id.equals(selectedLanguageId));

            // A tap stores the row's id and rebinds every row, which unticks the old choice;
            // tapping the second row after the first leaves only the second ticked.
            View.OnClickListener listener = v -> {
                selectedLanguageId = model.id;
                notifyDataSetChanged();
            };
            holder.itemView.setOnClickListener(listener);
            // The radio button gets the same listener so tapping it directly also updates the
            // shared selection.
            holder.rbSelect.setOnClickListener(listener);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtName;
            RadioButton rbSelect;
            ViewHolder(@NonNull View itemView) {
                super(itemView);
                txtName = itemView.findViewById(R.id.txtLanguageName);
                rbSelect = itemView.findViewById(R.id.rbSelect);
            }
        }
    }
}
