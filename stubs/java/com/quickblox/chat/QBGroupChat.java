// Stand-in for the QuickBlox SDK class, which no package registry serves.
// Written from the app's callers: only used as the payload type of NewGroupChatDialogEvent.
package com.quickblox.chat;

public class QBGroupChat {
}
