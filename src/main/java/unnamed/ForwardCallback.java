/*
 * Handles one of two Rx results, chosen by the variant given at construction: variant 0 forwards a
 * message, and any other variant opens a contact. The target object is cast to the type that the
 * variant expects, so a mismatched pair fails with a ClassCastException when accept runs.
 */
package unnamed;

import android.content.Intent;

import com.telvomex.garage.touch.conversation.forwarding.ForwardMessageActivity;
import com.telvomex.garage.touch.remote.json.MessageJson;

import java.util.Objects;

import com.google.common.base.Optional;

import io.reactivex.rxjava3.functions.Consumer;

public final class ForwardCallback implements Consumer {
    public final int variant;
    public final Object target;

    public ForwardCallback(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                ChatListState chatListState = (ChatListState) this.target;
                MessageJson messageJson = (MessageJson) obj;
                ConversationView host = chatListState.view;
                String oldMessageId = messageJson.messageId();
                String oldConversationId = messageJson.originalConversationId();
                // The view is taken to be the activity itself, which launches the forwarding
                // screen with the message id and its original conversation id as extras.
                BaseConversationActivity activity = (BaseConversationActivity) host;
                Intent intent = new Intent(activity, ForwardMessageActivity.class);
                intent.putExtra("forwarded_message_id", oldMessageId);
                intent.putExtra("orig_conversation_id", oldConversationId);
                activity.startActivity(intent);
                return;
            default:
                ContactPresenter contactPresenter = (ContactPresenter) this.target;
                Optional optionalValue = (Optional) obj;
                Objects.requireNonNull(contactPresenter);
                // An absent Optional is ignored.
                if (optionalValue.isPresent()) {
                    contactPresenter.showContact(((ContactSummary) optionalValue.get()).getId());
                    return;
                }
                return;
        }
    }
}
