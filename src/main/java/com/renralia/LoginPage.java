/*
 * Signs a member in with a mobile number and password, or skips straight to HomePage when the
 * shared preferences already record a login. onCreate checks the "isLogin" flag before any layout
 * is set, and otherwise wires the login button to validateAndLogin, which checks the fields
 * locally and only then calls loginApi. loginApi posts a form request through the shared Volley
 * queue behind a blocking progress dialog. On success it writes the profile fields into the
 * preferences and shows a success dialog, whose timer opens HomePage after two seconds and
 * forwards any extras this screen was launched with.
 */
package com.renralia;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.renralia.Model.ConnectivityActivity;
import com.renralia.Model.VolleySingleton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * handleVolleyError, used for network failures, is not defined here and comes from
 * ConnectivityActivity or one of its ancestors.
 */
public class LoginPage extends ConnectivityActivity {

    SharedPreferences preferences;
    /**
     * Assigned only after the logged-in check, so on the redirect path it stays null; only the
     * login reply writes through it.
     */
    SharedPreferences.Editor editor;
    Button btnLogin;
    EditText tilEmail,tilPassword;
    LinearLayout linear_register;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        // Check login before inflating layout
        boolean isLogin = preferences.getBoolean("isLogin", false);
        // Already logged in: the extras are copied so whatever data launched this screen still
        // reaches HomePage, and finish plus return skip the layout and listeners entirely.
        if (isLogin) {
            Intent intent = new Intent(LoginPage.this, HomePage.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.activity_login_page);

        editor = preferences.edit();

        tilEmail=findViewById(R.id.tilEmail);
        tilPassword=findViewById(R.id.tilPassword);

        btnLogin = findViewById(R.id.btnLogin);
        linear_register = findViewById(R.id.linear_register);

        linear_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginPage.this, RegisterPage.class);
                startActivity(intent);
            }
        });

        btnLogin.setOnClickListener(v->validateAndLogin());



    }

    /**
     * Checks run in order and stop at the first failure, so at most one field shows an error per
     * tap; for example "98765" fails the mobile check and the password is never looked at.
     */
    private void validateAndLogin() {

        String mobileNo = tilEmail.getText().toString().trim();
        String password = tilPassword.getText().toString().trim();

        // Clear previous errors
        tilEmail.setError(null);
        tilPassword.setError(null);

        // Only the length is tested, so any ten characters pass this step.
        if (mobileNo.isEmpty() || mobileNo.length() != 10) {
            showFieldError(tilEmail,"Enter valid 10-digit mobile number");
            return;
        }

        if (password.isEmpty()) {
            showFieldError(tilPassword,"Password required");
            return;
        }

        // "abc" (3 characters) is rejected here, while "abcd" goes on to loginApi.
        if (password.length() < 4) {
            showFieldError(tilPassword,"Password must be at least 4 characters");
            return;
        }

        loginApi(mobileNo, password);
    }

    private void loginApi(String mobileNo, String password) {

        // Date and time are taken once, when the request is built; getParams captures them, so
        // every send of this request carries the same values.
        String currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                .format(new Date());

        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(new Date());

        // The dialog cannot be cancelled, which blocks further taps until a reply arrives; both
        // the response and error listeners dismiss it.
        ProgressDialog dialog=new ProgressDialog(this);
        dialog.setMessage("Logging in...");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest request =
                new StringRequest(
                        Request.Method.POST,
                        StringConstants.mainUrl,
                        response -> {

                            // A reply for a screen that has since closed is dropped: its dialogs
                            // can't be dismissed or shown any more.
                            if (isDestroyed()) return;
                            dialog.dismiss();
                            try {
                                JSONObject json = new JSONObject(response);

                                // The reply is expected as {"response":[{...}]}; text that is not
                                // JSON, or a missing key or element, throws into the catch and
                                // shows "Server error".
                                JSONArray responseArray = json.getJSONArray("response");

                                JSONObject data = responseArray.getJSONObject(0);

                                // Compared case-sensitively, so only an exact "success" logs in;
                                // any other status shows the server's message on the password
                                // field.
                                if (data.getString("status").equals("success")) {

                                    editor.putBoolean("isLogin", true);
                                    editor.putBoolean("IsFirstTime", true);
                                    editor.putBoolean("IsFirstTime1", true);

                                    editor.putString(StringConstants.prefUserID, data.getString("user_id"));
                                    editor.putString(StringConstants.prefUsername, data.getString("name"));
                                    System.out.println("useriddd" + data.getString("user_id"));

                                    editor.putString(StringConstants.prefEmail, data.getString("email"));
                                    editor.putString(StringConstants.prefMobileno, data.getString("mobileno"));
                                    editor.putString(StringConstants.prefImage, data.getString("image"));
                                    editor.putString(StringConstants.prefgender, data.getString("gender"));
                                    // The stored username is the typed mobile number, not a value
                                    // from the reply.
                                    editor.putString(StringConstants.username,tilEmail.getText().toString().trim());
                                    // The password is not kept on the device: a copy stored by an earlier login is removed.
                                    editor.remove(StringConstants.password);
                                    // commit writes synchronously, so the login state is on disk
                                    // before the success dialog and HomePage can read it.
                                    editor.commit();


                                    showSuccessDialog(data.getString("message"));

                                } else {
                                    tilPassword.setError(data.getString("message"));
                                    tilPassword.requestFocus();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(this, "Server error", Toast.LENGTH_SHORT).show();
                            }
                        },
                        error -> {
                            if (isDestroyed()) return;
                            dialog.dismiss();
                            handleVolleyError(error);
                        }
                )
                {

                    @Override
                    protected Map<String, String> getParams() {

                        Map<String, String> params = new HashMap<>();

                        // "method" selects the server action; every call in these screens posts to
                        // the same mainUrl.
                        params.put("method","login_with_password");
                        params.put("mobileno",mobileNo);
                        params.put("password",password);
                        params.put("reg_date",currentDate);
                        params.put("reg_time",currentTime);
                        params.put("api_key", StringConstants.apikey);

                        return params;
                    }
                }
                ;



        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /** Marks a field as wrong: the message, a red background and a shake. RegisterPage uses it too. */
    static void showFieldError(EditText editText, String message) {

        editText.setError(message);
        editText.setBackgroundResource(R.drawable.bg_edittext_error);

        editText.startAnimation(
                AnimationUtils.loadAnimation(editText.getContext(), R.anim.shake)
        );

        editText.requestFocus();
    }

    /**
     * The dialog cannot be cancelled, so the only way out is the two-second timer below, which
     * dismisses it and opens HomePage.
     */
    private void showSuccessDialog(String apiMessage) {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_success);
        dialog.setCancelable(false);

        // A transparent window background lets the shape drawn by dialog_success show without the
        // default frame.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }

        TextView txtMessage =
                dialog.findViewById(R.id.txtMessage);

        txtMessage.setText(apiMessage);

        dialog.show();

        // Posted on the main looper, so the dismissal and the activity start run on the UI thread
        // 2000 ms after the dialog appears.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {

            // Left during the two seconds: no page is opened over whatever the member went to.
            if (isDestroyed()) return;
            dialog.dismiss();

            Intent intent =
                    new Intent(this, HomePage.class);

            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }

            startActivity(intent);
            finish();

        }, 2000);
    }
}
