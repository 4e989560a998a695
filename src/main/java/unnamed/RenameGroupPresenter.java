package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Presenter of the rename-group screen: shows the group's current name, and renames it. The
 * screen (a MessageSink) shows the name (write), the done dialog (flush) and closes (close).
 */
public final class RenameGroupPresenter {
    public final MessageSink view;
    public final String groupId;
    public final ConversationRepository groupRepository;
    /** The group fetch of the current resume; disposed on pause. */
    public Disposable subscription;

    public RenameGroupPresenter(MessageSink view, String groupId, ConversationRepository groupRepository) {
        this.view = view;
        this.groupId = groupId;
        this.groupRepository = groupRepository;
    }

    /** The fetched group: its name goes into the field. */
    public void showGroup(RawContact group) {
        view.write(group.getName());
    }

    /** Done was tapped: the confirmation dialog is shown; its button saves the name. */
    public void rename(String name) {
        view.flush();
    }

    /** Saves the new name in the background; the screen does not wait for it. */
    public void save(String name) {
        groupRepository.renameGroup(groupId, name).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
    }
}
