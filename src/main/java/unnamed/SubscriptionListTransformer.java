package unnamed;

import com.telvomex.garage.touch.remote.exceptions.TokenRefreshException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SubscriptionListTransformer implements BiTransform, EventConsumer {

    public final ConversationListPresenter presenter;

    public SubscriptionListTransformer(ConversationListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only for CANCELLED or GRACE_PERIOD with no stored acknowledgement, a SubscriptionEndItem is
     * inserted between each adjacent "main_header"/"today_header" pair. The ID match ignores case.
     * Example: [main_header, today_header, x] becomes [main_header, banner, today_header, x].
     * Every other case returns the input list unchanged, and the input is never modified.
     */
    @Override
    public Object apply(Object updates, Object supplier) {
        ConversationListPresenter p = this.presenter;
        List list = (List) updates;
        SubscriptionStatus state = (SubscriptionStatus) supplier;
        Objects.requireNonNull(p);
        List items = list;
        if (state == SubscriptionStatus.CANCELLED || state == SubscriptionStatus.GRACE_PERIOD) {
            ListStore callback = PreferenceStores.lists;
            callback.load();
            List<String> contacts = (List<String>) callback.values.get("subscription_end_acknowledge");
            if (contacts == null) {
                contacts = Collections.emptyList();
            }
            boolean insertBanner = false;
            // Acknowledged means at least one stored entry. A missing key counts as empty.
            boolean acknowledged = contacts.isEmpty() || contacts.size() <= 0 ? false : true;
            if (!acknowledged) {
                int i = 0;
                List list2 = new ArrayList<>();
                ContactItem lastItem = null;
                while (i < items.size()) {
                    ContactItem item = (ContactItem) items.get(i);
                    if (lastItem != null) {
                        String id = lastItem.id;
                        // Reset at every step so that only the item directly after "main_header"
                        // gets a banner.
                        insertBanner = false;
                        // A null id on either item throws NullPointerException.
                        if (id.equalsIgnoreCase("main_header") && item.id.equalsIgnoreCase("today_header")) {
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

    @Override
    public void accept(Object event) {
        ConversationListPresenter presenter = this.presenter;
        AuthSession.Event event2 = (AuthSession.Event) event;
        Objects.requireNonNull(presenter);
        AuthSession.Event event3 = event2;
        if (event3 instanceof AuthSession.Event.Failure) {
            if (((AuthSession.Event.Failure) event3).error instanceof TokenRefreshException) {
                presenter.refreshFailureHandler.handle();
            }
        }
    }
}
