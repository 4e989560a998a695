/*
 * Immutable value object for a received poke, holding a sender id, a count, a conversation id and
 * a poke id. The constructor rejects a null string with NullPointerException. equals compares all
 * four values with any PokeEventBase through its getters. hashCode folds them in with the
 * multiplier 1000003, so equal events hash alike.
 */
package unnamed;

import java.util.Objects;

public final class PokeReceivedEvent extends PokeEventBase {
    public final String senderId;
    public final int count;
    public final String conversationId;
    public final String pokeId;

    @Override
    public final String getSenderId() {
        return senderId;
    }

    @Override
    public final String getConversationId() {
        return conversationId;
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final String getPokeId() {
        return pokeId;
    }

    @Override
    public final String toString() {
        return "PokeReceivedEvent{senderId=" + this.senderId + ", count=" + this.count
                + ", conversationId=" + this.conversationId
                + ", pokeId=" + this.pokeId + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PokeEventBase) {
            PokeEventBase other = (PokeEventBase) obj;
            // The other object is read only through getters, so any PokeEventBase subclass with
            // the same four values compares equal.
            if (!this.senderId.equals(other.getSenderId()) || this.count != other
                    .getCount() || !this.conversationId.equals(other.getConversationId())
                    || !this.pokeId.equals(other.getPokeId())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs the next field into the running value and multiplies by 1000003; count
        // goes in as its raw int.
        return ((((this.senderId.hashCode() ^ 1000003) * 1000003 ^ this.count) * 1000003
                ^ this.conversationId.hashCode()) * 1000003) ^ this.pokeId.hashCode();
    }

    public PokeReceivedEvent(String senderId, int count, String conversationId, String pokeId) {
        Objects.requireNonNull(senderId, "Null senderId");
        this.senderId = senderId;
        this.count = count;
        Objects.requireNonNull(conversationId, "Null conversationId");
        this.conversationId = conversationId;
        Objects.requireNonNull(pokeId, "Null pokeId");
        this.pokeId = pokeId;
    }
}
