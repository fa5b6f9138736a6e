/*
 * Binds the item_call_history layout, rooted at a CardView, to two images, a call button and two
 * text fields. The inflate overloads create the tree and call bind. bind resolves each child by ID
 * in a fixed order and throws when one is absent.
 */
package com.renralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralia.R;

public final class ItemCallHistoryBinding implements ViewBinding {
  /**
   * Same object that bind received; returned unchanged by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ImageView imgCallType;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  private ItemCallHistoryBinding(@NonNull CardView rootView, @NonNull ImageView btnCall,
      @NonNull ImageView imgCallType, @NonNull ImageView imgProfile, @NonNull TextView txtName,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.imgCallType = imgCallType;
    this.imgProfile = imgProfile;
    this.txtName = txtName;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither uses a parent for layout params nor attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's top view. addView runs only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    missingId: {
      // Each step records the ID before searching, so the code after the labeled block knows which
      // view was missing.
      id = R.id.btnCall;
      // Returns null if the root is not a ViewGroup or no descendant carries the ID, which leads
      // to the break.
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.imgCallType;
      ImageView imgCallType = ViewBindings.findChildViewById(rootView, id);
      if (imgCallType == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The root must be a CardView or the cast
      // throws.
      return new ItemCallHistoryBinding((CardView) rootView, btnCall, imgCallType, imgProfile,
          txtName, txtTime);
    }
    // Reports the first lookup that failed, e.g. "Missing required view with ID:
    // com.renralia:id/btnCall".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
