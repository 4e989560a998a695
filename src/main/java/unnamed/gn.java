package unnamed;

/** The group conversation screen as its presenter sees it. */
public interface gn extends ConversationView {
    void setTitle(String name);

    void showJoinGroupDialog();

    void showAdminSubbedInfo(String name);

    void showGotItDialog();
}
