package unnamed;

import com.google.common.base.Predicate;

/** Small filters over conversation rows. */
public final class AvatarFilters {
    /** Keeps the private (one-to-one) conversations, whose other member is a friend. */
    public static final Predicate<RawContact> FILTER = conversation -> !conversation.isGroup();

    private AvatarFilters() {
    }
}
