package unnamed

import android.location.Location
import android.text.TextUtils
import com.telvomex.garage.touch.card.welcomevideo.InviteMemberVideoActivity
import com.telvomex.garage.touch.widget.FlipLayout
import java.util.Collections
import java.util.Locale

/** Shared callback class; [kind] selects the branch run by [map] and [apply]. */
class CallbackHub(
    val owner: Any,
    val kind: Int
) : ListTransformer,
    FriendViewHolder2.ActionListener,
    Combiner,
    EditorFieldHolder.OnCancelListener,
    ItemPredicate,
    FlipLayout.FlipListener,
    ResultListener,
    CompletionTask,
    SafeRunner.Task {

    // === FlipLayout.FlipListener ===
    override fun onFlip(value: Int) {
        // Each branch casts owner and value; a kind paired with the wrong owner throws
        // ClassCastException.
        val e = owner as VideoMessageViewHolder
        val viewType = VideoMessageViewHolder.VIEW_TYPE
        // A flip on a hidden holder is ignored entirely, including the listener notification
        // below.
        if (e.isVisibleNow) {
            e.resetControls()
            // Only side 0 can report a dismissal, and only for a message already viewed.
            if (value == 0) {
                e.icon.clearAnimation()
                if (e.isMessageViewed) {
                    val msg = e.listener
                    if (msg != null) {
                        (msg as Context.MessageListener).onDismissed(e)
                    }
                }
            } else if (value == 1) {
                val location = (e.item as VideoMessageItem).location
                if (location != null) {
                    e.icon.setContentAlpha(location.id(), (e.item as VideoMessageItem).location.stamp())
                }
                if (e.isRecording) {
                    e.recorder.stop()
                }
            }
            val msg = e.listener
            if (msg != null) {
                (msg as Context.MessageListener).onFlipChanged(value)
            }
        }
    }

    // === ListTransformer.map ===
    override fun map(value: Any?): Any? {
        when (kind) {
            0 -> {
                val e = owner as ConversationListPresenter
                val t = value as MutableList<Any?>
                // Sorts the caller's list in place and returns that same list.
                Collections.sort(t, SortComparator2.BY_NAME)
                return t
            }
            3 -> {
                val e = owner as GroupCardPresenter
                val t = value as List<Any?>
                val fs = FluentStream.of(t)
                    .filter(ItemFilters.ITEM_FILTER)
                val list = fs
                    .toList()
                // Returns only the count of items that pass the filter, not the items.
                return list.size
            }
            else -> {
                val e = owner as ContactRepository
                val apply = value as List<Conversation>
                // Archived conversations and the one whose id equals the current user are dropped
                // before sorting.
                var removeResult = apply.filterNot { convo ->
                    convo.status() == Conversation.StatusType.ARCHIVED ||
                        convo.id() == e.currentUser
                }
                removeResult = removeResult.sortedWith(SortComparator<Conversation>())
                val mapped = removeResult.map { convo ->
                    val isDirect = convo.type() == 1
                    val addr = LastValueSubject<Any>()
                    var pic: String? = null
                    val strName: String
                    if (isDirect) {
                        val addrPair = e.findContact(convo)

                        // A direct conversation (type 1) with no matching contact gets an empty
                        // name and no picture.
                        strName = if (addrPair == null) {
                            ""
                        } else {
                            addrPair.phoneOrScreenName()
                        }
                        if (addrPair != null) {
                            pic = e.store.lookup(addrPair.photoId())
                        }
                    } else {
                        strName = convo.name()
                        pic = null
                    }

                    val id = convo.id()
                    val type = convo.type()
                    ContactSummary(id, addr, strName, type, pic, convo, e.selectable)
                }
                return mapped
            }
        }
    }

    // === ResultListener ===
    override fun onResult(value: Any?) {
        val e = owner as ChatListState
        val t = value as Location?
        if (t == null) {
            // A null location ends tracking, and removeUpdates runs only if tracking was on, so
            // repeated nulls do not call it again.
            if (e.tracking) e.client.provider().removeUpdates(e.context, e.callback)
            e.tracking = false
        } else if (e.listener != null && e.enabled) {
            AppLog.debug("Location changed: %s", t)
            e.update(LocationPoint.from(t), true, (e.host as Context).currentView())
        }
    }

    // === Combiner ===
    override fun combine(a: Any?, b: Any?): Any? {
        val e = owner as Matcher2
        val item = a as Conversation
        val checked = b as List<Any?>
        e.selected = item
        val ids = FluentStream.of(item.members())
            .filter(ItemFilters.MEMBER_FILTER)
            .map(MemberTransforms.TO_ID)
            .toList()
        return ReadOnlyList
            .copyOf(
                FluentStream
                    .of(e.buildFriendItems(checked))
                    .map(FriendItemMapper(e, ids))
                    .collect(ContactsMapper.toList)
            )
    }

    // === ItemPredicate ===
    override fun apply(value: Any?): Boolean {
        when (kind) {
            8 -> {
                val e = owner as EventSource
                val t = value as Contact
                val query = e.query
                // A null query matches every contact; otherwise a non-empty display name must
                // contain the query, compared case-insensitively in the default locale.
                return query == null || !TextUtils.isEmpty(t.displayName()) &&
                    t.displayName().lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
            }
            else -> {
                // Here owner is the screen name to look for; a match needs an equal name ignoring
                // case and state 3.
                val name = owner as String
                val t = value as Friend
                return t.screenName().equals(name, ignoreCase = true) && t.state() == 3
            }
        }
    }

    // === SafeRunner.Task ===
    override fun run(): Any? {
        return (owner as ValueFactory).create()
    }

    // === EditorFieldHolder.OnCancelListener ===
    override fun onCancel(value: EditorFieldHolder?) {
        val e = owner as InviteMemberVideoActivity
        val c = InviteMemberVideoActivity.RECORD_REQUEST_CODE
        e.finish()
    }

    // === CompletionTask ===
    override fun subscribe(emitter: CompletionEmitter) {
        val e = owner as Hub
        e.player.stop()
        // The emitter must also be a Callback.Listener; completion is signalled only after the
        // player stops.
        val t = emitter as Callback.Listener
        t.onDone()
    }
}
