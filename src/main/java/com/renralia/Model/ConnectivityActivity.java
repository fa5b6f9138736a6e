/*
 * Base activity that covers its screen with a non-cancelable dialog while the device reports no
 * connection, and turns Volley request failures into a dialog or a toast. checkInternet runs on
 * create and again on every resume, so coming back to the screen rechecks the link and closes a
 * stale no-internet dialog. Each dialog is built on first use, kept in a field and reused, and
 * onDestroy closes both. Subclasses pass their Volley errors to handleVolleyError.
 */
package com.renralia.Model;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.renralia.R;

public abstract class ConnectivityActivity extends AppCompatActivity {

    private Dialog noInternetDialog;
    private Dialog maintenanceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkInternet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkInternet();
    }

    @Override
    protected void onDestroy() {
        // Dialogs still up close with the activity, so their windows don't leak.
        if (noInternetDialog != null) noInternetDialog.dismiss();
        if (maintenanceDialog != null) maintenanceDialog.dismiss();
        super.onDestroy();
    }

    protected void checkInternet() {
        if (!NetworkUtil.isConnected(this)) {
            showNoInternetDialog();
        } else {
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.dismiss();
            }
        }
    }

    protected void showNoInternetDialog() {
        // The dialog is built only once, and later calls reuse the same dialog and listener, so
        // retry handlers never stack up.
        if (noInternetDialog == null) {
            noInternetDialog = new Dialog(this);
            noInternetDialog.setContentView(R.layout.dialog_no_internet);
            // Because it is not cancelable, back presses and outside taps can't close it; only a
            // retry that finds a connection does.
            noInternetDialog.setCancelable(false);
            if (noInternetDialog.getWindow() != null) {
                noInternetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            AppCompatButton btnRetry = noInternetDialog.findViewById(R.id.btnRetry);
            btnRetry.setOnClickListener(v -> {
                if (NetworkUtil.isConnected(this)) {
                    noInternetDialog.dismiss();
                    // recreate() rebuilds the activity, and its onCreate then runs checkInternet
                    // again.
                    recreate();
                } else {
                    Toast.makeText(this, "Still no internet...", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // isShowing prevents showing the same dialog twice, and isFinishing skips showing it on an
        // activity that is already closing.
        if (!noInternetDialog.isShowing() && !isFinishing()) {
            noInternetDialog.show();
        }
    }

    protected void showMaintenanceDialog() {
        if (maintenanceDialog == null) {
            maintenanceDialog = new Dialog(this);
            maintenanceDialog.setContentView(R.layout.dialog_maintenance);
            maintenanceDialog.setCancelable(false);
            if (maintenanceDialog.getWindow() != null) {
                maintenanceDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            AppCompatButton btnClose = maintenanceDialog.findViewById(R.id.btnClose);
            // finishAffinity closes this activity and the ones below it in its task, so this
            // button is the only way out of the dialog and it leaves those screens.
            btnClose.setOnClickListener(v -> finishAffinity());
        }
        if (!maintenanceDialog.isShowing() && !isFinishing()) {
            maintenanceDialog.show();
        }
    }

    protected void handleVolleyError(VolleyError error) {
        // In Volley, NoConnectionError is a subclass of NetworkError, so both open the no-internet
        // dialog. ServerError and its subclasses show the maintenance dialog, a timeout only shows
        // a toast, and any other error type is ignored.
        if (error instanceof NoConnectionError || error instanceof NetworkError) {
            showNoInternetDialog();
        } else if (error instanceof ServerError) {
            showMaintenanceDialog();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(this, "Connection timed out. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
