/*
 * Holds one bed offer as Gson maps it from JSON, with each field bound to its key by annotation,
 * and turns raw values into display forms. Integer flags read as true only when they equal 1. The
 * date getters parse MM/dd/yyyy text and fall back to the stored text when it fails.
 * chatOccupantIDs is a comma-separated string edited in place by addOccupantID and
 * removeOccupantID. unreadMessages can be replaced or incremented locally.
 */
package com.lanvozo.www.lanvozo.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class BedOffer {

    @SerializedName("OfferID")
    private String offerID;

    @SerializedName("PaySourceName1")
    String PaySrc1;
    @SerializedName("PaySourceName2")
    String PaySrc2;

    @SerializedName("DOB")
    String patientDOB;
    @SerializedName("isOutOfArea")
    int    isOutOfArea;
    @SerializedName("PatientFirstName")
    String PatientFirstName;
    @SerializedName("PatientLastName")
    String PatientLastName;
    @SerializedName("isAccepted")
    int isAccepted;
    @SerializedName("SubmittedByName")
    String SubmittedByName;
    @SerializedName("ReferrerName")
    String ReferrerName;
    @SerializedName("Room")
    String Room;
    @SerializedName("createdate")
    private String offerDate;
    @SerializedName("offerType")
    String offerType;
    @SerializedName("hospitalName")
    String Hospital;
    @SerializedName("hospitalAdmitDate")
    String hospitalAdmitDate;
    @SerializedName("ChatUserID")
    int ChatUserID;
    @SerializedName("OtherChatUserID")
    int OtherChatUserID;
    @SerializedName("chatRoomJID")
    String  chatRoomJID;
    @SerializedName("chatDialogID")
    String chatDialogID;
    @SerializedName("chatOccupantIDs")
    String chatOccupantIDs;
    @SerializedName("SocialWorkerPhone")
    String SocialWorkerNumber;
    @SerializedName("SocialWorkerName")
    String SocialWorker;
    @SerializedName("SocialWorkerPhoneExt")
    String SocialWorkerNumberExt;
    @SerializedName("contacted")
    int contacted;
    @SerializedName("homeName")
    private String homeName;
    @SerializedName("FormID")
    private String formID;
    @SerializedName("patientID")
    private String patientID;
    @SerializedName("HomeID")
    private String homeID;
    @SerializedName("css")
    String css;
    @SerializedName("closedReason")
    String closedReason;
    @SerializedName("isFavorite")
    int isFavorite;
    /**
     * Starts at 0 and is changed locally through setUnreadMessages and addUnreadMessageCount,
     * separately from showUnreadMessageCount, which only comes from JSON.
     */
    @SerializedName("unreadMessages")
    int unreadMessages = 0;
    @SerializedName("showUnreadMessageCount")
    int showUnreadMessageCount;
    @SerializedName("offerNumber")
    String offerNumber;

    @SerializedName("stopChat")
    private int stopChat;

    @SerializedName("SalesManName")
    String SalesManName;
    @SerializedName("SalesManUserID")
    int SalesManUserID;


    /**
     * Re-renders the MM/dd/yyyy creation date with a short month name, so month 03 becomes Mar
     * while day and year keep their digits; text that doesn't parse is returned unchanged.
     */
    public String getFormattedOfferDate() {
        try {
            Date date = new SimpleDateFormat("MM/dd/yyyy").parse(this.offerDate);
            return new SimpleDateFormat("MMM dd, yyyy").format(date);
        } catch (ParseException e) {
            return this.offerDate;
        }

    }

    /**
     * Joins first and last name with one space; a null part appears as the text null, as Java
     * string concatenation gives.
     */
    public String getPatientName(){
        return PatientFirstName+" "+PatientLastName;
    }

    /**
     * Keeps chatOccupantIDs as a comma-separated list. The first id is stored without a leading
     * comma, and an id the list already holds is not appended again.
     */
    public void addOccupantID(int id) {
        if (chatOccupantIDs == null || chatOccupantIDs.equalsIgnoreCase("")) {
            chatOccupantIDs = String.valueOf(id);
        }
        else {
            // Matching is on exact tokens after splitting on commas, so with "5,7" adding 7 leaves
            // it as is and adding 9 gives "5,7,9"; a token stored with a space, such as " 7",
            // would not match.
            if (!Arrays.asList(chatOccupantIDs.split(",")).contains(String.valueOf(id)))
                chatOccupantIDs += "," + String.valueOf(id);
        }
    }

    /**
     * Removes the first token equal to id and rejoins the rest with commas, so "5,7,9" minus 7
     * gives "5,9". A null list becomes "", and an absent id leaves the string untouched because it
     * is rewritten only when remove returns true.
     */
    public void removeOccupantID(int id) {
        if (chatOccupantIDs == null || chatOccupantIDs.equalsIgnoreCase("")) {
            chatOccupantIDs = "";
        }
        else {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and would
            // reject remove.
            List<String> ids = new ArrayList<>(Arrays.asList(chatOccupantIDs.split(",")));
            if (ids.remove(String.valueOf(id)))
                chatOccupantIDs = TextUtils.join(",", ids);
        }
    }

    /**
     * Parses MM/dd/yyyy and formats again in the same pattern, so a one-digit month or day gains a
     * leading zero. A null field is replaced by "" first, whose parse fails and returns ""; other
     * unparsable text is returned as stored.
     */
    public String getHospitalAdmitDate() {
        if (hospitalAdmitDate== null) {
            hospitalAdmitDate = "";
        }
        try {
            Date date = new SimpleDateFormat("MM/dd/yyyy").parse(this.hospitalAdmitDate);
            return new SimpleDateFormat("MM/dd/yyyy").format(date);
        } catch (ParseException e) {
            return hospitalAdmitDate;
        }
    }


    /**
     * Same normalisation as the admit date; a null DOB is stored as "" first.
     */
    public String getPatientDOB(){
        // This assignment changes the stored field, so later readers of patientDOB see "" instead
        // of null, as in getHospitalAdmitDate.
        if (patientDOB == null) {
            patientDOB = "";
        }
        try {
            Date date = new SimpleDateFormat("MM/dd/yyyy").parse(this.patientDOB);
            return new SimpleDateFormat("MM/dd/yyyy").format(date);
        } catch (ParseException e) {
            return this.patientDOB;
        }
    }


    public String getClosedReason() {
        return closedReason;
    }

    /**
     * Chat identifiers come back as "" rather than null, the same rule getChatRoomJID and
     * getChatOccupantIDs follow.
     */
    public String getChatDialogID() {
        if (chatDialogID == null) return "";
        return chatDialogID;
    }

    public String getChatOccupantIDs() {
        if (chatOccupantIDs == null) return "";
        return chatOccupantIDs;
    }


    public int getStopChat() {
        return stopChat;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public String getChatRoomJID() {
        if (chatRoomJID == null) return "";
        return chatRoomJID;
    }

    public int getChatUserID() {
        return ChatUserID;
    }

    public String getPatientID() {
        return patientID;
    }


    /**
     * Only 1 counts as true; 0, any other number, or a missing key, which leaves 0, gives false.
     */
    public Boolean isOutOfArea()    {
        return isOutOfArea==1?true:false;
    }

    public Boolean isAccepted()    {
        return isAccepted==1?true:false;
    }

    /**
     * Case-insensitive substring test, so any css containing medicare in any letter case matches;
     * css must be non-null because toLowerCase is called on it directly.
     */
    public Boolean isMedicare(){
        return css.toLowerCase().contains("medicare") ?true:false;
    }

    public String getOfferReferrer() {
        return ReferrerName;
    }
    public String getOfferPaySrc1() {
        return PaySrc1;
    }
    public String getOfferPaySrc2() {
        return PaySrc2;
    }
    public String getOfferRoom()    {
        return Room;
    }

    public String getHospital()     {
        return Hospital;
    }

    public String getSocialWorker(){
        return SocialWorker;
    }
    public String getSocialWorkerNumberExt(){
        return SocialWorkerNumberExt;
    }


    public String getOfferSocialWorkerNumber(){
        return SocialWorkerNumber;
    }
    public boolean isContacted(){
        return contacted==1?true:false;
    }



    public String getOfferDate() {
        return offerDate;
    }
    /**
     * Compares offerType with ADMITTED ignoring case; offerType must be non-null for this call.
     */
    public Boolean isAdmitted()    {
        return getOfferType().equalsIgnoreCase("ADMITTED")?true:false;
    }
    public String getOfferType() {
        return offerType;
    }
    public String getOfferNumber() {
        return offerNumber;
    }
    public String getHomeName() {
        return homeName;
    }
    public String getSubmittedByName(){ return SubmittedByName;}
    public int getUnreadMessages() {
        return unreadMessages;
    }
    public void setUnreadMessages(int unreadMessages) {
        this.unreadMessages = unreadMessages;
    }
    public void addUnreadMessageCount(int count){
        this.unreadMessages += count;
    }
    public int getShowUnreadMessageCount() { return showUnreadMessageCount;}
    public String getOfferID() {
        return offerID;
    }
    public void setIsFavorite(int isFav){
        this.isFavorite = isFav;
    }
    public String getHomeID() {
        return homeID;
    }
    public String getFormID() {
        return formID;
    }
    public String getOfferSubmittedBy() {
        return SubmittedByName;
    }
    public int getOtherChatUserID() {
        return OtherChatUserID;
    }
    public String getSalesManName() {
        return SalesManName;
    }
    public int getSalesManUserID() {
        return SalesManUserID;
    }
}
