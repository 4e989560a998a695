package unnamed;

/** Block state of a conversation; the TOBE states wait to be sent to the backend. */
public enum BlockState {
    ACTIVE,
    BLOCKED,
    TOBEBLOCKED,
    TOBEUNBLOCKED
}
