/*
 * Shows a hotel alert as trimmed HTML text with an indicator icon. After each layout of the text,
 * the indicator appears only if the text is ellipsized, and the whole view then becomes clickable.
 * A click forwards the last alert passed to showAlert to the HotelAlertListener, if one is set.
 */
package com.drabenix.android.feature.hoteldetails.ui.view;

import app.checkout2.TextFormatter;
import app.checkout2.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenix.androiddata.service.webapi.model.HotelAlertInfo;

import res.Ids;
import res.Layouts;

import com.drabenix.androidcommon.util.StringUtils;

public class HotelAlertView extends FrameLayout {

    private TextView alertView;
    private HotelAlertInfo hotelAlertInfo;
    private HotelAlertListener listener;

    public HotelAlertView(Context context) {
        super(context);
        initViews();
    }

    public HotelAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * This runs after every layout of alertView, because ellipsis can only be known once the text
     * has been laid out. The position arguments are unused.
     */
    private void updateVisibility(ImageView viewIndicator, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        if (ViewUtils.isEllipsized(alertView)) {
            viewIndicator.setVisibility(VISIBLE);
            attachClickListener();
        } else {
            viewIndicator.setVisibility(GONE);
        }
    }

    private void onAlertClicked(View view) {
        // Clicks are ignored when no listener has been set.
        if (listener != null) {
            listener.onAlertSelected(hotelAlertInfo);
        }
    }

    private void attachClickListener() {
        // The listener goes on this whole FrameLayout, not just the text, so tapping anywhere
        // opens the alert.
        setOnClickListener((v) -> onAlertClicked(v));
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(Layouts.view_hotel_alert, this, true);
        alertView = (TextView) com.drabenix.androidcommon.util.ViewUtils.findView(this, Ids.alert_text);

        ImageView viewIndicator = (ImageView) com.drabenix.androidcommon.util.ViewUtils.findView(this, Ids.alert_indicator);
        alertView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateVisibility(viewIndicator, v, left, top, right, bottom, oldLeft,
                oldTop, oldRight, oldBottom));
    }

    /**
     * The alert is stored before its body is checked, so an alert with an empty body is still the
     * one reported on click, while the previous text stays on screen.
     */
    public void showAlert(HotelAlertInfo hotelAlertInfo) {
        this.hotelAlertInfo = hotelAlertInfo;

        if (!StringUtils.isEmpty2(hotelAlertInfo.getBodyHtml())) {
            // The raw HTML is trimmed before parsing and the parsed text is trimmed again
            // afterwards, which strips whitespace the HTML conversion can leave at either end.
            final CharSequence bodyText = TextFormatter.fromHtml(hotelAlertInfo.getBodyHtml().trim());
            alertView.setText(TextFormatter.trim(bodyText));
        }
    }

    public void setListener(HotelAlertListener listener) {
        this.listener = listener;
    }

    public interface HotelAlertListener {
        void onAlertSelected(HotelAlertInfo info);
    }
}
