package unnamed;

import io.reactivex.rxjava3.core.Observable;

/** Turns one loaded item into what the loader's list shows for it (ItemLoader.handler). */
public interface ItemHandler {
    Observable<?> handle(Object item);
}
