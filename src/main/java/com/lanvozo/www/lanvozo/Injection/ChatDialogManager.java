/*
 * Manages local chat state: dialogs, messages and chat contacts stored through ORMLite, plus the
 * device address book read through the contacts provider. init must run first, because it builds
 * the chatContact and phoneContact maps, copies the group-chat flag from the account, subscribes
 * to attachment download events and loads stored dialogs into the shared ChatDialogs list. Read
 * and delivery updates change the stored message and post MessageReadEvent; the read paths also
 * report to the server through a queued Retrofit call. Attachment downloads go through
 * AsyncHttpClient, are written under public media folders, and end with the attachment's status
 * saved to its message row and announced by events.
 */
package com.lanvozo.www.lanvozo.Injection;

import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.lanvozo.www.lanvozo.LanvoZoApp;
import com.lanvozo.www.lanvozo.api.ApiClient;
import com.lanvozo.www.lanvozo.api.OkClientWrapper;
import com.lanvozo.www.lanvozo.database.DB;
import com.lanvozo.www.lanvozo.events.ChatFileDownloadEvent;
import com.lanvozo.www.lanvozo.events.MessageReadEvent;
import com.lanvozo.www.lanvozo.events.NewChatMessageEvent;
import com.lanvozo.www.lanvozo.events.NewIncomingFileDownloadEvent;
import com.lanvozo.www.lanvozo.models.ApiRequests.UpdateChatHistoryRequest;
import com.lanvozo.www.lanvozo.models.ChatContact;
import com.lanvozo.www.lanvozo.models.ChatMessageEntry;
import com.lanvozo.www.lanvozo.models.ChatRoom;
import com.lanvozo.www.lanvozo.models.Contact;
import com.lanvozo.www.lanvozo.models.FileAttachment;
import com.lanvozo.www.lanvozo.models.UpdateResponse;
import com.lanvozo.www.lanvozo.utils.ITPLog;
import com.lanvozo.www.lanvozo.utils.Utils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.staticbloc.events.Events;
import com.staticbloc.events.MethodRegistration;
import com.staticbloc.events.RunType;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import roboguice.RoboGuice;

/**
 * Built by dependency injection; the constructor only stores its collaborators, so the contact
 * maps and chat rooms stay null until init runs.
 */
public class ChatDialogManager {

    /**
     * Notification type codes are compared as text, and their numbers do not follow the order of
     * the names: LEAVE is "2" and JOIN is "4".
     */
    public static final String DIALOG_NOTIFICATION_TYPE_CREATE = "1";
    public static final String DIALOG_NOTIFICATION_TYPE_JOIN = "4";
    public static final String DIALOG_NOTIFICATION_TYPE_LEAVE = "2";
    public static final String DIALOG_NOTIFICATION_TYPE_UPDATE = "3";
    public static final String NEW_ATTACHMENT_AUDIO = "[NEW ATTACHMENT VOICENOTE]";
    public static final String NEW_ATTACHMENT_IMAGE = "[NEW ATTACHMENT IMAGE]";
    public static final String NEW_ATTACHMENT_VIDEO = "[NEW ATTACHMENT VIDEO]";
    public static final String OFFER_NOTIFICATION_TYPE_ASSIGNED = "NOTIFY_ASSIGNED_BED_OFFER";
    public static final String PROPERTY_BED_HOME_ID = "bed_offer_home_id";
    public static final String PROPERTY_BED_OFFER_ID = "bed_offer_id";
    public static final String PROPERTY_BED_PATIENT = "bed_offer_patient";
    public static final String PROPERTY_DIALOG_ID = "_id";
    public static final String PROPERTY_DIALOG_NAME = "name";
    public static final String PROPERTY_DIALOG_NOTIFICATION_TITLE = "notification_title";
    public static final String PROPERTY_DIALOG_NOTIFICATION_TYPE = "notification_type";
    public static final String PROPERTY_DIALOG_OCCUPANTS_IDS = "occupants_ids";
    public static final String PROPERTY_DIALOG_ROOM_JID = "room_jid";
    public static final String PROPERTY_DIALOG_TYPE = "type";
    public static final String PROPERTY_DIALOG_XMPP_ROOM_JID = "xmpp_room_jid";
    public static final String PROPERTY_SAVE_TO_HISTORY = "save_to_history";
    public static final String PROPERTY_SENDER_DISPLAY_NAME = "sender_name";
    public static final String PROPERTY_SENDER_ID = "sender_id";
    public static final String PROPERTY_SENDER_LOGIN = "sender_login";

    private final String[] imageExtensions = new String[]{"jpg", "png", "gif", "jpeg"};
    private final String[] audioExtensions = new String[]{"wav"};
    private final String[] imageExtensionsNeedConvert = new String[]{"png", "gif"};

    /**
     * Shared in-memory dialog list; loadLocalDialogHistory fills it, and ProcessMessageRead,
     * UpdateDialogInDB and getOpponentDisplayName only accept dialogs found in it.
     */
    private ChatDialogs dialogs;

    /**
     * Starts as an empty string rather than null, and this class only stores and returns it.
     */
    private String currentDialogId = "";

    private String intentDialogId = "";


    /**
     * Overwritten from the account in init; getChatMode turns it into "group" or "private" for
     * history requests.
     */
    private boolean useGroupChat = true;
    private boolean isChatActivityRunning = false;
    private boolean isResendingMessages = false;
    private boolean isRecreatingSession = false;
    private boolean isChatRoomReady = false;
    private Account account;
    private LanvoZoApp app;
    private DB db;
    private ApiClient apiClient;

    private long lastTimeReSendMessages = -1;

    /**
     * Created in init and set to null by reset, so code that reads it after reset gets null, not
     * an empty map.
     */
    private HashMap<String, ChatRoom> chatRooms;
    /**
     * Chat user id mapped to the stored chat contact; every opponent name and number lookup goes
     * through it, and it is null until init runs.
     */
    private Map<Integer, ChatContact> chatContact;
    /**
     * Normalized phone number mapped to the device contact; getChatContact loads it only while it
     * is null, so later address-book changes are not picked up by this class.
     */
    private Map<String, Contact> phoneContact;
    /**
     * Columns for getPhoneContacts; Phone.DATA1 is the same column as Phone.NUMBER, which the loop
     * reads by name.
     */
    private String projection[] = {ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.DATA1, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI, ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP, ContactsContract.CommonDataKinds.Phone.TYPE};
    private String currentBedOfferId = "";

    @Inject
    public ChatDialogManager(LanvoZoApp app, ChatDialogs dialogs, Account account, DB db) {
        this.app = app;
        this.dialogs = dialogs;
        this.account = account;
        this.db = db;
    }

    public void init() {
        // The empty map is replaced at once by getChatContact's result; contacts load before
        // dialogs so the name lookups have data.
        chatContact = new HashMap<>();

        chatContact = getChatContact();

        chatRooms = new HashMap<>();

        setUseGroupChat(account.isUseGroupChat());

        // The handler is found by its name string and runs on the main thread, so renaming
        // onNewIncomingFileDownloadEvent breaks the subscription without a compile error.
        Events.getDefault().subscribe(this, new MethodRegistration(NewIncomingFileDownloadEvent.class, "onNewIncomingFileDownloadEvent", RunType.MAIN));

        // A failure is logged and swallowed; dialogs added to the list before the error stay there
        // even though the transaction rolls back.
        try {
            loadLocalDialogHistory();
        } catch (SQLException e) {
            ITPLog.LogException(e, "ChatDialogManager.init: error calling loadLocalDialogHistory");
        } catch (Exception e) {
            ITPLog.LogException(e, "ChatDialogManager.init: error calling loadLocalDialogHistory");
        }
    }

    private Contact getPhoneContact(String number) {
        // Looks up one number through the PhoneLookup filter URI and uses only the first matching
        // row.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI};
        Contact c = new Contact();
        Cursor cursor = null;
        String name = "";
        String photoPth = "";
        long id = -1;
        try {
            cursor = app.getApplicationContext().getContentResolver().query(uri, projection, null, null, null);
            // With no matching row, the returned Contact keeps id -1 and an empty name and photo
            // path, rather than null.
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                photoPth = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_URI));
            }
        } finally {
            // The cursor is closed even when the query or a column read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        c.setDisplayName(name);
        c.setId(id);
        c.setPhotoUri(photoPth);
        return c;
    }

    private void loadLocalDialogHistory() throws SQLException {
        final Dao<ChatDialogEntry, String> dao = db.getDao(ChatDialogEntry.class);

        // Adds every stored dialog row to dialogs inside one transaction; nothing is returned and
        // nothing is filtered.
        TransactionManager.callInTransaction(dao.getConnectionSource(),
                new Callable<Object>() {
                    public Object call() throws Exception {
                        account.getChatUserId();
                        for (ChatDialogEntry dialog : dao.queryForAll()) {
                            dialogs.addDialog(dialog);
                        }
                        return null;
                    }
                });
    }

    public void resetUnreadMessagesInDB() {
        // Three separate steps, each with its own try: message rows, dialog rows, then the
        // in-memory dialogs, so a failed database step does not stop the later ones.
        try {
            ITPLog.Log(Log.INFO, "ChatDialogManager: resetUnreadMessageInDB chatMessages");
            final Dao<ChatMessageEntry, String> daoMessage = db.getDao(ChatMessageEntry.class);
            TransactionManager.callInTransaction(daoMessage.getConnectionSource(),
                    new Callable<Object>() {
                        public Object call() throws Exception {
                            QueryBuilder<ChatMessageEntry, String> queryBuilder = daoMessage.queryBuilder();
                            // Selects messages whose read column is below 2 and marks each one
                            // read, updating row by row inside a single transaction.
                            queryBuilder.where()
                                    .lt("read", 2);
                            PreparedQuery<ChatMessageEntry> preparedQuery = queryBuilder.prepare();

                            for (ChatMessageEntry messageRead : daoMessage.query(preparedQuery)) {
                                messageRead.setRead(true);
                                daoMessage.update(messageRead);
                            }
                            ITPLog.Log(Log.INFO, "ChatDialogManager: resetUnreadMessageInDB chatMessages done");
                            return null;
                        }
                    });
        } catch (java.sql.SQLException e) {
            ITPLog.LogException(e, "ChatDialogManager: resetUnreadMessageInDB chatMessages error, ");
        }

        try {
            ITPLog.Log(Log.INFO, "ChatDialogManager: resetUnreadMessageInDB chatDialogs");
            final Dao<ChatDialogEntry, String> daoDialog = db.getDao(ChatDialogEntry.class);
            TransactionManager.callInTransaction(daoDialog.getConnectionSource(),
                    new Callable<Object>() {
                        public Object call() throws Exception {
                            QueryBuilder<ChatDialogEntry, String> queryBuilder = daoDialog.queryBuilder();
                            // Only dialogs with a positive unread count are rewritten, so dialogs
                            // already at zero cause no update.
                            queryBuilder.where()
                                    .gt("unread_messages_count", 0);
                            PreparedQuery<ChatDialogEntry> preparedQuery = queryBuilder.prepare();

                            for (ChatDialogEntry dialog : daoDialog.query(preparedQuery)) {
                                dialog.setNewMessageCount(0);
                                daoDialog.update(dialog);
                            }
                            ITPLog.Log(Log.INFO, "ChatDialogManager: resetUnreadMessageInDB chatDialogs success");
                            return null;
                        }
                    });
        } catch (java.sql.SQLException e) {
            ITPLog.LogException(e, "ChatDialogManager: resetUnreadMessageInDB chatDialogs error, ");
        }

        try {
            // The in-memory list is cleared as its own step, so its counts match the rows set to
            // zero above.
            if (dialogs != null) {
                for (ChatDialogEntry dialog : dialogs.getDialogs()) {
                    dialog.setNewMessageCount(0);
                }
            }

        } catch (Exception e) {
            ITPLog.LogException(e, "ChatDialogManager: resetUnreadMessageInDB error updating dialogs, ");
        }
    }

    // Update chat dialog in local DB
    private void UpdateDialogInDB(final ChatDialogEntry chatDialog) {
        // The row is written only when the dialog is also in the in-memory list; a dialog unknown
        // to dialogs leaves the database unchanged. SQL errors are printed, not thrown.
        try {
            final Dao<ChatDialogEntry, String> dao = db.getDao(ChatDialogEntry.class);
            TransactionManager.callInTransaction(dao.getConnectionSource(),
                    new Callable<Object>() {
                        public Object call() throws Exception {
                            ChatDialogEntry exists = dialogs.getDialogByDialogId(chatDialog.getDialogId());
                            if (exists != null)
                                dao.update(chatDialog);
                            return null;
                        }
                    });
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    // Create chat dialog in local DB
    private void CreateDialogInDB(final ChatDialogEntry chatDialog) {
        try {
            final Dao<ChatDialogEntry, String> dao = db.getDao(ChatDialogEntry.class);
            TransactionManager.callInTransaction(dao.getConnectionSource(),
                    new Callable<Object>() {
                        public Object call() throws Exception {
                            // createOrUpdate inserts a new row or overwrites the one with the same
                            // id, so calling this for an existing dialog is not an error.
                            dao.createOrUpdate(chatDialog);
                            return null;
                        }
                    });
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    private Map<Integer, ChatContact> getChatContact() {
        // The device contacts load once, on the first call; later calls reuse the same map.
        if (phoneContact == null) {
            phoneContact = getPhoneContacts();
        }
        // Every stored contact ends up in the result keyed by user id, whether or not it was
        // flagged deleted; on an SQL error the map keeps the contacts handled before it while
        // their row updates roll back.
        final Map<Integer, ChatContact> ret = new HashMap<>();
        try {
            final Dao<ChatContact, String> dao = db.getDao(ChatContact.class);
            TransactionManager.callInTransaction(dao.getConnectionSource(),
                    new Callable<Object>() {
                        public Object call() throws Exception {
                            for (ChatContact contact : dao.queryForAll()) {
                                // Matching needs the stored number to equal a normalized key
                                // exactly; a contact whose number is missing from the device gets
                                // deleted set to 1, otherwise its cached name and phone contact id
                                // are refreshed from the device entry.
                                if (!phoneContact.containsKey(contact.getPhoneNumber())) {
                                    contact.setDeleted(1);
                                    dao.update(contact);
                                } else {
                                    contact.setCachedName(phoneContact.get(contact.getPhoneNumber()).getDisplayName());
                                    contact.setPhoneContactId(phoneContact.get(contact.getPhoneNumber()).getId());
                                    dao.update(contact);
                                }

                                ret.put(contact.getUserId(), contact);
                            }
                            return null;
                        }
                    });
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    private void setITPContactChatContact(final Contact contact, final int user_id) {
        // Marks the contact stored under this number as on the network and an app line, creating
        // it when absent.
        try {
            final Dao<Contact, String> dao = db.getDao(Contact.class);
            TransactionManager.callInTransaction(dao.getConnectionSource(),
                    new Callable<Object>() {
                        public Object call() throws Exception {
                            // Contact rows are keyed by number, so the lookup uses the number as
                            // given while only the calling number below is normalized.
                            Contact existingContact = dao.queryForId(contact.getNumber());
                            if (existingContact != null) {
                                // An existing row keeps its other fields and gains the two flags
                                // and user_id.
                                existingContact.setOnNetwork(true);
                                existingContact.setIsAppLine(true);
                                existingContact.setChatUserId(user_id);
                                dao.update(existingContact);
                            } else {
                                // A new row gets a calling number made of the normalized number
                                // plus the suffix "APP"; user_id is not set on this path.
                                contact.setOnNetwork(true);
                                contact.setIsAppLine(true);
                                String contactNum = Utils.normalizePhoneNumberOnly(contact.getNumber());
                                contact.setNumberForCalling(contactNum + "APP");

                                dao.create(contact);
                            }

                            return null;
                        }
                    });
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads every phone row from the device contacts, keyed by normalized number. When the query
     * itself throws, the rows read so far are returned; a bad single row is skipped.
     */
    private Map<String, Contact> getPhoneContacts() {
        Map<String, Contact> ret = new HashMap<>();
        Cursor cursor = null;
        try {
            // Rows come sorted by the provider's sort_key column, and a later row with the same
            // normalized number overwrites an earlier one, so the last row for each number in that
            // order wins.
            cursor = app.getApplicationContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, "sort_key");

            if (cursor != null && (cursor.moveToFirst())) {
                long contactId;

                String phoneNumber;
                String name;
                String photoPth;
                int type;
                long contactModifiedDate;

                do {
                    try {
                        contactId = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID));
                        phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phoneNumber = Utils.normalizePhoneNumberOnly(phoneNumber);
                        name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                        photoPth = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_URI));
                        type = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                        contactModifiedDate = Long.MAX_VALUE; // no timestamp column: treat as an old contact
                        // getColumnIndex returns -1 instead of throwing, so a missing timestamp
                        // column keeps the Long.MAX_VALUE default.
                        int date_column_index = cursor.getColumnIndex(ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP);
                        if (date_column_index != -1) {
                            contactModifiedDate = cursor.getLong(date_column_index);
                        }
                        // Skips short codes saved under a name starting with "#": number "123"
                        // named "#Balance" is dropped, while a five-digit number with the same
                        // name is kept.
                        if (phoneNumber.length() <= 4 && name.startsWith("#")) {
                            continue;
                        }
                        Contact c = new Contact(contactId, phoneNumber, phoneNumber, name, photoPth, false, contactModifiedDate, type);
                        ret.put(phoneNumber, c);
                    } catch (Exception e) {
                        continue;
                    }
                } while (cursor.moveToNext());
            }
            // Returned from inside the try; the finally block still closes the cursor first.
            return ret;
        } catch (Exception ex) {
            ITPLog.Log(Log.ERROR, "error loading contacts " + ex.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return ret;
    }

    private Contact getPhoneContactByUserId(int user_id) {
        // Two lookups: user id to the chat contact's number, then number to the device contact;
        // null when either one misses.
        if (chatContact.containsKey(user_id)) {
            String phone = chatContact.get(user_id).getPhoneNumber();
            if (phoneContact.containsKey(phone))
                return phoneContact.get(phone);
        }
        return null;
    }

    public ArrayList<ChatMessageEntry> getChatMessagesByDialogId(final String dialog_id) {
        // Filled as a side effect of the transaction, whose own return value is ignored; on an SQL
        // error the caller gets whatever was added, possibly an empty list.
        final ArrayList<ChatMessageEntry> returnMessages = new ArrayList<>();

        try {
            final Dao<ChatMessageEntry, String> daoMessage = db.getDao(ChatMessageEntry.class);

            TransactionManager.callInTransaction(daoMessage.getConnectionSource(),
                    new Callable<ArrayList<ChatMessageEntry>>() {
                        public ArrayList<ChatMessageEntry> call() throws Exception {
                            // Every stored message with this dialog id, in the order the DAO
                            // returns them; no sort is applied.
                            for (ChatMessageEntry m : daoMessage.queryForEq("dialog_id", dialog_id)) {
                                returnMessages.add(m);
                            }
                            return returnMessages;
                        }
                    });
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return returnMessages;
    }


    public void UpdateMessageAttachment(final FileAttachment fileAttachment) {
        final String messageId = fileAttachment.getMessageId();

        // The message id is the database key, so an attachment without one cannot be matched and
        // is ignored.
        if (TextUtils.isEmpty(messageId)) {
            return;
        }

        try {
            final Dao<ChatMessageEntry, String> daoMessage = db.getDao(ChatMessageEntry.class);

            TransactionManager.callInTransaction(daoMessage.getConnectionSource(),
                    new Callable<Object>() {
                        public Object call() throws Exception {
                            ChatMessageEntry message = daoMessage.queryForId(messageId);

                            if (message != null) {
                                // When the message exists, its attachment data is replaced and a
                                // NewChatMessageEvent with the updated message is posted from
                                // inside the transaction, before it commits; a missing message
                                // produces no event.
                                message.updateAttachment(fileAttachment);
                                daoMessage.update(message);

                                Events.getDefault().post(new NewChatMessageEvent(message));
                            }


                            return null;
                        }
                    });
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    public void DeleteMessage(final String messageId) {
        try {
            final Dao<ChatMessageEntry, String> dao = db.getDao(ChatMessageEntry.class);
            TransactionManager.callInTransaction(dao.getConnectionSource(),
                    new Callable<Object>() {
                        public Object call() throws Exception {
                            // For an incoming message with an attachment, the file at the
                            // attachment's original path is removed before the row; outgoing
                            // attachments stay on disk. The result of File.delete is ignored, so a
                            // file that cannot be removed does not stop the row deletion.
                            ChatMessageEntry chatMessage = dao.queryForId(messageId);
                            if (chatMessage.isIncoming() && chatMessage.hasAttachments()) {
                                FileAttachment attachment = chatMessage.getFileAttachment();
                                if (!TextUtils.isEmpty(attachment.getOriginalUri())) {
                                    File f = new File(attachment.getOriginalUri());
                                    f.delete();
                                }
                            }
                            dao.delete(chatMessage);

                            return null;
                        }
                    });
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    public boolean ProcessMessageRead(final ChatMessageEntry message) {
        ITPLog.Log(Log.INFO, "ChatDialogManager: ProcessMessageRead id = " + message.getMessageId());

        // The sender must have a positive id and the dialog must be in the in-memory list;
        // otherwise nothing changes and false is returned.
        int opponentId = message.getSenderId();

        if (opponentId <= 0) {
            ITPLog.Log(Log.ERROR, "ChatDialogManager: empty opponentID return");
            return false;
        }


        final ChatDialogEntry dialog = dialogs.getDialogByDialogId(message.getDialogId());
        if (dialog == null) {
            ITPLog.Log(Log.ERROR, "ChatDialogManager: empty target dialog return");
            return false;
        }
        // A null result from subtractNewMessageCount ends the call with false before the message
        // is marked read or anything is saved.
        final ChatDialogEntry updatedDialog = dialog.subtractNewMessageCount();
        if (updatedDialog != null) {
            ITPLog.Log(Log.DEBUG, "ChatDialogManager: [ProcessMessageRead] checking if logged in ");
            ITPLog.Log(Log.DEBUG, "ChatDialogManager: [ProcessMessageRead] messageID " + message.getMessageId());
            message.setRead(true);
            try {
                // Message and dialog are saved in separate transactions, so a failure in the
                // second leaves the message read but the old dialog count stored; errors are only
                // printed.
                final Dao<ChatMessageEntry, String> daoMessage = db.getDao(ChatMessageEntry.class);
                TransactionManager.callInTransaction(daoMessage.getConnectionSource(),
                        new Callable<Object>() {
                            public Object call() throws Exception {
                                daoMessage.update(message);
                                return null;
                            }
                        });

                final Dao<ChatDialogEntry, String> daoDialog = db.getDao(ChatDialogEntry.class);
                TransactionManager.callInTransaction(daoDialog.getConnectionSource(),
                        new Callable<Object>() {
                            public Object call() throws Exception {
                                daoDialog.update(updatedDialog);
                                return null;
                            }
                        });
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }

            // The report is built even when the database writes failed. The account user id and
            // the message offer id must both parse as integers, or parseInt throws
            // NumberFormatException out of this method.
            UpdateChatHistoryRequest request = new UpdateChatHistoryRequest(
                    account.getAccountNum(),
                    Integer.parseInt(account.getUserID()),
                    account.getChatUserId(),
                    opponentId,
                    message.getMessageId(),
                    message.getDialogId(),
                    message.getBody(),
                    Integer.parseInt(message.getOfferId()),
                    "IN",
                    getChatMode()
            );

            Call<UpdateResponse> updateChatHistory = OkClientWrapper.createService(ApiClient.class).UpdateChatHistory(request);
            // The call is queued asynchronously, so true is returned before the server answers,
            // and a failed or rejected request is only logged.
            updateChatHistory.enqueue(new Callback<UpdateResponse>() {
                @Override
                public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                    if (response.isSuccessful()) {
                        ITPLog.Log(Log.INFO, "ProcessMessageRead: message read updated");
                    } else {
                        ITPLog.Log(Log.ERROR, "ProcessMessageRead: failed to update message read");
                    }
                }

                @Override
                public void onFailure(Call<UpdateResponse> call, Throwable t) {
                    ITPLog.Log(Log.ERROR, "ProcessMessageRead: failed to update message read");
                }
            });

            return true;
        } else {
            ITPLog.Log(Log.ERROR, "ChatDialogManager: empty dialog return");
            return false;
        }
    }

    public boolean ProcessMessageDelivered(final String messageId) {
        boolean result = false;

        try {
            final Dao<ChatMessageEntry, String> daoMessage = db.getDao(ChatMessageEntry.class);

            // Returns true only when the message exists; on an SQL error result stays false.
            result = TransactionManager.callInTransaction(daoMessage.getConnectionSource(), () -> {
                ChatMessageEntry message = daoMessage.queryForId(messageId);

                if (message != null) {
                    message.setDelivered(true);
                    daoMessage.update(message);

                    // Delivery also posts MessageReadEvent, carrying the message with delivered
                    // set.
                    Events.getDefault().post(new MessageReadEvent(message));

                    return true;
                } else {
                    return false;
                }
            });

        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        return result;
    }

    private String getChatMode() {
        // Sent as the chat mode in every history update, e.g. useGroupChat false gives "private".
        return this.isUseGroupChat() ? "group" : "private";
    }

    public boolean ProcessMessageReadFromRemote(final String message_id, final Integer userId) {
        boolean result = false;

        try {
            final Dao<ChatMessageEntry, String> daoMessage = db.getDao(ChatMessageEntry.class);

            // Unlike ProcessMessageRead this leaves the dialog's unread count alone; it marks the
            // stored message read, reports it with the message's sender as the opponent, and posts
            // MessageReadEvent.
            result = TransactionManager.callInTransaction(daoMessage.getConnectionSource(), () -> {
                ChatMessageEntry message = daoMessage.queryForId(message_id);

                if (message != null) {
                    message.setRead(true);
                    daoMessage.update(message);

                    // Built and queued from inside the transaction; the offer id must parse as an
                    // integer or the exception rolls back the read flag.
                    UpdateChatHistoryRequest request = new UpdateChatHistoryRequest(
                            account.getAccountNum(),
                            Integer.parseInt(account.getUserID()),
                            account.getChatUserId(),
                            message.getSenderId(),
                            message.getMessageId(),
                            message.getDialogId(),
                            message.getBody(),
                            Integer.parseInt(message.getOfferId()),
                            "IN",
                            getChatMode()
                    );
                    Call<UpdateResponse> updateChatHistory = OkClientWrapper.createService(ApiClient.class).UpdateChatHistory(request);

                    updateChatHistory.enqueue(new Callback<UpdateResponse>() {
                        @Override
                        public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                            if (response.isSuccessful()) {
                                ITPLog.Log(Log.INFO, "ProcessMessageRead: message read updated");
                            } else {
                                ITPLog.Log(Log.ERROR, "ProcessMessageRead: failed to update message read");
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateResponse> call, Throwable t) {
                            ITPLog.Log(Log.ERROR, "ProcessMessageRead: failed to update message read");
                        }
                    });

                    // Set after the row update, so userId travels with the event rather than in
                    // the saved row.
                    message.setFromUserId(userId);
                    Events.getDefault().post(new MessageReadEvent(message));

                    return true;
                } else {
                    return false;
                }
            });

        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Fetches a tapped attachment from the back end and saves it. A failed download marks the
     * attachment as failed, so the chat offers to try again.
     */
    public void onNewIncomingFileDownloadEvent(NewIncomingFileDownloadEvent event) {
        final FileAttachment file = event.getAttachment();
        // The URL is the API base, from the system property or the default, followed by the
        // attachment's url, e.g. base B and path "/files/7" give "B/files/7".
        String url = System.getProperty(OkClientWrapper.API_URL_PROPERTY, OkClientWrapper.DEFAULT_API_URL) + file.getUrl();

        // The client comes from the RoboGuice injector on each call, and the whole body is
        // buffered in memory before saving.
        RoboGuice.getInjector(app).getInstance(AsyncHttpClient.class).executeByteBufferList(new AsyncHttpGet(url), new AsyncHttpClient.DownloadCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse response, ByteBufferList result) {
                // Integer division accepts only statuses 200 to 299: 404 / 100 is 4 and counts as
                // a failure, like any transport error.
                if (e == null && response.code() / 100 == 2) {
                    // ProcessSaveFile closes the stream and posts the outcome itself.
                    ProcessSaveFile(new ByteArrayInputStream(result.getAllByteArray()), file);
                } else {
                    ITPLog.Log(Log.ERROR, "ChatDialogManager: download failed " + url);
                    // Listeners get the error status first, then the stored message is updated and
                    // posts its own NewChatMessageEvent.
                    file.setStatus(FileAttachment.STATUS_ERROR);
                    Events.getDefault().post(new ChatFileDownloadEvent(file));
                    UpdateMessageAttachment(file);
                }
            }
        });
    }

    public void ProcessSaveFile(InputStream stream, FileAttachment file) {
        int count;

        try {
            Log.w("ITP", "start ProcessFileDownload");
            // Images default to an ITP folder in shared Pictures; video and audio switch to the
            // matching folders under Movies and Music.
            File f = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "ITP");

            File fvideo = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MOVIES), "ITP");

            File faudio = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MUSIC), "ITP");


            // filename starts empty, so a random UUID name is always generated and saved on the
            // attachment.
            String filename = "";
            String content_type = file.getContentType();
            if (TextUtils.isEmpty(filename)) {//random new file name and detect extension from content_type
                filename = UUID.randomUUID().toString();

                if (file.isAttachmentImage()) {
                    // The extension comes from the content type: any type containing "jpeg" gives
                    // ".jpeg", otherwise the text after the slash, e.g. "image/png" gives ".png".
                    // A type with no slash yields the whole type, since indexOf returns -1 and the
                    // substring starts at 0.
                    filename += (content_type.contains("jpeg") ? ".jpeg" : ("." + content_type.substring(content_type.indexOf("/") + 1, content_type.length())));
                } else if (file.isAttachmentVideo()) {
                    f = fvideo;
                    filename += (content_type.contains("mp4") ? ".mp4" : ("." + content_type.substring(content_type.indexOf("/") + 1, content_type.length())));
                } else if (file.isAttachmentAudio()) {
                    f = faudio;
                    filename += (content_type.contains("wav") ? ".wav" : ("." + content_type.substring(content_type.indexOf("/") + 1, content_type.length())));
                } else {
                    // Attachments that are not image, video or audio get no folder; the early
                    // return below writes nothing and posts no event, though the outer finally
                    // still closes the stream.
                    f = null;
                }

                file.setName(filename);
            }

            if (f == null) {
                return;
            }

            // Creates the ITP folder if it is missing; the result is ignored and a failure shows
            // up when the file is opened.
            f.mkdirs();
            File fl = new File(f, filename);
            if (file != null) {
                // The path is stored before writing, so after a failed write the attachment still
                // points at this path.
                file.setOriginalUri(fl.getAbsolutePath());
                Log.w("ITP", "file downloaded uri: " + file.getOriginalUri());
            }

            FileOutputStream output = null;
            try {
                output = new FileOutputStream(fl);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }


            // Copies in 1024-byte chunks until read returns -1.
            InputStream input = new BufferedInputStream(stream, 1024);

            byte data[] = new byte[1024];

            try {
                try {
                    while ((count = input.read(data, 0, 1024)) != -1) {
                        output.write(data, 0, count);
                    }
                } finally {
                    // The output is closed even when a write fails; the error path then marks the
                    // attachment failed and returns, skipping the finished status.
                    output.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A file that could not be created or written counts as a failed download.
                file.setStatus(FileAttachment.STATUS_ERROR);
                Events.getDefault().post(new ChatFileDownloadEvent(file));
                UpdateMessageAttachment(file);
                return;
            }
        } finally {
            try {
                // The input stream is closed on every path, including both early returns.
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //post event here and update message

        file.setStatus(FileAttachment.STATUS_FINISHED);
        file.setProgress(100);

        // Listeners hear of the finished download before the row is updated, and
        // UpdateMessageAttachment then posts NewChatMessageEvent as well.
        Events.getDefault().post(new ChatFileDownloadEvent(file));

        UpdateMessageAttachment(file);
    }

    private int getChatUserId(final String pn) {
        // Linear scan; pn must already be normalized because only the stored numbers are
        // normalized here. Returns -1 when nothing matches; with several matches the first in map
        // iteration order wins.
        for (ChatContact chatContact : chatContact.values()) {
            if (Utils.normalizePhoneNumberOnly(chatContact.getPhoneNumber()).equalsIgnoreCase(pn)) {
                return chatContact.getUserId();
            }
        }

        return -1;
    }

    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // loadInBackground runs the query on the calling thread; the DATA column of the first row
        // is returned.
        CursorLoader loader = new CursorLoader(app.getApplicationContext(), contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    private int getOpponentId(ChatDialogEntry dialog) {
        // First occupant whose id differs from the account's chat user id, e.g. occupants [12, 40]
        // with own id 12 give 40. Returns -1 when the list is empty or holds only the account
        // itself; in a group dialog only one other occupant is returned.
        int myId = account.getChatUserId();
        ArrayList<Integer> occupantIds = dialog.getOccupantsIds();
        for (int occupantId : occupantIds) {
            if (occupantId != myId) {

                return occupantId;
            }
        }
        return -1;
    }

    public Contact getOpponentContact(final ChatDialogEntry dialog) {
        Contact contact = null;
        final int opponentId = getOpponentId(dialog);
        // An opponent missing from chatContact has no phone number to look up.
        final String opponentPhoneNumber = chatContact.containsKey(opponentId) ? chatContact.get(opponentId).getPhoneNumber() : "";

        try {
            final Dao<Contact, String> dao = db.getDao(Contact.class);

            // Scans every stored contact for one on the network whose normalized calling number
            // equals the opponent's stored number; the first match wins.
            contact = TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable<Contact>() {
                public Contact call() throws Exception {
                    for (Contact c : dao.queryForAll()) {
                        if (c.isOnNetwork() && Utils.normalizePhoneNumberOnly(c.getNumberForCalling()).equalsIgnoreCase(opponentPhoneNumber)) {
                            return c;
                        }
                    }
                    return null;
                }
            });
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        // With no match, or when the query fails, an unsaved Contact with id -1 is built from the
        // number, named by the pretty-printed number.
        if (null == contact) {
            contact = new Contact(-1, opponentPhoneNumber, opponentPhoneNumber, Utils.prettyPhoneNumber(opponentPhoneNumber), "", false, -1, -1);
        }

        return contact;
    }

    public String getOpponentName(int opponentId) {
        // Empty string when the user id is not a known chat contact.
        if (chatContact.containsKey(opponentId)) {
            return chatContact.get(opponentId).getCachedName();
        }
        return "";
    }

    public String getOpponentDisplayName(int opponentId, String dialogId) {
        // Prefers the device contact name, then the raw phone number, then the cached chat name.
        // An unknown dialogId returns the cached name at once, even when the device has a name for
        // that user; an unknown user gives "".
        String name = getOpponentName(opponentId);
        ChatDialogEntry dialog = dialogs.getDialogByDialogId(dialogId);
        if (dialog == null) {
            return name;
        }
        if (chatContact.containsKey(opponentId)) {
            String phone = chatContact.get(opponentId).getPhoneNumber();
            if (phoneContact.containsKey(phone))
                return phoneContact.get(phone).getDisplayName();
            return phone;
        }
        return name;
    }

    private void prepareGroupChat() {

    }

    public String getCurrentBedOfferId() {
        return currentBedOfferId;
    }

    public String getCurrentDialogId() {
        return currentDialogId;
    }

    public String getIntentDialogId() {
        return intentDialogId;
    }

    public boolean isChatActivityRunning() {
        return isChatActivityRunning;
    }

    public boolean isUseGroupChat() {
        return useGroupChat;
    }

    public void reset() {
        // Clears only chat rooms and the ready flag; contacts, dialogs and stored ids stay.
        // chatRooms becomes null rather than empty until init runs again.
        chatRooms = null;
        isChatRoomReady = false;
    }

    public void setChatActivityRunning(boolean chatActivityRunning) {
        this.isChatActivityRunning = chatActivityRunning;
    }

    public void setCurrentBedOfferId(String bedOfferId) {
        this.currentBedOfferId = bedOfferId;
    }

    public void setCurrentDialogId(String dialogId) {
        this.currentDialogId = dialogId;
    }

    public void setIntentDialogId(String intentDialogId) {
        this.intentDialogId = intentDialogId;
    }

    public void setUseGroupChat(boolean useGroupChat) {
        this.useGroupChat = useGroupChat;
    }

    /**
     * onError receives the list of error messages; onSuccess takes no arguments.
     */
    public interface JoinUserChatRoomsCallBack {

        void onError(final List<String> errors);

        void onSuccess();
    }

}
