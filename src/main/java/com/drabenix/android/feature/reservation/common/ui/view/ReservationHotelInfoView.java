/*
 * Shows one hotel's thumbnail, brand logo, name, tappable address and, for some hotels, a tappable
 * phone row. Two XML attributes are read at construction: a screen name sent with analytics
 * events, and whether tapping the image opens the gallery. setHotelInfo stores the hotel and runs
 * populate, which calls bindImages first and then fills the text and logo. The click lambdas read
 * the hotelInfo field when they fire, so they act on whichever hotel was set most recently.
 */
package com.drabenix.android.feature.reservation.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.analytics2.AnalyticsTracker;
import app.checkout2.HotelUtil;
import app.checkout2.TextFormatter;
import app.checkout2.ImageLoader;
import app.checkout2.Navigator;
import util.VisibilityUtils;
import app.hotel.BrandLogos;
import app.di19.KoinLocator;
import app.di6.ServiceLocator;
import app.resid.LayoutIds;
import app.resid.StringResources;
import resid.Styleables;
import app.resid.ViewIds;

import chi.common.utility.ObjectUtils;

import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.ImageInfo;
import com.drabenix.android.model.enums.Brand;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;

public class ReservationHotelInfoView extends FrameLayout {

    private String screenName;
    private ImageView galleryImage;
    private ImageView brandLogo;
    private TextView nameText;
    private TextView addressText;
    private TextView phoneText;
    private LinearLayout phoneLayout;
    private boolean galleryEnabled = false;
    private boolean isBound = false;
    private HotelInfo hotelInfo;

    /**
     * This is the only constructor and it takes an AttributeSet, so the view is built from XML.
     */
    public ReservationHotelInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        inflateViews(context);
    }

    private void populate() {
        // A null hotel returns at once, leaving whatever was shown before.
        if (hotelInfo == null) return;

        bindImages();

        // If the brand code is null, the logo is left untouched. Otherwise the name comes from the
        // Brand resource when fromString recognises the code, and falls back to the hotel's own
        // brand name when it does not.
        if (hotelInfo.getBrandCode() != null) {
            Brand brand = Brand.fromString(hotelInfo.getBrandCode());

            String brandName = brand != null ?
                    getResources().getString(brand.getNameResourceId()) :
                    hotelInfo.getBrandName();

            brandLogo.setContentDescription(getResources().getString(StringResources.content_desc_hotel_brand_logo, brandName));
            brandLogo.setImageDrawable(BrandLogos.loadLogo(getContext(), hotelInfo.getBrandCode(), hotelInfo.getProductCode(), hotelInfo.getCountry()));
        }

        nameText.setText(hotelInfo.getName());
        addressText.setText(hotelInfo.getDisplayAddress());

        addressText.setOnClickListener(v -> {
            AnalyticsTracker.trackButtonClick("Hotel Address", "Hoteladdresslink", screenName);
            Navigator.openMap(getContext(), hotelInfo.getLocationLat(), hotelInfo.getLocationLong(), hotelInfo.getName(), hotelInfo.getAddress().toString());
        });

        // The phone row appears only for a brand that isBrand reports as not main and a non-empty
        // phone number; in every other case it is hidden.
        if (!BrandLogos.isMainBrand(hotelInfo.getBrandCode()) && !StringUtils.isEmpty2(hotelInfo.getPhone())) {
            VisibilityUtils.setVisible(phoneLayout, true);
            phoneLayout.setContentDescription(getResources().getString(StringResources.content_desc_hotel_phone, hotelInfo.getPhone()));
            phoneText.setText(TextFormatter.formatPhoneLink(getContext(), hotelInfo));
            phoneText.setOnClickListener(v -> {
                AnalyticsTracker.trackButtonClick("Call Hotel Direct", "CallHotelBTN", screenName);
                Navigator.dialPhone(getContext(), hotelInfo.getPhone());
            });
        } else {
            VisibilityUtils.setVisible(phoneLayout, false);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // If an attribute is absent, screenName stays null and the gallery stays disabled. After
        // recycle the TypedArray goes back to its pool and must not be read.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.ReservationHotelInfoView);
        screenName = a.getString(Styleables.ReservationHotelInfoView_screenName);
        galleryEnabled = a.getBoolean(Styleables.ReservationHotelInfoView_galleryEnabled, false);

        a.recycle();
    }

    private void inflateViews(Context context) {
        final View root = LayoutInflater.from(context).inflate(LayoutIds.reservation_hotel_info_view, this, true);

        galleryImage = ViewUtils.findView(root, ViewIds.imgHotelThumb);
        brandLogo = ViewUtils.findView(root, ViewIds.hotelBrandLogo);
        nameText = ViewUtils.findView(root, ViewIds.txtHotelName);
        addressText = ViewUtils.findView(root, ViewIds.hotelAddress);
        phoneText = ViewUtils.findView(root, ViewIds.txtHotelPhone);
        phoneLayout = ViewUtils.findView(root, ViewIds.hotelPhoneLayout);
    }

    private void bindImages() {
        // One placeholder serves as the loading image, the error image and the image shown when
        // the hotel has no images.
        int placeholderResId = BrandLogos.primaryResId(hotelInfo.getBrandCode(), hotelInfo.getProductCode(), hotelInfo.getCountry());
        if (CollectionUtils.isNotEmpty(hotelInfo.getImageInfoList())) {
            // Only the first image in the list is shown.
            ImageInfo imageInfo = hotelInfo.getImageInfoList().get(0);

            ImageLoader imageLoader = KoinLocator.get(ImageLoader.class);
            imageLoader.loadUrlImage(getContext(), imageInfo.getThumbnailURL(), placeholderResId, placeholderResId, galleryImage);

            // The image's content description uses its caption when there is one, and otherwise a
            // formatted string with the brand name.
            if (!StringUtils.isEmpty2(imageInfo.getImgCaption())) {
                galleryImage.setContentDescription(imageInfo.getImgCaption());
            } else {
                galleryImage.setContentDescription(getResources().getString(StringResources.content_desc_hotel_image, hotelInfo.getBrandName()));
            }
        } else {
            galleryImage.setImageResource(placeholderResId);
            galleryImage.setContentDescription(getResources().getString(StringResources.content_desc_hotel_brand_logo, hotelInfo.getBrandName()));
        }

        // Boolean.TRUE.equals treats a missing FirebaseUtil or a null result as false. The value
        // is computed once per bind and captured by the listener.
        boolean isVerticalGalleryActive = Boolean.TRUE.equals(ObjectUtils.mapOrNull(ServiceLocator.get(FirebaseUtil.class), FirebaseUtil::isVerticalGalleryActive));

        if (galleryEnabled) {
            galleryImage.setOnClickListener(v -> {
                AnalyticsTracker.setButtonLink("GalleryBTN");
                HotelUtil.openGallery(getContext(), hotelInfo, 0, isVerticalGalleryActive);
            });
            // The accessibility delegate reports the image as a Button with a labelled click
            // action, so a screen reader announces it as something that can be activated.
            ViewCompat.setAccessibilityDelegate(galleryImage, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, getResources().getString(StringResources.link)));
                    info.setClassName(Button.class.getName());
                }
            });
        }
    }

    /**
     * The view is re-rendered at once; no other method triggers populate.
     */
    public void setHotelInfo(HotelInfo hotelInfo) {
        this.hotelInfo = hotelInfo;
        populate();
    }
}
