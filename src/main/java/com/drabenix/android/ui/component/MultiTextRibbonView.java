/*
 * Inflates the ribbon layout into this frame and looks up its text view and button once, from
 * either constructor, through initViews.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabenix.androidcommon.util.ViewUtils;

import res.Ids;
import res.Layouts;

public class MultiTextRibbonView extends FrameLayout {

    private TextView messageView;
    private Button actionButton;

    public interface RibbonListener {

    }

    public MultiTextRibbonView(Context context) {
        super(context);
        initViews();
    }

    public MultiTextRibbonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The third argument attaches the inflated views to this view, which must happen before
        // the lookups below can find them.
        LayoutInflater.from(getContext()).inflate(Layouts.multi_text_ribbon, this, true);

        messageView = (TextView) ViewUtils.findView(this, Ids.ribbon_text);
        actionButton = (Button) ViewUtils.findView(this, Ids.ribbon_button);
    }

    public void setListener(RibbonListener listener) {

    }
}
