/*
 * Binds R.layout.activity_chat_list, rooted at a RelativeLayout, to typed fields for its header
 * and search bar, loading animation and overlay, chat list, empty-state view and bottom
 * navigation. inflate inflates the layout and hands the root to bind. bind fetches each required
 * child by id in a fixed order and throws a NullPointerException naming the first one that is
 * absent. When all are found, the private constructor stores them and getRoot returns the root.
 */
package com.renralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.renralia.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityChatListBinding implements ViewBinding {
  /**
   * This is the same object as main, because bind takes main directly from the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView btnMenu;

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

  /**
   * A LottieAnimationView; nothing in this class starts or stops the animation.
   */
  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final RelativeLayout loadingLayout;

  /**
   * Not found by id but cast from the root view, so it can never appear in a missing-id message.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final CardView searchCard;

  /**
   * Typed as a RelativeLayout container, so callers work with its visibility or children rather
   * than setting text on it.
   */
  @NonNull
  public final RelativeLayout txtEmpty;

  @NonNull
  public final TextView txtTitle;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private ActivityChatListBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageView btnMenu,
      @NonNull EditText edtSearch, @NonNull RelativeLayout header, @NonNull ImageView icSearch,
      @NonNull ImageView imgProfile, @NonNull LinearLayout layoutRight,
      @NonNull LottieAnimationView loadingAnim, @NonNull RelativeLayout loadingLayout,
      @NonNull RelativeLayout main, @NonNull RecyclerView recyclerview,
      @NonNull CardView searchCard, @NonNull RelativeLayout txtEmpty, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnMenu = btnMenu;
    this.edtSearch = edtSearch;
    this.header = header;
    this.icSearch = icSearch;
    this.imgProfile = imgProfile;
    this.layoutRight = layoutRight;
    this.loadingAnim = loadingAnim;
    this.loadingLayout = loadingLayout;
    this.main = main;
    this.recyclerview = recyclerview;
    this.searchCard = searchCard;
    this.txtEmpty = txtEmpty;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes this return the new root, not the parent. When
    // attachToParent is true the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      // Checks run in this order and stop at the first null. If loadingAnim and txtEmpty are both
      // absent, the error names loadingAnim.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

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

      id = R.id.loadingAnim;
      LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // This cast sits between the loadingLayout and recyclerview lookups. A root that is not a
      // RelativeLayout throws ClassCastException here, so a later missing id such as recyclerview
      // goes unreported.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.recyclerview;
      // Only its existence is checked; no adapter or layout manager is set here.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.searchCard;
      CardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      RelativeLayout txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityChatListBinding((RelativeLayout) rootView, bottomNavigation, btnMenu,
          edtSearch, header, icSearch, imgProfile, layoutRight, loadingAnim, loadingLayout, main,
          recyclerview, searchCard, txtEmpty, txtTitle);
    }
    // Reached only through a break, with id holding the missing view's id. getResourceName expands
    // it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
