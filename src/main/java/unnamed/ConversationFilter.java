/*
 * Serves as both an Rx Function and an Rx Predicate for one ContactSync owner. apply takes a list
 * and filters it with an IdPredicate built from owner.k. test matches a single RawContact against
 * owner.h.id() through ContactMatcher.a.
 */
package unnamed;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.List;
import java.util.Objects;

public final class ConversationFilter implements Predicate<Object>, Function<Object, Object> {
    public final ContactSync owner;

    public ConversationFilter(ContactSync owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object t) {
        ContactSync owner = this.owner;
        List data = (List)t;
        Objects.requireNonNull(owner);
        Flowable flowable = Flowable.fromIterable(data);
        Objects.requireNonNull(owner.k);
        // toList gathers the items that passed into one list, and toFlowable turns that back into
        // a Flowable. The result therefore emits exactly one list and then completes, and an empty
        // input list gives one empty list.
        Flowable dataStream = flowable.filter(new IdPredicate(owner.k, 6)).toList().toFlowable();
        return dataStream;
    }

    @Override
    public final boolean test(Object t) {
        ContactSync owner = this.owner;
        RawContact rawContact = (RawContact)t;
        boolean matches = ContactMatcher.a(rawContact, owner.h.id());
        return matches;
    }
}
