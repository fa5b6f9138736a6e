/*
 * Gives typed access to the views of the call history layout, so callers use fields instead of
 * their own ID lookups. The inflate methods build the layout and pass its root to bind, and bind
 * can also take a root that is already inflated. bind checks each required child in a fixed order
 * and returns a binding only when all six are found.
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

public final class ActivityCallHistoryBinding implements ViewBinding {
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

  @NonNull
  public final RelativeLayout txtEmpty;

  private ActivityCallHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull LottieAnimationView loadingAnim,
      @NonNull RelativeLayout loadingLayout, @NonNull RecyclerView recyclerFav,
      @NonNull RelativeLayout topBar, @NonNull RelativeLayout txtEmpty) {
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
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which bind needs. The root is then added by hand. Passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first view that was not found.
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

      id = R.id.txtEmpty;
      RelativeLayout txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws a
      // ClassCastException.
      return new ActivityCallHistoryBinding((RelativeLayout) rootView, bottomNavigation, loadingAnim,
          loadingLayout, recyclerFav, topBar, txtEmpty);
    }
    // The numeric ID is turned into its resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
