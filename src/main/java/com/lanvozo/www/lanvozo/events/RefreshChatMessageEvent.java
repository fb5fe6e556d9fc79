/*
 * Carries the id of a chat dialog whose messages should be refreshed, read back by getDialogId.
 */
package com.lanvozo.www.lanvozo.events;

import com.staticbloc.events.Event;

public class RefreshChatMessageEvent extends Event<String> {
    public RefreshChatMessageEvent(String dialogId)
    {
        super(null, dialogId);
    }

    public String getDialogId()
    {
        return this.getExtra();
    }
}
