/*
 * Combines the latest record list with the subscription status for an RxJava stream. For CANCELLED
 * or GRACE_PERIOD status with no ids stored under the subscription_end_acknowledge tag, it returns
 * a new list with a SubscriptionEndItem placed between each main_header item and a today_header
 * item directly after it. In every other case the input list comes back unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.functions.BiFunction;

public final class SubscriptionListTransformer implements BiFunction<Object, Object, Object> {

    public final ConversationListPresenter presenter;

    public SubscriptionListTransformer(ConversationListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object updates, Object supplier) {
        ConversationListPresenter p = this.presenter;
        List list = (List) updates;
        SubscriptionStatus state = (SubscriptionStatus) supplier;
        Objects.requireNonNull(p);
        List items = list;
        if (state == SubscriptionStatus.CANCELLED || state == SubscriptionStatus.GRACE_PERIOD) {
            TagRegistry callback = TagStore.instance;
            // Refreshed before the tag is read, so the check sees the current stored tags.
            callback.refresh();
            List<Long> contacts = callback.tags.get("subscription_end_acknowledge");
            if (contacts == null) {
                contacts = Collections.emptyList();
            }
            boolean insertBanner = false;
            // Acknowledged only when at least one id is stored; a missing tag counts as empty.
            boolean acknowledged = contacts.isEmpty() || contacts.size() <= 0 ? false : true;
            if (!acknowledged) {
                int i = 0;
                List list2 = new ArrayList<>();
                RecordBase lastItem = null;
                while (i < items.size()) {
                    RecordBase item = (RecordBase) items.get(i);
                    if (lastItem != null) {
                        String id = lastItem.label;
                        // Reset on each pass, so the banner goes in only when the previous item is
                        // main_header, with labels compared ignoring case. Example: [main_header,
                        // today_header, x] becomes [main_header, banner, today_header, x].
                        insertBanner = false;
                        if (id.equalsIgnoreCase("main_header") && item.label.equalsIgnoreCase("today_header")) {
                            insertBanner = true;
                        }
                    }
                    if (insertBanner) {
                        list2.add(new SubscriptionEndItem());
                    }
                    list2.add(item);
                    i++;
                    lastItem = item;
                }
                items = list2;
            }
            return items;
        }
        return items;
    }
}
