package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Builds Conversation models from a ConversationPayload. The store supplies the id that the
 * one-on-one name lookup filters against.
 */
public final class ConversationMapper {
   public final ConversationStore store;

   public ConversationMapper(ConversationStore store) {
      this.store = store;
   }

   /**
    * Throws NullPointerException when id, name, updatedAt, createdAt or statusType is null. When
    * meta is present, it also throws when conversationId is null, and throws IllegalStateException
    * when muted or unwatchedVideos is null.
    */
   public final Conversation mapConversation(ConversationPayload payload) {
      ConversationModel.Builder builder = new ConversationModel.Builder();
      String id = payload.record.id;
      Objects.requireNonNull(id, "Null id");
      builder.id = id;
      ConversationRecord record = payload.record;
      ArrayList members = payload.members;
      String missing = "";
      String name;
      // A one-on-one conversation takes its name from the first member id left after the filters,
      // or from the empty string when none is left. Every other type uses the record's own name.
      if(record.type == ConversationType.ONE_ON_ONE) {
         List<Participant> participants = this.mapMembers(members);
         String ownId = this.store.id();
         ObservableOptional other = FluentList.from(participants).filter(FilterKind.NOT_NULL).filter(new IdPredicate(ownId, 7)).transform(MemberIdGetter.INSTANCE).first();
         if(other.isPresent()) {
            name = (String)other.get();
         } else {
            name = "";
         }
      } else {
         name = record.name;
      }

      Objects.requireNonNull(name, "Null name");
      builder.name = name;
      ConversationMeta meta = payload.meta;
      builder.unwatchedVideosCount = meta != null ? meta.unwatchedVideos : 0;
      builder.hasUnviewedPokes = Boolean.FALSE;
      ConversationMeta currentMeta = payload.meta;
      // This stays 1 when no type name matches the record's wire value.
      int type = 1;
      ConversationState state;
      if(currentMeta != null) {
         String conversationId = currentMeta.conversationId;
         Objects.requireNonNull(conversationId, "Null conversationId");
         Boolean muted = currentMeta.muted;
         Integer unwatchedVideos = currentMeta.unwatchedVideos;
         int contentOrdinal = EnumUtils.ordinal(currentMeta.contentState);
         // find the content state value with the same ordinal, defaulting to the first one
         int contentState = 1;
         for(int value : EnumUtils.values(3)) {
            if(EnumUtils.ordinal(value) == contentOrdinal) {
               contentState = value;
               break;
            }
         }

         // The absent names are collected so one exception lists them all, e.g. "Missing required
         // properties: isMuted unwatchedVideos".
         if(muted == null) {
            missing = " isMuted";
         }

         if(unwatchedVideos == null) {
            missing = Strings.concat(missing, " unwatchedVideos");
         }

         if(!missing.isEmpty()) {
            throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
         }

         state = new ConversationState(conversationId, muted, unwatchedVideos, contentState);
      } else {
         state = null;
      }

      builder.state = state;
      builder.participants = this.mapMembers(payload.members);
      DateTime updatedAt = payload.record.updatedAt;
      Objects.requireNonNull(updatedAt, "Null updatedAt");
      builder.updatedAt = updatedAt;
      DateTime createdAt = payload.record.createdAt;
      Objects.requireNonNull(createdAt, "Null createdAt");
      builder.createdAt = createdAt;
      builder.hasMuted = payload.record.active;
      // Names are compared ignoring case, and the first match wins.
      String wireValue = payload.record.type.wireValue;
      for(int value : EnumUtils.values(2)) {
         if(ConversationTypeNames.name(value).equalsIgnoreCase(wireValue)) {
            type = value;
            break;
         }
      }

      builder.type = type;
      // Enum.valueOf throws IllegalArgumentException for a name with no StatusType constant and
      // never returns null.
      Conversation.StatusType statusType = Conversation.StatusType.valueOf(payload.record.state.name());
      Objects.requireNonNull(statusType, "Null statusType");
      builder.statusType = statusType;
      return builder.build();
   }

   /**
    * Returns a new list each call, empty for a null or empty input. One member with a null
    * required field fails the whole call.
    */
   public final List<Participant> mapMembers(List<MemberRecord> members) {
      ArrayList<Participant> participants = new ArrayList<>();
      if(members != null && !members.isEmpty()) {
         for(MemberRecord member : members) {
            ParticipantModel.Builder builder = new ParticipantModel.Builder();
            Uri avatar = AvatarUris.userAvatar(member.userId);
            Objects.requireNonNull(avatar, "Null avatar");
            builder.avatar = avatar;
            String userId = member.userId;
            Objects.requireNonNull(userId, "Null userId");
            builder.userId = userId;
            String conversationId = member.conversationId;
            Objects.requireNonNull(conversationId, "Null conversationId");
            builder.conversationId = conversationId;
            PhoneNumber phoneNumber = member.phoneNumber;
            Objects.requireNonNull(phoneNumber, "Null phoneNumber");
            builder.phoneNumber = phoneNumber;
            String roleName = Role.toName(member.role);
            // This stays 2 when no role name matches ignoring case.
            int role = 2;
            for(int value : EnumUtils.values(2)) {
               if(RoleNames.name(value).equalsIgnoreCase(roleName)) {
                  role = value;
                  break;
               }
            }

            builder.role = role;
            String screenName;
            // Uses screenName, then nickname, then the formatted phone number. Empty strings count
            // as absent.
            if(member.screenName != null && !member.screenName.isEmpty()) {
               screenName = member.screenName;
            } else if(member.nickname != null && !member.nickname.isEmpty()) {
               screenName = member.nickname;
            } else {
               screenName = NameGenerator.getInstance().format(member.phoneNumber, 1);
            }

            Objects.requireNonNull(screenName, "Null screenName");
            builder.screenName = screenName;
            builder.setNickname(member.nickname);
            String statusName = member.status.name();
            int status = 1;
            // There is no break, so the last matching value wins. If none matches, status stays 1.
            for(int value : EnumUtils.values(5)) {
               if(StatusNames.name(value).equalsIgnoreCase(statusName)) {
                  status = value;
               }
            }

            builder.status = status;
            DateTime invitedAt = member.invitedAt;
            Objects.requireNonNull(invitedAt, "Null invitedAt");
            builder.invitedAt = invitedAt;
            DateTime acceptedAt = member.acceptedAt;
            Objects.requireNonNull(acceptedAt, "Null acceptedAt");
            builder.acceptedAt = acceptedAt;
            int subscriptionStatus = Strings.subscriptionStatusOf(member.subscriptionStatus.name());
            EnumUtils.requireNonNull(subscriptionStatus, "Null subscriptionStatus");
            builder.subscriptionStatus = subscriptionStatus;
            participants.add(builder.build());
         }
      }

      return participants;
   }
}
