/*
 * Builds the display order for a hotel's room rates. sortLandeVo pins a few rates, chosen by the
 * searched rate plan code, at the top. It then appends every other distinct non-null rate, ordered
 * by RoomRateInfoComparator, which can lift promoted rate plans ahead of the rest and otherwise
 * sorts by average nightly price before tax.
 */
package com.drabenix.android.model.util;

import com.drabenix.android.model.RoomRateInfo;
import com.drabenix.androidcommon.util.FeatureFlags;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androiddata.service.webapi.model.HotelPromotion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class RoomRateSorter {
    public static List<RoomRateInfo> sortLandeVo(Map<String, RoomRateInfo> roomRateMap, Map<String, HotelPromotion> promotionMap, String ratePlanCode) {

        List<RoomRateInfo> topAboveTheFoldLandeVo = new ArrayList<RoomRateInfo>();
        List<RoomRateInfo> landeVo = new ArrayList<RoomRateInfo>();

        // For an SRD search, the map entries under the literal keys PPC and SRD are pinned, PPC
        // first. A rack search pins nothing, and any other code pins the entry stored under that
        // code.
        if (RatePlanCodes.isSrd(ratePlanCode)) {
            RoomRateInfo rate = roomRateMap.get("SRD");
            RoomRateInfo ppcRate = roomRateMap.get("PPC");
            if(ppcRate != null) {
                topAboveTheFoldLandeVo.add(ppcRate);
            }
            if (rate != null) {
                topAboveTheFoldLandeVo.add(rate);
            }
        } else if (!RatePlanCodes.isRack(ratePlanCode)){
            RoomRateInfo rate = roomRateMap.get(ratePlanCode);
            if (rate != null) {
                topAboveTheFoldLandeVo.add(rate);
            }
        }

        // The contains checks drop rates that are already pinned and repeats of a rate seen
        // earlier, so each rate appears once. Example with no promotions: the map {SRD=a, PPC=b,
        // X=c at 120, Y=d at 90} with an SRD code yields [b, a, d, c].
        for (Map.Entry<String, RoomRateInfo> entry : roomRateMap.entrySet()) {
            RoomRateInfo roomRate = entry.getValue();
            if (roomRate != null && !topAboveTheFoldLandeVo.contains(roomRate)
                    && !landeVo.contains(roomRate)) {
                landeVo.add(roomRate);
            }
        }

        Collections.sort(landeVo, new RoomRateInfoComparator(promotionMap));

        List<RoomRateInfo> sortedLandeVo = new ArrayList<>(topAboveTheFoldLandeVo);
        sortedLandeVo.addAll(landeVo);

        return sortedLandeVo;
    }

    private static class RoomRateInfoComparator implements Comparator<RoomRateInfo> {
        public RoomRateInfoComparator(Map<String, HotelPromotion> promotionMap) {
            this.promotionMap = promotionMap;
        }

        private final Map<String, HotelPromotion> promotionMap;

        @Override
        public int compare(RoomRateInfo lhsRate, RoomRateInfo rhsRate) {
            // This applies only when the feature flag is on and a promotion map is given. A rate
            // whose plan code is a promotion key comes before one whose code is not. If both codes
            // are keys, or neither is, price decides.
            if(FeatureFlags.getFlag(FeatureFlags.Feature.MOBILE_ANDROID_CLOSED_USER_GROUP_V2) && promotionMap != null) {
                if(promotionMap.containsKey(lhsRate.getRoomStayCharges().getRatePlan().getRatePlanCode())
                && !promotionMap.containsKey(rhsRate.getRoomStayCharges().getRatePlan().getRatePlanCode())) {
                    return -1;
                }
                else if(promotionMap.containsKey(rhsRate.getRoomStayCharges().getRatePlan().getRatePlanCode())
                && !promotionMap.containsKey(lhsRate.getRoomStayCharges().getRatePlan().getRatePlanCode())) {
                    return 1;
                }
            }
            // Prices sort in ascending order. A rate with a null average sorts after priced ones. If
            // both averages are null, the pair counts as equal, and the stable sort keeps their map order.
            if (lhsRate.getRoomStayCharges().getAvgNightlyBeforeTax() != null
                    && rhsRate.getRoomStayCharges().getAvgNightlyBeforeTax() != null) {
                return lhsRate.getRoomStayCharges().getAvgNightlyBeforeTax().compareTo(rhsRate.getRoomStayCharges().getAvgNightlyBeforeTax());
            }
            if (lhsRate.getRoomStayCharges().getAvgNightlyBeforeTax() != null) {
                return -1;
            }
            if (rhsRate.getRoomStayCharges().getAvgNightlyBeforeTax() != null) {
                return 1;
            }
            return 0;
        }
    }
}
