/*
 * A g61 callback that receives g10 load states and returns ro3.a in every case. The first call
 * only clears first. Any later call whose d.a is an hr1.c calls bd2.q on the adapter, then
 * unregisters this listener by following adapter.e.f.e to its b collection, so that branch runs at
 * most once.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * Skips the first load state update, then detaches the adapter and removes itself
 * once a refresh starts loading.
 */
public final class LoadStateListener implements g61 {
    public final bd2<Object, RecyclerView.b0> adapter;
    public boolean first;

    public LoadStateListener(bd2<Object, RecyclerView.b0> pagingAdapter) {
        this.adapter = pagingAdapter;
        this.first = true;
    }

    @Override
    public final Object b(Object obj) {
        g10 combinedLoadStates = (g10) obj;
        hp3.h(combinedLoadStates, "loadStates");
        if (this.first) {
            this.first = false;
        } else if (combinedLoadStates.d.a instanceof hr1.c) {
            bd2.q(this.adapter);
            bd2<Object, RecyclerView.b0> pagingAdapter = this.adapter;
            Objects.requireNonNull(pagingAdapter);
            be<Object> differ = pagingAdapter.e;
            Objects.requireNonNull(differ);
            cd2 pagingDiffer = differ.f;
            Objects.requireNonNull(pagingDiffer);
            a22 loadStateCollection = pagingDiffer.e;
            Objects.requireNonNull(loadStateCollection);
            loadStateCollection.b.remove(this);
        }
        return ro3.a;
    }
}
