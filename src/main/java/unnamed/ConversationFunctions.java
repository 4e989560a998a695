package unnamed;

import com.google.common.base.Predicate;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.remote.Pin;
import com.telvomex.garage.touch.remote.json.DeviceResultJson;
import com.telvomex.garage.touch.remote.json.PinJson;

import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import org.joda.time.DateTime;

/**
 * kind selects the branch only in apply. Every other method behaves the same for all instances.
 * Three library lambdas that R8 merged in are not kept: a datatransport store's cursor read and a
 * Firebase version extractor (both need private library members) and an ExoPlayer extractors
 * factory (which extractor it builds is not known).
 */
public final class ConversationFunctions implements Function, PromptDialog.ClickListener, io.reactivex.rxjava3.functions.Predicate {
    public static final ConversationFunctions FOUR = new ConversationFunctions(4);
    public static final ConversationFunctions SEVEN = new ConversationFunctions(7);
    public static final ConversationFunctions FIVE = new ConversationFunctions(5);
    public static final ConversationFunctions TEN = new ConversationFunctions(10);
    public static final ConversationFunctions THREE = new ConversationFunctions(3);
    public static final ConversationFunctions ZERO = new ConversationFunctions(0);
    public static final ConversationFunctions TWO = new ConversationFunctions(2);
    public static final ConversationFunctions SIX = new ConversationFunctions(6);
    public final int kind;
    public static final ConversationFunctions ONE = new ConversationFunctions(1);

    /**
     * Keeps only active items.
     */
    public static final Predicate<IdentifiableItem> ACTIVE_ITEMS = item -> item.isActive();

    @Override
    public final Object apply(Object obj) {
        // Kinds 0, 1, 6, 7 and 10 all take the default branch, which emits the list's items one
        // by one.
        switch (this.kind) {
            case 2:
                // A registration pin from the pin JSON, as DefaultBackendClient parses it.
                return Pin.create(Pin.TYPE_REGISTRATION, ((PinJson) obj).pin());
            case 3:
                return ((DeviceResultJson) obj).devices();
            case 4:
                // Builds a PokeItem from the config. A null conversationId, direction, timestamp
                // or authorId throws NullPointerException naming that field; count is copied
                // without a check.
                ConnectionConfig connectionConfig = (ConnectionConfig) obj;
                PokeItem.Builder builder = new PokeItem.Builder();
                String conversationId = connectionConfig.conversationId;
                Objects.requireNonNull(conversationId, "Null conversationId");
                builder.conversationId = conversationId;
                Author direction = connectionConfig.direction;
                Objects.requireNonNull(direction, "Null direction");
                builder.direction = direction;
                DateTime timestamp = connectionConfig.timestamp;
                Objects.requireNonNull(timestamp, "Null timestamp");
                builder.timestamp = timestamp;
                builder.count = connectionConfig.count;
                String authorId = connectionConfig.authorId;
                Objects.requireNonNull(authorId, "Null authorId");
                builder.authorId = authorId;
                return builder.build();
            case 5:
                // kind 5 returns the list unchanged.
                return (List) obj;
            default:
                return Observable.fromIterable((List) obj);
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Keeps only one-on-one conversations.
        return ((SubscriptionInfo) obj).level == ConversationType.ONE_ON_ONE;
    }

    @Override
    public final void onClick(PromptDialog dialog) {
        int noMode = ProfilePhotoActivity.NO_MODE;
        dialog.dismiss();
    }

    public ConversationFunctions(int i) {
        this.kind = i;
    }
}
