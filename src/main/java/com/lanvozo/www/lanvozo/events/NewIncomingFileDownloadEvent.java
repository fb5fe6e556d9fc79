/*
 * Carries the attachment of an incoming file to download, passed as the payload and read back by
 * getAttachment.
 */
package com.lanvozo.www.lanvozo.events;

import com.lanvozo.www.lanvozo.models.FileAttachment;
import com.staticbloc.events.Event;

public class NewIncomingFileDownloadEvent extends Event<FileAttachment> {
    public NewIncomingFileDownloadEvent(FileAttachment attachment)
    {
        super(null,attachment);
    }

    public FileAttachment getAttachment()
    {
        return this.getExtra();
    }

}
