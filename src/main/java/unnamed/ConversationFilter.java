package unnamed;

import java.util.List;
import java.util.Objects;

public final class ConversationFilter implements ThrowingPredicate,Mapper {
    public final ContactSync owner;

    public ConversationFilter(ContactSync owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object t) {
        ContactSync owner = this.owner;
        List data = (List)t;
        Objects.requireNonNull(owner);
        Flowable flowable = Flowable.l(data);
        Objects.requireNonNull(owner.k);
        Flowable dataStream = flowable.n(new IdPredicate(owner.k, 6)).t();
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
