/*
 * Carries the chat message entry tied to leaving a group chat, read back through getMessage as the
 * payload.
 */
package com.lanvozo.www.lanvozo.events;

import com.lanvozo.www.lanvozo.models.ChatMessageEntry;
import com.staticbloc.events.Event;

public class GroupChatLeaveEvent extends Event<ChatMessageEntry> {
    public GroupChatLeaveEvent(ChatMessageEntry message)
    {
        super(null, message);
    }

    public ChatMessageEntry getMessage()
    {
        return this.getExtra();
    }
}
