/*
 * One class that serves several callbacks, choosing its behavior by kind and casting target to the
 * type that kind expects. As a Predicate, kind 0 filters contacts by name, kind 2 matches a
 * contact to the group card's current user, and any other kind matches animator holder info
 * against a view holder. As a Consumer, kind 0 rebuilds a group card's rows from a RawContact, and
 * any other kind passes a Throwable to a ParticipantsCallback. onFlipTouch and transform ignore
 * kind.
 */
package unnamed;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import io.reactivex.rxjava3.functions.Consumer;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Ordering;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.google.common.collect.Maps;

import android.net.Uri;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.touch.conversation.widget.ConversationItemAnimator;
import com.telvomex.garage.touch.conversation.widget.WelcomeVideoPlayerView;
import com.telvomex.garage.touch.videoplayer.map.LiteMapView;
import com.telvomex.garage.touch.widget.FlipLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;

public final class TaggedCallbacks implements Consumer<Object>, Predicate<Object>, FlipLayout.FlipTouchListener {
    /**
     * Selects the branch in apply and accept. If kind and target do not match, the cast fails with
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public TaggedCallbacks(Object key, int kind) {
        this.kind = kind;
        this.target = key;
    }

    @Override
    public boolean apply(Object object) {
        switch (kind) {
            case 0: {
                NameFilter nameFilter = (NameFilter) target;
                Contact contact = (Contact) object;
                // A null query accepts every contact. Otherwise the test is a case-insensitive
                // substring match in the default locale, and an empty or null name never matches.
                // For example, query "an" matches "Dana".
                if(nameFilter.query != null) {
                    return !TextUtils.isEmpty(contact.name()) && contact.name().toLowerCase().contains(nameFilter.query.toLowerCase());
                }
                return true;
            }
            case 2: {
                GroupCardPresenter groupCardPresenter = (GroupCardPresenter) target;
                ContactSummary contact = ((ContactSummary) object);

                // The comparison is exact and case-sensitive, unlike the equalsIgnoreCase check
                // that accept uses for the same user.
                return groupCardPresenter.currentUser.id().equals(contact.userId());
            }
            default: {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) target;
                ConversationItemAnimator.HolderInfo test = (ConversationItemAnimator.HolderInfo) object;
                // True only when the holder info wraps a holder equal to target.
                return test.holder.equals(viewHolder);
            }
        }
    }

    @Override
    public void onFlipTouch(final int face) {
        // The face argument does not affect the state chosen.
        WelcomeVideoPlayerView view = (WelcomeVideoPlayerView) target;
        // Map state 2 when a location (page state) is set, otherwise state 1.
        int state = view.pageState != null ? 2 : 1;

        ((LiteMapView) view.binding.mapView).applyState(state);
    }

    @Override
    public void accept(Object parameter) {
        // Kind 0 rebuilds the group card from a RawContact. Any other kind forwards an error to
        // the callback.
        switch (kind) {
            case 0: {
                GroupCardPresenter groupCardPresenter = (GroupCardPresenter) target;
                RawContact rawContact = ((RawContact) parameter);

                // The conversation and role manager are stored before the expiry check, so the
                // presenter holds the latest RawContact even when the card is emptied.
                groupCardPresenter.selectedConversation = Optional.of(rawContact);
                groupCardPresenter.roleManager = MemberStore.getInstance(rawContact);

                // Optional.of never gives an absent value, so isPresent is always true here and
                // the test reduces to the EXPIRED status.
                boolean isExpired = groupCardPresenter.selectedConversation.isPresent() &&
                        groupCardPresenter.selectedConversation.get().status() == RawContact.StatusType.EXPIRED;
                // An expired conversation gets an empty list, hidden rename and mute description,
                // and skips the name, mute and avatar updates below.
                if (isExpired) {
                    groupCardPresenter.view.setItems(ImmutableList.of());
                    groupCardPresenter.view.setRenameVisible(false);
                    groupCardPresenter.view.hideMuteDescription();
                    return;
                }

                // Rows are (view type, payload) entries: type 1 carries a member, type 2 a
                // subheader, type 5 a row with no payload shown to admins, and types 3 and 4 carry
                // no payload.
                ImmutableList.Builder<Map.Entry<Integer, Object>> items = ImmutableList.builder();
                // A user who has not joined gets a type 3 (join) row at the top; a member who
                // has joined gets a type 4 (leave) row at the end instead.
                boolean checked = groupCardPresenter.checkOwner(rawContact);

                if (!checked) {
                    items.add(Maps.immutableEntry(3, null));
                }

                List<ContactSummary> membersList = rawContact.members();
                ImmutableListMultimap.Builder<Integer, ContactSummary> contacts = ImmutableListMultimap.builder();

                // The current user's own entry is matched ignoring case and replaced by a copy.
                // Objects.requireNonNull throws NullPointerException if any copied field is
                // missing.
                next: for (ContactSummary contact : membersList) {
                    if (contact.userId().equalsIgnoreCase(groupCardPresenter.currentUser.id())) {
                        ImmutableParticipant.Builder builder = new ImmutableParticipant.Builder();
                        String userId = contact.userId();
                        Objects.requireNonNull(userId, "Null userId");
                        builder.userId = userId;
                        String conversationId = contact.conversationId();
                        Objects.requireNonNull(conversationId, "Null conversationId");
                        builder.conversationId = conversationId;
                        PhoneNumber phoneNumber = contact.phoneNumber();
                        Objects.requireNonNull(phoneNumber, "Null phoneNumber");
                        builder.phoneNumber = phoneNumber;
                        String screenName = contact.screenName();
                        Objects.requireNonNull(screenName, "Null screenName");
                        builder.screenName = screenName;
                        builder.setName(contact.name());
                        int role = contact.role();
                        EnumChecks.requireSet(role, "Null role");
                        builder.role = role;
                        int status = contact.status();
                        EnumChecks.requireSet(status, "Null status");
                        builder.status = status;
                        DateTime invitedAt = contact.invitedAt();
                        Objects.requireNonNull(invitedAt, "Null invitedAt");
                        builder.invitedAt = invitedAt;
                        DateTime acceptedAt = contact.acceptedAt();
                        Objects.requireNonNull(acceptedAt, "Null acceptedAt");
                        builder.acceptedAt = acceptedAt;
                        Uri avatar = contact.avatar();
                        Objects.requireNonNull(avatar, "Null avatar");
                        builder.avatar = avatar;
                        int subscriptionStatus = contact.subscriptionStatus();
                        EnumChecks.requireSet(subscriptionStatus, "Null subscriptionStatus");
                        builder.subscriptionStatus = subscriptionStatus;
                        // This overrides the name copied earlier, so the user's own row shows the
                        // localized video_sender_name string.
                        builder.setName(groupCardPresenter.activity.getResources()
                                .getString(com.telvomex.garage.nian.R.string.video_sender_name));
                        contact = builder.build();
                    }

                    // Status 3 or 5 puts the member under key 1, and status 2 puts it under key 2.
                    // Any other status leaves the member off the card. For example, statuses 3, 2
                    // and 7 give one member, one pending member and one dropped entry.
                    switch (contact.status()) {
                        case 3:
                        case 5:
                            contacts.put(1, contact);
                            continue next;
                        case 2:
                            contacts.put(2, contact);
                            continue next;
                    }
                }

                // Keys and the contacts within each key are sorted by the presenter's comparators,
                // which sets both group order and row order.
                contacts.orderKeysBy(GroupCardPresenter.DEFAULT_OPTIONS);
                contacts.orderValuesBy(GroupCardPresenter.ROLE_PROVIDER);
                ImmutableListMultimap<Integer, ContactSummary> contactsList = contacts.build();

                // Only keys that hold contacts exist in the built multimap, so each group shown
                // gets a subheader with its count.
                Iterator<Integer> keys = contactsList.keySet().iterator();
                while (keys.hasNext()) {
                    int i = (Integer) keys.next();
                    int size = contactsList.get(i).size();
                    // Key 1 uses the group_card_members plural and key 2 the pending one. For
                    // example, two members give getQuantityString(group_card_members, 2, 2).
                    Object lastItem = i == 1
                            ? new SubheaderItem(groupCardPresenter.activity.getResources()
                            .getQuantityString(com.telvomex.garage.nian.R.plurals.group_card_members, size,
                            Integer.valueOf(size)))
                            : new SubheaderItem(groupCardPresenter.activity.getResources()
                            .getQuantityString(com.telvomex.garage.nian.R.plurals.group_card_pending_member,
                            size, Integer.valueOf(size)));
                    items.add(Maps.immutableEntry(2, lastItem));

                    // For admins, the type 5 row sits right after the members subheader and before
                    // the member rows.
                    if (i == 1 && groupCardPresenter.isAdmin()) {
                        items.add(Maps.immutableEntry(5, null));
                    }

                    Iterator<ContactSummary> iterator = contactsList.get(i).iterator();
                    while (iterator.hasNext()) {
                        ContactSummary member = (ContactSummary) iterator.next();
                        items.add(Maps.immutableEntry(1, (Object) member));
                    }
                }

                if (checked) {
                    items.add(Maps.immutableEntry(4, null));
                }

                // The rows are published first, then the name, rename visibility, mute state and
                // avatar.
                groupCardPresenter.view.setItems(items.build());
                groupCardPresenter.view.setGroupName(rawContact.getName());
                groupCardPresenter.view.setRenameVisible(groupCardPresenter.isAdmin());
                groupCardPresenter.view.setMuted(rawContact.isMuted());
                groupCardPresenter.view.showAvatar(rawContact);
                break;
            }
            // Every kind other than 0 treats parameter as a Throwable.
            default:
                ((ParticipantsCallback) target).accept((Throwable) parameter);
        }
    }

    /**
     * Not part of the implemented interfaces. It casts target to ConversationMapper and object to
     * ConversationState whatever kind is.
     */
    public Object transform(Object object) {
        return ((ConversationMapper) this.target).mapConversation((ConversationState) object);
    }
}
