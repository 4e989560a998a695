package unnamed;

import com.telvomex.garage.touch.remote.json.AddGroupParticipantsJson;
import com.telvomex.garage.touch.remote.json.CreateGroupJson;
import com.telvomex.garage.touch.remote.json.CreateGroupResultJson;
import com.telvomex.garage.touch.remote.json.RemoteConversation;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.ResponseBody;

/** The user's conversations: the local rows and their sync with the backend. */
public interface ConversationRepository {
    /** Fetches all conversations with their members and stores them. */
    Completable syncConversations();

    /** Fetches the conversation list only, without members. */
    Completable syncConversationsLite();

    /** Fetches the details (meta, members) of the stored conversations. */
    Completable syncConversationDetails();

    Completable syncConversation(String conversationId);

    Completable refreshAll();

    Completable refreshConversation(String conversationId);

    Completable saveConversation(RemoteConversation conversation, ConversationType type);

    /** Deletes the conversation and its members locally. */
    void remove(String conversationId);

    Observable<List<RawContact>> getConversations();

    Maybe<RawContact> getConversation(String conversationId);

    /** The conversation holding the video. */
    Maybe<RawContact> getForVideo(String videoId);

    /** The one-on-one conversation with the user. */
    Maybe<RawContact> getForUser(String userId);

    Observable<RawContact> observeConversation(String conversationId);

    /** The stored conversation; fails with NoSuchElementException when there is none. */
    Single<RawContact> loadContact(String conversationId);

    /** The group as the backend has it now, stored before it is returned. */
    Single<RawContact> fetchGroup(String groupId);

    /** Renames the group on the backend and then locally. */
    Completable renameGroup(String groupId, String name);

    Completable joinGroup(String groupId);

    Completable leaveConversation(RawContact conversation);

    /** Adds the numbers to the group on the backend; the answer is the backend's reply body. */
    Single<ResponseBody> addMembers(String groupId, AddGroupParticipantsJson participants);

    /** Creates a group with these members and title on the backend. */
    Single<CreateGroupResultJson> createGroup(CreateGroupJson group);

    /** The group's members as the backend has them now. */
    Single<List<ContactSummary>> fetchMembers(String groupId);

    Completable setMuted(String conversationId, boolean muted);

    /** Blocks (true) or unblocks the conversation on the backend and stores its new state. */
    Completable blockConversation(String conversationId, boolean block);

    /** The members of the conversation, again on every change. */
    default Observable<List<ContactSummary>> observeMembers(String conversationId) {
        return observeConversation(conversationId).map(RawContact::getMembers);
    }

    default Maybe<RawContact> get(String conversationId) {
        return getConversation(conversationId);
    }

    default Completable refresh(String conversationId) {
        return refreshConversation(conversationId);
    }
}
