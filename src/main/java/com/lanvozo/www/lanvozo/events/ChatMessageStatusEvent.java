/*
 * Carries a chat message entry whose status changed, passed to Event with null and read back by
 * getMessage.
 */
package com.lanvozo.www.lanvozo.events;

import com.lanvozo.www.lanvozo.models.ChatMessageEntry;
import com.staticbloc.events.Event;

public class ChatMessageStatusEvent extends Event<ChatMessageEntry> {

    public ChatMessageStatusEvent(ChatMessageEntry message)
    {
        super(null, message);
    }

    public ChatMessageEntry getMessage()
    {
        return this.getExtra();
    }

}
