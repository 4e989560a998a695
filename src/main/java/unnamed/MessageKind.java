package unnamed;

/** Media of a message, stored by name in videos.media_type. */
public enum MessageKind {
    VIDEO,
    AUDIO
}
