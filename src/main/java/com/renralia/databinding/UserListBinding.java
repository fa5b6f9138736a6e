/*
 * Binds the views of the user_list layout to typed fields for one list item. inflate builds the
 * view tree and passes its root to bind. bind looks up thirteen children by id and wraps them in a
 * holder whose fields never change. If any child is missing, bind throws an exception that names
 * the first id it could not find. Callers then read the public fields and use getRoot as the
 * item's view.
 */
package com.renralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralia.R;

public final class UserListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot as the RelativeLayout
   * that bind casts it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardItem;

  @NonNull
  public final ImageView imgBlocked;

  @NonNull
  public final ImageView imgFav;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final TextView txtCoins;

  @NonNull
  public final TextView txtLastMessage;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUnread;

  @NonNull
  public final View viewOnline;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is a
   * non-null view from the same tree.
   */
  private UserListBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardItem,
      @NonNull ImageView imgBlocked, @NonNull ImageView imgFav, @NonNull ImageView imgProfile,
      @NonNull ImageView imgStatus, @NonNull LinearLayout layoutCenter,
      @NonNull LinearLayout layoutRight, @NonNull TextView txtCoins,
      @NonNull TextView txtLastMessage, @NonNull TextView txtName, @NonNull TextView txtTime,
      @NonNull TextView txtUnread, @NonNull View viewOnline) {
    this.rootView = rootView;
    this.cardItem = cardItem;
    this.imgBlocked = imgBlocked;
    this.imgFav = imgFav;
    this.imgProfile = imgProfile;
    this.imgStatus = imgStatus;
    this.layoutCenter = layoutCenter;
    this.layoutRight = layoutRight;
    this.txtCoins = txtCoins;
    this.txtLastMessage = txtLastMessage;
    this.txtName = txtName;
    this.txtTime = txtTime;
    this.txtUnread = txtUnread;
    this.viewOnline = viewOnline;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use the root's layout
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
    // layout params for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false even when the caller wants to attach. This way the
    // returned view is the layout root rather than the parent, and it is added to the parent
    // afterwards. parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block while id still holds the id that failed. A
    // successful pass ends in the return below, so the code after the block runs only on failure.
    missingId: {
      id = R.id.cardItem;
      CardView cardItem = ViewBindings.findChildViewById(rootView, id);
      if (cardItem == null) {
        break missingId;
      }

      id = R.id.imgBlocked;
      ImageView imgBlocked = ViewBindings.findChildViewById(rootView, id);
      if (imgBlocked == null) {
        break missingId;
      }

      id = R.id.imgFav;
      ImageView imgFav = ViewBindings.findChildViewById(rootView, id);
      if (imgFav == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.layoutCenter;
      LinearLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.txtCoins;
      TextView txtCoins = ViewBindings.findChildViewById(rootView, id);
      if (txtCoins == null) {
        break missingId;
      }

      id = R.id.txtLastMessage;
      TextView txtLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtLastMessage == null) {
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

      id = R.id.txtUnread;
      TextView txtUnread = ViewBindings.findChildViewById(rootView, id);
      if (txtUnread == null) {
        break missingId;
      }

      id = R.id.viewOnline;
      View viewOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewOnline == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type makes this
      // throw ClassCastException.
      return new UserListBinding((RelativeLayout) rootView, cardItem, imgBlocked, imgFav,
          imgProfile, imgStatus, layoutCenter, layoutRight, txtCoins, txtLastMessage, txtName,
          txtTime, txtUnread, viewOnline);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example
    // com.renralia:id/txtTime, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
