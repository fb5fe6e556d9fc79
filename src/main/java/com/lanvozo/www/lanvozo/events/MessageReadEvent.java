/*
 * Carries a chat message entry that was marked read, read back through getNewMessage as the event
 * payload.
 */
package com.lanvozo.www.lanvozo.events;

import com.lanvozo.www.lanvozo.models.ChatMessageEntry;
import com.staticbloc.events.Event;

public class MessageReadEvent extends Event<ChatMessageEntry> {
    public MessageReadEvent(ChatMessageEntry message)
    {
        super(null, message);
    }

    public ChatMessageEntry getNewMessage()
    {
        return this.getExtra();
    }
}
