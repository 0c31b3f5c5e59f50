/*
 * Declares the backend calls for place searches, special rate lookups, hotel lookups and
 * amenities, each returning a String and allowed to throw IOException.
 */
package com.drabenix.android.util;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.dto.ReservationDTO;

import java.io.IOException;
import java.util.List;

public interface ChoiceService {

    /**
     * The only method taking ChoiceData; SwitchEnvironmentFragment calls it with environment names
     * as poi and null radius, brand and rateCode.
     */
    public abstract String callPlaceServiceWithPOI(String poi, String radius, String brand, String rateCode, ChoiceData choiceData) throws IOException;
    
    public abstract String callPlaceServiceWithZip(String zip, String radius, String brand, String rateCode) throws IOException ;

    public abstract String callPlaceWithGeoLocation(ReservationDTO reservationDTO, String radius, String brand, String rateCode) throws IOException ;

    public abstract String lookupSpecialRateCode(String rateCode, String radius, String brand, String rateCode1) throws IOException ;

    public abstract String callHotelSvcWithHotelCode(String hotelCode, String checkinDate, String nights, String rateCode) throws IOException;

    public abstract String getAmenities(List<String> hotelCodeList, String checkinDate, String nights, String rateCode) throws IOException;

}
