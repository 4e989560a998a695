package unnamed;

/** Choices of a list dialog (the message long-click menu). */
public interface DialogListener {
    void onItemClick(int position);

    void onPositiveClick();
}
