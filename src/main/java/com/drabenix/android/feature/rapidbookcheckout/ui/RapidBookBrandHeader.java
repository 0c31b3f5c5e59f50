/*
 * A header view that shows a brand logo and a greeting title for a hotel, styled with a theme
 * chosen from the hotel's brand, product and country. Nothing is inflated in the constructors;
 * setHotelInfo stores the hotel and inflates and fills the layout. The close button is exposed for
 * the host to attach its own handling.
 */
package com.drabenix.android.feature.rapidbookcheckout.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import branding.BrandResources;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.androidcommon.util.ViewUtil;

import helpers.GuestNames;

import resources.Ids;
import resources.Layouts;
import resources.Strings;

public class RapidBookBrandHeader extends FrameLayout {

    private HotelInfo hotelInfo;
    private ImageButton closeButton;

    @SuppressWarnings("unused")
    public RapidBookBrandHeader(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public RapidBookBrandHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflation happens here, not in the constructors, so the child views and closeButton exist
     * only after a non-null hotel info has been set.
     */
    public void setHotelInfo(HotelInfo hotelInfo) {
        this.hotelInfo = hotelInfo;
        bindBrand();
    }

    private void bindBrand() {

        if (hotelInfo != null) {
            // The theme id chosen from brand, product and country is wrapped around the context,
            // so styled attributes in the inflated layout resolve per brand.
            int style = BrandResources.getThemeResId(hotelInfo.getBrandCode(), hotelInfo.getProductCode(), hotelInfo.getCountry());
            LayoutInflater.from(new ContextThemeWrapper(this.getContext(), style)).inflate(Layouts.view_rapid_book_brand_header, this, true);
            ImageView brandIcon = (ImageView) ViewUtil.findView(this, Ids.brand_icon);
            TextView brandName = (TextView) ViewUtil.findView(this, Ids.title);
            closeButton = (ImageButton) ViewUtil.findView(this, Ids.close_button);
            // The logo is loaded with the icon's own context, which carries the brand theme from
            // the wrapper above.
            brandIcon.setImageDrawable(BrandResources.getLogo(brandIcon.getContext(), new BrandResources.BrandKey(hotelInfo.getBrandCode(), hotelInfo.getProductCode(), hotelInfo.getCountry())));
            // The title is formatted from the guest display name, taken from the global ChoiceData
            // profile and account, and from the hotel name.
            brandName.setText(getContext()
                    .getString(Strings.brand_header_title, GuestNames.displayName(ChoiceData.getInstance()
                            .getProfile(), ChoiceData.getInstance()
                            .getAccount()), hotelInfo.getName()));
        }
    }

    /**
     * Returns null until bindBrand has run with a non-null hotel info.
     */
    public ImageButton getClose() {
        return closeButton;
    }
}
