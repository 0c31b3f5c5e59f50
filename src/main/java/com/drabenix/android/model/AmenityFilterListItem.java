/*
 * Row model for an amenity filter list that pairs an AmenityFilter with a view type:
 * VIEW_TYPE_ITEM marks a filter row and VIEW_TYPE_HEADER a header row.
 */
package com.drabenix.android.model;

import com.drabenix.android.model.enums.AmenityFilter;

public class AmenityFilterListItem {
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_HEADER = 1;

    private AmenityFilter amenityFilter;
    private int type;

    public AmenityFilterListItem(AmenityFilter amenityFilter, int type) {
        this.amenityFilter = amenityFilter;
        this.type = type;
    }

    public AmenityFilter getAmenityFilter() {
        return amenityFilter;
    }

    public int getType() {
        return type;
    }
}
