package unnamed;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.telvomex.garage.touch.remote.json.ContactsResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/** The user's contacts and friends (ContactRepository2). */
public interface FriendRepository {
    Completable addContact(ConversationState2 conversationState);

    List<RawContact> getContactsBlocking();

    Completable acceptInvite(PhoneNumber phoneNumber, String conversationId);

    Single<ContactsResult> inviteContacts(ConversationState2 conversationCriteria);

    Observable<List<RawContact>> getContacts();

    void sendMessage(String message, String conversationId);

    void refreshContacts();

    Completable loadContactsRecord();

    /** Downloads the user's friends and stores them. */
    Completable syncFriends();

    /** Downloads the pending friend requests and stores them. */
    Completable syncFriendRequests();

    /** The blocked contacts, for the blocked contacts screen. */
    Single<List<FriendItem>> loadBlockedContacts();

    /** Whether the contact is an accepted friend of the user. */
    Single<Boolean> loadFriendship(String contactId);

    /** The address-book contacts the friend screens pick from. */
    Observable<List<Contact>> query();

    /** A contact renamed themself: their stored screen name changes. */
    void rename(String screenName, String userId);
}
