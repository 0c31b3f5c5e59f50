/*
 * Maps a hotel's brand and product codes to drawable resources and asset paths for logos, map pins
 * and award badges. Most methods build a resource name from the lower-cased codes and look it up
 * by name in the app package, falling back to a default drawable when the lookup returns 0. The
 * hotel must be non-null in every method.
 */
package com.drabenix.android.util;

import android.content.Context;

import com.drabenix.android.dto.HotelInfoDTO;

import java.util.Locale;

public class BrandUtil {

    private BrandUtil() {}

    /**
     * For a given hotel, return the resource ID to be used to reference the
     * branding logo for use in the views.
     *
     * @param hotel DTO object containing info about the hotel
     * @param context The context used to resolve the resource
     * @return The R.drawable reference value that can be used to resolve the proper image
     */
    public static int getBrandImageId(HotelInfoDTO hotel, Context context) {
        // The name is chain_ followed by brand, underscore and product, e.g. brand AB and product
        // CD give chain_ab_cd; if either code is null the name stays chain_ and the default is
        // used when that lookup returns 0.
        StringBuilder logo = new StringBuilder();
        logo.append("chain_");
        if(hotel.getBrandCode() != null && hotel.getProductCode() != null){
            logo.append( hotel.getBrandCode().toLowerCase(Locale.ROOT) );
            logo.append("_");
            logo.append( hotel.getProductCode().toLowerCase(Locale.ROOT) );
        }

        // A null context skips the lookup and returns 0, which is never a valid resource ID.
        int resID = 0;
        if (context != null) {
            resID = context.getResources().getIdentifier(logo.toString(), "drawable", "com.drabenix.android");
            if(resID == 0){
                resID = context.getResources().getIdentifier("chain_default", "drawable", "com.drabenix.android");
            }
        }

        return resID;

    }

    public static int getSmallBrandImageId(HotelInfoDTO hotel, Context context) {
        StringBuilder logo = new StringBuilder();

        // Unlike getBrandImageId there is no separator: AB and CD give abcd_small, and missing
        // codes leave just _small.
        if(hotel.getBrandCode() != null && hotel.getProductCode() != null){
            logo.append( hotel.getBrandCode().toLowerCase(Locale.ROOT)  );
            logo.append( hotel.getProductCode().toLowerCase(Locale.ROOT) );
        }
        logo.append("_small");

        int resID = 0;
        if (context != null) {
            resID = context.getResources().getIdentifier(logo.toString(), "drawable", "com.drabenix.android");
            if(resID == 0){
                resID = context.getResources().getIdentifier("chain_default_small", "drawable", "com.drabenix.android");
            }
        }

        return resID;

    }

    public static String getBrandMapImageName(HotelInfoDTO hotel) {
        StringBuilder logo = new StringBuilder();
        logo.append("file:///android_asset/");
        logo.append("map_pin_");

        if(hotel.getBrandCode() != null){
            // Upper-cases with the default locale and appends each code independently, so AB with
            // CD gives map_pin_ABCD.png under the asset root and a missing product gives
            // map_pin_AB.png.
            logo.append(hotel.getBrandCode().toUpperCase());
        }
        if(hotel.getProductCode() != null){
            logo.append( hotel.getProductCode().toUpperCase() );
        }
        logo.append(".png");

        return logo.toString();
    }

    public static int getBrandMapPinId(HotelInfoDTO hotel, Context context) {

        StringBuilder logo = new StringBuilder();


        logo.append("map_pin_");

        // Only the brand code is used, and the context must be non-null because it is dereferenced
        // without a check.
        if (hotel.getBrandCode() != null)
            logo.append(hotel.getBrandCode().toLowerCase(Locale.ROOT));

        int resID = context.getResources().getIdentifier(logo.toString(), "drawable", "com.drabenix.android");

        if (resID == 0) {
            resID = context.getResources().getIdentifier("map_pin_default", "drawable", "com.drabenix.android");
        }

        return resID;

    }

    public static int getBrandMapOnPinId(HotelInfoDTO hotel, Context context) {

        StringBuilder logo = new StringBuilder();

        logo.append("map_pin_");

        // A null brand goes straight to map_pin_default_on.
        if (hotel.getBrandCode() == null)
            logo.append("default");
        else
            logo.append(hotel.getBrandCode().toLowerCase(Locale.ROOT));

        logo.append("_on");
        int resID = context.getResources().getIdentifier(logo.toString(), "drawable", "com.drabenix.android");

        if (resID == 0) {
            resID = context.getResources().getIdentifier("map_pin_default_on", "drawable", "com.drabenix.android");
        }

        return resID;
    }

    public static int getAward(HotelInfoDTO hotel, Context context) {
        int resID;

        if(hotel.getAmenities() != null) {
            // Checked in order, so a hotel with both IOTY and PLAT gets only the hotel_of_the_year
            // badge; 0 means no badge.
            if (hotel.getAmenities().contains("IOTY")) {
                resID = context.getResources().getIdentifier("hotel_of_the_year", "drawable", "com.drabenix.android");
                return resID;
            }
            else if (hotel.getAmenities().contains("PLAT")) {
                resID = context.getResources().getIdentifier("plat_award", "drawable", "com.drabenix.android");
                return resID;
            }
            else if (hotel.getAmenities().contains("GOLD")) {
                resID = context.getResources().getIdentifier("gold_award", "drawable", "com.drabenix.android");
                return resID;
            }
        }

        return 0;
    }

    public static int getGreen(HotelInfoDTO hotel, Context context) {
        int resID = 0;
        if(hotel.getAmenities() != null) {
            // Returns 0 when the amenities are null or lack RTBG, so callers can treat 0 as no
            // badge.
            if (hotel.getAmenities().contains("RTBG")) {
                resID = context.getResources().getIdentifier("leaf_badge", "drawable", "com.drabenix.android");
            }
        }

        return resID;
    }
}
