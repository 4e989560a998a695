/*
 * Turns a VideoWithDetails into a VideoWithStatusItem. It finds the conversation participant whose
 * userId matches the video's authorId and picks a display name for that author. It keeps only the
 * completed statuses, mapped through StatusItemFunction, and flags the item as deleted when any
 * status matches StatusFunctions.IS_DELETED. It also derives a numeric upload state. The Loader
 * supplies the account and the context used for the own-author name, and it is passed on to
 * StatusItemFunction. If no participant matches, the method throws NoSuchElementException.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import com.telvomex.garage.nian.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class ConversationItemMapper implements Function<Object, Object> {
    public final Loader loader;

    public ConversationItemMapper(Loader loader) {
        this.loader = loader;
    }

    @Override
    public final Object apply(Object obj) {
        Loader loader = this.loader;
        VideoWithDetails videoWithDetails = (VideoWithDetails) obj;
        Objects.requireNonNull(loader);
        // This list holds every status, including unfinished ones; the completed-only filter is
        // applied later.
        ArrayList arrayList = videoWithDetails.statuses;
        VideoEntity videoEntity = videoWithDetails.video;
        List<ParticipantEntity> participants = videoWithDetails.conversation.participants;
        Iterator it = participants.iterator();
        Objects.requireNonNull(it);
        while (it.hasNext()) {
            ParticipantEntity participantEntity = (ParticipantEntity) it.next();
            // The comparison ignores case, and the first matching participant returns from inside
            // the loop.
            if (participantEntity.userId.equalsIgnoreCase(videoEntity.authorId)) {
                String str2 = participantEntity.screenName;
                int i = 1;
                String authorName;
                // The name falls back from screen name to phone name, then to the phone number in
                // libphonenumber's INTERNATIONAL format. Null and empty strings both count as
                // missing.
                if (str2 != null && !str2.isEmpty()) {
                    authorName = participantEntity.screenName;
                } else {
                    String name = participantEntity.phoneName;
                    authorName = name != null && !name.isEmpty() ? participantEntity.phoneName
                            : PhoneNumberUtil.getInstance().format(participantEntity.phoneNumber,
                                    PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                }
                // If the account comparison throws, the exception is swallowed and the
                // participant-derived name stays.
                try {
                    // When the video's author is the current account, the localized own-author
                    // string replaces the participant name.
                    if (videoEntity.authorId.equalsIgnoreCase(loader.account.id())) {
                        authorName = loader.context.getString(R.string.own_message_author_display_name);
                    }
                } catch (Exception unused) {
                }
                VideoItem videoItem = VideoItem.from(videoWithDetails.video);
                // Statuses still being synced are left out.
                List<VideoStatusItem> statusItems = FluentIterable.from(arrayList)
                        .filter(status -> ((VideoStatusEntity) status).state == TaskState.COMPLETED)
                        .transform(new StatusItemFunction(loader, participants, 0))
                        .toList();
                Objects.requireNonNull(statusItems, "Null videoStatusItem");
                // This check covers all statuses, not only completed ones, so a deleted status
                // that is still syncing still marks the item.
                Boolean isDeleted = Iterables.any(arrayList, StatusFunctions.IS_DELETED);
                String authorId = videoWithDetails.video.authorId;
                Objects.requireNonNull(authorId, "Null authorId");
                Objects.requireNonNull(authorName, "Null authorName");
                // A missing upload record gives 3, an uploaded record gives 2, a flagged record
                // that is not uploaded gives 3, and any other record keeps the initial 1.
                if (videoWithDetails.upload != null) {
                    if (videoWithDetails.upload.uploaded) {
                        i = 2;
                    } else if (videoWithDetails.upload.flagged) {
                        i = 3;
                    }
                } else {
                    i = 3;
                }
                String missing;
                if (isDeleted == null) {
                    missing = " isDeleted";
                } else {
                    missing = "";
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:" + missing);
                }
                return new VideoWithStatusItem(i, videoItem, statusItems, authorId, authorName, isDeleted);
            }
        }
        throw new NoSuchElementException();
    }
}
