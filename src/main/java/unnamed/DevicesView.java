package unnamed;

/** The devices screen as DevicesPresenter sees it (DevicesActivity). */
public interface DevicesView {
}
