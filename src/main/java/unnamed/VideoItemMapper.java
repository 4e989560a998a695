/*
 * Turns one JoinedVideo, a video record joined with its views, author name, avatar and a location
 * code, into a ListItem for display. Each flag comes from scanning the view list with
 * direction-aware predicates and is written to a ListItem2.Builder, partly through setters and
 * partly by direct field assignment; build then checks that the required properties were set. The
 * constructor's type and conversation status affect only view counting and whether a received
 * video counts as deleted.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.primitives.Ints;

import io.reactivex.rxjava3.functions.Function;

public final class VideoItemMapper implements Function {
    /**
     * Only the value 2 enables view counting for sent videos.
     */
    public final int type;

    /**
     * Only ARCHIVED has an effect here: it marks received videos as deleted.
     */
    public final RawContact.StatusType conversationType;
    public VideoItemMapper(int type, RawContact.StatusType conversationType) {

        this.type = type;
        this.conversationType = conversationType;
    }
    @Override
    public final Object apply(Object object) {
        int t = type;
        RawContact.StatusType conversationType = this.conversationType;
        JoinedVideo joinVideo = (JoinedVideo) object;
        String profileName = joinVideo.authorName();
        Uri userAvatarUri = null;
        // The avatar URI is resolved only for video type 2 and copied to the builder further down;
        // otherwise it stays null.
        if (EnumUtils.equal(
                joinVideo.video().type(),
                2)) {
            userAvatarUri = AccountHelper.getAvatarUri(
                    joinVideo.avatar());
        }
        VideoRecord videoEntity = joinVideo.video();
        List<VideoEntity2> videoEntities = joinVideo.views();
        Author received = Author.DIRECTION_RECEIVED;
        // Any direction string other than exactly "received" is treated as sent.
        boolean isReceived = videoEntity.direction().equals("received");
        boolean isSent = !isReceived;
        // The poke check depends on direction: sent videos use SentPokeCheck and received ones use
        // ReceivedPokeCheck.
        boolean hasPoke =
                Iterables.any(
                        videoEntities,
                        isSent
                                ? SentPokeCheck.INSTANCE
                                : ReceivedPokeCheck.INSTANCE);
        boolean viewSent = Iterables.any(
                videoEntities,
                DirectionFilter.of(Author.DIRECTION_SENT)
        );
        boolean viewReceived =
                Iterables.any(
                        videoEntities,
                        DirectionFilter.of(received)
                );
        // A received video with any sent-direction view gets 2. Failing that, any
        // received-direction view gives 3, and anything else gives 1. For example, a sent video
        // with only sent-direction views gets 1.
        int watchType =
                (isReceived
                        && viewSent)
                        ? 2
                        : (viewReceived)
                        ? 3
                        : 1;
        int videoLocationArg = joinVideo.videoLocation();
        ListItem.Builder listItem = ListItem.builder();
        Double latitude = videoEntity.latitude();
        Double longitude = videoEntity.longitude();

        ((ListItem2.Builder) listItem).location = latitude != null && longitude != null
                ? new PageState(latitude, longitude)
                : null;

        // setConversationId rejects null, and its result is cast back to ListItem2.Builder so that
        // author can be assigned directly below.
        ListItem2.Builder listItem2 = (ListItem2.Builder) listItem.setConversationId(
                videoEntity.conversationId());
        // Because author is assigned directly, this check raises the same "Null author"
        // NullPointerException that setAuthor would.
        Objects.requireNonNull(profileName, "Null author");
        listItem2.author = profileName;

        listItem.setMessageId(videoEntity.messageId());
        boolean isRemoved = Iterables.any(
                videoEntities,
                isReceived
                        ? ReceivedRemovalCheck.INSTANCE
                        : SentRemovalCheck.INSTANCE);
        // A video counts as deleted if it was removed, poked, or received in an archived
        // conversation; below, only sent videos without a poke are deletable.
        boolean isArchived = isReceived && conversationType == RawContact.StatusType.ARCHIVED;
        ((ListItem2.Builder) listItem).isDeleted = isRemoved || hasPoke || isArchived;


        ((ListItem2.Builder) listItem).isReceived = isReceived;
        ((ListItem2.Builder) listItem).isDeletable = !isReceived && !hasPoke;
        ((ListItem2.Builder) listItem).watchType = watchType;

        // Views are only counted for sent videos of type 2
        int viewedCount;
        // FluentIterable.filter yields a lazy view that is not a Collection, so the loop does the
        // counting and saturatedCast caps the count at Integer.MAX_VALUE.
        if (isSent && t == 2) {
            Iterable views = FluentIterable.from(videoEntities).filter(DirectionFilter.of(received));
            if (views instanceof Collection) {
                viewedCount = ((Collection) views).size();
            } else {
                long count = 0L;
                for (Object view : views) {
                    count += 1L;
                }
                viewedCount = Ints.saturatedCast(count);
            }
        } else {
            viewedCount = 0;
        }
        ((ListItem2.Builder) listItem).viewedCount = viewedCount;
        // Sync counts as complete once any single view's sync state is COMPLETED; an empty view
        // list gives false.
        listItem.setHasSyncCompleted(Iterables.any(
                videoEntities,
                (Predicate<VideoEntity2>) status -> status.getSyncState() == TaskState.COMPLETED
        ));
        listItem.setTimestamp(videoEntity.timestamp());
        // For sent videos the flag means some received-direction view has status
        // DELIVERED.ordinal() + 1; received videos use ReceivedStatusCheck instead.
        boolean statusFlag = Iterables.any(videoEntities,
                isSent
                        ? (Predicate<VideoEntity2>) status -> status.getDirection() == Author.DIRECTION_RECEIVED
                                && status.getStatusType() == UploadStatus.DELIVERED.ordinal() + 1
                        : ReceivedStatusCheck.INSTANCE);
        // Codes 0 and 1 pass through. Code 2 becomes 3 when the flag is set or watchType is 3, and
        // 2 otherwise. Any other code gives -2. For example, code 2 with no flag and watchType 1
        // yields 2.
        int location = EnumUtils.ordinal(videoLocationArg);
        int videoStatus;
        if (location == 0) {
            videoStatus = 0;
        } else if (location == 1) {
            videoStatus = 1;
        } else if (location == 2) {
            videoStatus = statusFlag || watchType == 3 ? 3 : 2;
        } else {
            videoStatus = -2;
        }
        listItem.setVideoStatus(videoStatus);
        ((ListItem2.Builder) listItem).videoSessionId =
                videoEntity.sessionId();
        listItem.setVideoId(videoEntity.videoId());
        listItem.setVideoUri(videoEntity.videoUri());

        Uri thumbUri = null;

        // Codes 0 and 1 build a frame URI from the local file path of videoUri, and code 2 uses
        // the stored thumbnail. Any other code leaves thumbUri null, which makes setThumbUri
        // throw.
        switch (EnumUtils.ordinal(videoLocationArg)) {
            case 0:
            case 1:
                thumbUri = VideoFrameLoader.buildFrameUri(
                        new File(videoEntity.videoUri().getPath()));
                break;
            case 2:
                thumbUri = videoEntity.thumbnailUri();
                break;
        }
        if (userAvatarUri != null) {


            ((ListItem2.Builder) listItem).userAvatarUri = userAvatarUri;
        }

        ((ListItem2.Builder) listItem).type = EnumUtils.equal(
                joinVideo.video().type(), 2) ? 2 : 1;
        listItem.setThumbUri(
                thumbUri);

        ((ListItem2.Builder) listItem).isPreviewLocationDisabled =
        ((ListItem2.Builder) listItem).animateListItem = Boolean.FALSE;

        ((ListItem2.Builder) listItem).isToBeRemoved = Iterables.any(
                videoEntities,
                ToBeRemovedCheck.INSTANCE);

        // build throws IllegalStateException naming every required property left unset;
        // isPreviewLocationDisabled and animateListItem were both set to false just above.
        return listItem.build();
    }
}
