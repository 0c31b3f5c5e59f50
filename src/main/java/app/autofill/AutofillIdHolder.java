/*
 * Wraps one AutofillId behind a static factory; the field is typed Object and is cast back to
 * AutofillId on every read.
 */
package app.autofill;

import android.view.autofill.AutofillId;

public class AutofillIdHolder {

    private final Object autofillId;

    private AutofillIdHolder(AutofillId autofillId) {
        this.autofillId = autofillId;
    }

    public static AutofillIdHolder of(AutofillId autofillId) {
        return new AutofillIdHolder(autofillId);
    }

    public AutofillId getAutofillId() {
        return (AutofillId) autofillId;
    }
}
