/*
 * Holds ChatDialogEntry objects in memory, finding them by a linear, case-insensitive search on
 * the dialog ID. addDialog refuses an ID that is already present, and UpdateDialog adds a new
 * entry or refreshes the last message of the existing one.
 */
package com.lanvozo.www.lanvozo.Injection;

import java.util.ArrayList;

public class ChatDialogs {

    private ArrayList<ChatDialogEntry> dialogs;

    public ChatDialogs() {
        dialogs = new ArrayList<ChatDialogEntry>();
    }

    public boolean addDialog(ChatDialogEntry dialog) {
        // Returns false and keeps the existing entry when the ID is already present.
        if (getDialogByDialogId(dialog.getDialogId()) == null) {
            dialogs.add(dialog);
            return true;
        }
        return false;
    }

    public boolean deleteDialog(String dialogId) {
        ChatDialogEntry dialog = getDialogByDialogId(dialogId);
        if (dialog != null) {
            dialogs.remove(dialog);
            return true;
        }
        return false;
    }

    public ChatDialogEntry getDialogByDialogId(String dialogId) {
        for (ChatDialogEntry dialog : dialogs) {
            // Null slots in the list are skipped; IDs that differ only in letter case count as the
            // same dialog.
            if (dialog != null && dialog.getDialogId().equalsIgnoreCase(dialogId)) {
                return dialog;
            }
        }
        return null;
    }


    /**
     * For a known ID only the last message and its time change.
     */
    public void UpdateDialog(ChatDialogEntry dialog) {
        ChatDialogEntry existingDialog = getDialogByDialogId(dialog.getDialogId());
        if (existingDialog == null) {
            addDialog(dialog);
        } else {
            existingDialog.UpdateDialog(dialog);
        }
    }


    public ArrayList<ChatDialogEntry> getDialogs() {
        return dialogs;
    }

    public void setDialogs(ArrayList<ChatDialogEntry> dialogs) {
        // Replaces the list as given, without checking it for duplicate IDs.
        this.dialogs = dialogs;
    }
}
