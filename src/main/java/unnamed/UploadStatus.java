package unnamed;

/**
 * Progress of a video for one user, stored by ordinal in video_status.status. The order matters:
 * the queries treat 3 (WATCHED) and above as seen, and 5 (DELETED) as a removal.
 */
public enum UploadStatus {
    UPLOADING,
    UPLOADED,
    DELIVERED,
    WATCHED,
    WATCHED_ACK,
    DELETED,
    DELETED_ACK
}
