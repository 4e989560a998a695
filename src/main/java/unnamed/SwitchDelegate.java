package unnamed;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.telvomex.garage.touch.remote.json.ContactsResult;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import com.telvomex.garage.touch.conversation.widget.ConversationRecyclerView;
import com.telvomex.garage.touch.creategroup.givename.GroupNameActivity;
import com.telvomex.garage.touch.remote.json.AddNumbersJson;

import java.util.List;

// Shared implementation of several callbacks; kind selects the behaviour.
// Not kept: kind 5 (a PagingData mapper: androidx.paging is not in the build and PagingViewModel exists
// nowhere), a purchases-updated handler (its PurchaseHandler exists nowhere) and an ExoPlayer codec
// score (MediaCodecUtil's ScoreProvider and PROFILE_PATTERN are not public).
public final class SwitchDelegate implements BiFunction<Object, Object, Object>, SelectedFriendViewHolder.OnRemoveListener, Function<Object, Object>, ConversationRecyclerView.Listener, Predicate<Object> {

    /**
     * kind selects behaviour only in apply and test. The other callbacks cast target to a fixed
     * type, so target must match the callback actually used.
     */
    public final int kind;
    public final Object target;

    public SwitchDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object o) {
        // Kind 6 sends the phone book's numbers; any other kind loads by subscription id.
        switch (kind) {
            case 6: {
                ContactRepository2 repository = (ContactRepository2) target;
                List list = (List) o;
                // An empty list completes at once without calling the API.
                if (list.isEmpty()) {
                    return Completable.complete();
                }
                Single<ContactsResult> request = repository.contactApi.inviteContacts(new AddNumbersJson(list, true));
                // The follow-up is given the same list that was sent.
                return request.flatMapCompletable(new SwitchFunction(repository, 9))
                        .andThen(new InviteFollowUp(repository, list));
            }
            default: {
                VideoRepository2 repository = (VideoRepository2) target;
                SubscriptionInfo info = (SubscriptionInfo) o;
                return repository.fetchAndStoreMessages(info.id, null);
            }
        }
    }

    @Override
    public final void onRemove(Contact contact) {
        GroupNameViewModel vm = ((GroupNameActivity)target).viewModel;
        // Removal uses the international form of the number, so stored entries must be in that
        // form to match.
        vm.selectedNumbers.remove(AccountHelper.formatInternational(contact.getPhone()));
        vm.selectionStore.saveGroupMembers(vm.selectedNumbers);
        vm.selectedContacts = FluentIterable.from(vm.selectedContacts).filter(new DispatchingCallback2(vm, 5)::test).toList();
        SelectedFriendsAdapter adapter = ((GroupNameActivity)vm.view).adapter;
        adapter.items = ImmutableList.copyOf(vm.selectedContacts);
        adapter.notifyDataSetChanged();
        ((GroupNameActivity)vm.view).selectedCount = vm.selectedContacts.size();
        ((GroupNameActivity)vm.view).updateNextButton();
    }

    @Override
    public Object apply(Object old, Object newList) {
        List list = (List)newList;
        // The diff runs from the items the DiffListController currently holds to the new list. The result
        // pairs the new list with that diff.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ItemDiffCallback(((DiffListController) target).items, list));
        return new Pair<>(list, diff);
    }

    @Override
    public boolean test(Object param) {
        switch(kind) {
            case 9:
                // Kind 9 matches names against the target string, ignoring case.
                return ((ContactSummary)param).getName().equalsIgnoreCase(((String)target));
            default:
                // The author must be the same instance as target, and the state must convert to 3.
                return ((VideoEntity2)param).getDirection() == ((Author)target) && EnumUtil.toInt(((VideoEntity2)param).getStatusType()) == 3;
        }
    }

}
