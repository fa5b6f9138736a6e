/*
 * Gives typed access to the root and five child views of the dialog_report_user layout: one text
 * view and four LinearLayouts exposed as separate fields. Both inflate overloads call bind, which
 * looks up each child by ID in a fixed order and throws, naming the first missing one. Only when
 * all five are found does the private constructor build the binding.
 */
package com.renralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralia.R;

public final class DialogReportUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancelReport;

  /**
   * Typed as LinearLayout, so the layout's view with this ID must be a LinearLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnReportHarassment;

  @NonNull
  public final LinearLayout btnReportInappropriate;

  @NonNull
  public final LinearLayout btnReportOther;

  @NonNull
  public final LinearLayout btnReportSpam;

  private DialogReportUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancelReport, @NonNull LinearLayout btnReportHarassment,
      @NonNull LinearLayout btnReportInappropriate, @NonNull LinearLayout btnReportOther,
      @NonNull LinearLayout btnReportSpam) {
    this.rootView = rootView;
    this.btnCancelReport = btnCancelReport;
    this.btnReportHarassment = btnReportHarassment;
    this.btnReportInappropriate = btnReportInappropriate;
    this.btnReportOther = btnReportOther;
    this.btnReportSpam = btnReportSpam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportUserBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root with no parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; addView below does, so a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_report_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportUserBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the exception below with its ID.
    int id;
    // The order is btnCancelReport, then the four LinearLayouts as declared. For example, with
    // btnReportOther and btnReportSpam both missing, the exception names btnReportOther.
    missingId: {
      id = R.id.btnCancelReport;
      TextView btnCancelReport = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelReport == null) {
        break missingId;
      }

      id = R.id.btnReportHarassment;
      LinearLayout btnReportHarassment = ViewBindings.findChildViewById(rootView, id);
      if (btnReportHarassment == null) {
        break missingId;
      }

      id = R.id.btnReportInappropriate;
      LinearLayout btnReportInappropriate = ViewBindings.findChildViewById(rootView, id);
      if (btnReportInappropriate == null) {
        break missingId;
      }

      id = R.id.btnReportOther;
      LinearLayout btnReportOther = ViewBindings.findChildViewById(rootView, id);
      if (btnReportOther == null) {
        break missingId;
      }

      id = R.id.btnReportSpam;
      LinearLayout btnReportSpam = ViewBindings.findChildViewById(rootView, id);
      if (btnReportSpam == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogReportUserBinding((LinearLayout) rootView, btnCancelReport,
          btnReportHarassment, btnReportInappropriate, btnReportOther, btnReportSpam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
