/*
 * Carries a chat file attachment as the payload of a download event, read back through
 * getAttachment.
 */
package com.lanvozo.www.lanvozo.events;

import com.lanvozo.www.lanvozo.models.FileAttachment;
import com.staticbloc.events.Event;

public class ChatFileDownloadEvent extends Event<FileAttachment> {
    public ChatFileDownloadEvent(FileAttachment attachment)
    {
        super(null, attachment);
    }

    public FileAttachment getAttachment()
    {
        return this.getExtra();
    }
}
