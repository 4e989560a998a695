package unnamed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * After the add-members call, chosen by kind. Kind 0: the members were added; the welcome video
 * goes to the group as a message to them.
 */
public final class MemberListMapper implements Function<Object, CompletableSource> {
    public final InviteMemberPresenter presenter;
    public final List<String> participants;
    public final int kind;

    public MemberListMapper(InviteMemberPresenter presenter, List<String> participants, int kind) {
        this.presenter = presenter;
        this.participants = participants;
        this.kind = kind;
    }

    @Override
    public final CompletableSource apply(Object response) {
        switch (kind) {
            case 0:
                return presenter.videoRepository.sendVideo(presenter.groupId, presenter.welcomeVideoFile,
                        presenter.locationEnabled);
            default:
                return Completable.complete();
        }
    }
}
