/*
 * Binds the item_image_left layout, rooted at a LinearLayout, to a message image, a tick image and
 * a time text. inflate creates the view tree and calls bind. bind finds each child by ID, and a
 * missing child makes it throw instead of returning.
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

public final class ItemImageLeftBinding implements ViewBinding {
  /**
   * The view bind received; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final TextView txtTime;

  private ItemImageLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMessage,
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
  public static ItemImageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent used for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item's root rather than a container. Manual
    // attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.item_image_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageLeftBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    missingId: {
      // Because id is updated before every lookup, the break path can always resolve the ID that
      // failed.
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

      // All three lookups succeeded. The cast throws if the root is not a LinearLayout.
      return new ItemImageLeftBinding((LinearLayout) rootView, imgMessage, imgTick, txtTime);
    }
    // id is the last ID tried, which is the one that was missing, e.g. "Missing required view with
    // ID: com.renralia:id/imgTick".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
