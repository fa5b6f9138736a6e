/*
 * Binds R.layout.activity_base, whose root is a DrawerLayout, to typed fields for its navigation
 * drawer, bottom navigation, header, search card and content container. inflate inflates the
 * layout and passes the root to bind. bind looks up each required child by id, stops at the first
 * one that is absent and throws a NullPointerException naming it. On success the private
 * constructor stores all views, and getRoot returns the drawer root.
 */
package com.renralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralia.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class ActivityBaseBinding implements ViewBinding {
  /**
   * This is the same object as drawerLayout, because bind takes both from the root view.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView btnMenu;

  /**
   * bind only checks that this view exists; nothing in this class adds children to it.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Not looked up by id but cast from the root, so no missing-id error can ever name it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivityBaseBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageView btnMenu,
      @NonNull FrameLayout container, @NonNull DrawerLayout drawerLayout,
      @NonNull EditText edtSearch, @NonNull RelativeLayout header, @NonNull ImageView icSearch,
      @NonNull ImageView imgProfile, @NonNull LinearLayout layoutRight,
      @NonNull NavigationView navigationView, @NonNull CardView searchCard,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnMenu = btnMenu;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.edtSearch = edtSearch;
    this.header = header;
    this.icSearch = icSearch;
    this.imgProfile = imgProfile;
    this.layoutRight = layoutRight;
    this.navigationView = navigationView;
    this.searchCard = searchCard;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than the parent. When
    // attachToParent is true the root is then added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      // Lookups stop at the first null. If btnMenu and txtTitle are both absent, only btnMenu is
      // reported because it is checked first.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This cast runs partway through the lookups. A root that is not a DrawerLayout throws
      // ClassCastException here, before the remaining ids are checked, so a missing edtSearch, for
      // example, would never be reported.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icSearch;
      ImageView icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.searchCard;
      CardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityBaseBinding((DrawerLayout) rootView, bottomNavigation, btnMenu, container,
          drawerLayout, edtSearch, header, icSearch, imgProfile, layoutRight, navigationView,
          searchCard, txtTitle);
    }
    // Reached only through a break, so id is the missing view's id. getResourceName gives its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
