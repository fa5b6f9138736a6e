/*
 * Gives typed access to the root CardView and three children of the dialog_withdraw layout: a
 * button, an EditText and a text view. Both inflate overloads end in bind, which resolves the
 * children by ID in order and constructs the binding only when all three are found.
 */
package com.renralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralia.R;

public final class DialogWithdrawBinding implements ViewBinding {
  /**
   * Held as a CardView because bind casts the root to that type; getRoot returns it unchanged.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final TextView txtMaxBalance;

  private DialogWithdrawBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull EditText edtAmount, @NonNull TextView txtMaxBalance) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtAmount = edtAmount;
    this.txtMaxBalance = txtMaxBalance;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and attachment happens only through addView. That requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the exception below with its ID.
    int id;
    // The lookup order is btnSubmit, edtAmount, txtMaxBalance. If edtAmount is missing,
    // txtMaxBalance is never looked up and the message names edtAmount.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtAmount;
      EditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.txtMaxBalance;
      TextView txtMaxBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxBalance == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other type throws ClassCastException.
      return new DialogWithdrawBinding((CardView) rootView, btnSubmit, edtAmount, txtMaxBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
