/*
 * Gives typed access to the root, one RecyclerView and two text views of the dialog_gift_list
 * layout. Both inflate overloads funnel into bind, which finds the three children by ID in a fixed
 * order and builds the binding only if none is missing.
 */
package com.renralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralia.R;

public final class DialogGiftListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final TextView tabFreePaid;

  @NonNull
  public final TextView tabToPay;

  private DialogGiftListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvGifts,
      @NonNull TextView tabFreePaid, @NonNull TextView tabToPay) {
    this.rootView = rootView;
    this.rvGifts = rvGifts;
    this.tabFreePaid = tabFreePaid;
    this.tabToPay = tabToPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching; the explicit addView below does that, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftListBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the exception below with its ID.
    int id;
    // The order is rvGifts, tabFreePaid, tabToPay. For example, if only tabToPay is absent, the
    // first two lookups succeed and the message names tabToPay.
    missingId: {
      id = R.id.rvGifts;
      RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.tabFreePaid;
      TextView tabFreePaid = ViewBindings.findChildViewById(rootView, id);
      if (tabFreePaid == null) {
        break missingId;
      }

      id = R.id.tabToPay;
      TextView tabToPay = ViewBindings.findChildViewById(rootView, id);
      if (tabToPay == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new DialogGiftListBinding((LinearLayout) rootView, rvGifts, tabFreePaid, tabToPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
