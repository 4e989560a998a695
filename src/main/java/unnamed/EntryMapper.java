package unnamed;

import java.util.Objects;

public final class EntryMapper implements ValueFunction
{
    public final ContactRepository source;

    public EntryMapper(final ContactRepository source) {
        this.source = source;
    }

    @Override
    public final Object apply(final Object o) {
        final ContactRepository contactRepository = this.source;
        final Contact contact = (Contact)o;
        Objects.requireNonNull(contactRepository);
        // Selection is checked against the internationally formatted number, while the entry keeps
        // the raw number.
        final String formatInternational = AccountHelper.formatInternational(contact.getPhoneNumber());
        return contactRepository.createEntry(contact.getContactId(), contactRepository.selectedNames.contains(formatInternational), contact.getDisplayName(), contact.getThumbnail(), contact.getPhoneNumber());
    }
}
