package unnamed;

import java.io.File;
import java.util.UUID;

import org.joda.time.DateTime;

public final class MediaRecord {

    public String title;
    public DateTime createdAt;
    public File file;
    public String mimeType;
    public Double latitude;
    public Double longitude;
    public int index;
    public String label;
    public UUID uuid;
    public boolean uploaded;
    public boolean flagged;

    /**
     * One row of video_uploads: title is the conversation id, mimeType the invitees, label the
     * thumbnail uri, uuid the upload session, flagged is_completed and uploaded is_failed.
     * Location, index and invitees stay null or 0 until assigned later; every new record starts
     * as not uploaded.
     */
    public MediaRecord(
            String title,
            DateTime createdAt,
            File file,
            String label,
            UUID uuid,
            boolean flagged
    ) {
        this.title = title;
        this.createdAt = createdAt;
        this.file = file;
        this.label = label;
        this.uuid = uuid;
        this.flagged = flagged;
        this.uploaded = false;
    }
}
