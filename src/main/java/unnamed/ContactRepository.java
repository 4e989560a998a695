package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class ContactRepository {
    public ImmutableList contacts;
    public ImmutableListMultimap<String, Contact> contactsByPhone;
    public ArrayList selectedNames;
    public ContactListener store;
    public static final ContactPair defaultPair;

    /**
     * Selection and highlighting both match on the internationally formatted number, so
     * selectedNames and suggestedPhones must hold numbers in that same format, or neither flag is
     * ever set.
     */
    public final Contact createContact(PhoneNumber phoneNumber, Uri imgUri, String name, List<String> suggestedPhones) {
        String formattedPhone = AccountHelper.formatInternational(phoneNumber);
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
        // A null name or phone throws NullPointerException here, before the builder produces a
        // contact.
        Objects.requireNonNull(name, "Null name");
        builder.name = name;
        Objects.requireNonNull(phone, "Null phone");
        builder.phone = phone;
        return builder.build();
    }

    public ContactRepository() {
        ImmutableList.Itr emptyIterator = ImmutableList.EMPTY_ITR;
        this.selectedNames = new ArrayList();
        this.contacts = RegularImmutableList.EMPTY;
        this.contactsByPhone = (ImmutableListMultimap) EmptyImmutableListMultimap.INSTANCE;
    }

    /**
     * Replaces both the contact list and the phone index together. Contacts that share a formatted
     * phone stay under one key in list order.
     */
    public final void setContacts(List<Contact> list) {
        Iterator iterator = (this.contacts = ImmutableList.copyOf(list)).iterator();
        ImmutableListMultimap.Builder builder = new ImmutableListMultimap.Builder<>();
        while (iterator.hasNext()) {
            Object o = iterator.next();
            PlayServicesUtils.checkNotNull(o, iterator);
            builder.put(AccountHelper.formatInternational(((Contact) o).getPhone()), o);
        }
        this.contactsByPhone = builder.build();
    }

    /**
     * The result follows the order of selectedNames. A selected number with no matching contact is
     * skipped. When several contacts share a number, only the first is returned. A number selected
     * twice yields that contact twice.
     */
    public final ImmutableList<Contact> getSelectedContacts() {
        ArrayList selectedList = new ArrayList();
        for (String phoneNumber : (ArrayList<String>) this.selectedNames) {
            if (this.contactsByPhone.map.containsKey(phoneNumber)) {
                selectedList.add((Contact) this.contactsByPhone.get(phoneNumber).get(0));
            }
        }
        return ImmutableList.copyOf(selectedList);
    }

    public final List<ContactSummary> toSummaries(List<RawContact> list) {
        FluentStream collected = FluentStream.of(list).map(AvatarFilters.FILTER).map(OperatorFunctions.ZERO_SECONDARY).collect(CollectorFactory.TO_LIST);
        Objects.requireNonNull(collected);
        return FluentStream.of(new FluentStreamView(collected).toList()).map(new ContactMapper(this, 2)).toList();
    }
    public final ImmutableList<Contact> getContacts() {
        return ImmutableList.copyOf(FluentStream.of(this.contacts).collect(new EntryMapper(this)).toList());
    }

    static {
        DefaultComparators comparators = DefaultComparators.INSTANCE;
        DefaultMarkers markers = DefaultMarkers.INSTANCE;
        defaultPair = new ContactPair(markers, comparators);
    }
}
