/*
 * Shows one hotel content category: its images in a horizontal strip, an HTML title, an HTML
 * abstract or teaser in a WebView, and a details button. bindCms pushes a HotelCategorizedCMS into
 * the child views that the constructor inflates and looks up. CmsImageAdapter turns relative image
 * URLs into absolute ones for the current environment, and CmsLinearLayoutManager sets each
 * image's width and height before it is added. The details button reports the bound category type
 * to the CmsCategoryListener, so setListener must be called before the button can be tapped.
 */
package com.drabenix.android.feature.hoteldetails.ui.view;

import uikit.ContextImageSizeProvider;
import uikit.Dimensions;
import uikit.ImageLoader;
import uikit.ImageSizeProvider;
import uikit.TextFormatter;
import uikit.ViewStyler;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.androiddata.service.webapi.model.HotelCategorizedCMS;
import com.drabenix.androiddata.service.webapi.model.Image;
import com.drabenix.androiddata.service.webapi.model.enums.HotelContentCategoryType;

import locator.ServiceLocator;

import res.Ids;
import res.Layouts;

import java.util.ArrayList;
import java.util.List;

import util.CollectionUtil;
import util.StringUtil;
import util.UrlUtil;

public class CategorizedCmsContentView extends FrameLayout {

    /**
     * These four fields are looked up once from the inflated layout in the constructor and are
     * never reassigned.
     */
    private final RecyclerView imageRecycler;
    private final TextView titleView;
    private final WebView abstractWebView;
    private final Button detailsButton;

    /**
     * Set only through setListener and read only when the details button is clicked.
     */
    private CmsCategoryListener categoryListener;

    public CategorizedCmsContentView(Context context) {
        this(context, null, 0);
    }

    public CategorizedCmsContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategorizedCmsContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true for attachToRoot makes the inflated views children of this FrameLayout,
        // which is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(Layouts.view_categorized_cms_content, this, true);

        imageRecycler = (RecyclerView) findViewById(Ids.image_list);
        titleView = (TextView) findViewById(Ids.title);
        abstractWebView = (WebView) findViewById(Ids.content);
        detailsButton = (Button) findViewById(Ids.details_button);

    }

    /**
     * The clicked view is ignored. This uses the listener that setListener stored, so a listener
     * must be set before any click.
     */
    private void onDetailsClicked(HotelCategorizedCMS hotelCategorizedCMS, View v) {
        categoryListener.onCategorySelected(hotelCategorizedCMS.getCategoryType());
    }

    /**
     * The abstract keeps whatever state it already had when there is no data; the title and
     * details button are hidden and the image strip is emptied.
     */
    public void bindCms(HotelCategorizedCMS hotelCategorizedCMS)
    {
        // A non-empty images list wins over the thumbnail. For example, three images plus a
        // thumbnail give 3 entries and the thumbnail is ignored, while no images plus a thumbnail
        // give 1 entry.
        List<Image> displayImages = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(hotelCategorizedCMS.getImages())) {
            displayImages.addAll(hotelCategorizedCMS.getImages());
        } else if (hotelCategorizedCMS.getThumbnailImage() != null){
            displayImages.add(hotelCategorizedCMS.getThumbnailImage());
        }
        // With no images at all, the recycler keeps its previous layout manager but its adapter is removed.
        if(CollectionUtil.isNotEmpty(displayImages)){
            // Each bind installs a fresh layout manager along with the new adapter.
            imageRecycler.setLayoutManager(new CmsLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            imageRecycler.setAdapter(new CmsImageAdapter(displayImages));
        } else {
            imageRecycler.setAdapter(null);
        }

        if(!StringUtil.isEmpty(hotelCategorizedCMS.getTitle())){
            titleView.setText(TextFormatter.fromHtml(hotelCategorizedCMS.getTitle()));
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }

        // The abstract is preferred. The teaser is used only when the abstract is empty, and both
        // branches build the same page.
        if (!StringUtil.isEmpty(hotelCategorizedCMS.getAbstractHtml())) {
            String content = hotelCategorizedCMS.getAbstractHtml();

            // The environment's base URL lets relative links in the CMS HTML resolve against it.
            // The prepended link tag pulls in a stylesheet from the app's assets.
            String url = UrlUtil.getBaseUrl(ChoiceData.getInstance().getEnvironment());
            String html = "<link href=\"file:///android_asset/hotel_cms_styles.css\" type=\"text/css\" rel=\"stylesheet\"/>" + content;
            abstractWebView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);

            // As an ARGB int, 0x000000 has zero alpha, so the WebView is transparent and whatever
            // lies behind it shows through.
            abstractWebView.setBackgroundColor(0x000000);
        } else if (!StringUtil.isEmpty(hotelCategorizedCMS.getTeaserText())) {
            String content = hotelCategorizedCMS.getTeaserText();

            String url = UrlUtil.getBaseUrl(ChoiceData.getInstance().getEnvironment());
            String html = "<link href=\"file:///android_asset/hotel_cms_styles.css\" type=\"text/css\" rel=\"stylesheet\"/>" + content;
            abstractWebView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);

            abstractWebView.setBackgroundColor(0x000000);
        }

        // The button is shown only when there are additional details, and hidden otherwise.
        if(CollectionUtil.isNotEmpty(hotelCategorizedCMS.getAdditionalCmsDetails())){
            detailsButton.setVisibility(VISIBLE);
            // The lambda captures the object bound in this call, so rebinding replaces the
            // listener and a tap reports the latest category.
            detailsButton.setOnClickListener(v -> onDetailsClicked(hotelCategorizedCMS,v));
        } else {
            detailsButton.setVisibility(GONE);
        }
    }

    private class CmsImageAdapter extends RecyclerView.Adapter {

        /**
         * The list is kept as passed in. Item count and positions come straight from it.
         */
        private final List<Image> images;

        public CmsImageAdapter(List<Image> images)
        {
            this.images = images;
        }

        @Override
        public int getItemCount() {
            return this.images.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Image image = this.images.get(position);
            String imageUrl = image.getUrl();
            // A URL with no scheme is treated as relative and prefixed for the current
            // environment. An absolute URL is used unchanged.
            if (Uri.parse(imageUrl).isRelative()) {
                imageUrl = UrlUtil.toAbsoluteUrl(ChoiceData.getInstance().getEnvironment(), imageUrl);
            }
            // The same size value is passed as both the width and the height for the loader.
            ImageSizeProvider resolution = new ContextImageSizeProvider(holder.itemView.getContext());
            ((ImageLoader)ServiceLocator.get(ImageLoader.class)).load(getContext(), imageUrl, resolution.getSize(), resolution.getSize(), (ImageView) holder.itemView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item is a bare ImageView with adjusted bounds, centre crop and an 8dp corner
            // radius. The anonymous subclass is needed because RecyclerView.ViewHolder is
            // abstract.
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewStyler.setCornerRadius(imageView, Dimensions.dpToPx(getResources(), 8));

            return new RecyclerView.ViewHolder(imageView) {
            };
        }
    }

    public void setListener(CmsCategoryListener listener)
    {
        this.categoryListener = listener;
    }


    private static class CmsLinearLayoutManager extends LinearLayoutManager {

        private int visibleItems = 1;

        public CmsLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void u(View child, int index) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (a() > 1) {
                // With visibleItems at 1 the divisor is 1 + 0.15 + 0.15 = 1.3, so z0() of 1300
                // gives a width of 1000.
                float totalSpaceFree = (z0()) / (((float)visibleItems) + 0.15f + (0.15f * visibleItems));
                lp.width = (int) totalSpaceFree;
            } else {
                // Otherwise the width is z0() minus the start and end padding.
                lp.width = z0() - getPaddingStart() - getPaddingEnd();
            }

            // Height is 9/16 of the width. A width of 1000 gives 562, because the int cast drops
            // the .5.
            lp.height = (int) (lp.width * 0.5625f);
            child.setLayoutParams(lp);
            super.u(child, index);
        }
    }

    public interface CmsCategoryListener {
        void onCategorySelected(HotelContentCategoryType category);
    }
}
