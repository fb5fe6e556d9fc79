/*
 * Maps one stored chat message to JSON keys; some keys differ from the field names, such as
 * "directionStr" and "isRead". The constructor sets 13 fields. Patient name, bed offer home id,
 * custom parameters, opponent name and read user ids are never set by it, so they stay null unless
 * Gson fills them from JSON.
 */
package com.lanvozo.www.lanvozo.models;

import com.google.gson.annotations.SerializedName;

public class SQLChatMessageEntry {

    @SerializedName("messageId")    private String messageId;
    @SerializedName("dialogId")     private String dialog_id;
    /**
     * Send time kept as a long; this class applies no unit or time zone to it.
     */
    @SerializedName("dateSent")     private long date_sent;
    @SerializedName("body")         private String body;
    /**
     * Read and delivered states are ints rather than booleans; isRead treats only 1 as read.
     */
    @SerializedName("isRead")       private int read;
    @SerializedName("isDelivered")  private int delivered;
    @SerializedName("recipientId")  private int recipientId;
    @SerializedName("senderId")     private int senderId;
    @SerializedName("directionStr") private String direction;
    @SerializedName("patientName") private String patient_name;
    @SerializedName("offerId")      private String offer_id;
    @SerializedName("bedOfferHomeID") private String bedOfferHomeID;
    @SerializedName("customParameters") private String customParameters;
    @SerializedName("opponentName") private String opponentName;
    @SerializedName("markable")     private boolean markable;
    @SerializedName("attachments")  private String attachments;
    @SerializedName("save_to_history")  private boolean save_to_history;
    /**
     * All reader ids sit in one string; this class does not split them.
     */
    @SerializedName("readUserIDs") private String readUserIDs;

    /**
     * Takes the values in declared order, where offer_id comes last, after save_to_history.
     */
    public SQLChatMessageEntry(String messageId, String dialog_id, long date_sent, String body, int read, int delivered,
                               int recipientId, int senderId, String direction, boolean markable,
                               String attachments, boolean save_to_history, String offer_id){
        this.messageId = messageId;
        this.dialog_id = dialog_id;
        this.date_sent = date_sent;
        this.body = body;
        this.read = read;
        this.delivered = delivered;
        this.recipientId = recipientId;
        this.senderId = senderId; 
        this.direction = direction;
        this.markable = markable;
        this.attachments = attachments;
        this.save_to_history = save_to_history;
        this.offer_id = offer_id;
    }

    public String getAttachments(){ return attachments; }

    public String getBedOfferHomeID() {
        return bedOfferHomeID;
    }

    public String getBody(){ return body; }

    public String getCustomParameters() {
        return customParameters;
    }

    public long getDateSent(){ return date_sent; }

    public int getDelivered(){ return delivered; }

    public String getDialogId () { return dialog_id; }

    public String getDirection(){ return direction; }

    public boolean getMarkable(){ return markable; }

    public String getOfferId(){ return offer_id; }

    public String getOpponentName(){ return opponentName; }

    public String getPatientName() {
        return patient_name;
    }

    public int getRead(){ return read; }

    public String getReadUserIDs() { return readUserIDs; }

    public int getRecipientId(){ return recipientId; }

    public boolean getSaveToHistory(){ return save_to_history; }

    public int getSenderId(){ return senderId; }

    public String getMessageId (){
        return messageId;
    }

    /**
     * Only a read value of exactly 1 counts, so 0, 2 or -1 all give false.
     */
    public boolean isRead(){ return read == 1; }
}
