/*
 * Gives typed access to the root, a circular image view from the de.hdodenhof library and three
 * text views of the dialog_profile_popup layout. Both inflate overloads end in bind. bind resolves
 * the four children by ID one at a time and reaches the private constructor only if all of them
 * are present.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogProfilePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgProfilePopup;

  @NonNull
  public final TextView txtPopupEmail;

  @NonNull
  public final TextView txtPopupMobile;

  @NonNull
  public final TextView txtPopupName;

  private DialogProfilePopupBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgProfilePopup, @NonNull TextView txtPopupEmail,
      @NonNull TextView txtPopupMobile, @NonNull TextView txtPopupName) {
    this.rootView = rootView;
    this.imgProfilePopup = imgProfilePopup;
    this.txtPopupEmail = txtPopupEmail;
    this.txtPopupMobile = txtPopupMobile;
    this.txtPopupName = txtPopupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfilePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfilePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, so the parent only lends layout params. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_profile_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfilePopupBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the exception below with its ID.
    int id;
    // The lookup order is imgProfilePopup, txtPopupEmail, txtPopupMobile, txtPopupName. If the
    // email and mobile views are both absent, the lookups stop at txtPopupEmail and only that ID
    // is reported.
    missingId: {
      id = R.id.imgProfilePopup;
      CircleImageView imgProfilePopup = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePopup == null) {
        break missingId;
      }

      id = R.id.txtPopupEmail;
      TextView txtPopupEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtPopupEmail == null) {
        break missingId;
      }

      id = R.id.txtPopupMobile;
      TextView txtPopupMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtPopupMobile == null) {
        break missingId;
      }

      id = R.id.txtPopupName;
      TextView txtPopupName = ViewBindings.findChildViewById(rootView, id);
      if (txtPopupName == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new DialogProfilePopupBinding((LinearLayout) rootView, imgProfilePopup, txtPopupEmail,
          txtPopupMobile, txtPopupName);
    }
    // The message carries the resource name rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
