/*
 * Wraps the chat screen layout rooted at a LinearLayout. It exposes the message list RecyclerView,
 * the text field with its send and voice-note buttons, a new-message bar and button, labels, and a
 * progress area with its text. inflate builds the view tree from the chat layout and passes it to
 * bind. bind resolves thirteen child views in field order and returns an instance only when all of
 * them are present. Each field is final and set once, so code holding an instance can use any of
 * them without null checks.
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

public final class ChatActivityBinding implements ViewBinding {
  /**
   * Not one of the named child views; only getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Typed as LinearLayout, so the view with this id is a container rather than a ProgressBar
   * widget. Its accompanying text is held separately in messageProgressBarText.
   */
  @NonNull
  public final LinearLayout messageProgressBar;

  @NonNull
  public final TextView messageProgressBarText;

  @NonNull
  public final RecyclerView messagesContainer;

  @NonNull
  public final LinearLayout newMessageBar;

  /**
   * Private, and reached only from bind once all thirteen child views are found.
   */
  private ChatActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnNewMessage,
      @NonNull ImageButton btnVoiceNote, @NonNull LinearLayout chatControlContainer,
      @NonNull ImageButton chatSendMessage, @NonNull TextView chatViewNoNewMessage,
      @NonNull RelativeLayout messageActivityContainer, @NonNull EditText messageEdit,
      @NonNull TextView messageLabelCompanion, @NonNull TextView messageLabelMe,
      @NonNull LinearLayout messageProgressBar, @NonNull TextView messageProgressBarText,
      @NonNull RecyclerView messagesContainer, @NonNull LinearLayout newMessageBar) {
    this.rootView = rootView;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from it. The attach step below needs a non-null parent when attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    int id;
    // The checks follow field order. The first lookup that returns null ends the block with id set
    // to that view's id, so later views are never searched.
    missingId: {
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

      // The root is cast to LinearLayout only here, after every lookup has succeeded. A root of
      // another type therefore throws ClassCastException instead of the missing-view error.
      return new ChatActivityBinding((LinearLayout) rootView, btnNewMessage, btnVoiceNote,
          chatControlContainer, chatSendMessage, chatViewNoNewMessage, messageActivityContainer,
          messageEdit, messageLabelCompanion, messageLabelMe, messageProgressBar,
          messageProgressBarText, messagesContainer, newMessageBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if message_edit is absent but the six views before it are found, id holds
    // R.id.message_edit. The exception text is "Missing required view with ID: " followed by that
    // id's package:id/message_edit name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
