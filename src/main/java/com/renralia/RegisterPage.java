/*
 * Collects name, email, mobile, password, confirmation and gender, checks them in a fixed order,
 * and posts them to the app's API as a user_register call on the shared Volley queue.
 * validateAndRegister stops at the first failing check. It marks that field through
 * LoginPage.showFieldError, or shows a toast when no gender is chosen, and calls registerApi only
 * when every check passes. The first entry of the reply's response array decides the outcome:
 * success closes the screen, and anything else puts the server's message on the mobile field.
 */
package com.renralia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import org.json.JSONObject;

/** Sign-up: checks the fields as LoginPage does, creates the account, then returns to login. */
public class RegisterPage extends ConnectivityActivity {

    EditText etName, etEmail, etMobile, etPassword, etConfirmPassword;
    RadioGroup rgGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_page);

        etName = findViewById(R.id.etName);
        etEmail = findViewById(R.id.etEmail);
        etMobile = findViewById(R.id.etMobile);
        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        rgGender = findViewById(R.id.rgGender);
        Button btnSignup = findViewById(R.id.btnSignup);

        btnSignup.setOnClickListener(v -> validateAndRegister());
        findViewById(R.id.linear_login).setOnClickListener(v -> openLogin());
    }

    /**
     * Every input is trimmed first, so a name of only spaces counts as empty and spaces around a
     * password are neither compared nor sent.
     */
    private void validateAndRegister() {
        String name = etName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String confirm = etConfirmPassword.getText().toString().trim();

        if (name.isEmpty()) {
            LoginPage.showFieldError(etName, "Name required");
        } else if (email.isEmpty()) {
            LoginPage.showFieldError(etEmail, "Email required");
        } else if (mobile.length() != 10) {
            LoginPage.showFieldError(etMobile, "Enter valid 10-digit mobile number");
        } else if (password.length() < 4) {
            LoginPage.showFieldError(etPassword, "Password must be at least 4 characters");
        } else if (!password.equals(confirm)) {
            LoginPage.showFieldError(etConfirmPassword, "Passwords do not match");
        } else if (rgGender.getCheckedRadioButtonId() == View.NO_ID) {
            // A gender choice is reported by toast because a RadioGroup has no error text of its
            // own.
            Toast.makeText(this, "Please select a gender", Toast.LENGTH_SHORT).show();
        } else {
            // The checked button's label text is the gender value that the server receives.
            String gender = ((RadioButton) findViewById(rgGender.getCheckedRadioButtonId())).getText().toString();
            registerApi(name, email, mobile, password, gender);
        }
    }

    private void registerApi(String name, String email, String mobile, String password, String gender) {
        // One Date feeds both formats, so the date and time fields describe the same instant, in
        // the device's default locale and time zone.
        Date now = new Date();
        String regDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now);
        String regTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(now);

        StringRequest request = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                response -> {
                    try {
                        // The reply must be a JSON object whose "response" array holds an object
                        // with "message" and "status". Any other shape throws before the toast.
                        JSONObject obj = new JSONObject(response).getJSONArray("response").getJSONObject(0);
                        Toast.makeText(this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                        if (obj.getString("status").equals("success")) {
                            openLogin();
                        } else {
                            // A refusal always lands on the mobile field, whatever its cause, and
                            // focus moves there so the member sees it.
                            etMobile.setError(obj.getString("message"));
                            etMobile.requestFocus();
                        }
                    } catch (Exception e) {
                        // A malformed reply is only logged, so the screen stays as it was with no
                        // message to the member.
                        e.printStackTrace();
                    }
                },
                this::handleVolleyError) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("method", "user_register");
                params.put("name", name);
                params.put("email", email);
                params.put("mobileno", mobile);
                params.put("password", password);
                params.put("gender", gender);
                params.put("reg_date", regDate);
                params.put("reg_time", regTime);
                params.put("api_key", StringConstants.apikey);
                return params;
            }
        };
        // The listeners run once the reply or error arrives. Errors go to handleVolleyError, which
        // RegisterPage inherits.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /** Goes back to the LoginPage that opened this page. */
    private void openLogin() {
        // No result is set before finishing, so nothing about the new account is handed back.
        finish();
    }
}
