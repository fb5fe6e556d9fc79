package com.lanvozo.www.lanvozo.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A chat message's file, stored as JSON in the message's attachments. status and progress follow
 * its download or upload; originalUri is the absolute path of the local copy, empty until there
 * is one.
 */
public class FileAttachment {

    /**
     * These values are written into the JSON, so a saved attachment depends on them staying fixed.
     */
    public static final int STATUS_INIT = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_UPLOADING = 2;
    public static final int STATUS_FINISHED = 3;
    public static final int STATUS_ERROR = 4;

    @SerializedName("messageId")
    private String messageId;
    @SerializedName("dialogId")
    private String dialogId;
    @SerializedName("name")
    private String name;
    @SerializedName("contentType")
    private String contentType;
    @SerializedName("originalUri")
    private String originalUri;
    /**
     * A JSON without a status key leaves it at STATUS_INIT, because Gson builds the object through
     * the implicit no-argument constructor.
     */
    @SerializedName("status")
    private int status = STATUS_INIT;
    @SerializedName("progress")
    private int progress;
    // The file's address on the back end, relative to the API base URL (lanvozo.api.url), e.g.
    // "files/scan.png". The history's attachments JSON gives no other key for it.
    @SerializedName("url")
    private String url;

    public String getMessageId() {
        return messageId;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A MIME type such as "image/png".
     */
    public String getContentType() {
        return contentType;
    }

    public String getUrl() {
        return url;
    }

    public String getOriginalUri() {
        return originalUri;
    }

    public void setOriginalUri(String originalUri) {
        this.originalUri = originalUri;
    }

    /**
     * Takes one of the STATUS_ constants. Any other value makes every is-check below false.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isInit() {
        return status == STATUS_INIT;
    }

    public boolean isDownloading() {
        return status == STATUS_DOWNLOADING;
    }

    public boolean isUploading() {
        return status == STATUS_UPLOADING;
    }

    public boolean isFinished() {
        return status == STATUS_FINISHED;
    }

    public boolean isError() {
        return status == STATUS_ERROR;
    }

    /**
     * Percent done, 0 to 100.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Not clamped to 0 to 100 here.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isAttachmentImage() {
        // The match is case-sensitive, so "IMAGE/PNG" is not an image. A null type is none of the
        // three kinds.
        return contentType != null && contentType.startsWith("image/");
    }

    public boolean isAttachmentVideo() {
        return contentType != null && contentType.startsWith("video/");
    }

    public boolean isAttachmentAudio() {
        return contentType != null && contentType.startsWith("audio/");
    }

    /**
     * Writes every field, status and progress included, so a stored copy keeps the transfer state.
     */
    public String toGson() {
        return new Gson().toJson(this);
    }
}
