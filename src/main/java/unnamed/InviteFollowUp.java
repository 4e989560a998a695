package unnamed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;

import java.util.List;

/**
 * Runs after the phone book's numbers were sent: reloads the contact list so it reflects them.
 */
public final class InviteFollowUp implements CompletableSource {
    public final ContactRepository2 repository;
    public final List<String> numbers;

    public InviteFollowUp(ContactRepository2 repository, List<String> numbers) {
        this.repository = repository;
        this.numbers = numbers;
    }

    @Override
    public final void subscribe(CompletableObserver observer) {
        Completable.fromAction(repository::refreshContacts).subscribe(observer);
    }
}
