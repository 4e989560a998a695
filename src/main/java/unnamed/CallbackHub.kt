package unnamed

import android.text.TextUtils
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.telvomex.garage.touch.blockedfriends.BlockedContactActivity
import com.telvomex.garage.touch.card.welcomevideo.InviteMemberVideoActivity
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Collections
import java.util.Locale

/**
 * Shared callback class; [kind] selects the owner, and with it the branch that runs. R8 had merged
 * more lambdas here (a message flip listener, conversation and member list mappers, a location
 * listener, a friend-name predicate, a value factory, a player stop) whose owners are gone; they
 * are not kept.
 */
class CallbackHub(
    val owner: Any,
    val kind: Int
) : Function<Any, Any>,
    FriendViewHolder2.ActionListener,
    MaterialDialog.SingleButtonCallback,
    Predicate<Any> {

    // === FriendViewHolder2.ActionListener (kind 1: the unblock button of a blocked contact) ===
    override fun onUnblock(item: FriendItem) {
        val e = owner as BlockedContactActivity
        e.presenter.unblock(item)
    }

    // === Function.apply ===
    override fun apply(value: Any): Any {
        when (kind) {
            else -> {
                val e = owner as ConversationListPresenter
                val t = value as MutableList<Any?>
                // Sorts the caller's list in place and returns that same list.
                Collections.sort(t, SortComparator2.NEWEST_FIRST)
                return t
            }
        }
    }

    // === Predicate.test ===
    override fun test(value: Any): Boolean {
        when (kind) {
            else -> {
                val e = owner as NameFilter
                val t = value as Contact
                val query = e.query
                // A null query matches every contact; otherwise a non-empty display name must
                // contain the query, compared case-insensitively in the default locale.
                return query == null || !TextUtils.isEmpty(t.name()) &&
                    t.name().lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
            }
        }
    }

    // === MaterialDialog.SingleButtonCallback (kind 4: OK of the camera permission dialog) ===
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        val e = owner as InviteMemberVideoActivity
        val c = InviteMemberVideoActivity.RECORD_REQUEST_CODE
        e.finish()
    }
}
