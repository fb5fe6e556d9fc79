/*
 * Carries a list of chat dialog entries as the event payload, read back through getDialogs.
 */
package com.lanvozo.www.lanvozo.events;

import com.lanvozo.www.lanvozo.Injection.ChatDialogEntry;
import com.staticbloc.events.Event;

import java.util.ArrayList;

public class ChatDialogReadyEvent extends Event<ArrayList<ChatDialogEntry>> {
    public ChatDialogReadyEvent(ArrayList<ChatDialogEntry> dialogs)
    {
        super(null, dialogs);
    }

    public ArrayList<ChatDialogEntry> getDialogs()
    {
        // Returns the list given to the constructor without copying it; callers share it.
        return this.getExtra();
    }

}
