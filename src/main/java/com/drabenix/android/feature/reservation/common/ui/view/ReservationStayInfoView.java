/*
 * Inflates a stay-info layout, reads a showLabels attribute that defaults to true, and keeps
 * references to a labelled text view and an action button. The one- and two-argument constructors
 * chain into the three-argument one.
 */
package com.drabenix.android.feature.reservation.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import app.resid.LayoutIds;
import resid.Styleables;
import app.resid.ViewIds;

import com.drabenix.android.feature.common.ui.view.LabeledTextView;

public class ReservationStayInfoView extends FrameLayout {

    private boolean showLabels;
    private LabeledTextView labeledText;
    private Button actionButton;

    public ReservationStayInfoView(Context context) {
        this(context, null);
    }

    public ReservationStayInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservationStayInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutIds.reservation_stay_info_view, this, true);

        // When built in code, attrs is null and obtainStyledAttributes returns the defaults, so
        // showLabels ends up true.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.ReservationStayInfoView);

        showLabels = a.getBoolean(Styleables.ReservationStayInfoView_showLabels, true);

        // recycle comes after the last attribute read, because a recycled TypedArray must not be
        // used.
        a.recycle();
        labeledText = (LabeledTextView) findViewById(ViewIds.labeledText);
        actionButton = (Button) findViewById(ViewIds.actionButton);
    }
}
