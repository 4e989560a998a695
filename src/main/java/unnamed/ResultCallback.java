/*
 * On a Conversation result, starts a background load of the tagged store data into the handler's
 * observer, then dispatches the conversation with a null third argument to the stored listener.
 */
package unnamed;

public final class ResultCallback implements Consumer {
    public final ResultListener callback;
    public final PushEventHandler owner;
    public final String tag;

    public ResultCallback(PushEventHandler pushEventHandler, String str, ResultListener resultListener) {
        this.owner = pushEventHandler;
        this.tag = str;
        this.callback = resultListener;
    }

    @Override
    public final void onResult(Object obj) {
        PushEventHandler handler = this.owner;
        String tag = this.tag;
        ResultListener listener = this.callback;
        Conversation conversation = (Conversation) obj;
        handler.store.load(tag).runOn(ExecutorSet.BACKGROUND).observe(handler.observer);
        handler.listeners.dispatch(listener, conversation, null);
    }
}
