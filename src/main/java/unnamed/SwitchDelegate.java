package unnamed;

import com.telvomex.garage.touch.conversation.widget.ConversationRecyclerView;
import com.telvomex.garage.touch.creategroup.givename.GroupNameActivity;
import com.telvomex.garage.touch.remote.json.AddNumbersJson;

import java.util.List;
import java.util.regex.Pattern;

// Shared implementation of several callbacks; kind selects the behaviour.
public final class SwitchDelegate implements bq, SelectedFriendViewHolder.OnRemoveListener, v61, vw1.f, r92, ConversationRecyclerView.Listener, ek2 {

    /**
     * kind selects behaviour only in apply_2 and apply. The other callbacks cast target to a fixed
     * type, so target must match the callback actually used.
     */
    public final int kind;
    public final Object target;

    public SwitchDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply_2(Object o) {
        // Kind 5 maps the paging flow and keeps its receiver. Kind 6 invites contacts. Any other
        // kind loads by subscription id.
        switch (kind) {
            case 5: {
                PagingViewModel owner = (PagingViewModel) target;
                yc2 data = (yc2) o;
                PagingItemMapper mapper = new PagingItemMapper(owner, null);
                Object companion = yc2.c;
                dz0 flow = data.a;
                l33 transform = new l33((w61) mapper, null);
                j33 mapped = new j33<>(1, transform);
                k33 result = new k33(flow, mapped);
                ao3 receiver = data.b_3;
                return new yc2<>(result, receiver);
            }
            case 6: {
                ContactRepository2 repository = (ContactRepository2) target;
                List list = (List) o;
                y10 completable;
                // An empty list yields g20.m without calling the API.
                if (list.isEmpty()) {
                    completable = g20.m;
                } else {
                    y10 invite;
                    if (list.isEmpty()) {
                        invite = g20.m;
                    } else {
                        r63 request = repository.api.inviteContacts(new AddNumbersJson(list, true));
                        SwitchFunction mapper = new SwitchFunction(repository, 9);
                        invite = new z63<>(request, mapper);
                    }
                    // The follow-up is given the same list that was sent.
                    completable = invite.j(new InviteFollowUp(repository, list));
                }
                return completable;
            }
            default: {
                VideoRepository2 repository = (VideoRepository2) target;
                SubscriptionInfo info = (SubscriptionInfo) o;
                return repository.load(info.id, null);
            }
        }
    }

    @Override
    public final void onRemove(Contact contact) {
        GroupNameViewModel vm = ((GroupNameActivity)target).viewModel;
        // Removal uses the international form of the number, so stored entries must be in that
        // form to match.
        vm.selectedNumbers.remove(AccountHelper.formatInternational(contact.getNumber()));
        vm.selectionStore.update(vm.selectedNumbers);
        vm.selectedContacts = fg1.n(j11.f(vm.selectedContacts).c(new DispatchingCallback2(vm, 5)).h());
        SelectedContactsAdapter adapter = ((GroupNameActivity)vm.view).adapter;
        adapter.items = fg1.n(vm.selectedContacts);
        adapter.e();
        ((GroupNameActivity)vm.view).selectedCount = vm.selectedContacts.size();
        ((GroupNameActivity)vm.view).updateNextButton();
    }

    public void b(hq results, List failures) {
        PurchaseHandler vm = (PurchaseHandler)target;
        // Acts only when the result code is 0 and the failure list is non-null and non-empty. The
        // work runs on the handler's executor.
        if (results.a == 0 && failures != null && !failures.isEmpty()) {
            vm.executor.execute(new SwitchRunnable(vm, failures, 1));
        }
    }

    @Override
    public Object buildDiff(Object old, Object newList) {
        id2 tuple = (id2)old;
        List list = (List)newList;
        // The diff runs from the items the ListState currently holds to the new list. The result
        // pairs the new list with that diff.
        androidx.recyclerview.widget.j.d diff = androidx.recyclerview.widget.j.a(new ListDiffCallback(((ListState)target).items, list));
        return new id2(list, diff);
    }

    @Override
    public boolean apply(Object param) {
        switch(kind) {
            case 9:
                // Kind 9 matches names against the target string, ignoring case.
                return ((ContactSummary)param).getName().equalsIgnoreCase(((String)target));
            default:
                // The author must be the same instance as target, and the state must convert to 3.
                return ((VideoEntity2)param).getAuthor() == ((Author)target) && EnumUtil.toInt(((VideoEntity2)param).getState()) == 3;
        }
    }

    // Scores 1 when the format is supported, 0 when not and -1 when the query fails.
    @Override
    public int c(Object param) {
        x21 format = (x21) target;
        qw1 result = (qw1) param;
        Pattern pattern = vw1.a;
        // -1 remains only when e throws vw1.b. Other exceptions propagate.
        int matchValue = -1;
        try {
            matchValue = result.e(format) ? 1 : 0;
        } catch (vw1.b exception) {}
        return matchValue;
    }

}
