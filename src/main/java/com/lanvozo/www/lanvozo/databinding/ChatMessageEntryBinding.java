/*
 * Binds the chat_message_entry row layout to typed fields. Its views cover a text message with
 * sender and info labels, an attachment preview with overlay and progress text, an audio player
 * with play and pause images, a seek bar and position and duration labels, and a separator with
 * its own text. bind resolves nineteen children by id plus the root as holder in one pass, then
 * either returns a binding whose fields are all filled or throws. inflate only adds layout
 * inflation in front of bind, and callers then reach every view through the fields instead of
 * searching the tree again.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;

public final class ChatMessageEntryBinding implements ViewBinding {
  /**
   * rootView and chatMessageEntryHolder end up as the same RelativeLayout. The first is reached
   * through getRoot, the second is a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView audioPlayerCurrentPosition;

  @NonNull
  public final TextView audioPlayerMessageInfo;

  @NonNull
  public final ImageView audioPlayerPause;

  @NonNull
  public final ImageView audioPlayerPlay;

  @NonNull
  public final SeekBar audioPlayerSeekbar;

  @NonNull
  public final TextView audioPlayerTotalDuration;

  @NonNull
  public final LinearLayout chatMessageAttachmentContainer;

  @NonNull
  public final ImageView chatMessageAttachmentPreview;

  @NonNull
  public final ImageView chatMessageAttachmentPreviewOverlay;

  @NonNull
  public final TextView chatMessageAttachmentProgress;

  @NonNull
  public final LinearLayout chatMessageAudioPlayer;

  @NonNull
  public final LinearLayout chatMessageContent;

  @NonNull
  public final LinearLayout chatMessageContentBg;

  /**
   * bind fills this with the root view itself rather than searching for it, so it can never be
   * reported missing.
   */
  @NonNull
  public final RelativeLayout chatMessageEntryHolder;

  @NonNull
  public final TextView chatMessageInfo;

  @NonNull
  public final TextView chatMessageMessage;

  @NonNull
  public final FrameLayout chatMessagePreview;

  @NonNull
  public final TextView chatMessageSender;

  @NonNull
  public final LinearLayout chatSeparatorContainer;

  @NonNull
  public final TextView chatSeparatorText;

  /**
   * Parameter order must match the argument order in bind. With eight TextViews, five
   * LinearLayouts and four ImageViews among the arguments, a swapped pair of the same type still
   * compiles and silently binds the wrong views.
   */
  private ChatMessageEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView audioPlayerCurrentPosition, @NonNull TextView audioPlayerMessageInfo,
      @NonNull ImageView audioPlayerPause, @NonNull ImageView audioPlayerPlay,
      @NonNull SeekBar audioPlayerSeekbar, @NonNull TextView audioPlayerTotalDuration,
      @NonNull LinearLayout chatMessageAttachmentContainer,
      @NonNull ImageView chatMessageAttachmentPreview,
      @NonNull ImageView chatMessageAttachmentPreviewOverlay,
      @NonNull TextView chatMessageAttachmentProgress,
      @NonNull LinearLayout chatMessageAudioPlayer, @NonNull LinearLayout chatMessageContent,
      @NonNull LinearLayout chatMessageContentBg,
      @NonNull RelativeLayout chatMessageEntryHolder, @NonNull TextView chatMessageInfo,
      @NonNull TextView chatMessageMessage, @NonNull FrameLayout chatMessagePreview,
      @NonNull TextView chatMessageSender, @NonNull LinearLayout chatSeparatorContainer,
      @NonNull TextView chatSeparatorText) {
    this.rootView = rootView;
    this.audioPlayerCurrentPosition = audioPlayerCurrentPosition;
    this.audioPlayerMessageInfo = audioPlayerMessageInfo;
    this.audioPlayerPause = audioPlayerPause;
    this.audioPlayerPlay = audioPlayerPlay;
    this.audioPlayerSeekbar = audioPlayerSeekbar;
    this.audioPlayerTotalDuration = audioPlayerTotalDuration;
    this.chatMessageAttachmentContainer = chatMessageAttachmentContainer;
    this.chatMessageAttachmentPreview = chatMessageAttachmentPreview;
    this.chatMessageAttachmentPreviewOverlay = chatMessageAttachmentPreviewOverlay;
    this.chatMessageAttachmentProgress = chatMessageAttachmentProgress;
    this.chatMessageAudioPlayer = chatMessageAudioPlayer;
    this.chatMessageContent = chatMessageContent;
    this.chatMessageContentBg = chatMessageContentBg;
    this.chatMessageEntryHolder = chatMessageEntryHolder;
    this.chatMessageInfo = chatMessageInfo;
    this.chatMessageMessage = chatMessageMessage;
    this.chatMessagePreview = chatMessagePreview;
    this.chatMessageSender = chatMessageSender;
    this.chatSeparatorContainer = chatSeparatorContainer;
    this.chatSeparatorText = chatSeparatorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row with no parent-derived LayoutParams on its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive LayoutParams for the root; the tree is not attached during
    // inflation.
    View root = inflater.inflate(R.layout.chat_message_entry, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageEntryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups follow field-name order, so when several ids are missing the exception names the
      // one earliest in this sequence; for example, audio_player_seekbar is reported before
      // chat_separator_text.
      id = R.id.audio_player_current_position;
      // findChildViewById is generic, so the cast happens at this typed assignment. An id placed
      // on a view of another class, such as a plain TextView where a SeekBar is expected, throws
      // ClassCastException instead of the missing-view error.
      TextView audioPlayerCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerCurrentPosition == null) {
        break missingId;
      }

      id = R.id.audio_player_message_info;
      TextView audioPlayerMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerMessageInfo == null) {
        break missingId;
      }

      id = R.id.audio_player_pause;
      ImageView audioPlayerPause = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerPause == null) {
        break missingId;
      }

      id = R.id.audio_player_play;
      ImageView audioPlayerPlay = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerPlay == null) {
        break missingId;
      }

      id = R.id.audio_player_seekbar;
      SeekBar audioPlayerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_player_total_duration;
      TextView audioPlayerTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerTotalDuration == null) {
        break missingId;
      }

      id = R.id.chat_message_attachment_container;
      LinearLayout chatMessageAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageAttachmentContainer == null) {
        break missingId;
      }

      id = R.id.chat_message_attachment_preview;
      ImageView chatMessageAttachmentPreview = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageAttachmentPreview == null) {
        break missingId;
      }

      id = R.id.chat_message_attachment_preview_overlay;
      ImageView chatMessageAttachmentPreviewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageAttachmentPreviewOverlay == null) {
        break missingId;
      }

      id = R.id.chat_message_attachment_progress;
      TextView chatMessageAttachmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageAttachmentProgress == null) {
        break missingId;
      }

      id = R.id.chat_message_audio_player;
      LinearLayout chatMessageAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageAudioPlayer == null) {
        break missingId;
      }

      id = R.id.chat_message_content;
      LinearLayout chatMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageContent == null) {
        break missingId;
      }

      id = R.id.chat_message_content_bg;
      LinearLayout chatMessageContentBg = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageContentBg == null) {
        break missingId;
      }

      // This cast runs after the first thirteen lookups and before the last six. A missing earlier
      // child is therefore reported ahead of a wrong root type, while a wrong root type is
      // reported ahead of a missing later child.
      RelativeLayout chatMessageEntryHolder = (RelativeLayout) rootView;

      id = R.id.chat_message_info;
      TextView chatMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInfo == null) {
        break missingId;
      }

      id = R.id.chat_message_message;
      TextView chatMessageMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageMessage == null) {
        break missingId;
      }

      id = R.id.chat_message_preview;
      FrameLayout chatMessagePreview = ViewBindings.findChildViewById(rootView, id);
      if (chatMessagePreview == null) {
        break missingId;
      }

      id = R.id.chat_message_sender;
      TextView chatMessageSender = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageSender == null) {
        break missingId;
      }

      id = R.id.chat_separator_container;
      LinearLayout chatSeparatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatSeparatorContainer == null) {
        break missingId;
      }

      id = R.id.chat_separator_text;
      TextView chatSeparatorText = ViewBindings.findChildViewById(rootView, id);
      if (chatSeparatorText == null) {
        break missingId;
      }

      // rootView and chatMessageEntryHolder come from the same root, cast twice, so both fields
      // refer to one object.
      return new ChatMessageEntryBinding((RelativeLayout) rootView, audioPlayerCurrentPosition,
          audioPlayerMessageInfo, audioPlayerPause, audioPlayerPlay, audioPlayerSeekbar,
          audioPlayerTotalDuration, chatMessageAttachmentContainer, chatMessageAttachmentPreview,
          chatMessageAttachmentPreviewOverlay, chatMessageAttachmentProgress, chatMessageAudioPlayer,
          chatMessageContent, chatMessageContentBg, chatMessageEntryHolder, chatMessageInfo,
          chatMessageMessage, chatMessagePreview, chatMessageSender, chatSeparatorContainer,
          chatSeparatorText);
    }
    // id here is always one of the nineteen looked-up ids, because the holder assignment has no
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
