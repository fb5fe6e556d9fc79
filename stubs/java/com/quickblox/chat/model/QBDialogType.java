// Stand-in for the QuickBlox SDK enum, which no package registry serves.
// Written from the app's callers: the dialog kinds ChatDialogEntry compares against.
package com.quickblox.chat.model;

public enum QBDialogType {
    PUBLIC_GROUP,
    GROUP,
    PRIVATE
}
