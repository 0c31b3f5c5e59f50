/*
 * Holds display state for room rates: tax and totals flags that both start false, an adult count,
 * and the list of room stay charges, which a getter returns as the stored reference. The adults
 * label helper formats text from adultCount and shows it only when includeTaxes is true.
 */
package com.drabenix.android.feature.hoteldetails.ui.view;

import uikit.TextFormatter;
import uikit.ViewStyler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;

import java.util.List;

public class LandeVoView extends LinearLayout {

    private boolean includeTaxes = false;
    private boolean showTotals = false;
    private int adultCount;
    private List<RoomStayCharges> displayedCharges;

    public LandeVoView(Context context) {
        super(context);
    }

    public LandeVoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandeVoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setAdultsFromLabel(TextView rateLabel) {
        rateLabel.setText(TextFormatter.formatAdultsFrom(getContext(), adultCount));
        // The label is hidden whenever includeTaxes is false, whatever adultCount holds.
        ViewStyler.setVisible(rateLabel, includeTaxes);
    }

    public List<RoomStayCharges> getDisplayedRoomStayCharges() {
        // Returns the stored list itself, so null until one is assigned.
        return displayedCharges;
    }

    public void setOnRoomRateSelectedListener(RoomRateSelectedListener onRoomRateSelectedListener) {}

    public void setOnPriceDetailSelectedListener(PriceDetailSelectedListener onPriceDetailSelectedListener) {}

    public interface PriceDetailSelectedListener {}
    public interface RoomRateSelectedListener {}
}
