package unnamed;

import org.joda.time.DateTime;

/** A text entry queued for sending: its text, when it was queued, its place and whether it went out. */
public final class MessageEntry {
    public final String text;
    public final DateTime time;
    public final int index;
    public final boolean sent;

    public MessageEntry(String text, DateTime time, int index, boolean sent) {
        this.text = text;
        this.time = time;
        this.index = index;
        this.sent = sent;
    }

    @Override
    public final String toString() {
        return "MessageEntry(text=" + text + ", time=" + time + ", index=" + index + ", sent=" + sent + ')';
    }
}
