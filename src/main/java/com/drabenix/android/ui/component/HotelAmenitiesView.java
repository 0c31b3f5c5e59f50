/*
 * Lists a hotel's amenity groups as icon-and-text rows and shows a footer link with the total
 * amenity count. setAmenities stores both lists and populate rebuilds the view from scratch. It
 * re-inflates the layout, sorts the groups using the app configuration, moves groups that match
 * the saved search amenity filters to the front, adds one row per group and then sets up the
 * footer. Tapping the footer records an analytics link name and posts an AmenitiesEvent on the
 * default EventBus.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import events.AmenitiesEvent;

import app.analytics2.AnalyticsTracker;

import app.checkout2.DrawableUtils;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.enums.AmenityFilter;
import com.drabenix.android.model.filter.LegacyFilterCriteria;
import com.drabenix.android.model.util.HotelAmenityGroupSorter;
import com.drabenix.android.prefs.ConfigPreferences;
import com.drabenix.android.prefs.SearchPreferences;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.HotelAmenity;
import com.drabenix.androiddata.service.webapi.model.HotelAmenityGroup;

import configs.Configs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

public class HotelAmenitiesView extends FrameLayout {

    private TextView countLabel;
    private LinearLayout amenitiesContainer;

    private List<HotelAmenityGroup> amenityGroups;
    private List<HotelAmenity> amenities;

    public HotelAmenitiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void populate() {
        // Clearing first makes each setAmenities call replace the rows instead of stacking a
        // second copy of the layout.
        removeAllViews();

        LayoutInflater.from(getContext()).inflate(LayoutIds.hotelAmenities, this, true);
        amenitiesContainer = (LinearLayout) ViewUtils.findView(this, ViewIds.allAmenitiesLink);
        countLabel = (TextView) ViewUtils.findView(this, ViewIds.allAmenitiesCount);

        // If either list is null, the bare layout is shown with no rows, no count and no footer
        // click handler.
        if (amenityGroups == null || amenities == null) {
            return;
        }

        ConfigPreferences configPrefs = new ConfigPreferences(ChoiceData.getInstance2());
        Configs configs = configPrefs.getConfigurations();

        List<HotelAmenityGroup> sortedGroups = HotelAmenityGroupSorter.sort(new HotelAmenityGroupSorter.SortParameters(amenityGroups, configs));

        // A null result from the sorter leaves the list empty and the footer unbound.
        if (sortedGroups != null) {
            SearchPreferences prefs = new SearchPreferences(getContext());
            LegacyFilterCriteria filterCriteria = prefs.getFilterCriteria();
            if (!filterCriteria.getAmenities().isEmpty()) {
                // Runs only when the saved search has amenity filters; otherwise the sorter's
                // order stands.
                sortedGroups = sortByFilters(filterCriteria.getAmenities(),sortedGroups);
            }

            setupAmenitiesView(sortedGroups);
        }
    }

    private void bindFooter() {
        amenitiesContainer.setOnClickListener((view) -> {
            AnalyticsTracker.setButtonLink("seeAllAmenitiesLnk");
            EventBus.getDefault().post(new AmenitiesEvent(true));
        });

        if (amenities != null) {
            // The count is the size of the amenities list, not the number of groups shown.
            countLabel.setText(getContext().getString(StringResources.amenitiesCount, amenities.size()));
        }
    }

    private List<HotelAmenityGroup> sortByFilters(Set<AmenityFilter> amenityFilters, List<HotelAmenityGroup> groups) {
        List<HotelAmenityGroup> sorted = new ArrayList<>();

        // Partitions the list while keeping its order: groups whose id equals a filter code,
        // ignoring case, come first. For example, groups [A, B, C] with a filter matching C become
        // [C, A, B].
        CollectionUtils.filterInto(groups, item ->
                CollectionUtils.anyMatch(amenityFilters, f -> f.getCode().equalsIgnoreCase(item.getId())), sorted);
        // removeAll changes the list passed in, which here is the list returned by the sorter.
        groups.removeAll(sorted);
        sorted.addAll(groups);


        return sorted;
    }

    private void setupAmenitiesView(List<HotelAmenityGroup> groups) {
        // This local variable hides the field: rows go into the amenityList container, while the
        // field holds the footer link.
        LinearLayout amenitiesContainer = (LinearLayout) ViewUtils.findView(this, ViewIds.amenityList);
        for (int i = 0; i < groups.size(); i++) {
            HotelAmenityGroup group = groups.get(i);

            // The icon is found by name, "amenity_" plus the lowercased group id, so id "POOL"
            // looks up "amenity_pool", with 0 passed as the fallback id.
            int drawableId = DrawableUtils.findDrawableId(getContext(), String.format(Locale.ROOT, "amenity_%1$s", group.getId().toLowerCase(Locale.ROOT)), 0);
            // Inflating with attachToRoot false applies the container's layout parameters, and the
            // row is then attached by the addView call below.
            View amenityItem = LayoutInflater.from(getContext()).inflate(LayoutIds.amenityItem, amenitiesContainer, false);

            ImageView amenityIcon = (ImageView) ViewUtils.findView(amenityItem, ViewIds.amenityIcon);
            TextView amenityDescription = (TextView) ViewUtils.findView(amenityItem, ViewIds.amenityDescription);

            amenityIcon.setImageResource(drawableId);
            amenityDescription.setText(group.getDescription());

            amenitiesContainer.addView(amenityItem);
        }

        bindFooter();
    }

    public void setAmenities(List<HotelAmenityGroup> amenityGroups, List<HotelAmenity> amenities) {
        this.amenityGroups = amenityGroups;
        this.amenities = amenities;

        populate();
    }
}
