/*
 * Binds the chat_fragment layout, whose LinearLayout root holds a RelativeLayout container, two
 * labels, a progress container and a RecyclerView, to final typed fields. inflate builds the tree
 * and delegates to bind. bind finds each child under the root and either returns the finished
 * binding or throws, naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;

public final class ChatFragmentBinding implements ViewBinding {
  /**
   * The root is not among the looked-up children; bind casts the passed view to LinearLayout, so
   * any other root type throws ClassCastException when the binding is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout messageActivityContainer;

  @NonNull
  public final TextView messageLabelCompanion;

  @NonNull
  public final TextView messageLabelMe;

  @NonNull
  public final LinearLayout messageProgressBar;

  @NonNull
  public final RecyclerView messagesContainerOld;

  private ChatFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout messageActivityContainer, @NonNull TextView messageLabelCompanion,
      @NonNull TextView messageLabelMe, @NonNull LinearLayout messageProgressBar,
      @NonNull RecyclerView messagesContainerOld) {
    this.rootView = rootView;
    this.messageActivityContainer = messageActivityContainer;
    this.messageLabelCompanion = messageLabelCompanion;
    this.messageLabelMe = messageLabelMe;
    this.messageProgressBar = messageProgressBar;
    this.messagesContainerOld = messagesContainerOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is detached and the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_fragment, parent, false);
    if (attachToParent) {
      // Added only after inflating with attach false, so the binding wraps the layout root.
      // Inflating with attach true would have returned the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. A full pass
    // returns from inside the block, so the throw below runs only when a child is missing.
    missingId: {
      id = R.id.message_activity_container;
      RelativeLayout messageActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageActivityContainer == null) {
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

      id = R.id.messages_containerOld;
      RecyclerView messagesContainerOld = ViewBindings.findChildViewById(rootView, id);
      if (messagesContainerOld == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found, so a missing child is reported
      // before a wrong root type.
      return new ChatFragmentBinding((LinearLayout) rootView, messageActivityContainer,
          messageLabelCompanion, messageLabelMe, messageProgressBar, messagesContainerOld);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
