package unnamed;

/**
 * Room type converters of the app's enum columns: upload status by ordinal, media type and sync
 * state by name, member role and content state as unboxed ints.
 */
public final class EnumConverters {

    public Integer fromUploadStatus(UploadStatus status) {
        return status == null ? null : status.ordinal();
    }

    public UploadStatus toUploadStatus(Integer value) {
        return value == null ? null : UploadStatus.values()[value];
    }

    public MessageKind toMediaType(String value) {
        return value == null ? null : MessageKind.valueOf(value);
    }

    public TaskState toTaskState(String value) {
        return value == null ? null : TaskState.valueOf(value);
    }

    /** The stored role name as its int code (see Role); 0 for null. */
    public int roleFromString(String value) {
        return value == null ? 0 : Role.fromName(value);
    }

    /** Stored content states are the codes themselves (1 to 3); anything else becomes 1. */
    public int toContentState(int value) {
        return value >= 1 && value <= ContentStates.COUNT ? value : 1;
    }
}
