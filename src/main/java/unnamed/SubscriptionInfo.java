/*
 * Mutable record of a subscription's id, name, active flag, state, level, and creation and expiry
 * times.
 */
package unnamed;

import org.joda.time.DateTime;

public final class SubscriptionInfo
{
    public boolean active;
    public DateTime createdAt;
    public DateTime expiresAt;
    public ConversationStatus state;
    public ConversationType level;
    public String id;
    public String name;

    public SubscriptionInfo(final String id, final String name, final boolean active, final ConversationStatus state, final ConversationType level, final DateTime dateTime, final DateTime expiresAt) {
        this.id = id;
        this.name = name;
        this.active = active;
        this.state = state;
        this.level = level;
        this.expiresAt = expiresAt;
        this.createdAt = dateTime;
    }

    /**
     * Short form that marks the subscription EXPIRED. name, level and createdAt stay null, and
     * active stays false.
     */
    public SubscriptionInfo(final String id, final DateTime expiresAt) {
        this.state = ConversationStatus.EXPIRED;
        this.id = id;
        this.expiresAt = expiresAt;
    }
}
