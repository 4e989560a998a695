/*
 * Guava Function for mapping contacts. apply checks the repository's selectedNames set and passes
 * thumbnail, highlight, name and phone number through unchanged to buildContact.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.Objects;

/**
 * Copies a contact with its selection flag brought up to date from the repository.
 */
public final class EntryMapper implements Function<Contact, Contact>
{
    public final ContactRepository source;

    public EntryMapper(final ContactRepository source) {
        this.source = source;
    }

    @Override
    public final Contact apply(final Contact contact) {
        final ContactRepository contactRepository = this.source;
        Objects.requireNonNull(contactRepository);
        // Selection is looked up by the phone number in international format, so selectedNames
        // must hold numbers in that same format.
        final String formatInternational = AccountHelper.formatInternational(contact.getPhoneNumber());
        return contactRepository.buildContact(contact.getThumbnail(), contactRepository.selectedNames.contains(formatInternational), contact.isHighlighted(), contact.getDisplayName(), contact.getPhoneNumber());
    }
}
