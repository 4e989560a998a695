package unnamed;

/** Names of the conversation list's video types (1 video, 2 audio), for toString output. */
public final class VideoTypes {

    /** Other codes give the text "null", as MediaTypeEnums.mediaTypeName does. */
    public static String name(int type) {
        return MediaTypeEnums.mediaTypeName(type);
    }
}
