package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * A list of grid items whose updates are diffed off the main thread (SwitchDelegate) and then
 * applied with the diff reported to listCallback (EventConsumer kind 2). A submit made while
 * another is pending replaces it.
 */
public final class DiffListController {
    public final List<RecordBase> items = new ArrayList<>();
    public final ListUpdateCallback listCallback;
    public boolean pendingUpdate;
    public boolean loading;
    public Disposable diffing;

    public DiffListController(ListUpdateCallback listCallback) {
        this.listCallback = listCallback;
    }

    public final void submit(List<RecordBase> list) {
        if (diffing != null) {
            diffing.dispose();
        }
        pendingUpdate = true;
        loading = true;
        diffing = Single.zip(Single.just(items), Single.just(list), new SwitchDelegate(this, 0))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EventConsumer(this, 2));
    }
}
