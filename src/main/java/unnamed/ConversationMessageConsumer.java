/*
 * Rx consumer that takes an emitted MessageJson and updates the owning controller's stored
 * message. The message is keyed by the id from the JSON and given the name and value captured at
 * construction.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

import com.telvomex.garage.touch.remote.json.MessageJson;

public final class ConversationMessageConsumer implements Consumer<Object> {
    public final ConversationController owner;
    public final String name;
    public final String value;

    @Override
    public final void accept(Object obj) {
        ConversationController controller = owner;
        String messageName = name;
        String messageValue = value;
        // Any other emitted type fails here with a ClassCastException.
        MessageJson json = (MessageJson) obj;
        controller.messages.updateMessage(json.conversationMessageId(), messageName, messageValue);
    }

    public ConversationMessageConsumer(ConversationController controller, String name, String value) {
        this.owner = controller;
        this.name = name;
        this.value = value;
    }
}
