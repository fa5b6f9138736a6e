/*
 * Binds the item_earning_row layout, a CardView root holding a gift image and a coin text. inflate
 * creates the tree and calls bind. bind finds the two children by ID and throws if either is
 * missing.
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

public final class ItemEarningRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final TextView txtCoins;

  private ItemEarningRowBinding(@NonNull CardView rootView, @NonNull ImageView imgGift,
      @NonNull TextView txtCoins) {
    // Only bind calls this, after both lookups have returned non-null views.
    this.rootView = rootView;
    this.imgGift = imgGift;
    this.txtCoins = txtCoins;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEarningRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any container; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarningRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own top view. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_earning_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarningRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    missingId: {
      // imgGift is searched first, so it is the ID reported when both children are missing.
      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.txtCoins;
      TextView txtCoins = ViewBindings.findChildViewById(rootView, id);
      if (txtCoins == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws.
      return new ItemEarningRowBinding((CardView) rootView, imgGift, txtCoins);
    }
    // For a missing txtCoins the message ends in "com.renralia:id/txtCoins".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
