/*
 * Converts web-service hotel data into the app's HotelInfo model. toHotelInfoWithPlan copies
 * scalar fields, the address, amenities other than nearby ones, images, videos and policies. It
 * then fills rate summaries by one of two paths: a points path when the given plan has an SRD
 * code, otherwise a cash path of lowest and best available rates. As a last step it gives fees and
 * taxes that have no currency the hotel's currency, which changes those charge objects in place.
 * The list helpers return empty lists for null input, and toReservationLookupResponse reuses the
 * hotel conversion.
 */
package garlatia;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.HotelData;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.ImageInfo;
import com.drabenix.android.model.RoomRate;
import com.drabenix.android.model.TotalAmount;
import com.drabenix.android.model.VideoInfo;
import com.drabenix.android.model.place.LoyaltyRedemptionAmount;
import com.drabenix.android.model.response.ReservationLookupResponse;
import com.drabenix.androidcommon.util.EnvironmentUrls;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androiddata.service.webapi.model.AbstractCharge;
import com.drabenix.androiddata.service.webapi.model.Address;
import com.drabenix.androiddata.service.webapi.model.Currency;
import com.drabenix.androiddata.service.webapi.model.Hotel;
import com.drabenix.androiddata.service.webapi.model.HotelAmenity;
import com.drabenix.androiddata.service.webapi.model.HotelAmenityGroup;
import com.drabenix.androiddata.service.webapi.model.HotelImage;
import com.drabenix.androiddata.service.webapi.model.ImageRenditionInformation;
import com.drabenix.androiddata.service.webapi.model.RatePlan;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;
import com.drabenix.androiddata.service.webapi.model.Video;
import com.drabenix.androiddata.service.webapi.model.response.ReservationLookupServiceResponse;

import chi.common.utility.ObjectUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Helper class for converting {@link Hotel} objects to {@link HotelInfo}
 */
public class HotelInfoMapper {

    /**
     * Keeps the set's iteration order. Null gives an empty list, and repeated codes are not
     * merged.
     */
    public static List<String> amenityCodes(Set<HotelAmenity> amenities) {
        List<String> codes = new ArrayList<>();
        if (amenities != null) {
            for (HotelAmenity amenity : amenities) {
                codes.add(amenity.getCode());
            }
        }

        return codes;
    }

    /**
     * Same contract as amenityCodes, but for group ids.
     */
    public static List<String> amenityGroupIds(Set<HotelAmenityGroup> amenityGroups) {
        List<String> ids = new ArrayList<>();
        if (amenityGroups != null) {
            for (HotelAmenityGroup amenityGroup : amenityGroups) {
                ids.add(amenityGroup.getId());
            }
        }

        return ids;
    }

    /**
     * With no plan, any rate ranges always go through the cash path.
     */
    public static HotelInfo toHotelInfo(Hotel hotel) {
        return toHotelInfoWithPlan(hotel, null);
    }

    /**
     * Returns null for a null hotel. Rate summaries are filled only when rate ranges are present,
     * so without them every lowest-rate field keeps its default.
     */
    public static HotelInfo toHotelInfoWithPlan(Hotel hotel, RatePlan ratePlan) {
        if (hotel == null) {
            return null;
        }

        HotelInfo hotelInfo = new HotelInfo();
        hotelInfo.setCode(hotel.getId());
        hotelInfo.setName(hotel.getName());
        copyAddress(hotel, hotelInfo);
        hotelInfo.setPhone(hotel.getPhone());
        hotelInfo.setEmail(hotel.getEmail());
        hotelInfo.setLocationLat(hotel.getLatitude());
        hotelInfo.setLocationLong(hotel.getLongitude());
        hotelInfo.setDistanceValue(hotel.getDistanceValue());
        hotelInfo.setDistanceUnit(hotel.getDistanceUnit());
        hotelInfo.setBrandCode(hotel.getBrandCode());
        hotelInfo.setBrandName(hotel.getBrandName());
        hotelInfo.setProductCode(hotel.getProductCode());
        hotelInfo.setOfficeHours(hotel.getOfficeHours());
        hotelInfo.setAwards(hotel.getAwards());
        hotelInfo.setTaxes(hotel.getTaxes());
        hotelInfo.setFees(hotel.getFees());
        hotelInfo.setAcceptedPaymentCards(hotel.getAcceptedPaymentCards());
        if (hotel.getRateRanges() != null) {
            applyLowestRates(ratePlan, hotelInfo, hotel);
        }
        copyAmenities(hotel, hotelInfo);

        // A null rating leaves the HotelInfo default instead of overwriting it.
        if (hotel.getRating() != null) {
            hotelInfo.setRating(hotel.getRating());
        }
        List<ImageInfo> imageInfos = toImageInfos(hotel.getImages(), hotel.getImageRenditionInformation());
        hotelInfo.setImageInfoList(imageInfos);
        List<VideoInfo> videoInfos = toVideoInfos(hotel.getVideos());
        hotelInfo.setVideoInfoList(videoInfos);
        hotelInfo.setRelevanceRank(hotel.getRelevanceRank());
        hotelInfo.setRelevanceScore(hotel.getRelevance());
        hotelInfo.setGeneralPolicy((hotel.getGeneralPolicy()));
        hotelInfo.setPetPolicy((hotel.getPetPolicy()));

        // make sure getGeneralPolicies/setGeneralPolicies are set
        if (hotel.getGeneralPolicies().isEmpty() && hotel.getGeneralPolicy() != null) {
            List<String> generalPolicies = new ArrayList<String>();
            generalPolicies.add(hotel.getGeneralPolicy());
            hotelInfo.setGeneralPolicies(generalPolicies);
        } else {
            hotelInfo.setGeneralPolicies(hotel.getGeneralPolicies());
        }

        // make sure getPetPolicies/setPetPolicies are set
        if ((hotel.getPetPolicies() == null || hotel.getPetPolicies().isEmpty()) && hotel.getPetPolicy() != null) {
            List<String> petPolicies = new ArrayList<String>();
            petPolicies.add(hotel.getPetPolicy());
            hotelInfo.setPetPolicies(petPolicies);
        } else {
            hotelInfo.setPetPolicies(hotel.getPetPolicies());
        }

        hotelInfo.setAlerts(hotel.getAlerts());
        hotelInfo.setWeather(hotel.getWeather());
        hotelInfo.setChildAgesRequired(hotel.getChildAgesRequired());
        hotelInfo.setFamilyFriendlyHotel(hotel.getFamilyFriendlyHotel());
        hotelInfo.setAdultOnlyHotel(hotel.getAdultOnlyHotel());
        hotelInfo.setUnrestrictedCheckInTime(hotel.getIsUnrestrictedCheckInTime());
        hotelInfo.setUnrestrictedCheckOutTime(hotel.getIsUnrestrictedCheckOutTime());
        hotelInfo.setRenovationType(hotel.getRenovationType());
        hotelInfo.setMaxChildAge(hotel.getMaxChildAge());
        hotelInfo.setDirectPayParticipant(hotel.isDirectPayParticipant());
        hotelInfo.setCurrency(hotel.getCurrency());
        hotelInfo.setTaxInclusive(hotel.getIsTaxInclusive());

        // Runs after setCurrency, because each charge that lacks a currency takes the one just set
        // on hotelInfo.
        fillChargeCurrencies(hotelInfo.getFees(), hotelInfo);
        fillChargeCurrencies(hotelInfo.getTaxes(), hotelInfo);
        return hotelInfo;
    }

    /**
     * With rendition info, each URL is built from the environment base URL, the rendition base
     * path, a size and the image name, with one size for the full image and one for the thumbnail.
     * Without it, the image's own URLs are used. A null image list gives an empty list.
     */
    public static List<ImageInfo> toImageInfos(List<HotelImage> hotelImages, ImageRenditionInformation imageRenditionInformation) {
        List<ImageInfo> imageInfos = new ArrayList<ImageInfo>();
        if (hotelImages != null) {
            for (HotelImage hotelImage : hotelImages) {
                ImageInfo imageInfo = new ImageInfo();

                if (imageRenditionInformation != null) {
                    String baseUrl = imageRenditionInformation.getBaseUrl();
                    int defaultRes = imageRenditionInformation.getDefaultRes();
                    int thumbnail = imageRenditionInformation.getThumbnail();
                    String name = hotelImage.getName();

                    String urlFormat;
                    // Avoids a doubled or missing slash. Example: base "img/" with size 800 and
                    // name "a.jpg" gives environment + "img/800/a.jpg", and base "img" gives the
                    // same result through the second format. Locale.US keeps the size digits in
                    // ASCII.
                    if (baseUrl.endsWith("/")) {
                        urlFormat = "%1$s%2$s%3$d/%4$s";
                    } else {
                        urlFormat = "%1$s%2$s/%3$d/%4$s";
                    }
                    imageInfo.setImageURL(String.format(Locale.US, urlFormat, EnvironmentUrls.getEnvironmentUrl(ChoiceData.getInstance().getEnvironment()), baseUrl, defaultRes, name));
                    imageInfo.setThumbnailURL(String.format(Locale.US, urlFormat, EnvironmentUrls.getEnvironmentUrl(ChoiceData.getInstance().getEnvironment()), baseUrl, thumbnail, name));
                } else {
                    imageInfo.setImageURL(hotelImage.getUrl());
                    imageInfo.setThumbnailURL(hotelImage.getThumbUrl());
                }

                imageInfo.setImgCaption(hotelImage.getCaption());
                imageInfo.setRoomCodes(hotelImage.getRoomCodes());
                imageInfo.setCategoryCode(hotelImage.getCategoryCode());
                imageInfo.setCategoryGroups(hotelImage.getCategoryGroups());
                imageInfos.add(imageInfo);
            }
        }
        return imageInfos;
    }

    public static ReservationLookupResponse toReservationLookupResponse(ReservationLookupServiceResponse response) {
        // A response without a hotel yields a null HotelInfo, because toHotelInfoWithPlan returns
        // null for a null hotel.
        return new ReservationLookupResponse(toHotelInfoWithPlan(response.getHotel(), null),
                response.getReservation(),
                response.getReservationSummaries(),
                response.getInputErrors(),
                response.getOutputErrors(),
                response.getOutputInfo(),
                response.getDebugContext(),
                response.getStatus());
    }

    public static List<VideoInfo> toVideoInfos(List<Video> videos) {
        List<VideoInfo> videoInfos = new ArrayList<VideoInfo>();
        if (videos != null) {
            for (Video video : videos) {
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.setCategoryCode(video.getCategoryCode());
                videoInfo.setUrl(video.getUrl());
                videoInfos.add(videoInfo);
            }
        }
        return videoInfos;
    }

    /**
     * Only a charge with an amount and no currency is changed. Charges that already have a
     * currency, or that have no amount, are left as they are.
     */
    private static void fillChargeCurrencies(List<AbstractCharge> charges, HotelInfo hotelInfo) {
        ObjectUtils.ifPresent(charges, list -> list.forEach(charge -> {
            if (charge.getAmount() != null && charge.getCurrency() == null) {
                charge.setCurrency(hotelInfo.getCurrency());
            }
        }));
    }

    /**
     * A null address leaves all six address fields unset.
     */
    private static void copyAddress(Hotel hotel, HotelInfo hotelInfo) {
        if (hotel.getAddress() != null) {
            Address address = hotel.getAddress();
            hotelInfo.setAddress1(address.getLine1());
            hotelInfo.setAddress2(address.getLine2());
            hotelInfo.setCity(address.getCity());
            hotelInfo.setState(address.getSubdivision());
            hotelInfo.setZip(address.getPostalCode());
            hotelInfo.setCountry(address.getCountry());
        }
    }

    /**
     * Drops amenities whose distance description is "Nearby", ignoring case; amenities with no
     * description are kept. The codes are set only when the hotel has amenities, while group ids
     * are always set, possibly as an empty list. HotelData receives the filtered set and the
     * groups, and the groups may be an empty set.
     */
    private static void copyAmenities(Hotel hotel, HotelInfo hotelInfo) {
        LinkedHashSet<HotelAmenity> amenities = new LinkedHashSet<>();
        if (hotel.getAmenities() != null) {
            // Filter out nearby amenities
            CollectionUtils.filterInto(hotel.getAmenities(), ha -> !"Nearby".equalsIgnoreCase(ha.getDistanceDescription()), amenities);
            hotelInfo.setAmenities(amenityCodes(amenities));
        }
        Set<HotelAmenityGroup> amenityGroups = new LinkedHashSet<>();
        if (hotel.getAmenityGroups() != null) {
            amenityGroups = hotel.getAmenityGroups();
        }
        hotelInfo.setAmenityGroups(amenityGroupIds(amenityGroups));

        HotelData hd = new HotelData(hotel.getCheckIn(), hotel.getCheckOut(), hotel.getTimezoneLocation(), hotel.getGuestRooms(), amenities, amenityGroups);
        hotelInfo.setData(hd);
    }

    /**
     * The cash path fills the best available rate from its average nightly amounts, and the lowest
     * rate with its currency symbol and full totals. The lowest RoomRate is built only when it has
     * an average nightly pre-tax amount, though its currency code and symbol are copied
     * regardless.
     */
    private static void applyLowestRates(RatePlan ratePlan, HotelInfo hotelInfo, Hotel hotel) {
        if (ratePlan != null && RatePlanCodes.isSrd(ratePlan.getRatePlanCode())) {
            applyPointsRates(ratePlan, hotelInfo, hotel);
        } else {
            RoomStayCharges bestRate = hotel.getLowestBestAvailableRate();
            if (bestRate != null) {
                RoomRate lowestRate = new RoomRate();
                lowestRate.setRatePlan(bestRate.getRatePlan());
                TotalAmount totalAmount = new TotalAmount();
                totalAmount.setAmountAfterTax(bestRate.getAvgNightlyAfterTax());
                totalAmount.setAmountBeforeTax(bestRate.getAvgNightlyBeforeTax());
                totalAmount.setCurrency(bestRate.getCurrency());
                lowestRate.setTotalAmount(totalAmount);
                hotelInfo.setLowestBestAvailableRate(lowestRate);
                hotelInfo.setLowestBestAvailableRoomStayCharges(bestRate);
            }

            if (hotel.getLowestRate() != null) {
                RoomStayCharges lrc = hotel.getLowestRate();

                if (lrc.getCurrency() != null) {
                    Currency currency = lrc.getCurrency();
                    hotelInfo.setCurrencyCode(currency.getCode());
                    hotelInfo.setCurrencySymbol(currency.getSymbol());
                }

                if (lrc.getAvgNightlyBeforeTax() != null) {
                    RoomRate lowestRate = new RoomRate();
                    lowestRate.setRatePlan(lrc.getLowestRatePlan());
                    lowestRate.setRatePlanCategories(lrc.getRatePlanCategories());

                    TotalAmount totalAmount = new TotalAmount();
                    totalAmount.setAmountAfterTax(hotel.getLowestRate().getLowestAvgNightlyAfterTax());
                    totalAmount.setAmountBeforeTax(hotel.getLowestRate().getLowestAvgNightlyBeforeTax());
                    totalAmount.setTotalAfterTax(hotel.getLowestRate().getLowestTotalAfterTax());
                    totalAmount.setTotalBeforeTax(hotel.getLowestRate().getLowestTotalBeforeTax());
                    totalAmount.setAmountBeforeTaxWOFees(hotel.getLowestRate().getLowestAvgNightlyBeforeTaxWoFees());
                    totalAmount.setTotalBeforeTaxWoFees(hotel.getLowestRate().getLowestBeforeTaxWoFees());
                    totalAmount.setNights(hotel.getLowestRate().getNights());
                    totalAmount.setCurrency(hotel.getLowestRate().getCurrency());
                    lowestRate.setTotalAmount(totalAmount);
                    hotelInfo.setLowestRate(lowestRate);
                    hotelInfo.setLowestRoomStayCharges(lrc);

                    // When the service gave no strike-through price, the best available nightly
                    // price is used if the lowest rate is cheaper. Example: lowest 90 and best 120
                    // set 120 on the lowest rate; lowest 130 leaves it unset. Child rates get the
                    // best price without that comparison.
                    if (lrc.getStrikeThroughPrice() == null && bestRate != null) {
                        BigDecimal strikeThroughPrice = bestRate.getAvgNightlyBeforeTax();
                        if (strikeThroughPrice != null) {
                            // Without a strike-through price from the service, use the best available rate when it is higher than the lowest rate
                            if (lrc.getAvgNightlyBeforeTax().compareTo(strikeThroughPrice) < 0) {
                                lrc.setStrikeThroughPrice(strikeThroughPrice);
                            }

                            if (CollectionUtils.isNotEmpty(lrc.getChildRates())) {
                                lrc.getChildRates().forEach(rate -> {
                                    rate.setStrikeThroughPrice(strikeThroughPrice);
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The points path can set both summaries. The SRD rate is used only when its average nightly
     * points are above zero, and intValue drops any fraction, so 1500.7 becomes 1500. The PPC rate
     * is wrapped whenever present and is labelled with the plan's name.
     */
    private static void applyPointsRates(RatePlan ratePlan, HotelInfo hotelInfo, Hotel hotel) {
        if (hotel.getSRDRate() != null) {
            RoomStayCharges srdRate = hotel.getSRDRate();

            if (srdRate.getAvgNightlyPoints() != null && srdRate.getAvgNightlyPoints().doubleValue() > 0.0) {
                RoomRate lowestRate = new RoomRate();
                lowestRate.setRatePlan(ratePlan);
                LoyaltyRedemptionAmount loyaltyRedemptionAmount = new LoyaltyRedemptionAmount();
                loyaltyRedemptionAmount.setAmount(srdRate.getAvgNightlyPoints().intValue());
                lowestRate.setLoyaltyRedemptionAmount(loyaltyRedemptionAmount);
                hotelInfo.setLowestRate(lowestRate);
                hotelInfo.setLowestRoomStayCharges(srdRate);
            }
        }
        if (hotel.getPPCRate() != null) {
            RoomStayCharges ppcRate = hotel.getPPCRate();

            // The constructor takes its arguments by position: average nightly amounts first, then
            // the stay totals, then nights and currency, with the last argument left null.
            TotalAmount totalAmount = new TotalAmount(ppcRate.getAvgNightlyBeforeTax(), ppcRate.getAvgNightlyBeforeTaxWoFees(), ppcRate.getAvgNightlyAfterTax(), ppcRate.getBeforeTax(),
                    ppcRate.getBeforeTaxWoFees(), ppcRate.getAfterTax(), ppcRate.getNights(), ppcRate.getCurrency(), null);
            LoyaltyRedemptionAmount loyaltyRedemptionAmount = new LoyaltyRedemptionAmount();
            loyaltyRedemptionAmount.setAmount(ppcRate.getAvgNightlyPoints().intValue());
            RoomRate pointsRate = new RoomRate();
            pointsRate.setRatePlan(ratePlan);
            pointsRate.setRoomRateDescription(ratePlan.getName());
            pointsRate.setLoyaltyRedemptionAmount(loyaltyRedemptionAmount);
            pointsRate.setTotalAmount(totalAmount);
            hotelInfo.setPointsPlusCashRate(pointsRate);
            hotelInfo.setPointsPlusCashRoomStayCharges(ppcRate);
        }
    }
}
