package unnamed;

import android.content.Context;

/** What mapping videos to list items needs: the user's account (to spot own videos) and a context for texts. */
public final class Loader {
    public final ConversationStore account;
    public final Context context;

    public Loader(ConversationStore account, Context context) {
        this.account = account;
        this.context = context;
    }
}
