package unnamed;

import java.util.ArrayList;

/**
 * Mutable holder; every field starts as null until assigned.
 */
public final class ConversationState {
   public SubscriptionInfo config;
   public ArrayList entries;
   public ConversationStatusEntity state;
}
