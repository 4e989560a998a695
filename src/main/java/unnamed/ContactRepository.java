/*
 * Keeps the current contacts both as a list and as an index keyed by internationally formatted
 * phone number, and uses selectedNames, a list of numbers in that same format, to mark and fetch
 * selected contacts. setContacts replaces the list and rebuilds the index together, so lookups
 * always match the list.
 */
package unnamed;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class ContactRepository {
    public ImmutableList<Contact> contacts;
    public ImmutableListMultimap<String, Contact> contactsByPhone;
    public ArrayList selectedNames;
    public ConversationStore store;

    public final Contact createContact(PhoneNumber phoneNumber, Uri imgUri, String name, List<String> suggestedPhones) {
        String formattedPhone = AccountHelper.formatInternational(phoneNumber);
        // Both flags match on the formatted number, so suggestedPhones and selectedNames must hold
        // numbers in that format.
        boolean highlighted = suggestedPhones.contains(formattedPhone);
        return buildContact(
                imgUri,
                this.selectedNames.contains(formattedPhone),
                highlighted,
                name,
                phoneNumber);
    }

    public final Contact buildContact(Uri imgUri, boolean selected, boolean highlighted, String name, PhoneNumber phone) {
        AutoValueContact.Builder builder = new AutoValueContact.Builder();
        builder.photoUri = imgUri;
        builder.selected = selected;
        builder.highlighted = highlighted;
        // A null name or phone throws NullPointerException with the given message.
        Objects.requireNonNull(name, "Null name");
        builder.name = name;
        Objects.requireNonNull(phone, "Null phone");
        builder.phone = phone;
        return builder.build();
    }

    public ContactRepository() {
        this.selectedNames = new ArrayList();
        this.contacts = ImmutableList.of();
        this.contactsByPhone = ImmutableListMultimap.of();
    }

    public final void setContacts(List<Contact> list) {
        // The list is copied, so later changes to the argument do not affect the stored contacts
        // or the index.
        Iterator<Contact> iterator = (this.contacts = ImmutableList.copyOf(list)).iterator();
        ImmutableListMultimap.Builder<String, Contact> builder = ImmutableListMultimap.builder();
        while (iterator.hasNext()) {
            Contact contact = iterator.next();
            // Contacts sharing a formatted number all stay under that key, in list order.
            builder.put(AccountHelper.formatInternational(contact.getPhone()), contact);
        }
        this.contactsByPhone = builder.build();
    }

    public final ImmutableList<Contact> getSelectedContacts() {
        ArrayList selectedList = new ArrayList();
        for (String phoneNumber : (ArrayList<String>) this.selectedNames) {
            // Selected numbers with no contact are skipped, and only the first contact for a
            // number is returned.
            if (this.contactsByPhone.containsKey(phoneNumber)) {
                selectedList.add((Contact) this.contactsByPhone.get(phoneNumber).get(0));
            }
        }
        return ImmutableList.copyOf(selectedList);
    }

    /** The friends among the conversations: the other member of each private conversation. */
    public final List<ContactSummary> toSummaries(List<RawContact> list) {
        ImmutableList<RawContact> collected = FluentIterable.from(list).filter(AvatarFilters.FILTER).toList();
        // Mapped results that are not ContactSummary instances, null included, are dropped.
        return FluentIterable.from(collected).transform(new ContactMapper(this, 2)::apply).filter(ContactSummary.class).toList();
    }
    public final ImmutableList<Contact> getContacts() {
        // Each call builds a new list by mapping the stored contacts, leaving contacts itself
        // unchanged.
        return FluentIterable.from(this.contacts).transform(new EntryMapper(this)).toList();
    }
}
