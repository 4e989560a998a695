package unnamed;

/** The delete-account confirm presenter, held by the error dialog task (DeferredAction kind 1). */
public final class ErrorDialogHolder {
    public final AccountDeleteConfirmPresenter presenter;

    public ErrorDialogHolder(AccountDeleteConfirmPresenter presenter) {
        this.presenter = presenter;
    }
}
