/*
 * Carries the file attachment involved in a chat upload as the event payload, read back by
 * getAttachment.
 */
package com.lanvozo.www.lanvozo.events;

import com.lanvozo.www.lanvozo.models.FileAttachment;
import com.staticbloc.events.Event;

public class ChatFileUploadEvent extends Event<FileAttachment> {

    public ChatFileUploadEvent(FileAttachment file)
    {
        super(null, file);
    }

    public FileAttachment getAttachment()
    {
        return this.getExtra();
    }
}
