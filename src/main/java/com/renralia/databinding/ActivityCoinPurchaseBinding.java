/*
 * Gives typed access to nine views of the coin purchase layout, among them a bottom navigation bar
 * and a RecyclerView, plus its RelativeLayout root. inflate builds the layout and passes its root
 * to bind. bind finds each view by id in a fixed order and either hands all nine to the private
 * constructor or throws, naming the first view it could not find. getRoot returns the bound root.
 */
package com.renralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralia.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityCoinPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the view with id bottom_navigation; the other fields here have names that match
   * their ids exactly.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Typed as TextView, so the view with id btnBuy must be a TextView or a subclass, or bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final RecyclerView rvCoins;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView txtCoinInfo;

  @NonNull
  public final TextView txtCoins;

  @NonNull
  public final TextView txtOffer;

  @NonNull
  public final TextView txtSellerPrice;

  /**
   * Parameter order mirrors the lookups in bind. Four TextView parameters sit among the others, so
   * a reordered call would swap their views without a compile error.
   */
  private ActivityCoinPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull TextView btnBuy,
      @NonNull ImageView imgCoin, @NonNull RecyclerView rvCoins, @NonNull RelativeLayout topBar,
      @NonNull TextView txtCoinInfo, @NonNull TextView txtCoins, @NonNull TextView txtOffer,
      @NonNull TextView txtSellerPrice) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnBuy = btnBuy;
    this.imgCoin = imgCoin;
    this.rvCoins = rvCoins;
    this.topBar = topBar;
    this.txtCoinInfo = txtCoinInfo;
    this.txtCoins = txtCoins;
    this.txtOffer = txtOffer;
    this.txtSellerPrice = txtSellerPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false; attaching is left to
    // the check below.
    View root = inflater.inflate(R.layout.activity_coin_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout, or the cast in the return throws.
   * Each id is stored before its lookup, so after a null result id names the failing view.
   */
  @NonNull
  public static ActivityCoinPurchaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      // Example: a layout without bottom_navigation breaks at once with id set to
      // R.id.bottom_navigation, and no other view is searched.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.imgCoin;
      ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.rvCoins;
      RecyclerView rvCoins = ViewBindings.findChildViewById(rootView, id);
      if (rvCoins == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtCoinInfo;
      TextView txtCoinInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCoinInfo == null) {
        break missingId;
      }

      id = R.id.txtCoins;
      TextView txtCoins = ViewBindings.findChildViewById(rootView, id);
      if (txtCoins == null) {
        break missingId;
      }

      id = R.id.txtOffer;
      TextView txtOffer = ViewBindings.findChildViewById(rootView, id);
      if (txtOffer == null) {
        break missingId;
      }

      id = R.id.txtSellerPrice;
      TextView txtSellerPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSellerPrice == null) {
        break missingId;
      }

      // All nine lookups returned views by this point, so every constructor argument is non-null.
      return new ActivityCoinPurchaseBinding((RelativeLayout) rootView, bottomNavigation, btnBuy,
          imgCoin, rvCoins, topBar, txtCoinInfo, txtCoins, txtOffer, txtSellerPrice);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
