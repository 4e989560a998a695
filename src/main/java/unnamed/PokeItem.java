/*
 * Immutable value type for a poke: timestamp, conversation id, count, direction and author id. The
 * nested Builder collects the fields as nullable values, and build() checks all five before
 * calling the constructor. equals and hashCode use every field, and equals accepts any
 * AbstractPokeItem, reading it through its accessors.
 */
package unnamed;

import org.joda.time.DateTime;

public final class PokeItem extends AbstractPokeItem {
    public final String authorId;
    public final String conversationId;
    public final int count;
    public final Author direction;
    public final DateTime timestamp;

    public static final class Builder extends AbstractPokeItem.Builder {
        public String authorId;
        public String conversationId;
        /**
         * Boxed so that an unset count can be told apart from zero.
         */
        public Integer count;
        public Author direction;
        public DateTime timestamp;

        public final AbstractPokeItem build() {
            // Each unset property adds its name with a leading space; an empty string at the end
            // means all five were set. For example, with only count and authorId unset, the names
            // count and authorId are added in that order and build throws IllegalStateException
            // instead of constructing.
            String str = "";
            if (this.timestamp == null) {
                str = str + " timestamp";
            }
            if (this.conversationId == null) {
                str = StringUtils2.concat(str, " conversationId");
            }
            if (this.count == null) {
                str = StringUtils2.concat(str, " count");
            }
            if (this.direction == null) {
                str = StringUtils2.concat(str, " direction");
            }
            if (this.authorId == null) {
                str = StringUtils2.concat(str, " authorId");
            }
            if (str.isEmpty()) {
                // count is unboxed here; the checks above ensure it is non-null at this point.
                return new PokeItem(this.timestamp, this.conversationId, this.count.intValue(), this.direction, this.authorId);
            }
            throw new IllegalStateException(StringUtils2.concat("Missing required properties:", str));
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PokeItem{");
        sb.append("timestamp=").append(this.timestamp).append(", ");
        sb.append("conversationId=").append(this.conversationId).append(", ");
        sb.append("count=").append(this.count).append(", ");
        sb.append("direction=").append(this.direction).append(", ");
        sb.append("authorId=").append(this.authorId);
        sb.append("}");
        return sb.toString();
    }

    public PokeItem(DateTime timestamp, String conversationId, int count, Author direction, String authorId) {
        this.timestamp = timestamp;
        this.conversationId = conversationId;
        this.count = count;
        this.direction = direction;
        this.authorId = authorId;
    }

    @Override // unnamed.AbstractPokeItem
    public final String authorId() {
        return this.authorId;
    }

    @Override // unnamed.AbstractPokeItem
    public final String conversationId() {
        return this.conversationId;
    }

    @Override // unnamed.AbstractPokeItem
    public final int count() {
        return this.count;
    }

    @Override // unnamed.AbstractPokeItem
    public final Author direction() {
        return this.direction;
    }

    @Override // unnamed.AbstractPokeItem
    public final DateTime timestamp() {
        return this.timestamp;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AbstractPokeItem) {
            AbstractPokeItem pokeItem = (AbstractPokeItem) o;
            // Any mismatch in the five fields returns false; the fields are dereferenced directly,
            // so they must be non-null, which build() ensures for the instances it creates.
            if (!this.timestamp.equals(pokeItem.timestamp()) || !this.conversationId.equals(pokeItem.conversationId()) || this.count != pokeItem.count() || !this.direction.equals(pokeItem.direction()) || !this.authorId.equals(pokeItem.authorId())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Each field hash is XORed in and multiplied by 1000003 in the order timestamp,
        // conversationId, count, direction, authorId; count contributes its raw int value.
        return (((((((this.timestamp.hashCode() ^ 1000003) * 1000003) ^ this.conversationId.hashCode()) * 1000003) ^ this.count) * 1000003) ^ this.direction.hashCode()) * 1000003 ^ this.authorId.hashCode();
    }
}
