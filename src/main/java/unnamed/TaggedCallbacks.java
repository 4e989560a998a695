package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.touch.card.group.GroupCardAdapter;
import com.telvomex.garage.touch.conversation.widget.ItemAnimationQueue;
import com.telvomex.garage.touch.conversation.widget.WelcomeVideoPlayerView;
import com.telvomex.garage.touch.videoplayer.map.LiteMapView;
import com.telvomex.garage.touch.widget.FlipLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * One object serves several callback interfaces. `kind` picks the behaviour and the type `target`
 * is cast to, so a kind paired with the wrong target type throws ClassCastException.
 */
public final class TaggedCallbacks implements Consumer, Predicate, GroupCardAdapter.AddMemberListener, FlipLayout.FlipTouchListener, Callback, ThrowingPredicate, lf3.a, lb2.a {
    public final int kind;
    public final Object target;

    public TaggedCallbacks(Object key, int kind) {
        this.kind = kind;
        this.target = key;
    }

    @Override
    public boolean apply(Object object) {
        // Kind 0 filters contacts by name, kind 2 matches the current user, and any other kind
        // treats `target` as a ViewHolder.
        switch (kind) {
            case 0: {
                NameFilter nameFilter = (NameFilter) target;
                Contact contact = (Contact) object;
                // A null query disables filtering and every contact passes. With a query set,
                // contacts with a null or empty name never pass.
                if(nameFilter.query != null) {
                    // Case-insensitive substring match in the default locale. For example, query
                    // "AN" matches the name "Jane".
                    return !TextUtils.isEmpty(contact.name()) && contact.name().toLowerCase().contains(nameFilter.query.toLowerCase());
                }
                return true;
            }
            case 2: {
                GroupCardPresenter groupCardPresenter = (GroupCardPresenter) target;
                ContactSummary contact = ((ContactSummary) object);

                // Case-sensitive id comparison against the presenter's current user.
                return groupCardPresenter.currentUser.id().equals(contact.userId());
            }
            default: {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) target;
                ItemAnimationQueue.Entry test = (ItemAnimationQueue.Entry) object;
                // Finds the queued entry whose holder equals this target.
                return test.holder.equals(viewHolder);
            }
        }
    }

    @Override
    public void a(lb2 s) {
        i63 sink = (p63) this.target;
        be3 offsetLookup = (be3) s;
        // The array write, the index post-increment and h() run under one lock, so concurrent
        // callers cannot take the same slot.
        synchronized (sink.b_3) {
            offsetLookup.A();
            sink.f[sink.h++] = offsetLookup;
            sink.h();
        }
    }

    @Override
    public void onFlip(final int err) {
        switch (kind) {
            case 3: {
                CardController cardController = (CardController) this.target;
                int i = CardController.DEFAULT_FACE;
                // Only a visible card pauses its player, and it also records the pause with
                // setHasUserPausePlayer(true).
                if(cardController.visible) {
                    if (((CardState) cardController.state).playing) {
                        cardController.stopAutoPlay();
                    }
                    cardController.player.pause();
                    cardController.player.setHasUserPausePlayer(true);
                }

                // A value of 0 means the front face was shown. Any other value leaves needsResume
                // set.
                if (err == 0) {
                    cardController.onFrontShown();
                }
                cardController.needsResume = err != 0;
                CardFlipper.Listener listener = cardController.flipListener;
                if (listener != null) {
                    ((CardListAdapter.CardListener) listener).onCardFlipped(err);
                }
                break;
            }
            default: {
                WelcomeVideoPlayerView view = (WelcomeVideoPlayerView) target;
                // Map state 2 when a map position exists, otherwise state 1.
                int state = view.mapPosition != null ? 2 : 1;

                ((LiteMapView) view.binding.mapView).applyState(state);
                break;
            }
        }
    }

    @Override
    public void accept(Object parameter) {
        // Kind 0 rebuilds the group card from a RawContact. Any other kind forwards a
        // ParticipantsError to the callback.
        switch (kind) {
            case 0: {
                GroupCardPresenter groupCardPresenter = (GroupCardPresenter) target;
                RawContact rawContact = ((RawContact) parameter);

                // The selection and settings are stored before the expiry check, so they stay set
                // even when the expired view is shown.
                groupCardPresenter.selectedConversation = OptionalValue.of(rawContact);
                groupCardPresenter.groupSettings = MemberStore.settingsFor(rawContact);

                boolean isExpired = groupCardPresenter.selectedConversation.isPresent() &&
                        groupCardPresenter.selectedConversation.get().status() == RawContact.StatusType.EXPIRED;
                // An expired group only shows the expired state. No item list, title or controls
                // are set.
                if (isExpired) {
                    groupCardPresenter.view.showExpired();
                    return;
                }

                fg1.b emptyIterator = fg1.n;
                fg1.a items = new fg1.a<>();
                // Non-owners get a type 3 row at the top and the leave option. Owners get a type 4
                // row at the end instead.
                boolean checked = groupCardPresenter.checkOwner(rawContact);

                if (!checked) {
                    items.b(new Pair<>(3, null));
                    groupCardPresenter.view.showLeaveOption();
                }

                List<ContactSummary> membersList = rawContact.members();
                hg1.a contacts = new hg1.a<>();

                // The current user's own entry is rebuilt with the same fields except the name.
                // Any required field that is null throws NullPointerException naming that field.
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
                        // This name is overwritten below by the localized sender-name string.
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
                        builder.setName(groupCardPresenter.context.getResources()
                                .getString(com.telvomex.garage.nian.R.string.video_sender_name));
                        contact = builder.build();
                    }

                    // Status 3 or 5 goes to group 1, status 2 goes to group 2, and any other
                    // status is left out of the card.
                    switch (contact.status()) {
                        case 3:
                        case 5:
                            contacts.b(1, contact);
                            continue next;
                        case 2:
                            contacts.b(2, contact);
                            continue next;
                    }
                }

                dw0 options = GroupCardPresenter.DEFAULT_OPTIONS;
                Objects.requireNonNull(options);
                contacts.b = options;
                gb2<ContactSummary> roleProvider = GroupCardPresenter.ROLE_PROVIDER;
                Objects.requireNonNull(roleProvider);
                contacts.c = roleProvider;
                hg1 contactsList = contacts.a();

                // For each group: a header with a plural count, then the admin row (group 1 only),
                // then its members. Size picks the plural form, e.g. 1 member versus 4 members.
                Iterator keys = contactsList.p.keySet().j_3();
                while (keys.hasNext()) {
                    int i = (Integer) keys.next();
                    int size = contactsList.g(i).size();
                    Object lastItem = i == 1
                            ? new PluralText(groupCardPresenter.context.getResources()
                            .getQuantityString(com.telvomex.garage.nian.R.plurals.group_card_members, size,
                            Integer.valueOf(size)))
                            : new PluralText(groupCardPresenter.context.getResources()
                            .getQuantityString(com.telvomex.garage.nian.R.plurals.group_card_pending_member,
                            size, Integer.valueOf(size)));
                    items.b(new Pair<>(2, lastItem));

                    // The type 5 row appears only under group 1, and only for admins.
                    if (i == 1 && groupCardPresenter.isAdmin()) {
                        items.b(new Pair<>(5, null));
                    }

                    a0 iterator = contactsList.g(i).listIterator(0);
                    while (iterator.hasNext()) {
                        ContactSummary member = (ContactSummary) iterator.next();
                        items.b(new Pair<>(1, member));
                    }
                }

                if (checked) {
                    items.b(new Pair<>(4, null));
                }

                if (groupCardPresenter.groupSettings.hasValue()) {
                    groupCardPresenter.view.showSettings(groupCardPresenter.groupSettings.value());
                }

                // The view is filled only after the whole item list is built.
                groupCardPresenter.view.setItems(items.c());
                groupCardPresenter.view.setTitle(rawContact.title());
                groupCardPresenter.view.setAdminControls(groupCardPresenter.isAdmin());
                groupCardPresenter.view.setDescription(rawContact.description());
                groupCardPresenter.view.bind(rawContact);
                break;
            }
            default:
                ((ParticipantsCallback)target).onError((ParticipantsError) parameter);
        }
    }

    @Override
    public Object transform(Object object) {
        return ((ConversationMapper) this.target).mapConversation((ConversationPayload) object);
    }

    @Override
    public boolean test(Object test) {
        ChatRoom chatRoom = (ChatRoom) this.target;
        RawContact rawContact = ((RawContact) test);

        // Contacts of any type other than 2 always pass. Type 2 contacts pass only if they do not
        // contain the current user.
        return rawContact.type() != 2 || !ContactUtils.containsUser(rawContact, chatRoom.currentUser.id());
    }

    @Override
    public Object g() {
        fy3 task = (fy3) this.target;
        // Hands every continuation to task.c with argument 1. The return value is always null.
        for (zl3 continuation : task.b.e0()) {
            task.c.b(continuation, 1);
        }
        return null;
    }
}
