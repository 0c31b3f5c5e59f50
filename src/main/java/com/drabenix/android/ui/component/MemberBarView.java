/*
 * Builds a member bar by inflating its layout into itself when constructed and keeping references
 * to the logo and tier images, the benefits, status and info containers, and the tier, points,
 * nights, next-tier and expiry texts.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;

import com.drabenix.androidcommon.util.ViewUtils;

public class MemberBarView extends LinearLayout {

    public interface MemberBarListener {

    }

    /**
     * Each view reference is assigned once in initViews and not reassigned elsewhere in this
     * class.
     */
    private ImageView logoImage;
    private ImageView tierImage;
    private View benefitsContainer;
    private View statusContainer;
    private View infoContainer;
    private TextView tierNameText;
    private TextView pointsText;
    private TextView nightsText;
    private TextView nextTierText;
    private TextView expiryText;

    public MemberBarView(Context context) {
        super(context);
        initViews();
    }

    public MemberBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors call this, so all child views exist as soon as the object is built;
     * attaching to the root places the layout's views directly under this bar.
     */
    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_member_bar, this, true);

        logoImage = (ImageView) ViewUtils.findView(this, R.id.member_bar_view_logo_image);
        tierImage = (ImageView) ViewUtils.findView(this, R.id.member_bar_view_tier_image);
        benefitsContainer = ViewUtils.findView(this, R.id.member_bar_view_benefits_container);
        statusContainer = ViewUtils.findView(this, R.id.member_bar_view_status_container);
        infoContainer = ViewUtils.findView(this, R.id.member_bar_view_info_container);
        tierNameText = (TextView) ViewUtils.findView(this, R.id.member_bar_view_tier_name_text);
        pointsText = (TextView) ViewUtils.findView(this, R.id.member_bar_view_points_text);
        nightsText = (TextView) ViewUtils.findView(this, R.id.member_bar_view_nights_text);
        nextTierText = (TextView) ViewUtils.findView(this, R.id.member_bar_view_next_tier_text);
        expiryText = (TextView) ViewUtils.findView(this, R.id.member_bar_view_expiry_text);
    }

    public void setListener(MemberBarListener listener) {
    }
}
