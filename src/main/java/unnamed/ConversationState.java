package unnamed;

import java.util.ArrayList;

/**
 * A conversation row with its relations: its members and its conversation_status row. Filled by
 * the relation loader.
 * Mutable holder; every field starts as null until assigned.
 */
public final class ConversationState {
   public SubscriptionInfo conversation;
   public ArrayList<ParticipantEntity> participants;
   public ConversationStatusEntity status;
}
