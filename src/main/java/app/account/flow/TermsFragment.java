/*
 * Shows the terms text with an inline link that dials customer service, plus a Continue button
 * that navigates onward. TextFormatter.setClickableSpan combines the prefix string, the link
 * string and the span. LinkMovementMethod lets taps on that span reach onClick.
 */
package app.account.flow;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.hotelinfo.ui.BaseFragment;

import com.drabenix.androidcommon.util.ViewUtils;

import app.checkout2.Navigator;
import app.checkout2.TextFormatter;

import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

public class TermsFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.layoutTerms, container, false);
        TextView tvTerms = (TextView)ViewUtils.findView(view, ViewIds.termsText);
        // Bold, non-underlined link that dials customer service
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Navigator.dialPhone(TermsFragment.this.getContext(), TermsFragment.this.getString(StringResources.customerServicePhone));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link styling. The lines after it remove the underline,
                // keep the link colour and switch to a bold typeface.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ds.linkColor);
                ds.setTypeface(Typeface.DEFAULT_BOLD);
            }
        };
        tvTerms.setText(TextFormatter.setClickableSpan(this.getString(StringResources.termsTextPrefix), this.getString(StringResources.termsLinkText), clickableSpan));
        // Without this movement method, the TextView does not pass taps to the ClickableSpan.
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        ((Button)ViewUtils.findView(view, ViewIds.continueButton)).setOnClickListener((v) -> {
            // Passes the values 26, false and false unchanged to Navigator.navigateWithFlags.
            Navigator.navigateWithFlags(TermsFragment.this.getActivity(), 26, false, false);
        });
        return view;
    }
}
