package unnamed;

import android.graphics.Point;

/** The private conversation screen as its presenter sees it. */
public interface BaseCallback extends ConversationView {
    void setDisplayName(String name);

    void showFriendSubbedInfo(String name);

    void showAddFriendDialog();

    Point getRecorderCenter();
}
