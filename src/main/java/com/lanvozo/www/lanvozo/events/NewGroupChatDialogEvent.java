/*
 * Carries the chat SDK group chat object for a new group dialog, read back through getGroupChat.
 */
package com.lanvozo.www.lanvozo.events;

import com.quickblox.chat.QBGroupChat;
import com.staticbloc.events.Event;

public class NewGroupChatDialogEvent extends Event<QBGroupChat> {

    public NewGroupChatDialogEvent(QBGroupChat groupChat)
    {
        super(null, groupChat);
    }

    public QBGroupChat getGroupChat()
    {
        return this.getExtra();
    }
}
