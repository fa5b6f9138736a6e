/*
 * Binds the item_audio_right layout, rooted at a LinearLayout, to five typed child fields. inflate
 * creates the tree and delegates to bind. bind fills the fields by ID lookup and throws on the
 * first child it cannot find.
 */
package com.renralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralia.R;

public final class ItemAudioRightBinding implements ViewBinding {
  /**
   * The LinearLayout given to bind, returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtTime;

  /**
   * Only bind calls this, once every argument has been found.
   */
  private ItemAudioRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnPlay,
      @NonNull ImageView imgTick, @NonNull SeekBar seekBar, @NonNull TextView txtDuration,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.imgTick = imgTick;
    this.seekBar = seekBar;
    this.txtDuration = txtDuration;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's own top view, which
    // bind expects. Attaching is then done by hand, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_audio_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioRightBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    missingId: {
      // Setting id first lets the failure path report exactly which lookup broke out of the block.
      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.imgTick;
      ImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout.
      return new ItemAudioRightBinding((LinearLayout) rootView, btnPlay, imgTick, seekBar,
          txtDuration, txtTime);
    }
    // With a missing seekBar, for example, the message ends in "com.renralia:id/seekBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
