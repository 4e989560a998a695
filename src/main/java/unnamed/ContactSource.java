package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the device address book: one entry per contact and phone number, read in the device's
 * region. Numbers that are not phone numbers are left out. The list is read on first load() and
 * again on reload(); both block, so they run off the main thread.
 */
public final class ContactSource {
    public static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
            ContactsContract.CommonDataKinds.Phone.NUMBER};

    public final ContentResolver contentResolver;
    public final PhoneNumberResolver phoneNumberResolver;
    public List<Entry> entries;

    public ContactSource(ContentResolver contentResolver, PhoneNumberResolver phoneNumberResolver) {
        this.contentResolver = contentResolver;
        this.phoneNumberResolver = phoneNumberResolver;
    }

    public synchronized List<Entry> load() {
        if (entries == null) {
            entries = read();
        }
        return entries;
    }

    public synchronized void reload() {
        entries = read();
    }

    public final List<Entry> read() {
        List<Entry> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        try (Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null,
                null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            if (cursor == null) {
                return Collections.emptyList();
            }
            while (cursor.moveToNext()) {
                String number = cursor.getString(3);
                PhoneNumber phoneNumber = number == null ? null : phoneNumberResolver.parse(number);
                if (phoneNumber == null) {
                    continue;
                }
                String contactId = cursor.getString(0);
                // The same number may be stored twice for one contact (e.g. with and without the
                // country code); it is listed once.
                if (!seen.add(contactId + "/" + AccountHelper.formatInternational(phoneNumber))) {
                    continue;
                }
                String thumbnail = cursor.getString(2);
                result.add(new Entry(contactId, cursor.getString(1), thumbnail == null ? null : Uri.parse(thumbnail),
                        phoneNumber));
            }
        } catch (SecurityException refused) {
            // Without READ_CONTACTS (refused at sign-up) the address book reads as empty.
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(result);
    }

    /** One phone number of an address-book contact. */
    public static final class Entry {
        public final String contactId;
        public final String displayName;
        public final Uri thumbnail;
        public final PhoneNumber phoneNumber;

        public Entry(String contactId, String displayName, Uri thumbnail, PhoneNumber phoneNumber) {
            this.contactId = contactId;
            this.displayName = displayName;
            this.thumbnail = thumbnail;
            this.phoneNumber = phoneNumber;
        }

        public String getDisplayName() {
            return displayName;
        }

        public Uri getThumbnail() {
            return thumbnail;
        }

        public PhoneNumber getPhoneNumber() {
            return phoneNumber;
        }
    }
}
