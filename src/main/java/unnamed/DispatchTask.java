package unnamed;

/**
 * Runnable whose kind selects the action: 0 scrolls a conversation. (R8 had merged in a runnable
 * queueing a text message too, which nothing constructs; it is not kept.)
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
    }
  }
}
