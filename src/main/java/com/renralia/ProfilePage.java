/*
 * Shows the signed-in member's name, email, phone, gender and photo, all read from the app's
 * private shared preferences and not fetched from the server. A back button closes the screen.
 */
package com.renralia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renralia.Model.ConnectivityActivity;

/** The member's own profile, as LoginPage stored it. */
public class ProfilePage extends ConnectivityActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_page);

        // Each key falls back to an empty string, so a value missing from the preferences leaves
        // its field blank instead of failing.
        SharedPreferences prefs = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        ((TextView) findViewById(R.id.txtName)).setText(prefs.getString(StringConstants.prefUsername, ""));
        ((TextView) findViewById(R.id.txtEmail)).setText(prefs.getString(StringConstants.prefEmail, ""));
        ((TextView) findViewById(R.id.txtPhone)).setText(prefs.getString(StringConstants.prefMobileno, ""));
        ((TextView) findViewById(R.id.txtGender)).setText(prefs.getString(StringConstants.prefgender, ""));
        // An empty or unloadable image address shows the ic_user drawable, which also stands in
        // the view while the photo loads.
        Glide.with(this).load(prefs.getString(StringConstants.prefImage, ""))
                .placeholder(R.drawable.ic_user).error(R.drawable.ic_user)
                .into((ImageView) findViewById(R.id.imgProfile));

        // finish only closes this screen, which returns to whichever screen opened it.
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
    }
}
