/*
 * Turns a stored conversation state into a RawContact by filling a ConversationItem.Builder field
 * by field, and turns participant entities into models built through ParticipantModel.Builder.
 * mapConversation calls mapMembers twice: once to find a one-on-one name and once for the
 * participants list. Required fields are checked with Objects.requireNonNull, so one missing value
 * aborts the whole mapping with a NullPointerException.
 */
package unnamed;

import android.net.Uri;

import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Builds conversation models from a stored conversation with its members and meta. The store
 * supplies the id that the one-on-one name lookup filters against.
 */
public final class ConversationMapper {
   public final ConversationStore store;

   public ConversationMapper(ConversationStore store) {
      this.store = store;
   }

   /**
    * Throws NullPointerException when id, name, updatedAt or createdAt is null.
    */
   public final RawContact mapConversation(ConversationState payload) {
      ConversationItem.Builder builder = new ConversationItem.Builder();
      SubscriptionInfo record = payload.conversation;
      String id = record.id;
      Objects.requireNonNull(id, "Null id");
      builder.id = id;
      String name;
      // A one-on-one conversation takes its name from the first other member left after the
      // filters, or from the empty string when none is left. Every other type uses the record's
      // own name.
      if(record.level == ConversationType.ONE_ON_ONE) {
         List<ContactSummary> participants = this.mapMembers(payload.participants);
         String ownId = this.store.id();
         // Null entries are skipped and members whose userId equals the store's id are removed;
         // first() then takes the name of the earliest remaining member in list order.
         Optional<String> other = FluentIterable.from(participants).filter(Predicates.notNull())
               .filter(member -> !member.userId().equals(ownId)).transform(ContactSummary::getName).first();
         if(other.isPresent()) {
            name = (String)other.get();
         } else {
            // An empty name passes the null check that follows.
            name = "";
         }
      } else {
         name = record.name;
      }

      Objects.requireNonNull(name, "Null name");
      builder.name = name;
      ConversationStatusEntity meta = payload.status;
      // Missing status meta gives an unwatched count of 0.
      builder.unwatchedVideosCount = meta != null ? meta.unwatched : 0;
      // Always false; nothing in the payload is read for it.
      builder.hasUnviewedPokes = Boolean.FALSE;
      builder.conversationStatus = record.state;
      // mapMembers builds a new list on each call, so the builder gets a list separate from the
      // one used for the name lookup.
      builder.participants = this.mapMembers(payload.participants);
      // SubscriptionInfo keeps the conversation's updated_at in expiresAt.
      DateTime updatedAt = record.expiresAt;
      Objects.requireNonNull(updatedAt, "Null updatedAt");
      builder.updatedAt = updatedAt;
      DateTime createdAt = record.createdAt;
      Objects.requireNonNull(createdAt, "Null createdAt");
      builder.createdAt = createdAt;
      builder.hasMuted = record.active;
      // The unboxed conversation type: 1 one-on-one, 2 group.
      builder.type = record.level.ordinal() + 1;
      // The lifecycle of the conversation; a status that names none (a block state) counts as
      // ACTIVE.
      RawContact.StatusType statusType = RawContact.StatusType.ACTIVE;
      // Matching is by enum name, and a null state leaves ACTIVE in place.
      for (RawContact.StatusType value : RawContact.StatusType.values()) {
         if (record.state != null && value.name().equals(record.state.name())) {
            statusType = value;
         }
      }
      builder.statusType = statusType;
      return builder.build();
   }

   /**
    * Returns an empty list for null or empty input, and otherwise one model per member in input
    * order. A null avatar, userId, conversationId, phoneNumber, screenName, invitedAt or
    * acceptedAt throws NullPointerException, and so does a null inviteStatus or subscriptionStatus
    * when .name() is called on it.
    */
   public final List<ContactSummary> mapMembers(List<ParticipantEntity> members) {
      ArrayList<ContactSummary> participants = new ArrayList<>();
      if(members != null && !members.isEmpty()) {
         for(ParticipantEntity member : members) {
            ParticipantModel.Builder builder = new ParticipantModel.Builder();
            // The avatar is computed from member.userId before that id gets its own null check in
            // the next step.
            Uri avatar = AccountHelper.getAvatarUri(member.userId);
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
            // The role name is compared case-insensitively with each candidate from
            // EnumUtils.values(2). The first match wins, and 2 is kept when none matches.
            int role = 2;
            for(int value : EnumUtils.values(2)) {
               if(Role.toName(value).equalsIgnoreCase(roleName)) {
                  role = value;
                  break;
               }
            }

            builder.role = role;
            String screenName;
            // Uses screenName, then the contacts name, then the formatted phone number. Empty
            // strings count as absent.
            if(member.screenName != null && !member.screenName.isEmpty()) {
               screenName = member.screenName;
            } else if(member.phoneName != null && !member.phoneName.isEmpty()) {
               screenName = member.phoneName;
            } else {
               screenName = AccountHelper.formatInternational(member.phoneNumber);
            }

            Objects.requireNonNull(screenName, "Null screenName");
            builder.screenName = screenName;
            // The nickname receives phoneName as it is, even when it is null or empty.
            builder.setNickname(member.phoneName);
            String statusName = member.inviteStatus.name();
            // With no break here, the last case-insensitive match wins; 1 is kept when none
            // matches.
            int status = 1;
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
