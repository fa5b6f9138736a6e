/*
 * Holds typed references to the views of the home_video_list layout, whose root is a CardView.
 * Both inflate overloads build the view tree and hand its root to bind. bind looks up every
 * required child by ID and is the only path to the private constructor. A tree missing any of
 * those children makes bind throw, so a caller never gets a binding with a null field.
 */
package com.renralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralia.R;

public final class HomeVideoListBinding implements ViewBinding {
  /**
   * The view bind was given, kept as a CardView so getRoot needs no cast; it is not one of the
   * children looked up by ID.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout btnFavorite;

  @NonNull
  public final CardView cardItem;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgOnline;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView profile;

  @NonNull
  public final TextView txtCoins;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so every instance comes from bind after all eight lookups have succeeded.
   */
  private HomeVideoListBinding(@NonNull CardView rootView, @NonNull FrameLayout btnFavorite,
      @NonNull CardView cardItem, @NonNull ImageView imgFavorite, @NonNull ImageView imgOnline,
      @NonNull ImageView imgProfile, @NonNull ImageView profile, @NonNull TextView txtCoins,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.cardItem = cardItem;
    this.imgFavorite = imgFavorite;
    this.imgOnline = imgOnline;
    this.imgProfile = imgProfile;
    this.profile = profile;
    this.txtCoins = txtCoins;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached and gets no layout params generated from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root rather than the
    // parent. parent is still passed so the inflater can build matching layout params. If
    // attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.home_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that was not
      // found. The lookup order decides which ID is reported when several are missing.
      id = R.id.btnFavorite;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when nothing matches.
      FrameLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.cardItem;
      CardView cardItem = ViewBindings.findChildViewById(rootView, id);
      if (cardItem == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.imgOnline;
      ImageView imgOnline = ViewBindings.findChildViewById(rootView, id);
      if (imgOnline == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.profile;
      ImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.txtCoins;
      TextView txtCoins = ViewBindings.findChildViewById(rootView, id);
      if (txtCoins == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView, for example a view inflated from
      // another layout.
      return new HomeVideoListBinding((CardView) rootView, btnFavorite, cardItem, imgFavorite,
          imgOnline, imgProfile, profile, txtCoins, txtName);
    }
    // id still holds the ID that failed. A missing txtName, for example, gives "Missing required
    // view with ID: com.renralia:id/txtName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
