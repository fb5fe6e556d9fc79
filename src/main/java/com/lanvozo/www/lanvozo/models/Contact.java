package com.lanvozo.www.lanvozo.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite table of phone-book contacts. The phone number is the primary key, so the same number
 * always targets the same row.
 */
@DatabaseTable(tableName = "table_contact")
public class Contact {

    /**
     * The primary key. equals and hashCode use only this field, so keep them in step with it.
     */
    @DatabaseField(id = true)
    private String number;

    /**
     * The phone-book contact id, not the table key. ORMLite puts no uniqueness on it.
     */
    @DatabaseField
    private long id;

    /**
     * Kept apart from number, the key, so it can change without moving the row.
     */
    @DatabaseField
    private String number_for_calling;

    @DatabaseField
    private String display_name;

    @DatabaseField
    private String photo_uri;

    @DatabaseField
    private boolean on_network;

    /**
     * The constructor does not set it, so it stays false until setIsAppLine.
     */
    @DatabaseField
    private boolean is_app_line;

    /**
     * Zero until setChatUserId, since the constructor leaves it alone.
     */
    @DatabaseField
    private int chat_user_id;

    @DatabaseField
    private long modified;

    @DatabaseField
    private int type;

    /**
     * No-argument constructor used by ORMLite to build instances.
     */
    public Contact() {

    }

    /**
     * id is the phone-book contact id, modified its last-updated time and type the phone type.
     */
    public Contact(long id, String number, String numberForCalling, String displayName, String photoUri, boolean onNetwork, long modified, int type) {
        this.id = id;
        this.number = number;
        this.number_for_calling = numberForCalling;
        this.display_name = displayName;
        this.photo_uri = photoUri;
        this.on_network = onNetwork;
        this.modified = modified;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public String getNumberForCalling() {
        return number_for_calling;
    }

    public void setNumberForCalling(String numberForCalling) {
        this.number_for_calling = numberForCalling;
    }

    public String getDisplayName() {
        return display_name;
    }

    public void setDisplayName(String displayName) {
        this.display_name = displayName;
    }

    public void setPhotoUri(String photoUri) {
        this.photo_uri = photoUri;
    }

    public boolean isOnNetwork() {
        return on_network;
    }

    public void setOnNetwork(boolean onNetwork) {
        this.on_network = onNetwork;
    }

    public void setIsAppLine(boolean isAppLine) {
        this.is_app_line = isAppLine;
    }

    public int getChatUserId() {
        return chat_user_id;
    }

    public void setChatUserId(int chatUserId) {
        this.chat_user_id = chatUserId;
    }

    /**
     * Two contacts are the same when their numbers are, as the primary key says.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof Contact)) {
            return false;
        }
        String other = ((Contact) o).number;
        // Two contacts with null numbers are equal, which matches hashCode giving 0 for null.
        return number == null ? other == null : number.equals(other);
    }

    @Override
    public int hashCode() {
        return number == null ? 0 : number.hashCode();
    }
}
