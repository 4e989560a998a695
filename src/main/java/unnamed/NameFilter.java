package unnamed;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

/**
 * Search filter of the contact pickers: keeps the contacts whose name contains query (see
 * TaggedCallbacks kind 0). A null query keeps every contact.
 */
public final class NameFilter {
    public String query;

    public final ImmutableList<Contact> apply(Iterable<Contact> contacts) {
        return FluentIterable.from(contacts).filter(new TaggedCallbacks(this, 0)::apply).toList();
    }
}
