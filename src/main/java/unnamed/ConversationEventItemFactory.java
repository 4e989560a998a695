/*
 * Builds the notification content for one conversation event. createSession turns the event's type
 * into one of eight branches through the ordinal table in EventTypeLookup. Each branch reads the
 * ids and names it needs from the event or from the conversation, null-checks them, and constructs
 * one notification object. Member names come from looking up a sender or invited id among the
 * conversation's members with AccountHelper.findNumber. A new-video event is split once more on
 * the conversation's type, through a second table, into a one-on-one or a group notification.
 */
package unnamed;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationEventItemFactory implements SessionFactory {

    @Override
    public final NotificationContent createSession(Context context, ConversationEventBase event, RawContact conversationItem) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(conversationItem, "conversationItem");

        NotificationContent session;
        // Most branches cast the event to a specific subclass. If type() does not match the
        // runtime class, the cast throws ClassCastException. The switch map turns the type's
        // ordinal into the branch number plus one.
        switch (EventTypeLookup.typeTable[event.type().ordinal()] - 1) {
            // Example: an event whose type has ordinal 3 reads typeTable[3] = 1, so 1 - 1 = 0
            // selects this branch.
            case 0:
                String conversationNameExpired = conversationItem.name();
                Intrinsics.checkNotNullExpressionValue(conversationNameExpired, "conversationItem.name()");
                session = new GroupExpiredNotification(context, conversationItem, conversationNameExpired);
                break;
            case 1:
                String conversationIdAdded = conversationItem.id();
                Intrinsics.checkNotNullExpressionValue(conversationIdAdded, "conversationItem.id()");
                String conversationNameAdded = conversationItem.name();
                Intrinsics.checkNotNullExpressionValue(conversationNameAdded, "conversationItem.name()");
                session = new MemberJoinedNotification(context, conversationItem, conversationIdAdded, conversationNameAdded);
                break;
            case 2:
                // The invited member's name is found by matching the event's invited id against
                // the conversation's members.
                InviteSentEvent invited = (InviteSentEvent) event;
                String conversationId = conversationItem.id();
                String invitedId = invited.invitedId;
                String invitedName = AccountHelper.findNumber(conversationItem.members(), invitedId);
                Intrinsics.checkNotNullExpressionValue(conversationId, "conversationId");
                Intrinsics.checkNotNullExpressionValue(invitedName, "name");
                session = new InviteSentNotification(context, conversationId, invitedId, invitedName);
                break;
            case 3:
                InviteReceivedEvent received = (InviteReceivedEvent) event;
                // Unlike the other branches, the conversation id here comes from the event rather
                // than from conversationItem.
                String receivedConversationId = received.conversationId();
                String senderId = received.senderId();
                Intrinsics.checkNotNullExpressionValue(senderId, "event.senderId()");
                String senderName = AccountHelper.findNumber(conversationItem.members(), senderId);
                Intrinsics.checkNotNullExpressionValue(receivedConversationId, "conversationId");
                Intrinsics.checkNotNullExpressionValue(senderName, "senderName");
                session = new InviteReceivedNotification(context, receivedConversationId, senderId, senderName);
                break;
            case 4:
                InviteDeclinedEvent declined = (InviteDeclinedEvent) event;
                // The name passed on is the conversation's admin, taken from the MemberStore
                // instance for this conversation, not the member who declined.
                String adminName = MemberStore.getInstance(conversationItem).getAdminName();
                String declinedMessageId = declined.messageId();
                Intrinsics.checkNotNullExpressionValue(declinedMessageId, "messageId");
                Intrinsics.checkNotNullExpressionValue(adminName, "adminName");
                session = new InviteDeclinedNotification(context, conversationItem, declinedMessageId, adminName);
                break;
            case 5:
                NewVideoEvent e5 = (NewVideoEvent) event;

                // The sender's name is looked up once, before the split, because both the
                // one-on-one and the group notification need it.
                String displayName1 = AccountHelper.findNumber(conversationItem.members(), e5.senderId());
                int conversationType = conversationItem.type();
                int typeIndex;
                // A conversation type of 0 becomes -1 and falls to the inner default, which
                // throws. Any other type is mapped by its ordinal: ordinal 0 gives 1 (one-on-one)
                // and ordinal 1 gives 2 (group).
                if (conversationType == 0) {
                    typeIndex = -1;
                } else {
                    typeIndex = EventTypeLookup.lookupTable[EnumUtil.ordinal(conversationType)];
                }
                switch (typeIndex) {
                    case 1:
                        String conversationIdOneOnOne = conversationItem.id();
                        Intrinsics.checkNotNullExpressionValue(conversationIdOneOnOne, "conversationItem.id()");
                        String senderIdOneOnOne = e5.senderId();
                        Intrinsics.checkNotNullExpressionValue(senderIdOneOnOne, "event.senderId()");
                        String videoIdOneOnOne = e5.videoId();
                        Intrinsics.checkNotNullExpressionValue(videoIdOneOnOne, "event.videoId()");
                        Intrinsics.checkNotNullExpressionValue(displayName1, "friendName");
                        session = new VideoNotification(context, conversationIdOneOnOne, senderIdOneOnOne, videoIdOneOnOne, displayName1);
                        break;
                    case 2:

                        String conversationIdGroup = conversationItem.id();
                        Intrinsics.checkNotNullExpressionValue(conversationIdGroup, "conversationItem.id()");
                        String videoIdGroup = e5.videoId();
                        Intrinsics.checkNotNullExpressionValue(videoIdGroup, "event.videoId()");
                        Intrinsics.checkNotNullExpressionValue(displayName1, "friendName");
                        String conversationNameGroup = conversationItem.name();
                        Intrinsics.checkNotNullExpressionValue(conversationNameGroup, "conversationItem.name()");
                        session = new GroupVideoNotification(context, conversationIdGroup, conversationItem, videoIdGroup, displayName1, conversationNameGroup);
                        break;
                    default:
                        // Reached for a conversation type of 0, or for a type whose table entry
                        // was never set.
                        throw new NoWhenBranchMatchedException();
                }
                break;
            case 6:
                MemberLeftEvent left = (MemberLeftEvent) event;
                String memberName = AccountHelper.findNumber(conversationItem.members(), left.senderId());
                String memberConversationId = conversationItem.id();
                Intrinsics.checkNotNullExpressionValue(memberConversationId, "conversationItem.id()");
                String leavingMemberId = left.senderId();
                Intrinsics.checkNotNullExpressionValue(leavingMemberId, "event.senderId()");
                Intrinsics.checkNotNullExpressionValue(memberName, "friendName");
                session = new MemberLeftNotification(context, memberConversationId, leavingMemberId, memberName);
                break;
            case 7:
                UploadFailedEvent uploadFailed = (UploadFailedEvent) event;
                // Only event fields are used, so the conversation item is checked for null above
                // but not otherwise read in this branch.
                String uploadConversationId = uploadFailed.conversationId();
                Intrinsics.checkNotNullExpressionValue(uploadConversationId, "event.conversationId()");
                String uploadVideoId = uploadFailed.videoId();
                Intrinsics.checkNotNullExpressionValue(uploadVideoId, "event.videoId()");
                session = new VideoUploadFailedNotification(context, uploadConversationId, uploadVideoId);
                break;
            default:
                // An event type whose table slot was left at 0 yields -1 and ends here.
                throw new NoWhenBranchMatchedException();
        }
        return session;
    }

    /**
     * Both tables are filled once, in the static initializer. Each entry stores the branch number
     * plus one, so an unset slot (0) maps to -1 and the default branch.
     */
    public static final class EventTypeLookup {
        public static final int[] typeTable;
        public static final int[] lookupTable;

        static {
            // All eight ordinals from 0 to 7 get a branch. For example, ordinal 0 stores 8, which
            // selects case 7 (upload failed), and ordinal 1 stores 7, which selects case 6 (member
            // left). Ordinals above 7 keep 0.
            int[] eventTypeTable = new int[EventTypes.values().length];
            eventTypeTable[3] = 1;
            eventTypeTable[2] = 2;
            eventTypeTable[4] = 3;
            eventTypeTable[5] = 4;
            eventTypeTable[6] = 5;
            eventTypeTable[7] = 6;
            eventTypeTable[1] = 7;
            eventTypeTable[0] = 8;
            typeTable = eventTypeTable;
            // Conversation-type ordinal 0 selects inner branch 1 and ordinal 1 selects inner
            // branch 2. Any further slot stays 0.
            int[] conversationTypeTable = new int[EnumUtil.valuesOf(2).length];
            conversationTypeTable[0] = 1;
            conversationTypeTable[1] = 2;
            lookupTable = conversationTypeTable;
        }
    }
}
