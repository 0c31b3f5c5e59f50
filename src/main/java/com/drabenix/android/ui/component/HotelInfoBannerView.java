/*
 * Shows one hotel as a branded banner: logo, a status chip, a star rating, name, address, phone
 * and a swipeable photo pager, with taps forwarded to a BannerListener. setHotel stores the hotel,
 * member points and preview flag, then rebuilds the whole child tree under a brand theme and binds
 * the data into it. During inflation the looked-up FirebaseUtil is handed to applyFeatureFlags,
 * which sets the loyalty and gallery flags that bindChip and onPhotoClicked read later. After each
 * layout pass the phone and rating views get enlarged touch areas inside their shared container.
 */
package com.drabenix.android.ui.component;

import uihelpers.HotelBannerHelper;
import uihelpers.ViewHelper;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import app.R;

import callbacks.Callbacks;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.enums.AmenityFilter;
import com.drabenix.android.model.enums.RatingSource;
import com.drabenix.android.util.firebase.FirebaseUtil;

import drawables.DrawableHelper;

import java.util.HashMap;
import java.util.Map;

import brand.BrandDefaults;
import brand.BrandHelper;

import services.ServiceRegistry;

import theme.TouchDimens;

import helpers.AppLog;
import helpers.CollectionHelper;
import helpers.RateCodeHelper;
import helpers.RatingHelper;
import helpers.StringHelper;
import helpers.ViewFinder;

import touch.TouchDelegateGroup;

public class HotelInfoBannerView extends FrameLayout {

    /**
     * Null until setHotel runs; populateViews binds nothing while it is null.
     */
    private HotelInfo hotelInfo;
    /**
     * Points shown in the loyalty chip; zero suppresses that chip case in bindChip.
     */
    private int memberPoints;
    /**
     * When true, bindChip shows the generic earn-points text and skips the reservation lookup.
     */
    private boolean isPreview;

    private TextView hotelName;
    private TextView hotelAddress;
    private TextView ratingText;
    private TextView phoneView;
    private TextView photoCountView;

    private ChipView chip;
    private ImageInfoPager photoPager;

    private RatingBar ratingBar;
    private View ratingContainer;
    private View tripAdvisorContainer;
    private RatingBar tripAdvisorRating;
    private TextView tripAdvisorText;


    private ImageView brandLogo;
    private BannerListener listener;
    /**
     * Set from FirebaseUtil in applyFeatureFlags; gates the member-points chip.
     */
    private boolean loyaltyEnabled;

    /**
     * Photo gallery flag from FirebaseUtil, passed through to openPhotoGallery when the pager is
     * tapped.
     */
    private boolean featureEnabled;

    public interface BannerListener {

        void onHotelPhotosClicked();

        void onHotelRatingsClicked();

        void onHotelAddressClicked();

        void onHotelPhoneClicked();
    }

    /**
     * Fallback used whenever no listener is set, so the click handlers can call listener without a
     * null check and only log a warning.
     */
    private static final BannerListener DEFAULT_LISTENER = new BannerListener() {
        @Override
        public void onHotelPhotosClicked() {
            AppLog.warn("No listener for onHotelPhotosClicked.");
        }

        @Override
        public void onHotelRatingsClicked() {
            AppLog.warn("No listener for onHotelRatingsClicked.");
        }

        @Override
        public void onHotelAddressClicked() {
            AppLog.warn("No listener for onHotelAddressClicked.");
        }

        @Override
        public void onHotelPhoneClicked() {
            AppLog.warn("No listener for onHotelPhoneClicked.");
        }
    };

    /**
     * Neither constructor inflates anything, so the child view fields stay null until setHotel is
     * called.
     */
    public HotelInfoBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.listener = DEFAULT_LISTENER;
        this.loyaltyEnabled = false;
        this.featureEnabled = false;
    }

    public HotelInfoBannerView(Context context) {
        super(context);
        this.listener = DEFAULT_LISTENER;
        this.loyaltyEnabled = false;
        this.featureEnabled = false;
    }

    /**
     * Runs right after inflateViews on a freshly inflated tree, so a view only ever needs to be
     * hidden here; anything not hidden keeps the layout's own visibility.
     */
    private void populateViews() {
        if (hotelInfo != null) {
            bindBrandLogo();
            bindChip();
            bindRatings();
            // The phone row is hidden either when the hotel has no phone or when its brand code is
            // flagged to hide phones.
            if (StringHelper.isBlank(hotelInfo.getPhone()) || BrandHelper.isPhoneHidden(hotelInfo.getBrandCode())) {
                phoneView.setVisibility(View.GONE);
            }

            hotelName.setText(hotelInfo.getName());
            hotelAddress.setText(hotelInfo.getDisplayAddressSingleLine());

            // For example, a list of 12 images gives the image_count string formatted with 12; an
            // empty list hides the counter instead.
            if (CollectionHelper.hasItems(hotelInfo.getImageInfoList())) {
                photoCountView.setText(getContext().getString(R.string.image_count, hotelInfo.getImageInfoList().size()));
            } else {
                photoCountView.setVisibility(GONE);
            }


            hotelAddress.setOnClickListener(this::onAddressClicked);
            phoneView.setOnClickListener(this::onPhoneClicked);
            photoCountView.setOnClickListener(this::onPhotosClicked);

            // Extra tracking values handed to the pager; a new map is built for each bind.
            Map<String, String> analyticsMap = new HashMap<>();
            analyticsMap.put("TrackingLink", "Hotel Info - carousel");
            analyticsMap.put("PreviousPage", "Hotel Info - Home");

            photoPager.setImages(hotelInfo.getImageInfoList());
            // getPlaceholder reads hotelInfo, which is non-null here because this whole block runs
            // only under the null check.
            photoPager.setPlaceholderProvider(this::getPlaceholder);
            photoPager.setAnalyticsMap(analyticsMap);
            photoPager.setOnClickListener(this::onPhotoClicked);
        }
    }

    /**
     * Clears all children first so repeated setHotel calls replace the layout instead of stacking
     * copies, then re-finds every child so the fields point at the new views.
     */
    private void inflateViews() {
        this.removeAllViews();
        // The default theme is used when no hotel is set; otherwise the brand, product and country
        // pick the theme.
        int theme = BrandDefaults.DEFAULT_THEME;

        if (hotelInfo != null) {
            theme = BrandHelper.getThemeRes(hotelInfo.getBrandCode(), hotelInfo.getProductCode(), hotelInfo.getCountry());
        }

        // Wrapping the context in the chosen theme makes the inflated layout resolve its theme
        // attributes from that brand theme.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(getContext(), theme));
        inflater.inflate(R.layout.view_hotel_info_banner, this, true);

        brandLogo = (ImageView) ViewFinder.find(this, R.id.hotel_info_banner_view_brand_logo);
        chip = (ChipView) ViewFinder.find(this, R.id.hotel_info_banner_view_banner_chip);
        hotelName = (TextView) ViewFinder.find(this, R.id.hotel_info_banner_view_hotel_name);
        hotelAddress = (TextView) ViewFinder.find(this, R.id.hotel_info_banner_view_hotel_address);
        ratingText = (TextView) ViewFinder.find(this, R.id.rating_summary);
        phoneView = (TextView) ViewFinder.find(this, R.id.hotel_info_banner_view_phone);
        photoCountView = (TextView) ViewFinder.find(this, R.id.hotel_info_banner_view_num_photos);
        photoPager = (ImageInfoPager) ViewFinder.find(this, R.id.hotel_info_banner_view_pager);
        ratingBar = (RatingBar) ViewFinder.find(this, R.id.rating_bar);
        ratingContainer = ViewFinder.find(this, R.id.rating_container);
        tripAdvisorContainer = ViewFinder.find(this, R.id.view_rating_trip_advisor);
        tripAdvisorRating = (RatingBar) ViewFinder.find(this, R.id.trip_advisor_summary_rating);
        tripAdvisorText = (TextView) ViewFinder.find(this, R.id.trip_advisor_summary_text);

        // Feature flags are refreshed on every inflation, before populateViews runs bindChip.
        Callbacks.runWith((FirebaseUtil) ServiceRegistry.lookup(FirebaseUtil.class), this::applyFeatureFlags);

    }

    private void onAddressClicked(View view) {
        listener.onHotelAddressClicked();
    }

    private void onPhoneClicked(View view) {
        listener.onHotelPhoneClicked();
    }

    private void onPhotosClicked(View view) {
        listener.onHotelPhotosClicked();
    }

    private Drawable getPlaceholder() {
        return DrawableHelper.getDrawable(getContext(),
                BrandHelper.getPlaceholderRes(hotelInfo.getBrandCode(), hotelInfo.getProductCode(), hotelInfo.getCountry()));
    }

    /**
     * Passes the pager's current index so the gallery opens on the photo being shown.
     */
    private void onPhotoClicked(View view) {
        HotelBannerHelper.openPhotoGallery(getContext(), hotelInfo, photoPager.getCurrentItem(), featureEnabled);
    }

    private void applyFeatureFlags(FirebaseUtil firebaseUtil) {
        loyaltyEnabled = firebaseUtil.isLoyaltyEnabled();
        featureEnabled = firebaseUtil.isPhotoGalleryFeatureEnabled();
    }


    private void onTripAdvisorClicked(View view) {
        listener.onHotelRatingsClicked();
    }

    private void onRatingClicked(View view) {
        listener.onHotelRatingsClicked();
    }


    /**
     * The logo drawable is chosen by the same brand, product and country triple used for the
     * theme; the brand name doubles as the accessibility label.
     */
    private void bindBrandLogo() {
        BrandHelper.BrandKey key = new BrandHelper.BrandKey(
                hotelInfo.getBrandCode(),
                hotelInfo.getProductCode(),
                hotelInfo.getCountry()
        );

        brandLogo.setImageDrawable(BrandHelper.getBrandLogo(brandLogo.getContext(), key));
        brandLogo.setContentDescription(hotelInfo.getBrandName());
    }

    /**
     * Starts hidden with the brand chip type on every bind; the chip becomes visible only if one
     * of the cases below produces text.
     */
    private void bindChip() {

        chip.setVisibility(View.GONE);
        chip.setChipType(ChipView.ChipType.TYPE_BRAND);

        String chipText = null;


        if(this.isPreview) {
            chipText = getContext().getString(R.string.earn_points_text);
        } else {

            // The checkout rate code wins when it is non-blank; otherwise the reservation's plain
            // rate code is used.
            Reservation reservation = ChoiceData.getInstance().getReservation();
            String rateCode = StringHelper.isBlank(reservation.getCheckoutRateCode()) ? reservation.getRateCode() : reservation.getCheckoutRateCode();
          // Cases are tried in order: member points, adults-only, family-friendly, renovation. For
          // example, loyalty on, 500 points and a rate code present gives the earn-points text
          // with 500 and the success chip type; with 0 points an adults-only hotel shows the ADLT
          // amenity text instead.
          if(loyaltyEnabled && memberPoints != 0 && !RateCodeHelper.isBlank(rateCode)) {
            chipText = getContext().getString(R.string.you_can_earn_points_for_this_stay_text, memberPoints);
            chip.setChipType(ChipView.ChipType.TYPE_SUCCESS);
          } else if (hotelInfo.getAdultOnlyHotel()) {
            chipText = getContext().getString(AmenityFilter.ADLT.getTextId());
          } else if (hotelInfo.getFamilyFriendlyHotel()) {
            chipText = getContext().getString(AmenityFilter.FFDY.getTextId());
          } else if (hotelInfo.getRenovationType() != null) {
            chipText = getContext().getString(hotelInfo.getRenovationType().getDisplayNameId());
          }

        }


        if (chipText != null) {
            chip.setChipText(chipText);
            chip.setVisibility(VISIBLE);
        }
    }


    /**
     * The score is normalized once and fed to whichever rating bar is used; the source decides the
     * branch.
     */
    private void bindRatings() {

        float ratingScore = (float) RatingHelper.normalize(hotelInfo.getRatingValue());
        // The TA layout is used only when a rating object exists and its source string parses to
        // TA; any other or missing source falls to the generic rating row.
        boolean tripAdvisor = hotelInfo.getRating() != null &&
                RatingSource.TA.equals(RatingSource.fromString(hotelInfo.getRating().getSource()));

        if (tripAdvisor) {
            tripAdvisorContainer.setVisibility(View.VISIBLE);
            tripAdvisorRating.setRating(ratingScore);
            tripAdvisorText.setText(HotelBannerHelper.getRatingSummary(hotelInfo));

            // The accessibility text uses the raw rating value, not the normalized score, and
            // substitutes "0" when the review count is null.
            tripAdvisorContainer.setContentDescription(getContext().getString(R.string.hotel_rating_description,
                    String.valueOf(hotelInfo.getRatingValue()),
                    hotelInfo.getTotalReviews() != null ? hotelInfo.getTotalReviews() : "0"));

            tripAdvisorContainer.setOnClickListener(this::onTripAdvisorClicked);
        } else {
            ratingBar.setRating(ratingScore);
            ratingText.setText(HotelBannerHelper.getRatingSummary(hotelInfo));

            ratingContainer.setContentDescription(getContext().getString(R.string.hotel_rating_description,
                    String.valueOf(hotelInfo.getRatingValue()),
                    hotelInfo.getTotalReviews() != null ? hotelInfo.getTotalReviews() : "0"));

            ratingContainer.setOnClickListener(this::onRatingClicked);
        }

        // These two calls leave exactly one of the two rating containers visible, whatever either
        // branch set above.
        ViewHelper.setVisibleOrGone(tripAdvisorContainer, tripAdvisor);
        ViewHelper.setVisibleOrGone(ratingContainer, !tripAdvisor);

    }

    /**
     * Touch targets are rebuilt after every layout so the enlarged rectangles follow the views'
     * current positions.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        expandTouchTargets();
    }

    /**
     * The horizontal and vertical expansion amounts come from dimension resources in pixels and
     * are applied to each hit rectangle.
     */
    private void expandTouchTargets() {

        int expandX = getResources().getDimensionPixelSize(TouchDimens.TOUCH_EXPAND_X);
        int expandY = getResources().getDimensionPixelSize(TouchDimens.TOUCH_EXPAND_Y);

        ViewGroup ratingsPhoneContainer = findViewById(R.id.hotel_info_banner_view_phone_ratings_container);
        // The container is absent before setHotel has inflated the layout, so layout passes before
        // then skip this work.
        if (ratingsPhoneContainer != null) {

            TouchDelegateGroup touchDelegateGroup = new TouchDelegateGroup(ratingsPhoneContainer);

            Rect phoneRect = new Rect();
            phoneView.getHitRect(phoneRect);
            TouchDelegateGroup.expandRect(phoneRect, expandX, expandY);
            touchDelegateGroup.addDelegate(new TouchDelegate(phoneRect, phoneView));


            // Touches in the rating bar's enlarged area are delivered to ratingText, the same
            // target as the next delegate, not to the bar itself.
            Rect ratingRect = new Rect();
            ratingBar.getHitRect(ratingRect);
            TouchDelegateGroup.expandRect(ratingRect, expandX, expandY);
            touchDelegateGroup.addDelegate(new TouchDelegate(ratingRect, ratingText));


            Rect ratingTextRect = new Rect();
            ratingText.getHitRect(ratingTextRect);
            TouchDelegateGroup.expandRect(ratingTextRect, expandX, expandY);
            touchDelegateGroup.addDelegate(new TouchDelegate(ratingTextRect, ratingText));

            // A group is used because a view holds a single TouchDelegate and three enlarged areas
            // are needed on this container.
            ratingsPhoneContainer.setTouchDelegate(touchDelegateGroup);
        }
    }

    /**
     * Passing null restores the logging default instead of leaving a null listener.
     */
    public void setListener(BannerListener listener) {
        this.listener = listener != null ? listener : DEFAULT_LISTENER;
    }

    /**
     * Fields are set before inflating because inflateViews reads hotelInfo for the theme and
     * populateViews reads all three; each call rebuilds the full banner.
     */
    public void setHotel(HotelInfo hotelInfo, int memberPoints, boolean isPreview) {
        this.hotelInfo = hotelInfo;
        this.memberPoints = memberPoints;
        this.isPreview = isPreview;
        inflateViews();
        populateViews();
    }
}
