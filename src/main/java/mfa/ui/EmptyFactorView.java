/*
 * Text view placed in the factor group when the factor list is empty; it shows a fixed message and
 * holds its creating fragment.
 */
package mfa.ui;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import app.resid.StringResources;

class EmptyFactorView extends AppCompatTextView {

    final FactorSelectFragment navigator;

    EmptyFactorView(FactorSelectFragment navigator, Context context) {
        super(context);
        this.navigator = navigator;

        setText(StringResources.emptyFactorText);
    }
}
