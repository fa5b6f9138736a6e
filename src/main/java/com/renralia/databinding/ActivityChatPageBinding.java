/*
 * Holds typed references to thirty views of the chat page layout, plus its root, so callers reach
 * them without repeated lookups. A caller gets an instance from inflate, which builds the layout
 * and hands its root to bind, or calls bind directly on a tree that is already inflated. bind
 * looks each id up in a fixed order. Only when every view is found does it call the private
 * constructor, which stores them in final fields; one missing view stops it with an exception
 * naming that view. getRoot returns the bound root, which the caller puts on screen.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralia.R;

/**
 * Instances come only from bind, since the constructor is private, and all fields are final, so a
 * binding keeps pointing at the views of the tree it was bound to.
 */
public final class ActivityChatPageBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to CoordinatorLayout; it stays private and is reached through
   * getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below is set once by the constructor from a lookup in bind, so none is null
   * after bind succeeds, which matches its NonNull mark.
   */
  @NonNull
  public final ImageView btnAudio;

  @NonNull
  public final ImageView btnAudioCall;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnBlockBanner;

  @NonNull
  public final ImageView btnDismissBanner;

  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final ImageView btnMoreOptions;

  @NonNull
  public final LinearLayout btnReportBanner;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView btnVideoCall;

  @NonNull
  public final CardView cardItem;

  @NonNull
  public final CardView cardMessage;

  @NonNull
  public final ConstraintLayout chatInput;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final FrameLayout giftAnimationContainer;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView imgRecordingDot;

  @NonNull
  public final LinearLayout layoutBlockReport;

  @NonNull
  public final LinearLayout layoutRecording;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RecyclerView recyclerChat;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView txtBlockBannerLabel;

  @NonNull
  public final TextView txtBlockReportInfo;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRecordTimer;

  @NonNull
  public final TextView txtReportBannerLabel;

  @NonNull
  public final TextView txtSlideToCancel;

  @NonNull
  public final TextView txtStatus;

  /**
   * The arguments come in the same order that bind finds the views. Many parameters share a type,
   * such as eleven ImageViews, so swapping two in the call would still compile yet wire the wrong
   * view.
   */
  private ActivityChatPageBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnAudio,
      @NonNull ImageView btnAudioCall, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnBlockBanner, @NonNull ImageView btnDismissBanner,
      @NonNull ImageView btnGift, @NonNull ImageView btnImage, @NonNull ImageView btnMoreOptions,
      @NonNull LinearLayout btnReportBanner, @NonNull ImageView btnSend,
      @NonNull ImageView btnVideoCall, @NonNull CardView cardItem, @NonNull CardView cardMessage,
      @NonNull ConstraintLayout chatInput, @NonNull EditText edtMessage,
      @NonNull FrameLayout giftAnimationContainer, @NonNull ImageView imgProfile,
      @NonNull ImageView imgRecordingDot, @NonNull LinearLayout layoutBlockReport,
      @NonNull LinearLayout layoutRecording, @NonNull LinearLayout linear,
      @NonNull RecyclerView recyclerChat, @NonNull RelativeLayout topBar,
      @NonNull TextView txtBlockBannerLabel, @NonNull TextView txtBlockReportInfo,
      @NonNull TextView txtName, @NonNull TextView txtRecordTimer,
      @NonNull TextView txtReportBannerLabel, @NonNull TextView txtSlideToCancel,
      @NonNull TextView txtStatus) {
    // Every field is assigned here and never again, so the binding holds exactly the views found
    // by the bind call that created it.
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnAudioCall = btnAudioCall;
    this.btnBack = btnBack;
    this.btnBlockBanner = btnBlockBanner;
    this.btnDismissBanner = btnDismissBanner;
    this.btnGift = btnGift;
    this.btnImage = btnImage;
    this.btnMoreOptions = btnMoreOptions;
    this.btnReportBanner = btnReportBanner;
    this.btnSend = btnSend;
    this.btnVideoCall = btnVideoCall;
    this.cardItem = cardItem;
    this.cardMessage = cardMessage;
    this.chatInput = chatInput;
    this.edtMessage = edtMessage;
    this.giftAnimationContainer = giftAnimationContainer;
    this.imgProfile = imgProfile;
    this.imgRecordingDot = imgRecordingDot;
    this.layoutBlockReport = layoutBlockReport;
    this.layoutRecording = layoutRecording;
    this.linear = linear;
    this.recyclerChat = recyclerChat;
    this.topBar = topBar;
    this.txtBlockBannerLabel = txtBlockBannerLabel;
    this.txtBlockReportInfo = txtBlockReportInfo;
    this.txtName = txtName;
    this.txtRecordTimer = txtRecordTimer;
    this.txtReportBannerLabel = txtReportBannerLabel;
    this.txtSlideToCancel = txtSlideToCancel;
    this.txtStatus = txtStatus;
  }

  /**
   * Returns the same CoordinatorLayout that was bound, which the caller hands to setContentView or
   * adds to a parent to display it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no layout params
    // from a container and the attach branch is skipped.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build layout params for the root; attaching
   * is done by this method, not by the inflater.
   */
  @NonNull
  public static ActivityChatPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root instead of parent, and
    // bind needs that root to find the views and cast it.
    View root = inflater.inflate(R.layout.activity_chat_page, parent, false);
    // When attaching, the root is added as the parent's last child before the views are looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to a tree already inflated from this layout. rootView must be its root and a
   * CoordinatorLayout, or the cast before the constructor call throws ClassCastException. Each
   * step stores its id in id before searching, so after a miss id still names the view that
   * failed.
   */
  @NonNull
  public static ActivityChatPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Labelled block: break missingId leaves it and skips the return, so control reaches the throw
    // only when a lookup gave null.
    missingId: {
      // Lookups run in alphabetical field order. For example, if btnAudio and btnAudioCall are
      // found but btnBack is not, the block breaks with id equal to R.id.btnBack and no later view
      // is searched.
      id = R.id.btnAudio;
      // findChildViewById is generic, so its result is cast to the declared type here; a view with
      // this id but of an unrelated class fails with ClassCastException rather than returning
      // null.
      ImageView btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnAudioCall;
      ImageView btnAudioCall = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioCall == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBlockBanner;
      LinearLayout btnBlockBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockBanner == null) {
        break missingId;
      }

      id = R.id.btnDismissBanner;
      ImageView btnDismissBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnDismissBanner == null) {
        break missingId;
      }

      id = R.id.btnGift;
      ImageView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btnImage;
      ImageView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btnMoreOptions;
      ImageView btnMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOptions == null) {
        break missingId;
      }

      id = R.id.btnReportBanner;
      LinearLayout btnReportBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnReportBanner == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnVideoCall;
      ImageView btnVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoCall == null) {
        break missingId;
      }

      id = R.id.cardItem;
      CardView cardItem = ViewBindings.findChildViewById(rootView, id);
      if (cardItem == null) {
        break missingId;
      }

      id = R.id.cardMessage;
      CardView cardMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardMessage == null) {
        break missingId;
      }

      id = R.id.chatInput;
      ConstraintLayout chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      EditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.giftAnimationContainer;
      FrameLayout giftAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimationContainer == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgRecordingDot;
      ImageView imgRecordingDot = ViewBindings.findChildViewById(rootView, id);
      if (imgRecordingDot == null) {
        break missingId;
      }

      id = R.id.layoutBlockReport;
      LinearLayout layoutBlockReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlockReport == null) {
        break missingId;
      }

      id = R.id.layoutRecording;
      LinearLayout layoutRecording = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecording == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.recyclerChat;
      RecyclerView recyclerChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChat == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtBlockBannerLabel;
      TextView txtBlockBannerLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockBannerLabel == null) {
        break missingId;
      }

      id = R.id.txtBlockReportInfo;
      TextView txtBlockReportInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockReportInfo == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtRecordTimer;
      TextView txtRecordTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordTimer == null) {
        break missingId;
      }

      id = R.id.txtReportBannerLabel;
      TextView txtReportBannerLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtReportBannerLabel == null) {
        break missingId;
      }

      id = R.id.txtSlideToCancel;
      TextView txtSlideToCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtSlideToCancel == null) {
        break missingId;
      }

      // Last lookup; reaching it means the twenty-nine views before it were all found.
      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed, so every constructor argument is non-null;
      // rootView is cast to the root type of this layout.
      return new ActivityChatPageBinding((CoordinatorLayout) rootView, btnAudio, btnAudioCall,
          btnBack, btnBlockBanner, btnDismissBanner, btnGift, btnImage, btnMoreOptions,
          btnReportBanner, btnSend, btnVideoCall, cardItem, cardMessage, chatInput, edtMessage,
          giftAnimationContainer, imgProfile, imgRecordingDot, layoutBlockReport, layoutRecording,
          linear, recyclerChat, topBar, txtBlockBannerLabel, txtBlockReportInfo, txtName,
          txtRecordTimer, txtReportBannerLabel, txtSlideToCancel, txtStatus);
    }
    // getResourceName turns the numeric id into its full name of package, type and entry, such as
    // package:id/btnBack, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
