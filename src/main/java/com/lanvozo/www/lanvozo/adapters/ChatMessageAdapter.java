/*
 * Shows a chat conversation in a RecyclerView, one row per ChatMessageEntry, kept in ascending
 * order of send time. onCreateViewHolder inflates a row and attaches its click, long-click, play,
 * pause and seek listeners once; each looks up the message at the holder's current position and
 * forwards it to OnClickedListener. onBindViewHolder then fills the row in a fixed order: bubble
 * side and tint (setAlignment), body text, group sender name, delivery icon, day separator, and
 * finally the attachment block, which may override earlier visibility choices. remove,
 * refreshMessages and UpdateMessages re-sort and redraw every row, while the two add methods only
 * append to the shared list.
 */
package com.lanvozo.www.lanvozo.adapters;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.www.lanvozo.LanvoZoApp;
import com.lanvozo.www.lanvozo.R;
import com.lanvozo.www.lanvozo.models.ChatMessageEntry;
import com.lanvozo.www.lanvozo.models.FileAttachment;
import com.lanvozo.www.lanvozo.utils.Utils;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.io.File;
import java.net.URI;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the caller's list by reference rather than a copy, so sort, add, remove and UpdateMessages
 * change the list the caller passed in.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns TYPE_MESSAGE for every position, so the create and bind paths here
     * only build and fill message rows.
     */
    private static final int TYPE_BED_OFFER = 1;
    private static final int TYPE_MESSAGE = 2;

    private LanvoZoApp app;
    private List<ChatMessageEntry> chatMessages;
    private OnClickedListener listener;
    /**
     * Pixel size read once from a dimension resource in the constructor and applied to the play
     * and pause buttons when a finished audio attachment is bound; the int cast drops any
     * fraction.
     */
    private float audioPlayerSize;
    /**
     * Assigned only inside getAudioFileLengthDisplay, which releases the player right after
     * reading its duration.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Compared case-insensitively with "GROUP" on every bind to decide whether incoming rows show
     * the sender's name, so it must not be null.
     */
    private String dialogType;

    /**
     * Each view-driven callback receives the message at the holder's position at the moment of the
     * event, not the message it was bound with.
     */
    public interface OnClickedListener {

        void onClicked(ChatMessageEntry message, MessageViewHolder holder);
        /**
         * Invoked from onBindViewHolder each time an incoming unread row is bound, so it can fire
         * repeatedly for one message as rows scroll back into view.
         */
        void onIncomingUnreadMessage(ChatMessageEntry message);
        void onNewMessagesClicked();
        void onLongClick(ChatMessageEntry message, View view);
        void onPlayClicked(ChatMessageEntry message, MessageViewHolder holder);
        void onPauseClicked(ChatMessageEntry message, MessageViewHolder holder);
        /**
         * type is one of "onProgressChanged", "onStartTrackingTouch" or "onStopTrackingTouch";
         * fromUser is forced to true for the two tracking events.
         */
        void onSeekBarChanged(ChatMessageEntry message, MessageViewHolder holder, String type, int progress, boolean fromUser);
    }

    /**
     * Looks up every child view once, so binds and click handlers reuse the references; the three
     * setAudioPlayerState methods only switch which audio controls are visible.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout holder;
        public TextView txtMessage;
        public TextView txtInfo;
        public LinearLayout content;
        public LinearLayout contentWithBG;
        public LinearLayout attachmentContainer;
        public ImageView attachmentPreview;
        public ImageView attachmentPreviewOverlay;
        public TextView attachmentProgress;
        public LinearLayout dateSeparator;
        public TextView separatorText;
        public TextView senderText;

        public LinearLayout audioPlayer;
        public SeekBar audioPlayerSeekBar;
        public ImageView audioPlayerPlay;
        public ImageView audioPlayerPause;
        public TextView audioPlayerTotal;
        public TextView audioPlayerCurrent;
        public TextView audioPlayerMessageInfo;

        public MessageViewHolder(View v) {
            super(v);
            holder = v.findViewById(R.id.chat_message_entry_holder);
            txtMessage = v.findViewById(R.id.chat_message_message);
            txtInfo = v.findViewById(R.id.chat_message_info);
            content = v.findViewById(R.id.chat_message_content);
            contentWithBG = v.findViewById(R.id.chat_message_content_bg);
            attachmentContainer = v.findViewById(R.id.chat_message_attachment_container);
            attachmentPreview = v.findViewById(R.id.chat_message_attachment_preview);
            attachmentPreviewOverlay = v.findViewById(R.id.chat_message_attachment_preview_overlay);
            attachmentProgress = v.findViewById(R.id.chat_message_attachment_progress);
            dateSeparator = v.findViewById(R.id.chat_separator_container);
            separatorText = v.findViewById(R.id.chat_separator_text);
            senderText = v.findViewById(R.id.chat_message_sender);

            audioPlayer = v.findViewById(R.id.chat_message_audio_player);
            audioPlayerSeekBar = v.findViewById(R.id.audio_player_seekbar);
            audioPlayerPlay = v.findViewById(R.id.audio_player_play);
            audioPlayerPause = v.findViewById(R.id.audio_player_pause);
            audioPlayerTotal = v.findViewById(R.id.audio_player_total_duration);
            audioPlayerCurrent = v.findViewById(R.id.audio_player_current_position);
            audioPlayerMessageInfo = v.findViewById(R.id.audio_player_message_info);
        }

        /**
         * Playing and paused both show the running position instead of the total length; they
         * differ only in whether play or pause is offered.
         */
        public void setAudioPlayerStatePlaying() {
            audioPlayerPlay.setVisibility(View.GONE);
            audioPlayerPause.setVisibility(View.VISIBLE);
            audioPlayerTotal.setVisibility(View.GONE);
            audioPlayerCurrent.setVisibility(View.VISIBLE);
        }
        public void setAudioPlayerStatePaused() {
            audioPlayerPlay.setVisibility(View.VISIBLE);
            audioPlayerPause.setVisibility(View.GONE);
            audioPlayerTotal.setVisibility(View.GONE);
            audioPlayerCurrent.setVisibility(View.VISIBLE);
        }
        /**
         * An empty fileLength leaves the previous total text in place; fileLength must be non-null
         * because equalsIgnoreCase is called on it. For "1:05" the total reads 1:05, the position
         * resets to 0:00 and the seek bar to 0.
         */
        public void setAudioPlayerStateInit(String fileLength) {
            audioPlayerPlay.setVisibility(View.VISIBLE);
            audioPlayerPause.setVisibility(View.GONE);
            audioPlayerTotal.setVisibility(View.VISIBLE);
            audioPlayerCurrent.setVisibility(View.GONE);

            if (! fileLength.equalsIgnoreCase("")) {
                audioPlayerTotal.setText(fileLength);
            }
            audioPlayerCurrent.setText("0:00");
            // Setting progress to 0 fires the seek bar's onProgressChanged with fromUser false
            // when the value actually changes, so the listener sees that reset too.
            audioPlayerSeekBar.setProgress(0);
        }
    }

    public static class BedOfferViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout holder;
        public TextView txtOfferHospital;
        public TextView txtBedOfferNumber;
        public TextView txtOfferDate;
        public TextView txtOfferSocialWorker;
        public TextView txtOfferSocialWorkerNumber;
        public TextView txtOfferPatientName;
        public TextView txtOfferRoom;
        public TextView txtOfferPaySrc1;
        public TextView txtOfferPaySrc2;
        public TextView txtOfferReferrer;
        public TextView txtOfferSubmittedBy;
        public TextView txtHospitalAdmitDate;
        public TextView txtOfferDOB;

        /**
         * Resolves every offer field once when the holder is created so bind code can set text
         * without further lookups.
         */
        public BedOfferViewHolder(View v) {
            super(v);

            holder = v.findViewById(R.id.bed_offer_container);
            txtOfferHospital = v.findViewById(R.id.txtOfferHospital);
            txtBedOfferNumber = v.findViewById(R.id.txtBedOfferNumber);
            txtOfferDate = v.findViewById(R.id.txtOfferDate);
            txtOfferSocialWorker = v.findViewById(R.id.txtOfferSocialWorker);
            txtOfferSocialWorkerNumber = v.findViewById(R.id.txtOfferSocialWorkerNumber);
            txtOfferPatientName = v.findViewById(R.id.txtOfferPatientName);
            txtOfferRoom = v.findViewById(R.id.txtOfferRoom);
            txtOfferPaySrc1 = v.findViewById(R.id.txtOfferPaySrc1);
            txtOfferPaySrc2 = v.findViewById(R.id.txtOfferPaySrc2);
            txtOfferReferrer = v.findViewById(R.id.txtOfferReferrer);
            txtOfferSubmittedBy = v.findViewById(R.id.txtOfferSubmittedBy);
            txtHospitalAdmitDate = v.findViewById(R.id.txtHospitalAdmitDate);
            txtOfferDOB = v.findViewById(R.id.txtOfferDOB);
        }
    }

    /**
     * getDimension converts the dimension resource to pixels for the current screen density.
     */
    public ChatMessageAdapter(LanvoZoApp app, List<ChatMessageEntry> list, String type, OnClickedListener listener) {
        this.app = app;
        this.chatMessages = list;
        this.listener = listener;
        this.dialogType = type;
        this.audioPlayerSize = app.getApplicationContext().getResources().getDimension(R.dimen.audio_player_button_size);
    }

    /**
     * Ids follow list position, so a message's id changes whenever rows are inserted or removed
     * before it or the list is re-sorted.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_MESSAGE;
    }

    @Override
    public int getItemCount() {
        return chatMessages.size();
    }

    public ChatMessageEntry getItem(int position) {
        return chatMessages.get(position);
    }

    /**
     * Removal relies on ChatMessageEntry's equals; the whole list is then re-sorted and every row
     * redrawn.
     */
    public void remove(ChatMessageEntry object) {
        chatMessages.remove(object);
        sort();
        notifyDataSetChanged();
    }

    /**
     * Swaps in the new list reference and sorts that list in place before redrawing.
     */
    public void refreshMessages(List<ChatMessageEntry> list) {
        this.chatMessages = list;
        sort();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Declared final so the anonymous listeners below can read the holder and ask for its
        // current position when an event arrives.
        final MessageViewHolder messageHolder;

        if(viewType != TYPE_MESSAGE)
            return null;

        messageHolder = new MessageViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_message_entry, parent, false));

        // With no listener the row gets no click, long-click, play, pause or seek handling at all.
        if(listener != null) {
            messageHolder.holder.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClick(getItem(messageHolder.getPosition()), v);
                    // Returning false leaves the long press unconsumed, so Android can still
                    // deliver a normal click when the finger lifts.
                    return false;
                }
            });
            messageHolder.attachmentPreviewOverlay.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClick(getItem(messageHolder.getPosition()), v);
                    return false;
                }
            });

            // Tapping the preview overlay hands the holder to the listener so it can update that
            // row's progress or preview directly.
            messageHolder.attachmentPreviewOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClicked(getItem(messageHolder.getPosition()), messageHolder);
                }
            });

            messageHolder.audioPlayerPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told first, then the row switches to the playing state
                    // whatever the listener did.
                    listener.onPlayClicked(getItem(messageHolder.getPosition()), messageHolder);
                    messageHolder.setAudioPlayerStatePlaying();
                }
            });

            messageHolder.audioPlayerPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPauseClicked(getItem(messageHolder.getPosition()), messageHolder);
                    messageHolder.setAudioPlayerStatePaused();
                }
            });

            // onProgressChanged also fires for programmatic progress changes with fromUser false,
            // so the listener must tell user drags apart from updates made in code.
            messageHolder.audioPlayerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    listener.onSeekBarChanged(getItem(messageHolder.getPosition()), messageHolder, "onProgressChanged", progress, fromUser);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    listener.onSeekBarChanged(getItem(messageHolder.getPosition()), messageHolder, "onStartTrackingTouch", seekBar.getProgress(), true);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    listener.onSeekBarChanged(getItem(messageHolder.getPosition()), messageHolder, "onStopTrackingTouch", seekBar.getProgress(), true);
                    // After a drag ends the controls show the playing state, matching the listener
                    // being told where playback should resume.
                    messageHolder.setAudioPlayerStatePlaying();
                }

            });
        }

        return messageHolder;
    }

    /**
     * Holders are recycled, so every branch below must set each view's visibility and text
     * explicitly; anything left untouched keeps the state of the message shown before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if( holder.getItemViewType() != TYPE_MESSAGE ) {
            return;
        }

        final MessageViewHolder messageHolder = (MessageViewHolder) holder;
        ChatMessageEntry message = getItem(position);
        // The previous row drives both bubble grouping in setAlignment and the day separator; it
        // is null for the first row.
        ChatMessageEntry previousMessage = (position == 0) ? null : getItem(position - 1);

        if(message.isIncoming() && !message.isRead()) {
            listener.onIncomingUnreadMessage(message);
        }

        // Runs before the text block, so the white sender colour set for system messages below
        // overrides the colour setAlignment chose.
        setAlignment(messageHolder, message, previousMessage);
        messageHolder.txtInfo.setVisibility(View.VISIBLE);

        // Attachment rows hide the body text; the outgoing audio branches further down show it
        // again to read "Sending...".
        if (message.hasAttachments()) {
            messageHolder.txtMessage.setVisibility(View.GONE);
            messageHolder.txtMessage.setText("");

        } else {
            messageHolder.txtMessage.setVisibility(View.VISIBLE);

            // Pad with non-breaking spaces so the time label does not overlap the text
            String msg = message.getBody();
            // The pad grows with the time label: for a label "10:45" (5 characters) the loop adds
            // 15 spaces, and two more follow, 17 in all.
            for (int i = 0; i < message.getDateSentTime().length() + 10; i++) {
                msg += "\u00A0";
            }
            msg += "\u00A0\u00A0";

            messageHolder.txtMessage.setText(msg);
            // Linkify scans the text already set, so it must run after setText; only phone numbers
            // become tappable.
            Linkify.addLinks(messageHolder.txtMessage, Linkify.PHONE_NUMBERS);
            // System messages use white text because setAlignment tints their bubble black.
            if (message.isSystemMessage()) {
                messageHolder.txtMessage.setTextColor(Color.parseColor("#FFFFFF"));
                messageHolder.senderText.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                messageHolder.txtMessage.setTextColor(Color.parseColor("#000000"));
            }
        }

        if (this.dialogType.equalsIgnoreCase("GROUP") && message.isIncoming() ) {
            messageHolder.senderText.setText(message.getOpponentName());
            messageHolder.senderText.setVisibility(View.VISIBLE);
        } else {
            messageHolder.senderText.setText("");
            messageHolder.senderText.setVisibility(View.GONE);
        }

        messageHolder.txtInfo.setText(message.getDateSentTime());
        // Checks run in priority order: incoming rows get no icon, read beats delivered, an unsent
        // row shows error or pending, and a row that is sent but neither delivered nor read shows
        // the sending icon.
        if (message.isIncoming()) {
            messageHolder.txtInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (message.isRead()) {
            messageHolder.txtInfo.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.chat_status_read, 0);
        } else if (message.isDelivered()) {
            messageHolder.txtInfo.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.chat_status_sent, 0);
        } else if (!message.isSent()) {
            if (message.isMessageSentError()) {
                messageHolder.txtInfo.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.chat_status_error, 0);
            } else {
                messageHolder.txtInfo.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.chat_status_pending, 0);
            }
        } else {
            messageHolder.txtInfo.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.chat_status_sending, 0);
        }

        // Audio rows carry their own time and status label inside the player, with the read,
        // delivered and sending icons but no separate error or pending icon.
        if (message.hasAttachments() && message.getFileAttachment().isAttachmentAudio()) {
            messageHolder.audioPlayerMessageInfo.setText(message.getDateSentTime());

            if (message.isIncoming()) {
                messageHolder.audioPlayerMessageInfo.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            } else if (message.isRead()) {
                messageHolder.audioPlayerMessageInfo.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.chat_status_read, 0);
            } else if (message.isDelivered()) {
                messageHolder.audioPlayerMessageInfo.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.chat_status_sent, 0);
            } else {
                messageHolder.audioPlayerMessageInfo.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.chat_status_sending, 0);
            }
        }

        // A separator heads the first row and any row whose day string differs from the row above.
        // If rows 3 and 4 share a day string, row 4 hides its separator and clears its text.
        if (position - 1 < 0 ) {
            messageHolder.dateSeparator.setVisibility(View.VISIBLE);
            messageHolder.separatorText.setText(message.getDateSentString());
        } else if (! previousMessage.getDateSentString().equalsIgnoreCase(message.getDateSentString())) {
            messageHolder.dateSeparator.setVisibility(View.VISIBLE);
            messageHolder.separatorText.setText(message.getDateSentString());
        } else {
            messageHolder.dateSeparator.setVisibility(View.GONE);
            messageHolder.separatorText.setText("");
        }

        // Messages with attachments
        if (message.hasAttachments()) {
            // hasAttachments is taken to mean getFileAttachment returns an attachment, since its
            // type checks are called directly.
            FileAttachment attachment = message.getFileAttachment();

            messageHolder.txtInfo.setVisibility(View.VISIBLE);
            messageHolder.attachmentContainer.setVisibility(View.VISIBLE);
            if (attachment.isAttachmentAudio()) {
                messageHolder.attachmentPreview.setVisibility(View.GONE);
                messageHolder.attachmentPreviewOverlay.setVisibility(View.GONE);
            } else {
                messageHolder.attachmentPreview.setVisibility(View.VISIBLE);
                // The overlay image is cleared first so a recycled holder does not keep the
                // previous video frame; later state branches may set it again.
                messageHolder.attachmentPreviewOverlay.setImageResource(0);
                messageHolder.attachmentPreviewOverlay.setVisibility(View.VISIBLE);
                messageHolder.attachmentPreviewOverlay.setBackgroundResource(R.drawable.tab_background_general);
            }
            // Progress text starts hidden and is made visible only by the downloading and
            // uploading branches.
            messageHolder.attachmentProgress.setVisibility(View.GONE);

            if (message.isIncoming()) {
                if (attachment.isAttachmentAudio()) {
                    messageHolder.audioPlayer.setVisibility(View.VISIBLE);
                } else {
                    messageHolder.audioPlayer.setVisibility(View.GONE);
                }

               // Incoming attachments have four states (init, downloading, finished, error), each
               // choosing a placeholder or the real file for the preview.
               if (attachment.isInit()) {

                   if (attachment.isAttachmentVideo() || attachment.isAttachmentImage()) {
                       // A non-zero resId makes setThumbnail show that frame rather than load the
                       // file, which may not be on disk yet.
                       setThumbnail(messageHolder, attachment, R.drawable.video_frame_start);
                   } else if(attachment.isAttachmentAudio()) {
                       messageHolder.attachmentPreview.setVisibility(View.GONE);
                       messageHolder.attachmentPreviewOverlay.setVisibility(View.GONE);
                   } else {
                       setThumbnail(messageHolder, attachment, R.drawable.image_frame_retry);
                   }

                } else if (attachment.isDownloading()) {

                   messageHolder.attachmentProgress.setVisibility(View.VISIBLE);
                   // For a progress of 42 this reads "Downloading... 42%"; %% produces the literal
                   // percent sign.
                   messageHolder.attachmentProgress.setText(String.format("Downloading... %d%%", attachment.getProgress()));

                   if (attachment.isAttachmentVideo() || attachment.isAttachmentImage()) {
                       setThumbnail(messageHolder, attachment, R.drawable.video_frame_downloading);
                   } else if(attachment.isAttachmentAudio()) {
                       messageHolder.attachmentPreview.setVisibility(View.GONE);
                       messageHolder.attachmentPreviewOverlay.setVisibility(View.GONE);
                   } else {
                       setThumbnail(messageHolder, attachment, R.drawable.image_frame_downloading);
                   }

                } else if (attachment.isFinished()) {

                   messageHolder.attachmentProgress.setText("");

                   if (attachment.isAttachmentImage() || attachment.isAttachmentVideo()) {
                       // A resId of 0 tells setThumbnail to load the downloaded file itself as the
                       // preview.
                       setThumbnail(messageHolder, attachment, 0);
                   } else if(attachment.isAttachmentAudio()) {
                       messageHolder.attachmentPreview.setVisibility(View.GONE);
                       messageHolder.attachmentPreviewOverlay.setVisibility(View.GONE);
                       messageHolder.audioPlayer.setVisibility(View.VISIBLE);

                       // The button size is reapplied on each bind so a recycled holder always
                       // gets the configured size.
                       ViewGroup.LayoutParams plp = messageHolder.audioPlayerPlay.getLayoutParams();
                       plp.height = (int) this.audioPlayerSize;
                       plp.width = (int) this.audioPlayerSize;
                       messageHolder.audioPlayerPlay.setLayoutParams(plp);

                       ViewGroup.LayoutParams pap = messageHolder.audioPlayerPause.getLayoutParams();
                       pap.height = (int) this.audioPlayerSize;
                       pap.width = (int) this.audioPlayerSize;
                       messageHolder.audioPlayerPause.setLayoutParams(pap);

                       // The row's normal time label is hidden because audioPlayerMessageInfo
                       // already shows the time and status inside the player.
                       messageHolder.txtInfo.setVisibility(View.GONE);

                       // Reads the duration by opening the local file with a MediaPlayer on each
                       // bind of this row.
                       String fileLengthDisplay = getAudioFileLengthDisplay(attachment);
                       messageHolder.audioPlayerTotal.setText(fileLengthDisplay);
                  }

               } else if (attachment.isError()) {

                   if (attachment.isAttachmentImage() || attachment.isAttachmentVideo()) {
                       setThumbnail(messageHolder, attachment, R.drawable.image_frame_retry);
                   } else if (attachment.isAttachmentAudio()) {
                       messageHolder.attachmentPreview.setVisibility(View.GONE);
                       messageHolder.attachmentPreviewOverlay.setVisibility(View.GONE);
                       messageHolder.audioPlayer.setVisibility(View.VISIBLE);
                   } else {
                       // setThumbnail draws only images, video and audio, so other files get the
                       // retry frame here.
                       messageHolder.attachmentPreview.setImageResource(R.drawable.image_frame_retry);
                   }

                }

            } else if (message.isOutgoing()) {
                if (attachment.isAttachmentAudio()) {
                    messageHolder.audioPlayer.setVisibility(View.GONE);
                } else {
                    messageHolder.audioPlayer.setVisibility(View.GONE);
                }

                // Outgoing image and video show the local file from the start, since the sender
                // already has it on the device.
                if (attachment.isInit()) {
                    messageHolder.attachmentProgress.setText("Start Uploading...");
                    if (attachment.isAttachmentImage() || attachment.isAttachmentVideo()) {
                        setThumbnail(messageHolder, attachment, 0);
                    } else if (attachment.isAttachmentAudio()) {
                        messageHolder.attachmentPreview.setVisibility(View.GONE);
                        messageHolder.attachmentPreviewOverlay.setVisibility(View.GONE);

                        messageHolder.audioPlayer.setVisibility(View.GONE);

                        // txtMessage was hidden earlier for attachment rows; it is shown again so
                        // an audio upload reads "Sending..." until it finishes.
                        messageHolder.txtMessage.setVisibility(View.VISIBLE);
                        messageHolder.txtMessage.setText("Sending...");
                    }

                } else if (attachment.isUploading()) {

                    messageHolder.attachmentProgress.setVisibility(View.VISIBLE);
                    // For a progress of 7 this reads "Uploading... 7%".
                    messageHolder.attachmentProgress.setText(String.format("Uploading... %d%%", attachment.getProgress()));
                    if (attachment.isAttachmentImage() || attachment.isAttachmentVideo()) {
                        setThumbnail(messageHolder, attachment, 0);
                    } else if (attachment.isAttachmentAudio()) {
                        messageHolder.attachmentPreview.setVisibility(View.GONE);
                        messageHolder.attachmentPreviewOverlay.setVisibility(View.GONE);

                        messageHolder.audioPlayer.setVisibility(View.GONE);

                        messageHolder.txtMessage.setVisibility(View.VISIBLE);
                        messageHolder.txtMessage.setText("Sending...");
                    }

                } else if (attachment.isFinished()) {

                    messageHolder.attachmentProgress.setText("");

                    // A finished upload lays out the same as a finished download, including the
                    // resized audio buttons and the hidden txtInfo.
                    if (attachment.isAttachmentImage() || attachment.isAttachmentVideo()) {
                        setThumbnail(messageHolder, attachment, 0);
                    } else if (attachment.isAttachmentAudio()) {
                        messageHolder.attachmentPreview.setVisibility(View.GONE);
                        messageHolder.attachmentPreviewOverlay.setVisibility(View.GONE);

                        messageHolder.audioPlayer.setVisibility(View.VISIBLE);

                        ViewGroup.LayoutParams plp = messageHolder.audioPlayerPlay.getLayoutParams();
                        plp.height = (int) this.audioPlayerSize;
                        plp.width = (int) this.audioPlayerSize;
                        messageHolder.audioPlayerPlay.setLayoutParams(plp);

                        ViewGroup.LayoutParams pap = messageHolder.audioPlayerPause.getLayoutParams();
                        pap.height = (int) this.audioPlayerSize;
                        pap.width = (int) this.audioPlayerSize;
                        messageHolder.audioPlayerPause.setLayoutParams(pap);

                        messageHolder.txtInfo.setVisibility(View.GONE);

                        String fileLengthDisplay = getAudioFileLengthDisplay(attachment);
                        messageHolder.audioPlayerTotal.setText(fileLengthDisplay);
                    }

                } else if (attachment.isError()) {
                }
            }
        } else {
            // Rows without attachments hide every attachment view, since a recycled holder may
            // still show them from an earlier message.
            messageHolder.attachmentPreview.setVisibility(View.GONE);
            messageHolder.attachmentPreviewOverlay.setVisibility(View.GONE);
            messageHolder.attachmentProgress.setVisibility(View.GONE);
            messageHolder.attachmentContainer.setVisibility(View.GONE);
            messageHolder.audioPlayer.setVisibility(View.GONE);
        }

    }

    /**
     * Treats the attachment's original URI as a local file path and formats its duration with
     * Utils.milliSecondsToTimer; returns "0:00" when the file cannot be opened or the player
     * throws.
     */
    private String getAudioFileLengthDisplay(FileAttachment attachment) {
        try {
            Uri mediaUri = Uri.fromFile(new File(attachment.getOriginalUri()));

            // MediaPlayer.create returns null when the file cannot be prepared, which the next
            // check turns into "0:00".
            mediaPlayer = MediaPlayer.create(app.getApplicationContext(), mediaUri);
            if (mediaPlayer == null) {
                return "0:00";
            }

            // getDuration reports milliseconds, the unit handed to milliSecondsToTimer.
            int fileLength = mediaPlayer.getDuration(); // Get file length
            mediaPlayer.release();
            return Utils.milliSecondsToTimer(fileLength);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        return "0:00";
    }

    /**
     * A positive resId shows that drawable as a placeholder; 0 loads the attachment file itself
     * through Ion. Any exception while building the file URI or starting the load falls back to a
     * synchronous MediaStore thumbnail.
     */
    private void setThumbnail(MessageViewHolder holder, FileAttachment attachment, int resId) {
        try {
            if (attachment.isAttachmentVideo()) {
                if (resId > 0) {
                    holder.attachmentPreview.setImageResource(resId);
                    holder.attachmentPreviewOverlay.setImageResource(0);
                } else {
                    // Ion loads and decodes off the UI thread, scales to a 350 by 350 centre crop
                    // and sets the result into the preview when ready; the overlay adds the video
                    // frame over it.
                    Ion.with(app.getApplicationContext())
                            .load(new URI("file:///" + attachment.getOriginalUri()).toURL().toString())
                            .withBitmap()
                            .resize(350, 350)
                            .centerCrop()
                            .intoImageView(holder.attachmentPreview);
                    holder.attachmentPreviewOverlay.setImageResource(R.drawable.video_frame_full);
                }
            } else if (attachment.isAttachmentImage()) {
                if (resId > 0) {
                    holder.attachmentPreview.setImageResource(resId);
                }  else {
                    // The row is taken while the holder is bound to it, so a late failure marks
                    // this message even if the holder shows another one by then.
                    final ChatMessageEntry message = getItem(holder.getPosition());
                    // resizeWidth(350) fixes only the width, so the image keeps its own aspect
                    // ratio.
                    Ion.with(app.getApplicationContext())
                            .load(new URI("file:///" + attachment.getOriginalUri()).toURL().toString())
                            .withBitmap()
                            .resizeWidth(350)
                            .intoImageView(holder.attachmentPreview)
                            .setCallback(new FutureCallback<ImageView>() {
                                @Override
                                public void onCompleted(Exception e, ImageView result) {
                                    if (e != null) {
                                        FileAttachment fileAttachment = message.getFileAttachment();
                                        // Marking the attachment as an error with progress 0 makes
                                        // the next bind of this message take the error branch and
                                        // show the retry frame.
                                        fileAttachment.setStatus(FileAttachment.STATUS_ERROR);
                                        fileAttachment.setProgress(0);
                                        message.updateAttachment(fileAttachment);
                                        holder.attachmentPreview.setImageResource(R.drawable.image_frame_retry);
                                    }
                                }
                            });
                }
            } else if(attachment.isAttachmentAudio()) {
                if (resId > 0) {
                    holder.attachmentPreview.setImageResource(resId);
                    holder.attachmentPreviewOverlay.setImageResource(0);
                } else {
                    holder.attachmentPreviewOverlay.setImageResource(R.drawable.video_frame_full);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // The URI constructor throws for paths with characters such as spaces, so such
                // files reach this fallback; getThumbnail returns null for types other than image
                // or video, which leaves the preview empty.
                Bitmap bmp = getThumbnail(app.getContentResolver(), attachment);
                holder.attachmentPreview.setVisibility(View.VISIBLE);
                holder.attachmentPreview.setImageBitmap(bmp);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Finds the file's MediaStore row by matching its path against the DATA column and, if
     * present, asks for the system's mini thumbnail; otherwise it builds a thumbnail straight from
     * the file. The cursor is closed on both paths.
     */
    public static Bitmap getThumbnail(ContentResolver cr, FileAttachment attachment)
            throws Exception {

        String originalUri = attachment.getOriginalUri();
        if(attachment.isAttachmentImage()) {
            // MINI_KIND: 512 x 384, MICRO_KIND: 96 x 96
            Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{ MediaStore.Images.ImageColumns._ID }, MediaStore.Images.ImageColumns.DATA + "=?", new  String[]{ originalUri }, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                cursor.close();
                return MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
            }

            if (cursor != null) {
                cursor.close();
            }
            Bitmap bmp = BitmapFactory.decodeFile(originalUri);
            // extractThumbnail scales and centre-crops the decoded image to 500 by 384.
            return ThumbnailUtils.extractThumbnail(bmp, 500, 384);
        } else if(attachment.isAttachmentVideo()) {
            // MINI_KIND: 512 x 384, MICRO_KIND: 96 x 96
            Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{ MediaStore.Video.VideoColumns._ID }, MediaStore.Video.VideoColumns.DATA + "=?", new  String[]{ originalUri }, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID));
                cursor.close();

                return MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
            }
            if (cursor != null) {
                cursor.close();
            }

            // For a video MediaStore does not index, a frame is taken directly from the file at
            // mini size.
            return ThumbnailUtils.createVideoThumbnail(originalUri, MediaStore.Video.Thumbnails.MINI_KIND);
        }
        // Attachments that are neither image nor video get no thumbnail.
        return null;
    }

    /**
     * Appends without sorting or notifying, so the new row does not appear until a later sort and
     * notifyDataSetChanged.
     */
    public void add(ChatMessageEntry object) {
        chatMessages.add(object);
    }

    /**
     * Updates in place when isSameEntry finds a match, so the list keeps the same object and only
     * its fields change; only the first match is updated. Otherwise the entry is appended, and
     * either way the list is re-sorted and fully redrawn.
     */
    public void UpdateMessages(ChatMessageEntry object) {
        boolean found = false;
        for(ChatMessageEntry item : chatMessages) {
            if(item.isSameEntry(object)) {
                item.CopyMessage(object);
                found = true;
                break;
            }
        }

        if(!found) {
            chatMessages.add(object);
        }

        sort();
        notifyDataSetChanged();
    }

    /**
     * Orders oldest first by getDateSent. Collections.sort is stable, so messages with equal send
     * times keep their current relative order. Comparing with greater-than and less-than avoids
     * the overflow a subtraction could cause.
     */
    public void sort() {
        Collections.sort(chatMessages, new Comparator<ChatMessageEntry>() {
            @Override
            public int compare(ChatMessageEntry lhs, ChatMessageEntry rhs) {
                if( lhs.getDateSent() > rhs.getDateSent()) {
                    return 1;
                } else if(lhs.getDateSent() < rhs.getDateSent()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Bulk append with the same rule as the single add: no sort and no redraw.
     */
    public void add(List<ChatMessageEntry> objects) {
        chatMessages.addAll(objects);
    }



    /**
     * Sizes the attachment preview and its overlay to 80% of the screen width (1080 px gives 864
     * px), then picks, tints and aligns the bubble by direction. The "second" bubble is chosen
     * when the previous row has the same direction, the same day string and the same sender id.
     */
    private void setAlignment(MessageViewHolder holder, ChatMessageEntry message, ChatMessageEntry previousMessage) {
        boolean isMe = message.isOutgoing();

        float screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams lpa = (FrameLayout.LayoutParams) holder.attachmentPreview.getLayoutParams();
        lpa.width = (int) (screenWidth * 0.8);
        holder.attachmentPreview.setLayoutParams(lpa);

        FrameLayout.LayoutParams lpb = (FrameLayout.LayoutParams) holder.attachmentPreviewOverlay.getLayoutParams();
        lpb.width = lpa.width;
        holder.attachmentPreviewOverlay.setLayoutParams(lpb);


        if (isMe) {

            // Outgoing rows take the chat_bubble_opponent drawables, tinted below; incoming rows
            // take the chat_bubble_me ones.
            Drawable dr = app.getApplicationContext().getDrawable(R.drawable.chat_bubble_opponent_round);

            if (previousMessage != null && previousMessage.isOutgoing() &&
                    previousMessage.getDateSentString()
                    .equalsIgnoreCase(message.getDateSentString())
                    && previousMessage.getSenderId() == message.getSenderId()) {
                dr = app.getApplicationContext().getDrawable(R.drawable.chat_bubble_opponent_second);
            }

            // System messages get a black bubble to match the white text set during bind.
            if (message.isSystemMessage()) {
                dr = changeDrawableColor(dr, Color.parseColor("#000000"));
                holder.contentWithBG.setBackground(dr);
            } else {
                dr = changeDrawableColor(dr, Color.parseColor("#cafbca"));
                holder.contentWithBG.setBackground(dr);
            }

            // The bubble is pushed to the right inside its LinearLayout while the content block is
            // anchored to the parent's right edge.
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) holder.contentWithBG.getLayoutParams();
            llp.gravity = Gravity.RIGHT;
            holder.contentWithBG.setLayoutParams(llp);

            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) holder.content.getLayoutParams();
            // Clearing the opposite rule first matters because the holder may have been bound to
            // an incoming row with ALIGN_PARENT_LEFT; keeping both rules would stretch the content
            // across the row.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.content.setLayoutParams(rlp);

        } else {

            Drawable dr = app.getApplicationContext().getDrawable(R.drawable.chat_bubble_me_round);

            if (previousMessage != null && previousMessage.isIncoming()
                    && previousMessage.getDateSentString()
                    .equalsIgnoreCase(message.getDateSentString())
                    && previousMessage.getSenderId() == message.getSenderId()) {
                dr = app.getApplicationContext().getDrawable(R.drawable.chat_bubble_me_second);
            }

            // The blue name colour is set on every incoming bind; system messages then override it
            // with white in onBindViewHolder.
            holder.senderText.setTextColor(Color.parseColor("#05489b"));

            if (message.isSystemMessage()) {
                dr = changeDrawableColor(dr, Color.parseColor("#000000"));
                holder.contentWithBG.setBackground(dr);
            } else {
                dr = changeDrawableColor(dr, Color.parseColor("#ffffff"));
                holder.contentWithBG.setBackground(dr);
            }

            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) holder.contentWithBG.getLayoutParams();
            llp.gravity = Gravity.LEFT;
            holder.contentWithBG.setLayoutParams(llp);

            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) holder.content.getLayoutParams();
            // Mirrors the outgoing case: the right rule is removed before the left one is added so
            // a recycled holder cannot keep both.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            holder.content.setLayoutParams(rlp);
        }

    }

    private String getTimeText(ChatMessageEntry message) {

        // The long literal forces 64-bit multiplication, so a send time of 3,000,000 seconds
        // becomes 3,000,000,000 milliseconds without overflowing int.
        long timestamp = 1000l * message.getDateSent();
        return Utils.getTimestamp(timestamp);
    }

    /**
     * DrawableCompat.wrap makes the drawable accept a tint on all supported API levels; the caller
     * must use the returned drawable, which may differ from the one passed in.
     */
    public static Drawable changeDrawableColor(Drawable icon, int newColor) {
        Drawable wrapped = DrawableCompat.wrap(icon);
        DrawableCompat.setTint(wrapped, newColor);
        return wrapped;
    }
}
