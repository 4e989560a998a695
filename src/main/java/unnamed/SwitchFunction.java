package unnamed;

import com.telvomex.garage.touch.remote.json.ContactsResult;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Mappers of ContactRepository2's calls, chosen by kind. Kind 9: once the server has matched the
 * uploaded numbers, the conversations are refreshed so new friends show up.
 */
public final class SwitchFunction implements Function<ContactsResult, CompletableSource> {
    public final ContactRepository2 repository;
    public final int kind;

    public SwitchFunction(ContactRepository2 repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final CompletableSource apply(ContactsResult result) {
        return repository.conversationRepository.refreshAll();
    }
}
