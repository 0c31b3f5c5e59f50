package listener;

/**
 * Told by a form view (AddressEditView, ContactEditView) each time the guest changes one of its
 * inputs, so the screen can enable its confirm action.
 */
public interface DataModifiedListener {

    void onDataModified();
}
