package unnamed;

import com.telvomex.garage.touch.remote.json.CreateGroupResultJson;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Result of the create-group call, chosen by kind. Kind 0: the group exists; the presenter goes
 * on with it and the members it was created with.
 */
public final class GroupCreateConsumer implements Consumer<CreateGroupResultJson> {
    public final GroupVideoPresenter presenter;
    public final List<String> members;
    public final int kind;

    public GroupCreateConsumer(GroupVideoPresenter presenter, List<String> members, int kind) {
        this.presenter = presenter;
        this.members = members;
        this.kind = kind;
    }

    @Override
    public final void accept(CreateGroupResultJson result) {
        presenter.creating = false;
        if (kind == 0) {
            presenter.onGroupCreated(result, members);
        }
    }
}
