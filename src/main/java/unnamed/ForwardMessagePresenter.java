/*
 * Drives the forward screen. loadConversations() records the message and the conversation it came
 * from. onViewResumed() subscribes to the repository's conversations, filters them on an IO thread
 * and fills the screen's adapter on the main thread; onViewPaused() drops that subscription. Taps
 * forward at once until onSelectionStarted() sets selecting, and forwardTo() hands the chosen ids
 * to the video repository and closes the screen. loadConversations() must run before
 * onViewResumed(), since targets() and forwardTo() read the two ids it stores.
 */
package unnamed;

import com.telvomex.garage.touch.conversation.forwarding.ForwardMessageActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Presenter of the forward screen: lists the conversations a message can be forwarded to (all
 * active ones but the one it came from) and forwards it to the chosen ones.
 */
public final class ForwardMessagePresenter {
    public final ForwardMessageView view;
    public final ConversationRepository conversationRepository;
    public final VideoRepository videoRepository;
    public final PhoneNumberResolver phoneNumberResolver;
    public final ConversationStore identityStorage;
    /**
     * Holds the list subscription from resume to pause.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public String messageId;
    public String currentConversationId;
    /** Whether the user has started picking several conversations. */
    public boolean selecting;

    public ForwardMessagePresenter(ForwardMessageView view, ConversationRepository conversationRepository,
            VideoRepository videoRepository, PhoneNumberResolver phoneNumberResolver, ConversationStore identityStorage) {
        // A null argument throws here, at construction, with the parameter's name in the message.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(conversationRepository, "conversationRepository");
        Intrinsics.checkNotNullParameter(videoRepository, "videoRepository");
        Intrinsics.checkNotNullParameter(phoneNumberResolver, "phoneNumberResolver");
        Intrinsics.checkNotNullParameter(identityStorage, "identityStorage");
        this.view = view;
        this.conversationRepository = conversationRepository;
        this.videoRepository = videoRepository;
        this.phoneNumberResolver = phoneNumberResolver;
        this.identityStorage = identityStorage;
    }

    public final void loadConversations(String messageId, String currentConversationId) {
        this.messageId = messageId;
        this.currentConversationId = currentConversationId;
    }

    /** Lists the conversations while the screen is shown, again after each change. */
    public final void onViewResumed() {
        disposables.add(conversationRepository.getConversations()
                .map(this::targets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> Timber.e(error, "Loading conversations to forward to failed")));
    }

    public final void onViewPaused() {
        // clear() rather than dispose() keeps the container usable, so the next onViewResumed()
        // can add to it again.
        disposables.clear();
    }

    public final void onSelectionStarted() {
        // Nothing in this class sets it back to false, so after this, taps no longer forward at
        // once.
        selecting = true;
    }

    /** A tap outside selection forwards to that conversation at once. */
    public final void onConversationClicked(ConversationItem conversation) {
        if (!selecting) {
            forwardTo(Collections.singletonList(conversation));
        }
    }

    public final void forwardTo(List<ConversationItem> conversations) {
        // Ids keep the list's order. An empty list still calls forwardMessage, with no ids, and
        // still closes the screen.
        String[] conversationIds = new String[conversations.size()];
        for (int i = 0; i < conversationIds.length; i++) {
            conversationIds[i] = conversations.get(i).id();
        }
        videoRepository.forwardMessage(messageId, conversationIds);
        view.finish();
    }

    /** Active conversations other than the message's own. */
    public final List<ConversationItem> targets(List<RawContact> conversations) {
        List<ConversationItem> targets = new ArrayList<>();
        for (RawContact conversation : conversations) {
            // Example: with currentConversationId "c1", an active "c1" and an active "c2" yield
            // only "c2", and a non-active "c3" is dropped too. Each kept conversation must also be
            // a ConversationItem, or the cast throws and the stream ends in the logging error
            // handler.
            if (!conversation.id().equals(currentConversationId) && conversation.statusType() == RawContact.StatusType.ACTIVE) {
                targets.add((ConversationItem) conversation);
            }
        }
        return targets;
    }

    public final void show(List<ConversationItem> targets) {
        // view must be a ForwardMessageActivity for this cast. The items are replaced in place and
        // the whole list redrawn, so the adapter's filter and selected ids carry over.
        ForwardConversationAdapter adapter = ((ForwardMessageActivity) view).getAdapter();
        adapter.getItems().clear();
        adapter.getItems().addAll(targets);
        adapter.notifyDataSetChanged();
    }
}
