/*
 * Full-screen hotel photo gallery with a paged photo view, a caption, a counter and a horizontal
 * thumbnail strip. newInstance packs the hotel codes, the image and video lists and the start page
 * into arguments, and onCreate unpacks them, letting a saved page override the start page.
 * onCreateView wires the views together: paging updates the caption, counter and thumbnail scroll,
 * a thumbnail tap moves the pager, and a decoration outlines the thumbnail of the current page.
 * The position field carries the page through these steps and is reapplied in onResume. A virtual
 * tour button appears only when a matching video exists.
 */
package app.hotelinfo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.analytics2.Analytics;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenEvent;
import app.gallery.ThumbnailAdapter;
import app.hotel.BrandLogos;
import app.resid.ExtraIds;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.theme.Dimen;

import com.drabenix.android.model.ImageInfo;
import com.drabenix.android.model.VideoInfo;
import com.drabenix.android.ui.VirtualTourActivity;
import com.drabenix.android.ui.component.ImageInfoPager;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;

import chi.common.utility.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelPhotosFragment extends BaseFragment {

    /**
     * The host activity receives close taps only if it implements this; otherwise the taps do
     * nothing.
     */
    public interface CloseListener {
        void onClose();
    }

    private String hotelId;
    private String brandCode;
    private String productCode;
    private String countryCode;
    /**
     * Page index into images, shown again on each resume and updated on every page change.
     */
    private int position;

    private ImageInfoPager pager;
    private TextView captionView;
    private TextView counterView;
    private RecyclerView thumbnailsView;

    /**
     * Starts empty so the pager, the adapter and the size checks have a list when no images were
     * passed.
     */
    private List<ImageInfo> images = new ArrayList<>();
    private List<VideoInfo> videos;
    /**
     * Page used for the first caption and counter; it equals position once onCreate ends.
     */
    private int currentPosition = 0;

    /**
     * Values may be null when the arguments lacked these codes; HashMap accepts null values.
     */
    private Map<String, String> buildTrackingParams() {
        Map<String, String> m = new HashMap<>();
        m.put("HotelCode", hotelId);
        m.put("Chain", brandCode);
        return m;
    }

    private void openVirtualTour(VideoInfo video) {
        Intent intent = new Intent(getActivity(), VirtualTourActivity.class);
        // The video URL becomes the intent data, and the hotel id travels as an extra.
        intent.setData(Uri.parse(video.getUrl()));
        intent.putExtra("HOTEL_ID", hotelId);
        startActivity(intent);
    }

    /**
     * onCreate reads getArguments() without a null check, so the fragment must be built through
     * this factory. position is an index into images.
     */
    public static HotelPhotosFragment newInstance(String hotelId, String brandCode, String productCode, String countryCode, List<ImageInfo> images, List<VideoInfo> videos, int position) {
        Bundle args = new Bundle();
        args.putString("hotelId", hotelId);
        args.putString("brandCode", brandCode);
        args.putString("productCode", productCode);
        args.putString("countryCode", countryCode);
        // Bundles take only ArrayList, so the lists are copied. A null list leaves its key out,
        // and the field keeps its default in onCreate.
        if (images != null) {
            args.putParcelableArrayList("images", new ArrayList<>(images));
        }
        if (videos != null) {
            args.putParcelableArrayList("videos", new ArrayList<>(videos));
        }
        args.putInt("position", position);
        HotelPhotosFragment fragment = new HotelPhotosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupVirtualTourButton(View root) {
        final View button = ViewUtils.findView(root, ViewIds.btn_virtual_tour);
        // Picks the first video with a non-empty URL and the category code VirtualTour; the button
        // is shown only when one is found.
        final VideoInfo virtualTour = CollectionUtils.findFirst(videos, new CollectionUtils.Predicate<VideoInfo>() {
            @Override
            public boolean test(VideoInfo video) {
                return !StringUtils.isEmpty2(video.getUrl()) && "VirtualTour".equals(video.getCategoryCode());
            }
        });

        if (virtualTour != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.setButtonLink("VirtualTourBTN");
                    openVirtualTour(virtualTour);
                }
            });
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    private void trackPhotosPop() {
        ScreenEvent se = new ScreenEvent();
        se.setPageName("Hotel Info - Photos Pop");
        Analytics.trackPageWithParams(se, buildTrackingParams());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each key is read only when present, so a missing key leaves its field at the default.
        if (getArguments().containsKey("hotelId")) {
            hotelId = getArguments().getString("hotelId");
        }

        if (getArguments().containsKey("brandCode")) {
            brandCode = getArguments().getString("brandCode");
        }

        if (getArguments().containsKey("productCode")) {
            productCode = getArguments().getString("productCode");
        }

        if (getArguments().containsKey("countryCode")) {
            countryCode = getArguments().getString("countryCode");
        }

        if (getArguments().containsKey("images")) {
            this.images = getArguments().getParcelableArrayList("images");
        }

        if (getArguments().containsKey("videos")) {
            this.videos = getArguments().getParcelableArrayList("videos");
        }

        if (getArguments().containsKey("position")) {
            position = getArguments().getInt("position");
        }

        // A saved page wins over the argument. For example, arguments with position 2 and a user
        // who paged to 5 before rotation give position 5 after recreation.
        if (savedInstanceState != null) {
            currentPosition = position = savedInstanceState.getInt("out_position");
        }
        currentPosition = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_hotel_photos, container, false);

        // a tap on either view closes the gallery
        ObjectUtils.ifPresent(
                root.<View>findViewById(ViewIds.close_touch_area),
                view -> view.setOnClickListener(v -> {
                    if (getActivity() instanceof CloseListener) {
                        ((CloseListener) getActivity()).onClose();
                    }
                }));

        ObjectUtils.ifPresent(
                root.<View>findViewById(ViewIds.photos_toolbar),
                view -> view.setOnClickListener(v -> {
                    if (getActivity() instanceof CloseListener) {
                        ((CloseListener) getActivity()).onClose();
                    }
                }));

        // These casts assume the layout declares these ids with these view types.
        pager = (ImageInfoPager) ViewUtils.findView(root, ViewIds.photo_pager);
        captionView = (TextView) ViewUtils.findView(root, ViewIds.photo_caption);
        counterView = (TextView) ViewUtils.findView(root, ViewIds.photo_counter);
        thumbnailsView = (RecyclerView) ViewUtils.findView(root, ViewIds.photo_thumbnails);

        // Setup pager and analytics
        pager.setImages(images);
        // The placeholder drawable is looked up from the brand, product and country codes each
        // time the pager asks for it.
        pager.setPlaceholderProvider(() -> androidx.core.content.ContextCompat.getDrawable(getContext(), BrandLogos.primaryResId(brandCode, productCode, countryCode)));

        Map<String, String> tracker = new HashMap<>();
        tracker.put("TrackingLink", "Hotel List - Gallery");
        tracker.put("PreviousPage", "Hotel List - Photo View");
        pager.setAnalyticsMap(tracker);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Storing the page lets onResume return to it.
                HotelPhotosFragment.this.position = position;
                captionView.setText(HotelPhotosFragment.this.images.get(position).getImgCaption());
                // The counter is one-based: position 0 of 12 images passes "1" and "12" to the
                // format string.
                counterView.setText(getString(StringResources.photoCountFormat, String.valueOf(position + 1), String.valueOf(HotelPhotosFragment.this.images.size())));
                // Keeps the selected thumbnail scrolled into view.
                thumbnailsView.smoothScrollToPosition(position);
            }
        });

        // Set the initial caption text
        if (!this.images.isEmpty() && this.images.size() >= currentPosition) {
            // The caption and counter otherwise change only in onPageSelected, so the first ones
            // are set here from currentPosition.
            captionView.setText(this.images.get(currentPosition).getImgCaption());
        }

        // Set the counter and thumbnails
        counterView.setText(getString(StringResources.photoCountFormat, String.valueOf(currentPosition + 1), String.valueOf(images.size())));
        ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(getContext(), images);
        // Horizontal strip whose item widths are fixed by ColumnLayoutManager.
        thumbnailsView.setLayoutManager(new ColumnLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        thumbnailsView.setAdapter(thumbnailAdapter);
        // The decoration reads the pager's current page on each draw to outline the matching
        // thumbnail.
        thumbnailsView.addItemDecoration(new CurrentPageBorderDecoration(getContext(), pager));

        thumbnailAdapter.setOnThumbnailClickListener(pos -> {
            // Moving the pager lets the page-change listener above update the caption, counter and
            // thumbnail scroll; notifyItemChanged redraws the tapped thumbnail.
            pager.setCurrentItem(pos);
            thumbnailAdapter.notifyItemChanged(pos);
        });

        // Show or hide virtual tour button
        setupVirtualTourButton(root);

        // Tracking
        trackPhotosPop();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the last selected page, initially the one chosen in onCreate from the arguments
        // or from saved state, each time the fragment resumes.
        pager.setCurrentItem(position);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pager's current item, not the position field; 0 is stored when no view was
        // ever created.
        outState.putInt("out_position", pager == null ? 0 : pager.getCurrentItem());
    }

    /**
     * Draws a white outline over each visible thumbnail whose adapter position equals the pager's
     * current page.
     */
    private static class CurrentPageBorderDecoration extends RecyclerView.ItemDecoration {

        private ImageInfoPager pager;
        private int borderWidth;
        private Paint borderPaint = new Paint();

        CurrentPageBorderDecoration(Context context, ImageInfoPager pager) {
            this.pager = pager;
            // The dimension resource is converted to whole pixels. With the STROKE style the line
            // is centred on the view's edges, so half its width falls outside the thumbnail.
            borderWidth = context.getResources().getDimensionPixelSize(Dimen.pageBorderWidth);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(canvas, parent, state);
            // Only attached children are visited, so thumbnails that are off screen get no
            // outline.
            for (int i = 0; i < parent.getChildCount(); ++i) {
                View view = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(view);
                int currentPage = pager.getCurrentPage();
                if (position == currentPage) {
                    canvas.drawRect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom(), borderPaint);
                }
            }
        }
    }

    /**
     * Layout manager that gives each thumbnail a fixed share of the strip's width as the thumbnail
     * is added.
     */
    private static class ColumnLayoutManager extends LinearLayoutManager {

        private Context context;

        ColumnLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
            this.context = context;
        }

        @Override
        public void addView(View child, int index) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding 0.5 makes the divisor a half step. For example, a count of 4 gives 4.5, and
            // the width becomes getWidth() / 4.5 truncated to an int.
            float columnCount = context.getResources().getInteger(ExtraIds.thumbnailColumnCount) + 0.5F;
            // With a strip 1080 pixels wide and a count of 4, each thumbnail is 1080 / 4.5 = 240
            // pixels, so four whole thumbnails and half of a fifth fit.
            layoutParams.width = (int) (getWidth() / columnCount);

            // The width is set before the child is added, so the measure and layout that follow
            // use it.
            super.addView(child, index);
        }
    }
}
