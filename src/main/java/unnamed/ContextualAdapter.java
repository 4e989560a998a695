/*
 * ContextualBase subclass that passes the context and listener up and creates its own
 * CollectionUtils helper once, at construction.
 */
package unnamed;

import android.content.Context;

final public class ContextualAdapter extends ContextualBase {
    public final CollectionUtils helper;

    public ContextualAdapter(Context context, AdapterConfig.Listener listener) {
        super(context, listener);
        this.helper = new CollectionUtils();
    }
}
