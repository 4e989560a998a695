package unnamed;

import android.net.Uri;

import com.telvomex.garage.touch.remote.json.RemoteConversationWithMessages;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One class serves several interfaces. The id picks the branch each method takes, so each constant
 * suits only the role its id handles.
 */
public final class MultiFunction implements Listener, EditorFieldHolder.ClickListener, Mapper, ek2, qw0 {

    public static final MultiFunction STATEMENT_RESULT = new MultiFunction(0);
    public static final MultiFunction CONSUMER_DISMISS = new MultiFunction(1);
    public static final MultiFunction FUNCTION_LIST_ARRAY = new MultiFunction(2);
    public static final MultiFunction FUNCTION_PAGED_LIST = new MultiFunction(3);
    public static final MultiFunction FUNCTION_MESSAGES = new MultiFunction(4);
    public static final MultiFunction DISMISS = new MultiFunction(5);
    public static final MultiFunction STATUS_FILTER = new MultiFunction(6);
    public static final MultiFunction LISTENER_NOTIFIER = new MultiFunction(8);
    public static final MultiFunction EXTRACTORS_FACTORY = new MultiFunction(9);
    public static final MultiFunction FALLBACK = new MultiFunction(10);

    // Selects which behaviour the shared instance performs
    public final int id;

    public MultiFunction(int id) {
        this.id = id;
    }

    @Override
    public final Object map(Object input) {
        // Ids without a case, including 4, cast the input to RemoteConversationWithMessages. Any
        // other input type throws ClassCastException.
        switch (id) {
            case 0:
                return ((SqlStatement) input).read();
            case 2:
                return y10.g((ArrayList) input);
            case 3: {
                r62 source = r62.l((List) input);
                fn mapper = fn.s;
                return new s72<>(source, mapper).t().m();
            }
            default:
                return ((RemoteConversationWithMessages) input).messages;
        }
    }

    @Override
    public final void onClick(EditorFieldHolder dialog) {
        // Every id dismisses the dialog.
        switch (id) {
            case 1: {
                int flags = ChatScreen.flags;
                dialog.dismiss();
                return;
            }
            default:
                dialog.dismiss();
                return;
        }
    }

    @Override
    public final boolean apply(Object item) {
        // True only for statuses whose ordinal is above 5, that is, from the seventh enum constant
        // on.
        return ((VideoStatusEntity) item).status.ordinal() > 5;
    }

    public final void notifyListener(Object listener) {
        ((jq0.a) listener).a();
    }

    public final mw0[] b() {
        return new mw0[]{new l11()};
    }

    /**
     * The uri and headers are ignored. Each call returns a new one-element array.
     */
    @Override
    public final mw0[] e(Uri uri, Map responseHeaders) {
        int marker = pw0.a;
        return b();
    }

}
