/*
 * Binds the item_gift layout, rooted at a LinearLayout, to two images and a coin text. inflate
 * builds the view tree and delegates to bind. bind finds each child by ID and throws on the first
 * one absent.
 */
package com.renralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralia.R;

public final class ItemGiftBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final TextView txtCoin;

  private ItemGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCoin,
      @NonNull ImageView imgGift, @NonNull TextView txtCoin) {
    this.rootView = rootView;
    this.imgCoin = imgCoin;
    this.imgGift = imgGift;
    this.txtCoin = txtCoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the item's top view. The optional addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    missingId: {
      // Recording id before each lookup lets the failure path name the view that was not found.
      id = R.id.imgCoin;
      ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.txtCoin;
      TextView txtCoin = ViewBindings.findChildViewById(rootView, id);
      if (txtCoin == null) {
        break missingId;
      }

      // All three children were found. The root must be a LinearLayout or the cast throws.
      return new ItemGiftBinding((LinearLayout) rootView, imgCoin, imgGift, txtCoin);
    }
    // A missing imgGift, for example, yields a message ending in "com.renralia:id/imgGift".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
