package unnamed;

/**
 * Click listener of a contact row in the friend pickers: ClickRouter (kind 5) hands the contact to
 * processor, a SelectMemberPresenter for kind 1 and a GroupFriendsPresenter for kind 2.
 * <p>
 * R8 had merged further lambdas into this class (a login-sync step, a poke list check, a
 * list-through-handler mapper, a preferences action, a token-failure watcher, a participant filter
 * and a transport-runtime cursor reader) that nothing in the app constructs; they are not kept.
 */
public final class ProcessingFunction implements ContactPickerPresenter.Listener {
    public final int kind;
    public final Object processor;

    public ProcessingFunction(final Object processor, final int kind) {
        this.kind = kind;
        this.processor = processor;
    }
}
