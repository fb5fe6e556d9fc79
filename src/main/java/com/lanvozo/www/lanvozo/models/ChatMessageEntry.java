/*
 * Models one chat message stored in the ORMLite table table_message_entry, keyed by message_id,
 * and also mapped to and from JSON with Gson. An entry is built from a QuickBlox QBChatMessage,
 * from an SQLChatMessageEntry or from explicit values, and the copy methods overwrite its content
 * while keeping its id and dialog. The int read field holds a status ladder from not sent to read
 * that the setters move along, and attachments holds JSON decoded into a FileAttachment on demand.
 */
package com.lanvozo.www.lanvozo.models;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quickblox.chat.model.QBChatMessage;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

@DatabaseTable(tableName = "table_message_entry")
public class ChatMessageEntry {
    public static final String DIRECTION_INCOMING = "INCOMING";
    public static final String DIRECTION_OUTGOING = "OUTGOING";

    /**
     * Copies every content field including names, read user ids and home id, but not message_id,
     * dialog_id or customParameters, so this entry keeps its identity.
     */
    public void  CopyMessage(ChatMessageEntry otherEntry) {
        this.date_sent = otherEntry.date_sent;
        this.body = otherEntry.body;
        this.read = otherEntry.read;
        this.recipientId = otherEntry.recipientId;
        this.senderId = otherEntry.senderId;
        this.direction = otherEntry.direction;
        this.markable = otherEntry.markable;
        this.attachments = otherEntry.attachments;
        this.save_to_history = otherEntry.save_to_history;
        this.offer_id = otherEntry.offer_id;
        this.opponent_name = otherEntry.getOpponentName();
        this.patient_name = otherEntry.getPatientName();
        this.read_user_ids = otherEntry.getReadUserIDs();
        this.offer_home_id = otherEntry.getOfferHomeId();
    }

    /**
     * Copies only the persisted columns; opponent and patient names, read user ids and the home id
     * keep their current values.
     */
    public void  CopySQLMessage(SQLChatMessageEntry otherEntry) {
        this.date_sent = otherEntry.getDateSent();
        this.body = otherEntry.getBody();
        this.read = otherEntry.getRead();
        this.recipientId = otherEntry.getRecipientId();
        this.senderId = otherEntry.getSenderId();
        this.direction = otherEntry.getDirection();
        this.markable = otherEntry.getMarkable();
        this.attachments = otherEntry.getAttachments();
        this.save_to_history = otherEntry.getSaveToHistory();
        this.offer_id = otherEntry.getOfferId();
    }

    @DatabaseField(id = true)
    @SerializedName("message_id")
    private String message_id;

    @DatabaseField
    @SerializedName("dialog_id")
    private String dialog_id;

    @DatabaseField
    @SerializedName("date_sent")
    private long date_sent;

    @DatabaseField
    @SerializedName("body")
    private String body;

    @DatabaseField
    @SerializedName("recipientId")
    private int recipientId;

    @DatabaseField
    @SerializedName("senderId")
    private int senderId;


    @DatabaseField
    @SerializedName("direction")
    private String direction;

    @DatabaseField
    @SerializedName("markable")
    private boolean markable;

    @DatabaseField
    @SerializedName("attachments")
    private String attachments;

    @DatabaseField
    @SerializedName("save_to_history")
    private boolean save_to_history;

    @DatabaseField
    @SerializedName("offer_id")
    private String offer_id;

    @SerializedName("opponent_name")
    private String opponent_name;

    @SerializedName("patient_name")
    private String patient_name;

    @SerializedName("read_user_ids")
    private String read_user_ids;

    @SerializedName("offer_home_id")
    private String offer_home_id;

    @SerializedName("customParameters")
    private String customParameters;

    QBChatMessage qbMessage;

    private int from_user_id;

    /**
     * Any direction other than INCOMING counts as outgoing, but a null direction, as left by the
     * QBChatMessage constructor, makes both isOutgoing and isIncoming false.
     */
    public boolean isOutgoing()
    {
        if (direction == null)
            return false;

        return !(direction.equals(DIRECTION_INCOMING));
    }

    public boolean isIncoming()
    {
        if (direction == null)
            return false;

        return !(direction.equals(DIRECTION_OUTGOING));
    }

    /**
     * Case-insensitive substring search, so customParameters containing system in any letter case
     * marks the message.
     */
    public boolean isSystemMessage() {
        if (customParameters == null) return false;

        return customParameters.toUpperCase().contains("SYSTEM");
    }

    // -1 = not sent, 0 = sent, 1 = delivered, 2 = read
    @DatabaseField
    @SerializedName("read")
    private int read;


    /**
     * date_sent is in seconds: a message still at -1 with date 1000 becomes an error once the
     * clock passes 4600. Sent, delivered or read messages never count.
     */
    public boolean isMessageSentError() {
        long nowInEpoch = System.currentTimeMillis() / 1000;
        return !isSent() && (nowInEpoch - getDateSent()) > 3600;
    }

    /**
     * Compares message ids ignoring case; this entry's id must be non-null.
     */
    public boolean isSameEntry(ChatMessageEntry otherEntry) {
        if (getMessageId().equalsIgnoreCase(otherEntry.getMessageId())) {
            return true;
        }
        return false;
    }

    public boolean hasAttachments() {
        return !TextUtils.isEmpty(attachments) && !attachments.equalsIgnoreCase("[]");
    }

    public void updateAttachment(FileAttachment attachment) {
        this.attachments = attachment.toGson();
    }

    public FileAttachment getFileAttachment() {
        if (TextUtils.isEmpty(attachments) || attachments.equalsIgnoreCase("[]")) {
            return null;
        }

        // Decodes the whole string as a single FileAttachment, the counterpart of
        // updateAttachment, which stores the attachment's toGson result.
        return new Gson().fromJson(this.attachments, FileAttachment.class);
    }

    public ChatMessageEntry() {
        // ORM lite
    }

    public ChatMessageEntry(String mId, String dialogId) {
        this.message_id = mId;
        this.dialog_id = dialogId;
    }

    /**
     * date_sent, direction and read keep their defaults, so the entry starts at read 0, sent but
     * not delivered, with date 0, which makes both date strings empty. offer_id is set only when
     * the message carries a bed_offer_id property.
     */
    public ChatMessageEntry(QBChatMessage msg) {
        message_id = msg.getId();
        dialog_id = msg.getDialogId();

        if (msg.getProperty("bed_offer_id") != null) {
            offer_id = msg.getProperty("bed_offer_id").toString();
        }
        senderId = msg.getSenderId();
        recipientId = msg.getRecipientId();
        body = msg.getBody();

    }

    public ChatMessageEntry(SQLChatMessageEntry message) {
        this.message_id = message.getMessageId();
        this.dialog_id = message.getDialogId();
        this.date_sent = message.getDateSent();
        this.body = message.getBody();
        this.setRead(message.isRead());
        this.recipientId = message.getRecipientId();
        this.senderId = message.getSenderId();
        this.direction = message.getDirection();
        this.markable = message.getMarkable();
        this.attachments = message.getAttachments();
        this.save_to_history = message.getSaveToHistory();
        this.offer_id = message.getOfferId();
        this.opponent_name = message.getOpponentName();
        this.patient_name = message.getPatientName();
        this.read_user_ids = message.getReadUserIDs();
        this.offer_home_id = message.getBedOfferHomeID();
        this.customParameters = message.getCustomParameters();

    }

    public ChatMessageEntry(
            String message_id,
            String dialog_id,
            long date_sent,
            String body,
            boolean read,
            int recipientId,
            int senderId,
            String direction,
            boolean markable,
            String attachments,
            boolean saveToHistory,
            String offer_id) {

        this.message_id = message_id;
        this.dialog_id = dialog_id;
        this.date_sent = date_sent;
        this.body = body;
        // true maps to 1, delivered, not 2, so isRead stays false for entries built here.
        this.read = read ? 1 : 0;
        this.recipientId = recipientId;
        this.senderId = senderId;
        this.direction = direction;
        this.markable = markable;
        this.attachments = attachments;
        this.save_to_history = saveToHistory;
        this.offer_id = offer_id;
    }

    public void setDateSent(long date_sent) {
        this.date_sent = date_sent;
    }

    /**
     * false leaves read unchanged; true sets it to 1 whatever it was before.
     */
    public void setDelivered(boolean delivered) {
        this.read = delivered ? 1 : read;
    }

    public boolean isDelivered() {
        return this.read >= 1;
    }

    public boolean isRead() {
        return this.read >= 2;
    }

    /**
     * false leaves the status unchanged, so this call can only set it to 2.
     */
    public void setRead(boolean isRead) {
        this.read = isRead ? 2 : read;
    }

    public void setMessageNotSent() {
        this.read = -1;
    }

    /**
     * Moves only from not sent (-1) to sent (0), so a delivered or read status is never lowered.
     */
    public void setMessageSent() {
        if (read == -1) {
            this.read = 0;
        }
    }

    public boolean isSent() {
        return this.read != -1;
    }

    public String getDateSentString() {
        // Multiplies by 1000 because date_sent holds seconds and Date expects milliseconds; a zero
        // or negative time gives "", and the default locale and time zone apply.
        return date_sent > 0 ? new SimpleDateFormat("MMMM d, yyyy").format(new Date(date_sent * 1000)).toUpperCase() : "";
    }

    public String getDateSentTime() {
        return date_sent > 0 ? new SimpleDateFormat("hh:mm a").format(new Date(date_sent * 1000)) : "";
    }

    /**
     * Adds userId once: from null the list becomes just that id and the next check finds it, so
     * nothing is doubled; "4" with 9 gives "4,9", and 9 again leaves it.
     */
    public String addAndGetReadUserIDs(int userId) {

        if (read_user_ids == null) {
            read_user_ids = String.valueOf(userId);
        }

        if (!Arrays.asList(read_user_ids.split(",")).contains(String.valueOf(userId))) {
            read_user_ids = read_user_ids + "," + String.valueOf(userId);
        }
        return read_user_ids;
    }

    public void setFromUserId(int user_id) { from_user_id = user_id; }
    public int getFromUserId() { return from_user_id; }
    public String getAttachments() {
        return attachments;
    }

    public String getBody() {
        return body;
    }

    public long getDateSent() {
        return date_sent;
    }

    public String getDialogId() {
        return dialog_id;
    }


    public String getMessageId() {
        return message_id;
    }

    public String getOfferHomeId() {
        return offer_home_id;
    }

    public String getOfferId() {
        return offer_id;
    }

    public String getOpponentName() {
        return opponent_name;
    }
    public void setOpponentName(String name) {
        this.opponent_name = name;
    }


    public String getPatientName() {
        return patient_name;
    }


    public String getReadUserIDs() {
        return read_user_ids;
    }

    public int getRecipientId() {
        return recipientId;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setDirectionIncoming() {
        this.direction = DIRECTION_INCOMING;
    }
    public void setDirectionOutgoing() {
        this.direction = DIRECTION_OUTGOING;
    }
}
