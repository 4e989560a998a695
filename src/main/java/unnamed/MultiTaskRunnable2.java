package unnamed;

import android.net.Uri;
import android.view.Surface;

import androidx.recyclerview.widget.DiffUtil;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarAdapter;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.friends.FriendActivity;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Carries two untyped arguments. kind picks the case and its casts, so arguments of the wrong type
 * throw ClassCastException.
 */
public final class MultiTaskRunnable2 implements Runnable {
  public final int kind;

  public final Object first;
  public final Object second;


  @Override
  public final void run() {

    switch (kind) {
      case 0:
        AvatarGridActivity avatarGridActivity = (AvatarGridActivity) first;
        List list = (List) second;
        AvatarAdapter avatarAdapter = avatarGridActivity.adapter;
        // The diff is taken against the old items before they are replaced. Updates are dispatched
        // after the swap, so observers read the new list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(avatarAdapter.items, list));
        avatarAdapter.items = list;
        diffResult.dispatchUpdatesTo(avatarAdapter.dataObserver);
        avatarGridActivity.updateGridSpan();
        return;
      case 1:
        ChatListState chatListState = (ChatListState) first;

        File file = (File) second;

        DateTime now = TimeSource.now();
        String author = chatListState.context.getString(R.string.own_message_author_display_name);
        final String conversationId = chatListState.conversationId;
        // One UUID serves as the message id, local id and uuid of the new item.
        final UUID randomUUID = UUID.randomUUID();

        ListItem.Builder builder = ListItem.builder();
        builder.setMessageId(randomUUID.toString());
        builder.setLocalId(randomUUID.toString());
        ListItemValue.Builder valueBuilder = (ListItemValue.Builder) builder;
        // conversationId and author must be non-null, or building stops here with
        // NullPointerException.
        Objects.requireNonNull(conversationId, "Null conversationId");
        valueBuilder.conversationId = conversationId;
        valueBuilder.file = file;
        Objects.requireNonNull(author, "Null author");
        valueBuilder.author = author;
        builder.setVideoUri(Uri.fromFile(file));
        builder.setThumbnailUri(VideoFrameLoader.buildFrameUri(file));
        valueBuilder.createdAt = now;
        valueBuilder.status = 3;
        valueBuilder.uuid = randomUUID;
        builder.setDuration(-1);
        final ListItem listItem = builder.build();

        chatListState.currentSession = chatListState.sessionFactory.create(listItem);
        // Removing before putting back under the same id replaces any earlier session stored for
        // it.
        chatListState.sessions.remove(chatListState.currentSession.videoSessionId);
        chatListState.sessions
            .put(chatListState.currentSession.videoSessionId, chatListState.currentSession);

        chatListState.refresh(true);

        return;
      case 2:
        FriendPresenter friendPresenter = (FriendPresenter) first;
        FriendData contactData = (FriendData) second;

        FriendListAdapter friendListAdapter = ((FriendActivity) friendPresenter.view).friendListAdapter;
        androidx.lifecycle.f lifecycle = ((FriendActivity) friendPresenter.view).p;
        SyncTask friendSyncTask = friendListAdapter.syncTask;

        // Each sync gets a fresh counter value, passed to the coroutine along with the contact
        // data.
        int i = friendSyncTask.requestCounter.incrementAndGet();
        ViewFinder.launch(LifecycleScopes.coroutineScope(lifecycle), null, 0, new SyncCoroutine(friendSyncTask, i, contactData, null), 3);
        return;

      case 3:
        InAppNotifications inAppNotifications = (InAppNotifications) first;
        String str = (String) second;

        inAppNotifications.host.show(str);
        return;

      default:
        // Any kind other than 0 to 3 sets the player's surface.
        VideoPlayerInternal.SurfaceCallback surfaceCallback = (VideoPlayerInternal.SurfaceCallback) first;
        Surface surface = (Surface) second;

        VideoPlayerInternal videoPlayerInternal = surfaceCallback.player;
        int sdkInt = Strings2.sdkInt;
        videoPlayerInternal.setSurface(surface);
        return;
    }
  }

  public MultiTaskRunnable2(final Object first, final Object second,
      int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }
}
