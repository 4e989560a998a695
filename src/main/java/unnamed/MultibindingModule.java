/*
 * Builds the table that turns an incoming push into a typed event object. Each key is a push type
 * name and each value is a BundleDeserializer that reads the push data's string fields. Most
 * entries are inline lambdas that pass named fields straight into an event's constructor. A few
 * entries reuse parsers held as shared instances. Every call builds a new map, and that map cannot
 * be changed once built.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import org.joda.time.DateTime;

/**
 * Dagger module of the push side: the notification factory, the session factory and the map of
 * push deserializers, keyed by the push's "type" (PushNotificationService). Its other
 * provides-methods were inlined into their factories, which only null-check the instance.
 */
public final class MultibindingModule {

    /** The deserializer of each push type. Values are read from the push data's string fields. */
    public final Map<String, BundleDeserializer> deserializers() {
        // ImmutableMap.Builder.build throws IllegalArgumentException on a repeated key, so each
        // type name may appear only once. The two-argument reads supply a fallback: "action"
        // becomes "unknown", and "count" becomes "1", so a poke_received push without a count
        // yields a count of 1. Integer.parseInt throws NumberFormatException on a non-numeric
        // count, and DateTime.parse fails on a malformed viewed_at. NewFriendEvent and
        // NewGroupEvent reject a null id with NullPointerException, so a push missing one of those
        // fields fails during deserialization.
        return ImmutableMap.<String, BundleDeserializer>builder()
                .put("conversation_update", b -> new ConversationUpdateEvent(b.getString("conversation_id"),
                        b.getString("sender_id"), b.getString("action", "unknown")))
                .put("conversation_event", BundleParserFactory.conversationParser)
                .put("self_conversation_action", BundleParser.BUNDLE_ACTION)
                .put("self_conversation_remove", b -> new SelfConversationRemoveEvent(b.getString("sender_id"),
                        b.getString("conversation_id")))
                .put("new_friend", b -> new NewFriendEvent(b.getString("conversation_id"), b.getString("sender_id")))
                .put("friend_joined", b -> new FriendJoinedEvent(b.getString("sender_id")))
                .put("new_group", b -> new NewGroupEvent(b.getString("conversation_id"), b.getString("sender_id")))
                .put("group_expired", b -> new GroupExpiredEvent(b.getString("conversation_id")))
                .put("group_to_be_expired", b -> new GroupToBeExpiredEvent(b.getString("conversation_id")))
                .put("poke_received", b -> new PokeReceivedEvent(b.getString("sender_id"),
                        Integer.parseInt(b.getString("count", "1")), b.getString("conversation_id"), b.getString("poke_id")))
                .put("self_poke_viewed", b -> new SelfPokeViewedEvent(b.getString("sender_id"),
                        b.getString("conversation_id"), DateTime.parse(b.getString("viewed_at"))))
                .put("screen_name_rename", BundleMessageFactory.INSTANCE)
                .put("self_remote_logout", BundleParser.SENDER_BUNDLE)
                .put("device_registration", BundleParserFactory.deviceInfoParser)
                .put("video_received", b -> new VideoReceivedEvent(b.getString("conversation_id"),
                        b.getString("sender_id"), b.getString("video_id")))
                .put("video_delivered", b -> new VideoDeliveredEvent(b.getString("video_id"), b.getString("sender_id")))
                .put("video_viewed", b -> new VideoViewedEvent(b.getString("video_id"), b.getString("sender_id")))
                .put("video_to_be_deleted", b -> new VideoToBeDeletedEvent(b.getString("video_id"), b.getString("sender_id")))
                .put("video_deleted", b -> new VideoDeletedEvent(b.getString("video_id"), b.getString("sender_id")))
                .put("video_upload_failed", b -> new VideoUploadFailedEvent(b.getString("video_id")))
                .put("video_transcoding_failed", b -> new VideoTranscodingFailedEvent(b.getString("video_id")))
                .build();
    }
}
