/*
 * Fills a room header: it inflates a fixed layout, and bind adds merchandising, an optional
 * flash-sale countdown and an image pager with a photos button. bind stores the room, hotel, rate
 * plan and chip flag in fields first, because setupFlashTimer and bindImages read those fields
 * instead of taking parameters. The countdown starts only when a FirebaseUtil flag is on, the
 * lowest charges include a FLASH rate plan category and the rate plan has a booking window.
 * Tapping the photos button opens a gallery activity with the hotel codes and the image list as
 * extras.
 */
package com.drabenix.android.feature.room.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.analytics2.AnalyticsTracker;
import app.R;
import app.hotel.BrandLogos;
import app.di19.KoinLocator;
import app.checkout2.RoomDisplayUtil;

import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.RoomInfo;
import com.drabenix.android.model.RoomInfoKt;
import com.drabenix.android.ui.HotelImagesGalleryActivity;
import com.drabenix.android.ui.component.ChipView;
import com.drabenix.android.ui.component.ImageInfoPager;
import com.drabenix.android.ui.component.RoomMerchandisingView;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.DateSpan;
import com.drabenix.androiddata.service.webapi.model.RalveTecRatePlan;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.Duration;
import org.joda.time.base.BaseDateTime;

public class RoomInfoHeaderView extends FrameLayout {
    private RoomInfo roomInfo;
    private HotelInfo hotelInfo;
    private RalveTecRatePlan ratePlan;
    private boolean showChip = false;


    private RoomMerchandisingView merchandisingView;
    private View timerContainer;
    private ImageInfoPager imagePager;
    private Button photosButton;
    private ChipView chipView;

    public RoomInfoHeaderView(Context context) {
        super(context);
        initViews();
    }

    public RoomInfoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater
            .from(getContext())
            .inflate(R.layout.cell_room_info_header, this, true);

        // Views are looked up once after inflation and kept for every later bind.
        merchandisingView = ViewUtils.findView(this, R.id.merchandising);
        timerContainer = ViewUtils.findView(this, R.id.flashSaleTimerContainer);
        imagePager = ViewUtils.findView(this, R.id.container_image_info_pager);
        photosButton = ViewUtils.findView(this, R.id.button_photos);
        chipView = ViewUtils.findView(this, R.id.room_chip);
    }

    private void setupFlashTimer() {
        RoomStayCharges charges = RoomInfoKt.getLowestRoomStayCharges(roomInfo);

        // Charges may be null; anyMatch passes when any category equals "FLASH" exactly, case
        // included.
        if (charges != null && CollectionUtils.anyMatch(charges.getRatePlanCategories(), ratePlanCategory -> StringUtils.equals(ratePlanCategory.getCategory(), "FLASH"))) {
            if (ratePlan != null && CollectionUtils.isNotEmpty(ratePlan.getBookingWindows())) {
                // Only the first booking window is used, and its end date becomes the end of the
                // countdown.
                DateSpan firstWindow = ratePlan.getBookingWindows().get(0);

                BaseDateTime endTime = firstWindow.getEndDate();

                // Milliseconds from the current wall-clock time to the window end; for example, an
                // end 90 minutes away gives 5,400,000 ms, which PromotionTimerView then tracks on
                // its own clock.
                Duration countdownDuration = new Duration(System.currentTimeMillis(), endTime.getMillis());

                PromotionTimerView flashSaleTimer = ViewUtils.findView(this, R.id.flashSaleTimer);
                timerContainer.setVisibility(View.VISIBLE);
                flashSaleTimer.startCountdown(countdownDuration.getMillis());
            }
        }
    }

    private void bindImages() {

        final Collection images = RoomDisplayUtil.getRoomImages(roomInfo.getRoom(), hotelInfo);

        imagePager.setImages(CollectionUtils.toArrayList(images));
        imagePager.setFallbackContentDescription(roomInfo.getRoom().getDescription());
        Map<String, String> analyticsMap = new HashMap<>();
        analyticsMap.put("TrackingLink", "Availability - carousel");
        analyticsMap.put("PreviousPage", "Availability");
        imagePager.setAnalyticsMap(analyticsMap);

        // The lambda reads hotelInfo each time it runs, so it uses whichever hotel the latest bind
        // stored.
        imagePager.setPlaceholderProvider(() -> ContextCompat.getDrawable(getContext(), BrandLogos.primaryResId(hotelInfo.getBrandCode(), hotelInfo.getProductCode(), hotelInfo.getCountry())));

        if (showChip) {
            chipView.setChipText(getContext().getString(R.string.auto_checkout));
            chipView.setVisibility(View.VISIBLE);
        }

        // With zero or one image no button is set up; 3 images, for example, put 3 into the
        // room_photos string.
        if (images.size() > 1) {

            photosButton.setText(
                getContext().getString(R.string.room_photos, images.size())
            );
            photosButton.setVisibility(View.VISIBLE);

            // The listener captures this bind's images collection, so each bind installs a
            // listener with its own list.
            photosButton.setOnClickListener(v -> {

                AnalyticsTracker.setButtonLink("PhotosBTN");

                Intent intent = new Intent(getContext(), HotelImagesGalleryActivity.class);
                intent.putExtra("com.drabenix.android.intent.extra.HOTEL_ID", hotelInfo.getCode());
                intent.putExtra("com.drabenix.android.intent.extra.BRAND_CODE", hotelInfo.getBrandCode());
                intent.putExtra("com.drabenix.android.intent.extra.PRODUCT_CODE", hotelInfo.getProductCode());
                intent.putExtra("com.drabenix.android.intent.extra.COUNTRY_CODE", hotelInfo.getCountry());
                // Copied into an ArrayList, which is Serializable, so it can travel as an Intent
                // extra.
                intent.putExtra("com.drabenix.android.intent.extra.IMAGES", new ArrayList<>(images));
                getContext().startActivity(intent);
            });
        }
    }

    public void bind(RoomInfo roomInfo, HotelInfo hotelInfo, RalveTecRatePlan ratePlan, boolean pointsUsed, boolean showChip) {


        this.roomInfo = roomInfo;
        this.hotelInfo = hotelInfo;
        this.ratePlan = ratePlan;
        this.showChip = showChip;


        // pointsUsed goes only to the merchandising view and is not stored in a field.
        merchandisingView.setRoomInfo(roomInfo, pointsUsed);


        // The remote flag is checked on every bind, before any room or rate-plan data is looked
        // at.
        if (KoinLocator.<FirebaseUtil>get(FirebaseUtil.class).isFlashSaleTonightActive()) {
            setupFlashTimer();
        }


        bindImages();
    }
}
