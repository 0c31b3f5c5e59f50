/*
 * Supports hotel screens: formats names, addresses and alert text from HotelInfo, builds the set
 * of optional attributes to request, launches one of two image galleries, and decides reward-night
 * status from remote config. Two methods read feature flags from FirebaseUtil, one located through
 * ServiceLocator and one through KoinLocator. The rest use only their arguments.
 */
package app.checkout2;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;

import chi.common.utility.ObjectUtils;
import chi.feature.hoteldetails.gallery.ui.PhotoGalleryActivity;

import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.RewardNightAlertData;
import com.drabenix.android.ui.HotelImagesGalleryActivity;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.Address;
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.di19.KoinLocator;
import app.di6.ServiceLocator;
import com.google.gson.reflect.TypeToken;
import app.resid.StringResources;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class HotelUtil {
    /**
     * The lowercased 'from' resource is used as a regular expression and matching is
     * case-sensitive, so only occurrences written in lowercase in the name are replaced.
     */
    public static String replaceLocalizedText(Context context, CharSequence hotelName) {
        return hotelName.toString().replaceAll(context.getString (StringResources.hotelNameReplaceFrom).toLowerCase(),
                context.getString (StringResources.hotelNameReplaceTo));
    }

    public static SpannableStringBuilder buildAlertsText(HotelInfo hotelInfo) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        for (String alert : hotelInfo.getAlerts()) {
            // A separator goes before every alert except the first. Because the test is on length,
            // a leading empty alert adds no separator.
            if (ssb.length() > 0) {
                TextFormatter.appendNewline(ssb, 1.5f);
            }
            ssb.append(alert);
        }

        return ssb;
    }

    public static CharSequence formatCityRegion(HotelInfo hotelInfo) {
        // State wins over country; a null state gives 'city, country'.
        if (hotelInfo.getState() != null) {
            return String.format("%1$s, %2$s", hotelInfo.getCity(), hotelInfo.getState());
        } else {
            return String.format("%1$s, %2$s", hotelInfo.getCity(), hotelInfo.getCountry());
        }
    }

    public static String formatAddressLine(HotelInfo hotelInfo) {
        if (hotelInfo == null) return "";

        // A null state leaves an empty middle part, giving 'city, , country'.
        return hotelInfo.getCity() + ", " + (hotelInfo.getState() != null ? hotelInfo.getState() : "") + ", " + hotelInfo.getCountry();
    }


    /**
     * Eight attributes are always requested. POINT_CALENDAR is added only when SRD dynamic pricing
     * is off, and WEATHER only when weather is on.
     */
    public static Set<HotelOptionalAttribute> buildOptionalAttributes() {
        Set<HotelOptionalAttribute> requestAttributes = new HashSet<>();
        requestAttributes.add(HotelOptionalAttribute.AMENITIES);
        requestAttributes.add(HotelOptionalAttribute.AMENITY_GROUPS);
        requestAttributes.add(HotelOptionalAttribute.ALERTS);
        requestAttributes.add(HotelOptionalAttribute.RELATIVE_MEDIA);
        requestAttributes.add(HotelOptionalAttribute.RATING);
        requestAttributes.add(HotelOptionalAttribute.CAPACITY);
        requestAttributes.add(HotelOptionalAttribute.TIME);
        requestAttributes.add(HotelOptionalAttribute.CMS);

        // The flag-dependent additions happen inside the ObjectUtils.ifPresent callback; if it
        // does not run, the set keeps just the fixed eight.
        ObjectUtils.ifPresent(ServiceLocator.get(FirebaseUtil.class), firebaseUtil -> {
            if (!firebaseUtil.isSrdDynamicPricingActive()) {
                requestAttributes.add(HotelOptionalAttribute.POINT_CALENDAR);
            }
            if (firebaseUtil.isWeatherActive()) {
                requestAttributes.add(HotelOptionalAttribute.WEATHER);
            }
        });

        return requestAttributes;
    }

    public static String formatCityLine(HotelInfo hotelInfo, boolean includeCountry) {
        StringBuilder sb = new StringBuilder();
        // Reads the structured Address rather than HotelInfo's own fields and skips an empty
        // subdivision, giving 'city, subdivision, country' or 'city, country'.
        Address address = hotelInfo.getAddress();

        sb.append(address.getCity());
        if(!StringUtils.isEmpty2(address.getSubdivision())) {
            sb.append(", ");
            sb.append(address.getSubdivision());
        }
        if(includeCountry) {
            sb.append(", ");
            sb.append(address.getCountry());
        }

        return sb.toString();
    }

    public static void openGallery(Context context, HotelInfo hotelInfo, int position, boolean usePhotoGallery) {
        // Starts with the legacy gallery and swaps in PhotoGalleryActivity when asked. The photo
        // gallery receives only the hotel id, not the position.
        Intent intent = new Intent(context, HotelImagesGalleryActivity.class);

        if (usePhotoGallery) {
            intent = new Intent(context, PhotoGalleryActivity.class);
            intent.putExtra("hotelId", hotelInfo.getCode());

        } else {
            intent.putExtra("com.drabenix.android.intent.extra.HOTEL_ID", hotelInfo.getCode());
            intent.putExtra("com.drabenix.android.intent.extra.BRAND_CODE", hotelInfo.getBrandCode());
            intent.putExtra("com.drabenix.android.intent.extra.PRODUCT_CODE", hotelInfo.getProductCode());
            intent.putExtra("com.drabenix.android.intent.extra.COUNTRY_CODE", hotelInfo.getCountry());

            if (hotelInfo.getImageInfoList() != null) {
                // The image and video lists are copied into ArrayLists so they go through the
                // Serializable putExtra overload; null lists are left out.
                intent.putExtra("com.drabenix.android.intent.extra.IMAGES", new ArrayList<>(hotelInfo.getImageInfoList()));
            }

            if (hotelInfo.getVideoInfoList() != null) {
                intent.putExtra("com.drabenix.android.intent.extra.VIDEOS", new ArrayList<>(hotelInfo.getVideoInfoList()));
            }

            intent.putExtra("com.drabenix.android.intent.extra.POSITION", position);
        }
        context.startActivity(intent);
    }


    /**
     * Never returns null. Unparsable JSON, and JSON that yields null such as a null or empty
     * string, both give an empty RewardNightAlertData.
     */
    private static RewardNightAlertData parseRewardNightAlert(String alertJson) {

        RewardNightAlertData alertData = null;
        try {
            Gson gson = new GsonBuilder().create();
            alertData = gson.fromJson(alertJson, new TypeToken<RewardNightAlertData>() {
            }.getType());
        } catch (Exception e) {
            Logger2.error("HotelUtil", "Failed to parse reward night alert data.", e);
            alertData = new RewardNightAlertData();
        }
        if (alertData == null) {
            alertData = new RewardNightAlertData();
        }

        return alertData;
    }

    /**
     * Parses the remote config JSON on every call, before the rate check. Returns true only for
     * SRD or PPC rate plans whose hotel id or brand code is listed.
     */
    public static boolean isRewardNightHotel(String hotelId, String brandCode, String ratePlanCode) {

        FirebaseUtil firebaseUtil = KoinLocator.get(FirebaseUtil.class);
        RewardNightAlertData data = parseRewardNightAlert(firebaseUtil.getRewardNightAlertData());

        if (!RatePlanCodes.isSrdOrPpc(ratePlanCode)) {
            return false;
        } else {
            return CollectionUtils.containsItem(data.getHotelCodes(), hotelId) ||
                    CollectionUtils.containsItem(data.getBrands(), brandCode);
        }
    }
}
