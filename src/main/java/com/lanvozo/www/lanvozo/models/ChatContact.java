/*
 * Stores one chat contact in the ORMLite table table_chat_contact and also maps it from JSON with
 * Gson, using the same key names in both. user_id is the row's primary key, and deleted is an
 * integer flag read as true only when it equals 1.
 */
package com.lanvozo.www.lanvozo.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "table_chat_contact")
public class ChatContact {

    @DatabaseField(id = true)
    @SerializedName("user_id")
    private int user_id;

    @DatabaseField
    @SerializedName("user_login")
    private String user_login;

    @DatabaseField
    @SerializedName("phone_number")
    private String phone_number;

    @DatabaseField
    @SerializedName("contact_id")
    private long contact_id;

    @DatabaseField
    @SerializedName("cached_name")
    private String cached_name;

    @DatabaseField
    @SerializedName("deleted")
    private int deleted;

    /**
     * ORMLite needs this empty constructor to create an instance before filling its fields from a
     * row.
     */
    public ChatContact () {

    }

    /**
     * Stores phoneContactId in contact_id and cachedName in cached_name; isDeleted treats only a
     * deleted value of 1 as deleted.
     */
    public ChatContact(int user_id, String user_login, String phoneNumber, long phoneContactId, String cachedName, int deleted) {
        this.user_id = user_id;
        this.user_login = user_login;
        this.phone_number = phoneNumber;
        this.contact_id = phoneContactId;
        this.cached_name = cachedName;
        this.deleted = deleted;
    }

    public boolean isDeleted() {
        return deleted == 1;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getUserLogin() { return user_login; }
    public int getUserId() { return user_id; }
    public String getPhoneNumber() {
        return phone_number;
    }

    public long getPhoneContactId() {
        return contact_id;
    }

    public String getCachedName() {
        return cached_name;
    }

    public void setCachedName(String cachedName) {
        this.cached_name = cachedName;
    }

    public void setPhoneContactId(long phoneContactId) {
        this.contact_id = phoneContactId;
    }
}
