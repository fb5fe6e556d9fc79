/*
 * Collects typed references to the offer_fragment views: message input and send controls, labels,
 * progress and new-message bars, a RecyclerView, and two included layouts exposed as nested
 * bindings. Inflation ends in bind, which looks up each required ID in a fixed order, wraps the
 * included layouts in their own bindings and passes everything to the private constructor. The
 * first ID not found stops bind with an exception naming it. One field, offerFragmentRootView, is
 * not looked up at all but is the root view itself.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;

/**
 * A view binding for layout R.layout.offer_fragment.
 * It relieves applications from having to use findViewById to get references to their Views.
 */
public final class OfferFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the bedOfferInfo include; its views are reached through it.
   */
  @NonNull
  public final BedOfferEntryBinding bedOfferInfo;

  @NonNull
  public final Button btnNewMessage;

  @NonNull
  public final ImageButton btnVoiceNote;

  @NonNull
  public final LinearLayout chatControlContainer;

  @NonNull
  public final ImageButton chatSendMessage;

  @NonNull
  public final TextView chatViewNoNewMessage;

  @NonNull
  public final RelativeLayout messageActivityContainer;

  @NonNull
  public final EditText messageEdit;

  @NonNull
  public final TextView messageLabelCompanion;

  @NonNull
  public final TextView messageLabelMe;

  @NonNull
  public final LinearLayout messageProgressBar;

  @NonNull
  public final TextView messageProgressBarText;

  @NonNull
  public final RecyclerView messagesContainer;

  @NonNull
  public final LinearLayout newMessageBar;

  /**
   * The very object held in rootView, stored a second time under a public name; it needs no ID
   * lookup.
   */
  @NonNull
  public final LinearLayout offerFragmentRootView;

  @NonNull
  public final SpinnerSmallBinding spinnerLayout;

  /**
   * Private, so only bind creates instances, and only after every lookup returned a view.
   */
  private OfferFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BedOfferEntryBinding bedOfferInfo, @NonNull Button btnNewMessage,
      @NonNull ImageButton btnVoiceNote, @NonNull LinearLayout chatControlContainer,
      @NonNull ImageButton chatSendMessage, @NonNull TextView chatViewNoNewMessage,
      @NonNull RelativeLayout messageActivityContainer, @NonNull EditText messageEdit,
      @NonNull TextView messageLabelCompanion, @NonNull TextView messageLabelMe,
      @NonNull LinearLayout messageProgressBar, @NonNull TextView messageProgressBarText,
      @NonNull RecyclerView messagesContainer, @NonNull LinearLayout newMessageBar,
      @NonNull LinearLayout offerFragmentRootView, @NonNull SpinnerSmallBinding spinnerLayout) {
    this.rootView = rootView;
    this.bedOfferInfo = bedOfferInfo;
    this.btnNewMessage = btnNewMessage;
    this.btnVoiceNote = btnVoiceNote;
    this.chatControlContainer = chatControlContainer;
    this.chatSendMessage = chatSendMessage;
    this.chatViewNoNewMessage = chatViewNoNewMessage;
    this.messageActivityContainer = messageActivityContainer;
    this.messageEdit = messageEdit;
    this.messageLabelCompanion = messageLabelCompanion;
    this.messageLabelMe = messageLabelMe;
    this.messageProgressBar = messageProgressBar;
    this.messageProgressBarText = messageProgressBarText;
    this.messagesContainer = messagesContainer;
    this.newMessageBar = newMessageBar;
    this.offerFragmentRootView = offerFragmentRootView;
    this.spinnerLayout = spinnerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout's own root comes back, then adds it to parent when
   * asked; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static OfferFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferFragmentBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so that after a break it names the missing view; the
    // order of the steps below therefore decides which one is reported when several are absent.
    int id;
    missingId: {
      id = R.id.bedOfferInfo;
      View bedOfferInfo = ViewBindings.findChildViewById(rootView, id);
      if (bedOfferInfo == null) {
        break missingId;
      }
      // Built right after its own check; if any later ID is missing, this nested binding is
      // dropped along with the rest when bind throws.
      BedOfferEntryBinding binding_bedOfferInfo = BedOfferEntryBinding.bind(bedOfferInfo);

      id = R.id.btn_new_message;
      Button btnNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnNewMessage == null) {
        break missingId;
      }

      id = R.id.btnVoiceNote;
      ImageButton btnVoiceNote = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceNote == null) {
        break missingId;
      }

      id = R.id.chat_control_container;
      LinearLayout chatControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatControlContainer == null) {
        break missingId;
      }

      id = R.id.chat_send_message;
      ImageButton chatSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatSendMessage == null) {
        break missingId;
      }

      id = R.id.chat_view_no_new_message;
      TextView chatViewNoNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatViewNoNewMessage == null) {
        break missingId;
      }

      id = R.id.message_activity_container;
      RelativeLayout messageActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageActivityContainer == null) {
        break missingId;
      }

      id = R.id.message_edit;
      EditText messageEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.message_label_companion;
      TextView messageLabelCompanion = ViewBindings.findChildViewById(rootView, id);
      if (messageLabelCompanion == null) {
        break missingId;
      }

      id = R.id.message_label_me;
      TextView messageLabelMe = ViewBindings.findChildViewById(rootView, id);
      if (messageLabelMe == null) {
        break missingId;
      }

      id = R.id.message_progress_bar;
      LinearLayout messageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (messageProgressBar == null) {
        break missingId;
      }

      id = R.id.message_progress_bar_text;
      TextView messageProgressBarText = ViewBindings.findChildViewById(rootView, id);
      if (messageProgressBarText == null) {
        break missingId;
      }

      id = R.id.messages_container;
      RecyclerView messagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesContainer == null) {
        break missingId;
      }

      id = R.id.new_message_bar;
      LinearLayout newMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (newMessageBar == null) {
        break missingId;
      }

      // No search here, so id keeps the value R.id.new_message_bar from the step before; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout offerFragmentRootView = (LinearLayout) rootView;

      // The last lookup, so its ID is named only when every earlier view was found.
      id = R.id.spinnerLayout;
      View spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }
      // Wraps the included spinner view; the nested bind only runs once the view is known to be
      // non-null.
      SpinnerSmallBinding binding_spinnerLayout = SpinnerSmallBinding.bind(spinnerLayout);

      // The root is passed twice, once as the private root and once as offerFragmentRootView, so
      // getRoot and that field return the same view.
      return new OfferFragmentBinding((LinearLayout) rootView, binding_bedOfferInfo, btnNewMessage,
          btnVoiceNote, chatControlContainer, chatSendMessage, chatViewNoNewMessage,
          messageActivityContainer, messageEdit, messageLabelCompanion, messageLabelMe,
          messageProgressBar, messageProgressBarText, messagesContainer, newMessageBar,
          offerFragmentRootView, binding_spinnerLayout);
    }
    // Resolves the ID left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
