/*
 * A BaseChannel that carries the ConversationSource it was built with.
 */
package unnamed;

public final class ConversationChannel extends BaseChannel {
   public final ConversationSource source;

   public ConversationChannel(ConversationSource source) {
      this.source = source;
   }
}
