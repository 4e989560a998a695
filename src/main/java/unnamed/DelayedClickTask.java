package unnamed;

/** Delivers a delayed row click of a ButtonRowAdapter to its listener. */
public final class DelayedClickTask implements Runnable {
    public final ButtonRowAdapter adapter;
    public final int position;

    public DelayedClickTask(ButtonRowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.listener.onItemClick(position);
    }
}
