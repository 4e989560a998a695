package unnamed;

import org.joda.time.DateTime;

/**
 * Runnable whose kind selects the action: 0 scrolls a conversation, any other value appends a
 * message.
 */
public final class DispatchTask implements Runnable {

  public final int kind;
  public final Object target;
  public final Object payload;

  public DispatchTask(Object target, Object payload, int index, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
    this.index = index;
  }

  public final int index;

  @Override public void run() {
    switch (kind) {
      case 0:
        ((BaseConversationActivity) target).scrollToItem((IdentifiableItem) payload, index - 1);
        break;
      default: {
        MessageSender sender = (MessageSender) target;
        // The entry is stamped with the time the task runs.
        MessageEntry entry = new MessageEntry((String) payload, new DateTime(), index, false);
        sender.messages.l(entry);
        break;
      }
    }
  }
}
