/*
 * Carries only the id string of a group chat dialog that changed, read back by getDialogId.
 */
package com.lanvozo.www.lanvozo.events;

import com.staticbloc.events.Event;

public class GroupChatUpdateEvent extends Event<String> {
    public GroupChatUpdateEvent(String dialogID)
    {
        super(null, dialogID);
    }

    public String getDialogId()
    {
        return this.getExtra();
    }
}
