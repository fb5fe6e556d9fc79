/*
 * Carries a newly received chat message entry as the payload, read back through getNewMessage.
 */
package com.lanvozo.www.lanvozo.events;

import com.lanvozo.www.lanvozo.models.ChatMessageEntry;
import com.staticbloc.events.Event;

public class NewChatMessageEvent extends Event<ChatMessageEntry> {
    public NewChatMessageEvent(ChatMessageEntry message)
    {
        super(null, message);
    }

    public ChatMessageEntry getNewMessage()
    {
        return this.getExtra();
    }
}
