package unnamed;

import com.telvomex.garage.touch.card.group.GroupCardActivity;

public final class GroupCardPresenter {
    public static final OptionSet DEFAULT_OPTIONS;

    public static final SortOrder<ContactSummary> ROLE_PROVIDER =
            SortOrder.from(SortComparator2.BY_RANK);

    static {
        Integer[] integerArr = {2};
        ListViews.HeadAndRest builder = new ListViews.HeadAndRest<>(1, integerArr);
        DEFAULT_OPTIONS = new OptionSet(builder);
    }

    public final ConversationRepository groupSettings;
    public final ContactListener currentUser;
    public final AppEventBus dataSource;
    public final GroupCardActivity activity;
    public final AnalyticsTracker eventBus;
    public final GroupCardView view;
    public final VideoRepository clock;

    public final String conversationId;
    public DisposableSet groupInfo;
    public MemberStore roleManager;
    public OptionalValue<Conversation> selectedConversation;

    public GroupCardPresenter(
            GroupCardView view,
            String conversationId,
            ConversationRepository groupSettings,
            ContactListener currentUser,
            AppEventBus dataSource,
            AnalyticsTracker tracker,
            VideoRepository clock) {
        // Starts as an empty value rather than null, so readers can test isPresent before a
        // conversation is set.
        this.selectedConversation = (OptionalValue<Conversation>) (OptionalValue) EmptyValue.INSTANCE;
        this.view = view;
        // The view must be a GroupCardActivity. Any other GroupCardView makes the constructor
        // throw.
        this.activity = (GroupCardActivity) view;
        this.conversationId = conversationId;
        this.groupSettings = groupSettings;
        this.currentUser = currentUser;
        this.dataSource = dataSource;
        this.eventBus = tracker;
        this.clock = clock;
    }

    public final void runGroupChange(String str) {
        GroupChangeTask task = new GroupChangeTask(this, str);
        // Runs on the background scheduler. The subscription is not kept, so the work cannot be
        // cancelled from here.
        new ActionCompletable(task).subscribeOn(WorkSchedulers.background).subscribe();
    }

    /**
     * False for a null conversation. True only when the first member passing the filter has role
     * 3.
     */
    public final boolean checkOwner(Conversation conversation) {
        if (conversation == null) {
            return false;
        }
        FluentStream opt1 = FluentStream.from(conversation.getMembers());
        TaggedCallbacks c = new TaggedCallbacks(this, 2);
        OptionalValue opt2 = opt1.filter(c).first();
        return opt2.isPresent() && ((ContactSummary) opt2.get()).getRole() == 3;
    }

    /**
     * False until roleManager is set. True only when the admin's user id equals the current user's
     * id.
     */
    public final boolean isAdmin() {
        if (roleManager == null) {
            return false;
        }
        OptionalValue<ContactSummary> opt3 =  roleManager.findByRole(MemberStore.Role.ADMIN);
        return  opt3.isPresent() && opt3.get().getUserId().equals(currentUser.id());
    }

    @EventHandler
    public void onConversationUpdate(ConversationEvent event) {
        // An event of type 4 for the current user closes the card.
        if (event.getType() == 4 && event.getUserId().equals(currentUser.id())) {
            view.close(false);
        }
    }


}
