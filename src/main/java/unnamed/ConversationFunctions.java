package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.remote.DefaultBackendClient;
import com.telvomex.garage.touch.remote.json.DeviceResultJson;
import com.telvomex.garage.touch.remote.json.PinJson;
import com.google.firebase.FirebaseCommonRegistrar;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * kind selects the branch only in map. Every other method behaves the same for all instances.
 */
public final class ConversationFunctions implements Mapper, PromptDialog.ClickListener, ItemPredicate, ThrowingPredicate, EventStore.Transform, ContextValueProvider, ExtractorSource.Factory {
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

    @Override
    public final boolean apply(Object obj) {
        // Keeps only active items.
        return ((IdentifiableItem) obj).isActive();
    }

    @Override
    public final Object map(Object obj) {
        // kinds 0, 1, 6, 7 and 10 all take the default branch and read the cursor.
        switch (this.kind) {
            case 2:
                return DefaultBackendClient.createRegistrationPin((PinJson) obj);
            case 3:
                return ((DeviceResultJson) obj).devices();
            case 4:
                // Builds a PokeItem from the config. A null conversationId, direction, timestamp
                // or authorId throws NullPointerException naming that field; count is copied
                // without a check.
                ConnectionConfig connectionConfig = (ConnectionConfig) obj;
                AutoValue_PokeItem.Builder builder = new AutoValue_PokeItem.Builder();
                String conversationId = connectionConfig.conversationId;
                Objects.requireNonNull(conversationId, "Null conversationId");
                builder.conversationId = conversationId;
                MessageDirection direction = connectionConfig.direction;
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
                Cursor cursor = (Cursor) obj;
                StoreFormat format = EventStore.FORMAT;
                // Reads the first column of the next row as a long. If there is no next row, the
                // result is 0.
                return cursor.moveToNext() ? cursor.getLong(0) : 0L;
        }
    }

    @Override
    public final String valueFor(Object obj) {
        return FirebaseCommonRegistrar.a((Context) obj);
    }

    /**
     * Returns a new single-element array on each call. createExtractors ignores uri and map.
     */
    public final ContainerExtractor[] createDelegates() {
        return new ContainerExtractor[]{new AlternateStreamExtractor()};
    }

    @Override
    public final ContainerExtractor[] createExtractors(Uri uri, Map map) {
        int flags = ExtractorConstants.DEFAULT_FLAGS;
        return createDelegates();
    }

    @Override
    public final boolean test(Object obj) {
        // Keeps only one-on-one conversations.
        return ((ConversationSummary) obj).level == ConversationType.ONE_ON_ONE;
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
