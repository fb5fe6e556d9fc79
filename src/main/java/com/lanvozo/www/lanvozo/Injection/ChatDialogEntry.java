/*
 * Mirrors one chat dialog as a database row and a JSON object, with the ORMLite column and Gson
 * names on each field. Entries come from a QBDialog, from stored column values, or from the no-arg
 * constructor. Occupant IDs and phone numbers are kept as comma-separated strings; the helper
 * methods split them into fresh lists and, for IDs, join them back. The contacts list and the
 * QBDialog object are not database columns and stay in memory, while the unread count and
 * last-message fields change through the update helpers.
 */
package com.lanvozo.www.lanvozo.Injection;

import android.text.TextUtils;

import com.lanvozo.www.lanvozo.models.Contact;
import com.lanvozo.www.lanvozo.utils.Utils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBDialogType;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * dialogId is the primary key (id = true), so each dialog ID maps to one row.
 */
@DatabaseTable(tableName = "census_dialog_entry")
public class ChatDialogEntry {

    public static final String DIALOG_TYPE_GROUP = "GROUP";
    public static final String DIALOG_TYPE_PRIVATE = "PRIVATE";
    /**
     * Not a database column; filled by addContact or updateContacts and used for names and
     * occupant checks.
     */
    private ArrayList<Contact> contacts;
    /*
     * QBDialog Fields forwarded for indexing
     */
    @DatabaseField(id = true)
    @SerializedName("dialog_id")
    private String dialogId;
    @DatabaseField
    @SerializedName("last_message")
    private String last_message;
    /**
     * Held in seconds: getLastMessageTimeDisplay multiplies it by 1000 before formatting.
     */
    @DatabaseField
    @SerializedName("last_message_date_sent")
    private long last_message_date_sent;
    @DatabaseField
    @SerializedName("photo")
    private String photo;
    @DatabaseField
    @SerializedName("user_id")
    private int user_id;
    /*
     * Dialog Entry Fields
     */
    @DatabaseField
    @SerializedName("unread_messages_count")
    private int unread_messages_count;
    /**
     * Parsed with Integer.parseInt by getOccupantsIds, so every piece must be a plain integer.
     */
    @DatabaseField
    @SerializedName("occupants_ids")
    private String occupants_ids;  //comma separated list of occupants ids
    @DatabaseField
    @SerializedName("occupants_phone_numbers")
    private String occupants_phone_numbers; //comma separated list of phone numbers
    @DatabaseField
    @SerializedName("display_name")
    private String display_name;
    @DatabaseField
    @SerializedName("date_created")
    private long date_created;
    /**
     * 1 for a private dialog and 2 for a group; 0 when the QBDialog constructor sees any other
     * type.
     */
    @DatabaseField
    @SerializedName("dialog_type")
    private int dialog_type;
    /**
     * Holds the room JID for groups (getRoomJid returns it) and "" for private dialogs.
     */
    @DatabaseField
    @SerializedName("data")
    private String data;

    /**
     * Only the QBDialog constructor keeps a real dialog here; the other constructors hold a blank
     * QBDialog.
     */
    private QBDialog dialog;

    /**
     * ORMLite needs a no-arg constructor to build the rows it reads; the blank QBDialog and empty
     * contact list keep getQBDialog and the contact helpers from seeing null.
     */
    public ChatDialogEntry() {
        dialog = new QBDialog();
        contacts = new ArrayList<Contact>();
    }


    public ChatDialogEntry(QBDialog dialog) {
        this.dialog = dialog;
        this.contacts = new ArrayList<Contact>();
        this.dialogId = dialog.getDialogId();
        this.last_message = dialog.getLastMessage();
        this.last_message_date_sent = dialog.getLastMessageDateSent();
        this.photo = dialog.getPhoto();
        this.user_id = dialog.getUserId();
        this.unread_messages_count = 0;
        this.occupants_ids = "";
        this.occupants_phone_numbers = "";
        this.display_name = "";
        this.date_created = dialog.getLastMessageDateSent();

        // PUBLIC_GROUP is stored the same as GROUP; any other type leaves dialog_type at 0 and
        // data null.
        if (dialog.getType() == QBDialogType.PRIVATE) {
            this.dialog_type = 1;
            this.data = "";
        } else if (dialog.getType() == QBDialogType.GROUP || dialog.getType() == QBDialogType.PUBLIC_GROUP) {
            this.dialog_type = 2;
            this.data = dialog.getRoomJid();
        }
    }

    /**
     * Takes every stored column in order, with a blank QBDialog and empty contact list, for
     * rebuilding an entry from saved values.
     */
    public ChatDialogEntry(String dialogId, String last_message,
                           long last_message_date_sent, String photo, int user_id,
                           int unread_messages_count, String occupants_ids,
                           String occupants_phone_numbers, String display_name,
                           long date_created, int dialog_type, String data) {
        dialog = new QBDialog();
        contacts = new ArrayList<Contact>();
        this.dialogId = dialogId;
        this.last_message = last_message;
        this.last_message_date_sent = last_message_date_sent;
        this.photo = photo;
        this.user_id = user_id;
        this.unread_messages_count = unread_messages_count;
        this.occupants_ids = occupants_ids;
        this.occupants_phone_numbers = occupants_phone_numbers;
        this.display_name = display_name;
        this.date_created = date_created;
        this.dialog_type = dialog_type;
        this.data = data;
    }

    /**
     * Joins the contacts' display names with commas and shows "Me" for the contact whose
     * normalized number equals CurrentTrimPhone. For contacts Ann and the user it returns
     * "Ann,Me"; with no contacts it returns "".
     */
    public String getOccupantsNames(String CurrentTrimPhone) {
        String names = "";
        int i = 1;
        String delim = ",";
        for (Contact contact : contacts) {
            // i is the 1-based position, so the last contact gets no trailing comma.
            if (i == contacts.size()) {
                delim = "";
            }
            if (Utils.normalizePhoneNumberOnly(contact.getNumber()).equalsIgnoreCase(CurrentTrimPhone)) {
                names += "Me" + delim;
            } else {
                names += contact.getDisplayName() + delim;
            }
            i++;

        }
        return names;
    }

    public Contact getFirstContact() {
        if (contacts.size() > 0) {
            return contacts.get(0);
        }
        return null;
    }

    public void addContact(Contact contact) {
        // Uses Contact's equals to skip duplicates.
        if (!contacts.contains(contact))
            contacts.add(contact);
    }


    public String getLastMessageTimeDisplay() {
        // Seconds are turned into milliseconds; zero or a negative value gives "".
        if (this.last_message_date_sent > 0) {
            return Utils.getTimestamp(this.last_message_date_sent * 1000);
        } else
            return "";
    }

    /**
     * Builds a new list on each call, so changing it leaves occupants_ids alone. "12,34" gives
     * [12, 34]; an empty or null string gives an empty list, and a piece such as " 34" or the
     * empty one in "12,,34" throws NumberFormatException.
     */
    public ArrayList<Integer> getOccupantsIds() {
        ArrayList<Integer> occupantsIntList = new ArrayList<Integer>();
        if (!TextUtils.isEmpty(occupants_ids)) {
            String[] occupantsStringArray = occupants_ids.split(",");
            for (String s : occupantsStringArray) {
                int occupantId = Integer.parseInt(s);
                occupantsIntList.add(occupantId);
            }
        }
        return occupantsIntList;
    }


    public ArrayList<String> getPhoneNumbers() {
        ArrayList<String> phoneNumbersList = new ArrayList<String>();
        if (!TextUtils.isEmpty(occupants_phone_numbers)) {
            // Copies into an ArrayList because Arrays.asList returns a fixed-size list; "555,777"
            // gives ["555", "777"].
            phoneNumbersList = new ArrayList<String>(Arrays.asList(occupants_phone_numbers.split(",")));
        }

        return phoneNumbersList;
    }

    public String getFirstPhoneNumber() {
        ArrayList<String> phoneNumbersList = getPhoneNumbers();
        if (phoneNumbersList != null && phoneNumbersList.size() > 0) {
            return phoneNumbersList.get(0);
        }

        return "";
    }


    public String getFirstDisplayName() {
        // Prefers the stored display name, then the first contact's name, then "".
        if (TextUtils.isEmpty(display_name)) {
            if (contacts.size() > 0) {
                return contacts.get(0).getDisplayName();
            }
            return "";
        }
        return display_name;
    }


    /**
     * Lowers the count by one, or sets it to 0 when it is already 0 or negative: 3 becomes 2,
     * while 0 and -2 become 0. Returns this so the call can be chained.
     */
    public ChatDialogEntry subtractNewMessageCount() {

        if (getNewMessageCount() > 0) {
            unread_messages_count--;
        } else {
            unread_messages_count = 0;
        }
        return this;

    }


    /**
     * Copies only the last message and its send time; unread count, occupants and contacts keep
     * their current values.
     */
    public void UpdateDialog(ChatDialogEntry dialog) {
        //update last_message_date_sent and last_message
        this.last_message_date_sent = dialog.getLastMessageDateSent();
        this.last_message = dialog.getLastMessage();
    }


    public boolean isOccupantCurrentlyInGroup(int userId, String phone) {
        // Checks the stored ID list first, then each contact by chat user ID or by a
        // case-insensitive match on the raw phone string, without normalizing it.
        if (getOccupantsIds().contains(new Integer(userId))) {
            return true;
        }
        for (Contact contact : contacts) {
            if (contact.getChatUserId() == userId || contact.getNumber().equalsIgnoreCase(phone)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Adds the ID only if absent and rejoins the list, so "12,34" plus 56 gives "12,34,56" and
     * adding 12 leaves it unchanged. Always returns true.
     */
    public boolean AddOccupant(int userId) {
        ArrayList<Integer> occupantIds = getOccupantsIds();
        if (!occupantIds.contains(new Integer(userId))) {
            occupantIds.add(new Integer(userId));
        }

        this.occupants_ids = TextUtils.join(",", occupantIds);

        return true;
    }

    public boolean RemoveOccupant(int userId) {
        ArrayList<Integer> occupantIds = getOccupantsIds();
        if (occupantIds.contains(new Integer(userId))) {
            // Boxing to Integer selects remove(Object), which drops the matching value; a plain
            // int would remove by index. "12,34" minus 12 gives "34".
            occupantIds.remove(new Integer(userId));
        }
        this.occupants_ids = TextUtils.join(",", occupantIds);
        return true;
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public String getData() {
        return data;
    }

    public long getDateCreated() {
        return date_created;
    }

    public String getDialogId() {
        return dialogId;
    }

    public int getDialogType() {
        return dialog_type;
    }

    public String getDisplayName() {
        return display_name;
    }

    public String getLastMessage() {
        return last_message;
    }

    public long getLastMessageDateSent() {
        return last_message_date_sent;
    }

    public int getNewMessageCount() {
        return unread_messages_count;
    }

    public String getPhoto() {
        return photo;
    }

    public QBDialog getQBDialog() {
        return dialog;
    }

    public String getRoomJid() {
        // Reads the same field as getData.
        return data;
    }

    public int getUserId() {
        return user_id;
    }

    public boolean isDialogTypeGroup() {
        return dialog_type == 2;
    }

    public boolean isDialogTypePrivate() {
        return dialog_type == 1;
    }


    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    /**
     * Changes the type only; the room JID in data is left as it is.
     */
    public void setDialogTypeGroup() {
        this.dialog_type = 2;
    }

    public void setDialogTypePrivate() {
        this.dialog_type = 1;
    }

    public void setDisplayName(String display_name) {
        this.display_name = display_name;
    }

    public void setLastMessage(String last_message) {
        this.last_message = last_message;
    }

    public void setLastMessageDateSent(long last_message_date_sent) {
        this.last_message_date_sent = last_message_date_sent;
    }

    public void setNewMessageCount(int unread_messages_count) {
        this.unread_messages_count = unread_messages_count;
    }

    public void setOccupantsIds(String occupants_ids) {
        this.occupants_ids = occupants_ids;
    }


    public void setOccupantsPhoneNumbers(String occupants_phone_numbers) {
        this.occupants_phone_numbers = occupants_phone_numbers;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRoomJid(String data) {
        this.data = data;
    }

    public void setUserId(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Keeps the caller's list itself, so later addContact calls also change that list.
     */
    public void updateContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }

}
