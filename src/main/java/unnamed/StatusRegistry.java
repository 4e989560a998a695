package unnamed;

/** R8 enum-unboxing helper of UploadStatus: values are ordinal + 1, 0 is null. */
public final class StatusRegistry {
    private StatusRegistry() {
    }

    public static int valueOf(String name) {
        return UploadStatus.valueOf(name).ordinal() + 1;
    }

    public static String name(int status) {
        return status == 0 ? "null" : UploadStatus.values()[status - 1].name();
    }
}
