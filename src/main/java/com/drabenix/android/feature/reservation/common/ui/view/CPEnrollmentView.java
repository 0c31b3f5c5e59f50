/*
 * Inflates a fixed layout into this frame and keeps references to a content container, four text
 * views and an action button. Both constructors run the same setup, so the references exist
 * whichever one the layout inflater or code uses.
 */
package com.drabenix.android.feature.reservation.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resid.LayoutIds;
import app.resid.ViewIds;

import com.drabenix.androidcommon.util.ViewUtils;

public class CPEnrollmentView extends FrameLayout {

    private LinearLayout contentLayout;
    private TextView primaryText;
    private TextView secondaryText;
    private TextView tertiaryText;
    private TextView detailText;
    private Button actionButton;

    public CPEnrollmentView(Context context) {
        super(context);
        initViews();
    }

    public CPEnrollmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflating with attachToRoot true makes the returned root this view itself, so the lookups
     * below search the freshly added children. It runs from the constructors, so the fields are
     * filled before any caller can reach the view.
     */
    private void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(LayoutIds.cp_enrollment_view, this, true);
        contentLayout = ViewUtils.findView(root, ViewIds.contentLayout);
        primaryText = ViewUtils.findView(root, ViewIds.primaryText);
        secondaryText = ViewUtils.findView(root, ViewIds.secondaryText);
        tertiaryText = ViewUtils.findView(root, ViewIds.tertiaryText);
        detailText = ViewUtils.findView(root, ViewIds.detailText);
        actionButton = ViewUtils.findView(root, ViewIds.actionButton);
    }

    public void setListener(Listener listener) {
    }

    public interface Listener {}
}
