/*
 * Runnable whose kind field picks one of two jobs on the two stored objects. Kind 0 swaps a new
 * item list into the avatar grid's adapter and dispatches a DiffUtil result so only changed rows
 * update, then recomputes the grid span. Kind 1 builds a ListItem for a newly recorded video file,
 * makes it the chat state's current session keyed by its session id, and refreshes the list. Any
 * other kind does nothing.
 */
package unnamed;

import android.net.Uri;

import androidx.recyclerview.widget.DiffUtil;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarAdapter;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Carries two untyped arguments. kind picks the case and its casts, so arguments of the wrong type
 * throw ClassCastException.
 * (R8 had merged in a paging-adapter submission, an ExoPlayer surface
 * callback and an in-app notification toast too; the friends list no longer pages, ExoPlayer runs
 * its own and nothing shows the toast.)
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
        // The diff is computed against the old items before they are replaced; computing it
        // afterwards would compare the new list with itself and dispatch no changes.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(avatarAdapter.items, list));
        avatarAdapter.items = list;
        diffResult.dispatchUpdatesTo(avatarAdapter);
        avatarGridActivity.updateGridSpan();
        return;
      case 1:
        ChatListState chatListState = (ChatListState) first;

        File file = (File) second;

        DateTime now = DateTime.now();
        String author = chatListState.context.getString(R.string.own_message_author_display_name);
        final String conversationId = chatListState.conversationId;
        // One random UUID serves as message id, video id and video session id, so all three match
        // for this item.
        final UUID randomUUID = UUID.randomUUID();

        ListItem.Builder builder = ListItem.builder();
        builder.setMessageId(randomUUID.toString());
        builder.setVideoId(randomUUID.toString());
        ListItem2.Builder valueBuilder = (ListItem2.Builder) builder;
        Objects.requireNonNull(conversationId, "Null conversationId");
        valueBuilder.conversationId = conversationId;
        valueBuilder.videoFile = file;
        Objects.requireNonNull(author, "Null author");
        valueBuilder.author = author;
        builder.setVideoUri(Uri.fromFile(file));
        builder.setThumbUri(VideoFrameLoader.buildFrameUri(file));
        valueBuilder.timestamp = now;
        valueBuilder.videoStatus = 3;
        valueBuilder.videoSessionId = randomUUID;
        final ListItem listItem = builder.build();

        // The session created from the item becomes current and is then stored in sessions under
        // its videoSessionId.
        chatListState.currentSession = chatListState.sessionFactory.create(listItem);
        chatListState.sessions.remove(chatListState.currentSession.videoSessionId);
        chatListState.sessions
            .put(chatListState.currentSession.videoSessionId, chatListState.currentSession);

        chatListState.refresh(true);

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
