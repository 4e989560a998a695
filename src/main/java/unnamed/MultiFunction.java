package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvomex.garage.touch.remote.json.RemoteConversationWithMessages;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

/**
 * One class serves several interfaces. The id picks the branch each method takes, so each constant
 * suits only the role its id handles.
 * R8 also merged two of the player library's lambdas into it (an extractors factory and a listener
 * event); those are the library's own and are left out (which extractor the factory builds and
 * which listener call the event makes are not known).
 */
public final class MultiFunction implements MaterialDialog.SingleButtonCallback, Function, Predicate {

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
    public final Object apply(Object input) {
        // Ids without a case, including 4, cast the input to RemoteConversationWithMessages. Any
        // other input type throws ClassCastException.
        switch (id) {
            case 0:
                return ((SupportSQLiteStatement) input).simpleQueryForLong();
            case 2:
                return Completable.merge((List<CompletableSource>) input);
            case 3:
                // The list, emitted once as a whole.
                return Observable.fromIterable((List<Object>) input).toList().toObservable();
            default:
                return ((RemoteConversationWithMessages) input).messages;
        }
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        // Every id dismisses the dialog.
        switch (id) {
            case 1: {
                dialog.dismiss();
                return;
            }
            default:
                dialog.dismiss();
                return;
        }
    }

    @Override
    public final boolean test(Object item) {
        // True only for statuses whose ordinal is above 5, that is, from the seventh enum constant
        // on.
        return ((VideoStatusEntity) item).status.ordinal() > 5;
    }
}
