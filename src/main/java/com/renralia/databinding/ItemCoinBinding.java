/*
 * Binds the item_coin layout, rooted at a LinearLayout, to a check image and three text fields.
 * layoutMain is the root itself rather than a looked-up child. inflate builds the tree and calls
 * bind, which throws naming the first child ID it cannot find.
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

public final class ItemCoinBinding implements ViewBinding {
  /**
   * Same object as layoutMain; both are set from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  /**
   * Refers to the root view, not to a nested layout, so changes to it apply to the whole item.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtPrice;

  private ItemCoinBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCheck,
      @NonNull LinearLayout layoutMain, @NonNull TextView txtCoin, @NonNull TextView txtDiscount,
      @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.layoutMain = layoutMain;
    this.txtCoin = txtCoin;
    this.txtDiscount = txtDiscount;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root keeps no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root. Attaching happens below only
    // when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    missingId: {
      // id always holds the ID being searched, so the error path can name it.
      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      // Taken from rootView without a lookup, because findChildViewById searches only descendants
      // and would not match the root. This step cannot fail, but it throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.txtCoin;
      TextView txtCoin = ViewBindings.findChildViewById(rootView, id);
      if (txtCoin == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      return new ItemCoinBinding((LinearLayout) rootView, imgCheck, layoutMain, txtCoin, txtDiscount,
          txtPrice);
    }
    // Only the first missing ID is reported, e.g. "com.renralia:id/txtCoin" when txtCoin is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
