/*
 * Carries the chat message entry tied to joining a group chat, read back through getMessage.
 */
package com.lanvozo.www.lanvozo.events;

import com.lanvozo.www.lanvozo.models.ChatMessageEntry;
import com.staticbloc.events.Event;

public class GroupChatJoinEvent extends Event<ChatMessageEntry> {
    public GroupChatJoinEvent(ChatMessageEntry message)
    {
        super(null, message);
    }

    public ChatMessageEntry getMessage()
    {
        return this.getExtra();
    }
}
