package app.capture;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;

import app.autofill.VirtualViewStructure;

/**
 * Reports a view's virtual content to the platform's content capture session. Below API 29 the
 * calls do nothing and the factories return null.
 */
public interface ContentCaptureDelegate {
    VirtualViewStructure newVirtualStructure(AutofillId id, long virtualId);

    void notifyViewDisappeared(AutofillId id);

    void notifyViewAppeared(ViewStructure viewStructure);

    AutofillId newAutofillId(long virtualId);

    void notifyViewTextChanged(AutofillId id, CharSequence text);

    void flush();
}
