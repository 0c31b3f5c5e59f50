/*
 * Row model for a brand list that holds either a Brand for an item row or an int header value for
 * a header row, plus the view type; whichever field the chosen constructor skips stays null or 0.
 */
package com.drabenix.android.model;

import com.drabenix.android.model.enums.Brand;

public class BrandListItem  {
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_HEADER = 1;

    private int header;
    private Brand brand;
    private int type;

    public BrandListItem(Brand brand, int type) {
        this.brand = brand;
        this.type = type;
    }

    public Brand getBrand() {
        return brand;
    }
    public int getHeader() {
        return header;
    }

    public int getType() {
        return type;
    }

    public BrandListItem(int header, int type) {
        this.header = header;
        this.type = type;
    }
}
