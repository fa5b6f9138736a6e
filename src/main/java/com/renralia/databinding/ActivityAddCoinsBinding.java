/*
 * Binds the views of R.layout.activity_add_coins to typed final fields, so callers reach every
 * amount button, the input, the balance texts, the list and the bars without their own lookups.
 * Either inflate overload inflates the layout and hands the root to bind, which finds each
 * required child by id and builds the object through the private constructor. If any child is
 * absent, bind throws a NullPointerException naming the first missing id. A layout that disagrees
 * with this class therefore fails at creation, not on later use.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralia.R;

public final class ActivityAddCoinsBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind assumes it is a LinearLayout and casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount1000;

  @NonNull
  public final TextView amount2000;

  @NonNull
  public final TextView amount3000;

  @NonNull
  public final TextView amount500;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final TextView availableBalanceText;

  @NonNull
  public final TextView balanceAmount;

  @NonNull
  public final TextView enterAmountText;

  /**
   * Only its existence is checked here; no adapter or layout manager is attached in this class.
   */
  @NonNull
  public final RecyclerView moneyRecycler;

  @NonNull
  public final LinearLayout quickAmountsContainer;

  @NonNull
  public final TextView quickAmountsText;

  @NonNull
  public final TextView textSubmit;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ActivityAddCoinsBinding(@NonNull LinearLayout rootView, @NonNull TextView amount1000,
      @NonNull TextView amount2000, @NonNull TextView amount3000, @NonNull TextView amount500,
      @NonNull EditText amountInput, @NonNull ImageView arrowBack,
      @NonNull TextView availableBalanceText, @NonNull TextView balanceAmount,
      @NonNull TextView enterAmountText, @NonNull RecyclerView moneyRecycler,
      @NonNull LinearLayout quickAmountsContainer, @NonNull TextView quickAmountsText,
      @NonNull TextView textSubmit, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.amount1000 = amount1000;
    this.amount2000 = amount2000;
    this.amount3000 = amount3000;
    this.amount500 = amount500;
    this.amountInput = amountInput;
    this.arrowBack = arrowBack;
    this.availableBalanceText = availableBalanceText;
    this.balanceAmount = balanceAmount;
    this.enterAmountText = enterAmountText;
    this.moneyRecycler = moneyRecycler;
    this.quickAmountsContainer = quickAmountsContainer;
    this.quickAmountsText = quickAmountsText;
    this.textSubmit = textSubmit;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the view is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes this return the new view itself rather than the
    // parent. A supplied parent still provides layout params, and the next lines add the view by
    // hand. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCoinsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.amount1000;
      // Lookups run in field-name order and stop at the first null. For example, if both
      // arrow_back and topBar are absent, id ends as arrow_back and only that name is reported.
      TextView amount1000 = ViewBindings.findChildViewById(rootView, id);
      if (amount1000 == null) {
        break missingId;
      }

      id = R.id.amount2000;
      TextView amount2000 = ViewBindings.findChildViewById(rootView, id);
      if (amount2000 == null) {
        break missingId;
      }

      id = R.id.amount3000;
      TextView amount3000 = ViewBindings.findChildViewById(rootView, id);
      if (amount3000 == null) {
        break missingId;
      }

      id = R.id.amount500;
      TextView amount500 = ViewBindings.findChildViewById(rootView, id);
      if (amount500 == null) {
        break missingId;
      }

      id = R.id.amountInput;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.arrow_back;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.availableBalanceText;
      TextView availableBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceText == null) {
        break missingId;
      }

      id = R.id.balanceAmount;
      TextView balanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (balanceAmount == null) {
        break missingId;
      }

      id = R.id.enterAmountText;
      TextView enterAmountText = ViewBindings.findChildViewById(rootView, id);
      if (enterAmountText == null) {
        break missingId;
      }

      id = R.id.money_recycler;
      RecyclerView moneyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (moneyRecycler == null) {
        break missingId;
      }

      id = R.id.quickAmountsContainer;
      LinearLayout quickAmountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickAmountsContainer == null) {
        break missingId;
      }

      id = R.id.quickAmountsText;
      TextView quickAmountsText = ViewBindings.findChildViewById(rootView, id);
      if (quickAmountsText == null) {
        break missingId;
      }

      id = R.id.text_submit;
      TextView textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new ActivityAddCoinsBinding((LinearLayout) rootView, amount1000, amount2000, amount3000,
          amount500, amountInput, arrowBack, availableBalanceText, balanceAmount, enterAmountText,
          moneyRecycler, quickAmountsContainer, quickAmountsText, textSubmit, topBar);
    }
    // Reached only by a break, so id holds the missing view's id. getResourceName turns it into
    // the full package:type/name text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
