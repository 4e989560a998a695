package unnamed;

import java.util.List;

import io.reactivex.rxjava3.functions.Function;

/** The number of in-app notifications waiting to be seen. */
public final class NotificationMapper implements Function<List<?>, Integer> {

    public static final NotificationMapper INSTANCE = new NotificationMapper();

    @Override
    public final Integer apply(List<?> notifications) {
        return notifications.size();
    }
}
