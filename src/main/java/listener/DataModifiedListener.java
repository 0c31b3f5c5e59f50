package listener;

/**
 * Told when the user changes a value in an edit form (address, contact ...), so that the screen can
 * enable its save action.
 */
public interface DataModifiedListener {
    void onDataModified();
}
