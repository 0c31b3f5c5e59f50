package app.autofill;

import android.view.ViewStructure;

/**
 * Holds the platform ViewStructure made for one virtual view, as AutofillIdHolder holds an
 * AutofillId.
 */
public class VirtualViewStructure {

    /**
     * Typed as Object and cast back in toViewStructure, so this class loads below API 23.
     */
    private final Object viewStructure;

    private VirtualViewStructure(ViewStructure viewStructure) {
        this.viewStructure = viewStructure;
    }

    public static VirtualViewStructure of(ViewStructure viewStructure) {
        return new VirtualViewStructure(viewStructure);
    }

    public ViewStructure toViewStructure() {
        return (ViewStructure) viewStructure;
    }
}
