/*
 * Describes a hotel content lookup: which hotel or region to query, which content categories to
 * include, and which site and locale to use. Several fields have defaults, so a bare instance
 * already asks for extended amenities info, the ALL lookup type and renditions, on the "us" site
 * in "en-us".
 */
package com.drabenix.androiddata.service.webapi.model.request;

import com.drabenix.androiddata.service.webapi.model.enums.HotelContentCategoryType;
import com.drabenix.androiddata.service.webapi.model.enums.HotelContentLookupType;

import java.util.EnumSet;
import java.util.Set;

public class HotelContentCriteria {

    private String hotelId;
    private String brandCode;
    private String countryCode;
    private String stateCode;
    /**
     * Defaults to a mutable EnumSet, and each instance gets its own set. getInclude returns it
     * directly, so a caller can add categories in place.
     */
    private Set<HotelContentCategoryType> include = EnumSet.of(HotelContentCategoryType.EXTENDED_AMENITIES_INFO);
    private String siteName = "us";
    private String appLocale = "en-us";
    private String productCode;
    /**
     * Boxed, so setIncludeRenditions(null) is accepted and replaces the true default with null.
     */
    private Boolean includeRenditions = true;
    private HotelContentLookupType lookupType = HotelContentLookupType.ALL;

    public HotelContentCriteria() {
    }

    public String getAppLocale() {
        return appLocale;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getHotelId() {
        return hotelId;
    }

    public Set<HotelContentCategoryType> getInclude() {
        return include;
    }

    public Boolean getIncludeRenditions() {
        return includeRenditions;
    }

    public HotelContentLookupType getLookupType() {
        return lookupType;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setAppLocale(String appLocale) {
        this.appLocale = appLocale;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    /**
     * Replaces the default set entirely rather than adding to it, so a set without
     * EXTENDED_AMENITIES_INFO drops that category.
     */
    public void setInclude(Set<HotelContentCategoryType> include) {
        this.include = include;
    }

    public void setIncludeRenditions(Boolean includeRenditions) {
        this.includeRenditions = includeRenditions;
    }

    public void setLookupType(HotelContentLookupType lookupType) {
        this.lookupType = lookupType;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }
}
