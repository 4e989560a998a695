/*
 * One Runnable type whose run() picks an action by kind and applies it to target. The actions are:
 * invoking a Kotlin Function0, hiding a progress bar, turning a chat preview into a loaded
 * message, scrolling a group conversation list to the top, showing the next poke or dismissing the
 * overlay, starting a MediaCodec, or running a wrapped Runnable. The constructor's int selects the
 * case. The target must be of the type that case casts to, or run() fails with ClassCastException.
 */
package unnamed;

import android.media.MediaCodec;

import androidx.core.widget.ContentLoadingProgressBar;

import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;
import com.telvomex.garage.touch.conversation.widget.PokeOverlayLayout;

import java.util.Objects;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function0 function = (kotlin.jvm.functions.Function0) this.target;
                Objects.requireNonNull(function, "$tmp0");
                function.invoke();
                return;
            case 1:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) this.target;
                // 8 is View.GONE, so the bar is hidden and takes no layout space.
                contentLoadingProgressBar.setVisibility(8);
                return;
            case 2:
                final ChatListState chatListState = (ChatListState) this.target;
                final MessageMapper messageMapper = chatListState.messageMapper;
                final PreviewItem previewItem = chatListState.previewItem;
                Objects.requireNonNull(messageMapper);
                Objects.requireNonNull(previewItem, "item");
                // The new item copies the preview's fields, including its videoSessionId, which
                // becomes its key in items below.
                VideoMessageItem videoMessageItem = new VideoMessageItem(previewItem.messageId, previewItem.conversationMessageId, previewItem.messageUri, previewItem.videoSessionId, previewItem.location, previewItem.author, previewItem.status, previewItem.viewedCount, true, false, false, previewItem.watched, previewItem.timestamp, previewItem.thumbUri);
                videoMessageItem.status = 0;
                videoMessageItem.isLoaded = true;
                PreviewItem previewItem2 = chatListState.previewItem;
                // Forwarded previews go straight to messageSink and clear sending; other previews
                // run ChatListAction on the IO scheduler.
                if (previewItem2.isForwarding) {
                    chatListState.messageSink.onNext(chatListState.messageMapper.toMessage(previewItem2, chatListState.conversation));
                    chatListState.sending = false;
                } else {
                    ChatListAction action = new ChatListAction(chatListState, previewItem2, 1);
                    Completable.fromAction(action).subscribeOn(Schedulers.io()).subscribe();
                }
                // The preview is still read here to find its key, so this removal must run before
                // previewItem is set to null two lines down, or it would throw
                // NullPointerException.
                chatListState.items.remove(chatListState.previewItem.videoSessionId);
                chatListState.items.put(videoMessageItem.videoSessionId, videoMessageItem);
                chatListState.previewItem = null;
                // The state is marked changed before refresh(true), so the refresh sees the
                // swapped entry.
                chatListState.changed = true;
                chatListState.refresh(true);
                return;
            case 3:
                GroupConversationActivity groupConversationActivity = (GroupConversationActivity) this.target;
                groupConversationActivity.recyclerView.smoothScrollToPosition(0);
                return;
            case 4:
                PokeOverlayLayout pokeOverlayLayout = (PokeOverlayLayout) this.target;
                // While pokes are pending, the next one is shown; at zero the overlay is
                // dismissed.
                if (pokeOverlayLayout.state.pendingCount > 0) {
                    pokeOverlayLayout.showNext();
                    return;
                } else {
                    pokeOverlayLayout.dismiss();
                    return;
                }
            case 5:
                ((MediaCodec) this.target).start();
                return;
            // Any kind other than 0 to 5 treats target as a Runnable and runs it.
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
