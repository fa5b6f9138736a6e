/*
 * Gives typed access to the root and six child views of the dialog_delete_chat layout. Callers
 * either inflate the layout through one of the inflate overloads, both of which end in bind, or
 * pass an existing view straight to bind. bind looks up every child by ID and only then builds the
 * instance through the private constructor. Once built, all fields are final, so the references
 * stay fixed for the life of the binding.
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

public final class DialogDeleteChatBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, held as a LinearLayout because bind casts it
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancelDelete;

  @NonNull
  public final TextView btnConfirmDelete;

  @NonNull
  public final ImageView imgDeleteChatProfile;

  @NonNull
  public final LinearLayout layoutSelectedChat;

  @NonNull
  public final TextView txtDeleteChatLastMsg;

  @NonNull
  public final TextView txtDeleteChatName;

  private DialogDeleteChatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancelDelete, @NonNull TextView btnConfirmDelete,
      @NonNull ImageView imgDeleteChatProfile, @NonNull LinearLayout layoutSelectedChat,
      @NonNull TextView txtDeleteChatLastMsg, @NonNull TextView txtDeleteChatName) {
    this.rootView = rootView;
    this.btnCancelDelete = btnCancelDelete;
    this.btnConfirmDelete = btnConfirmDelete;
    this.imgDeleteChatProfile = imgDeleteChatProfile;
    this.layoutSelectedChat = layoutSelectedChat;
    this.txtDeleteChatLastMsg = txtDeleteChatLastMsg;
    this.txtDeleteChatName = txtDeleteChatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards, so a given parent only supplies
    // layout params here. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_delete_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteChatBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the exception below with its ID.
    int id;
    // Lookups run in field order and stop at the first null, so id holds the first missing view's
    // ID. For example, if btnCancelDelete is found but btnConfirmDelete is not, the message names
    // btnConfirmDelete.
    missingId: {
      id = R.id.btnCancelDelete;
      TextView btnCancelDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDelete == null) {
        break missingId;
      }

      id = R.id.btnConfirmDelete;
      TextView btnConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDelete == null) {
        break missingId;
      }

      id = R.id.imgDeleteChatProfile;
      ImageView imgDeleteChatProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteChatProfile == null) {
        break missingId;
      }

      id = R.id.layoutSelectedChat;
      LinearLayout layoutSelectedChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedChat == null) {
        break missingId;
      }

      id = R.id.txtDeleteChatLastMsg;
      TextView txtDeleteChatLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteChatLastMsg == null) {
        break missingId;
      }

      id = R.id.txtDeleteChatName;
      TextView txtDeleteChatName = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteChatName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogDeleteChatBinding((LinearLayout) rootView, btnCancelDelete,
          btnConfirmDelete, imgDeleteChatProfile, layoutSelectedChat, txtDeleteChatLastMsg,
          txtDeleteChatName);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
