/*
 * Wraps the chat_dialog_entry layout so callers get typed references to its avatar image, name,
 * last-message text and time, unread count and status views without searching the tree themselves.
 * Either inflate overload builds the view tree and hands it to bind, which checks every required
 * child and only then builds the immutable holder. bind also works on a tree inflated elsewhere. A
 * missing child shows up at once as a NullPointerException naming its resource id, not as a null
 * field later.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ChatDialogEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView chatDialogEntry;

  /**
   * Same object as the root: bind fills it by casting rootView rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout chatDialogEntryHolder;

  @NonNull
  public final TextView chatDialogLastMessage;

  @NonNull
  public final TextView chatDialogLastMessageTime;

  @NonNull
  public final TextView chatDialogName;

  @NonNull
  public final TextView chatDialogNewMessageCount;

  @NonNull
  public final LinearLayout chatDialogStatus;

  private ChatDialogEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView chatDialogEntry, @NonNull RelativeLayout chatDialogEntryHolder,
      @NonNull TextView chatDialogLastMessage, @NonNull TextView chatDialogLastMessageTime,
      @NonNull TextView chatDialogName, @NonNull TextView chatDialogNewMessageCount,
      @NonNull LinearLayout chatDialogStatus) {
    this.rootView = rootView;
    this.chatDialogEntry = chatDialogEntry;
    this.chatDialogEntryHolder = chatDialogEntryHolder;
    this.chatDialogLastMessage = chatDialogLastMessage;
    this.chatDialogLastMessageTime = chatDialogLastMessageTime;
    this.chatDialogName = chatDialogName;
    this.chatDialogNewMessageCount = chatDialogNewMessageCount;
    this.chatDialogStatus = chatDialogStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDialogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDialogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Passing parent only lets the inflater build LayoutParams of
    // the parent's type. Attaching by hand below keeps bind receiving the layout's own root,
    // whereas attachToRoot true would make inflate return the parent.
    View root = inflater.inflate(R.layout.chat_dialog_entry, parent, false);
    // attachToParent true needs a non-null parent, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDialogEntryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups go in a fixed order, so when several children are missing only the first is
      // reported; with both chat_dialog_name and chat_dialog_status absent, the message names
      // chat_dialog_name.
      id = R.id.chat_dialog_entry;
      RoundedImageView chatDialogEntry = ViewBindings.findChildViewById(rootView, id);
      if (chatDialogEntry == null) {
        break missingId;
      }

      // The holder is the root itself, so a root that is not a RelativeLayout throws
      // ClassCastException at this cast, but only after chat_dialog_entry has been found.
      RelativeLayout chatDialogEntryHolder = (RelativeLayout) rootView;

      id = R.id.chat_dialog_last_message;
      TextView chatDialogLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatDialogLastMessage == null) {
        break missingId;
      }

      id = R.id.chat_dialog_last_message_time;
      TextView chatDialogLastMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (chatDialogLastMessageTime == null) {
        break missingId;
      }

      id = R.id.chat_dialog_name;
      TextView chatDialogName = ViewBindings.findChildViewById(rootView, id);
      if (chatDialogName == null) {
        break missingId;
      }

      id = R.id.chat_dialog_new_message_count;
      TextView chatDialogNewMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (chatDialogNewMessageCount == null) {
        break missingId;
      }

      id = R.id.chat_dialog_status;
      LinearLayout chatDialogStatus = ViewBindings.findChildViewById(rootView, id);
      if (chatDialogStatus == null) {
        break missingId;
      }

      return new ChatDialogEntryBinding((RelativeLayout) rootView, chatDialogEntry,
          chatDialogEntryHolder, chatDialogLastMessage, chatDialogLastMessageTime, chatDialogName,
          chatDialogNewMessageCount, chatDialogStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
