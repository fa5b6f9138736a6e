/*
 * Binds the item_gift_left layout, rooted at a LinearLayout, to six typed child fields. These
 * include two text views used as buttons and a nested actions layout. inflate creates the tree and
 * calls bind. bind looks each child up by ID in declaration order and throws naming the first
 * absent one.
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

public final class ItemGiftLeftBinding implements ViewBinding {
  /**
   * The view given to bind, distinct from layoutActions, which is a descendant found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not Button, so it must be a TextView, or a subclass, in the layout.
   */
  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnDecline;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final ImageView imgTick;

  /**
   * A nested LinearLayout under the root; unlike the root it must carry the layoutActions ID or
   * bind fails.
   */
  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final TextView txtTime;

  private ItemGiftLeftBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAccept,
      @NonNull TextView btnDecline, @NonNull ImageView imgMessage, @NonNull ImageView imgTick,
      @NonNull LinearLayout layoutActions, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.imgMessage = imgMessage;
    this.imgTick = imgTick;
    this.layoutActions = layoutActions;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's top view. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_gift_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftLeftBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    missingId: {
      // id is set ahead of each search so a break leaves it pointing at the failed lookup.
      id = R.id.btnAccept;
      TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      TextView btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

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

      id = R.id.layoutActions;
      // Searched among descendants only; an ID placed on the root itself would not be found here.
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Built only after all six lookups succeed. The root must be a LinearLayout or the cast
      // throws.
      return new ItemGiftLeftBinding((LinearLayout) rootView, btnAccept, btnDecline, imgMessage,
          imgTick, layoutActions, txtTime);
    }
    // Names only the first missing view in lookup order, e.g. "Missing required view with ID:
    // com.renralia:id/btnAccept".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
