/*
 * Binds the item_gift_right layout, rooted at a LinearLayout, to a message image, a tick image and
 * a time text. inflate builds the tree and passes its root to bind. bind resolves the three
 * children by ID and throws on the first missing one.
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

public final class ItemGiftRightBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final TextView txtTime;

  private ItemGiftRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMessage,
      @NonNull ImageView imgTick, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgMessage = imgMessage;
    this.imgTick = imgTick;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so no container layout params are generated and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's own top view. addView runs only when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftRightBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    missingId: {
      // Lookups run in field order, and id tracks the current one for the error message.
      id = R.id.imgMessage;
      ImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.imgTick;
      ImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only with all three views found. The root cast throws if the view is not a
      // LinearLayout.
      return new ItemGiftRightBinding((LinearLayout) rootView, imgMessage, imgTick, txtTime);
    }
    // If txtTime is absent, for example, the message ends in "com.renralia:id/txtTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
