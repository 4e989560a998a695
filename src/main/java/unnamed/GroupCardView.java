package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.Map;

/**
 * View of the group card (GroupCardActivity), driven by GroupCardPresenter. Items are entries
 * keyed by GroupCardAdapter's view type.
 */
public interface GroupCardView {
    void setItems(ImmutableList<Map.Entry<Integer, Object>> items);

    void showAvatar(RawContact conversation);

    void updateAvatar(RawContact conversation);

    void setRenameVisible(boolean visible);

    void setGroupName(String groupName);

    void setMuted(boolean muted);

    void hideMuteDescription();

    void finishWithResult(boolean changed);

    void showSubscriptionEnded(String displayName);

    void setVideoCount(int videoPlayed);

    void showNameRequiredDialog();
}
