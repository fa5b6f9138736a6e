/*
 * Gives typed access to six views of the favorites layout: a bottom navigation bar, a Lottie
 * loading animation and its container, a RecyclerView, a top bar and a view named txtEmpty.
 * inflate builds the layout and passes its root to bind. bind looks each view up by id and builds
 * the binding only when all six are present; otherwise it throws with the missing view's name.
 */
package com.renralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.renralia.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityFavoritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerFav;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Typed as RelativeLayout rather than TextView, so TextView methods are not available on it; the
   * view with id txtEmpty must be a RelativeLayout, or bind fails.
   */
  @NonNull
  public final RelativeLayout txtEmpty;

  /**
   * Called only from bind. loadingLayout, topBar and txtEmpty share the RelativeLayout type, so
   * their order must match the call there or they are silently swapped.
   */
  private ActivityFavoritesBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull LottieAnimationView loadingAnim, @NonNull RelativeLayout loadingLayout,
      @NonNull RecyclerView recyclerFav, @NonNull RelativeLayout topBar,
      @NonNull RelativeLayout txtEmpty) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.loadingAnim = loadingAnim;
    this.loadingLayout = loadingLayout;
    this.recyclerFav = recyclerFav;
    this.topBar = topBar;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root, which bind requires; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout. Each lookup records its id first, so
   * a miss leaves id naming that view.
   */
  @NonNull
  public static ActivityFavoritesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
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

      id = R.id.recyclerFav;
      RecyclerView recyclerFav = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFav == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Last lookup; if only txtEmpty is missing, the block breaks with id equal to R.id.txtEmpty
      // after the five earlier views were found.
      id = R.id.txtEmpty;
      RelativeLayout txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so no argument is null.
      return new ActivityFavoritesBinding((RelativeLayout) rootView, bottomNavigation, loadingAnim,
          loadingLayout, recyclerFav, topBar, txtEmpty);
    }
    // The failing id becomes its resource name, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
