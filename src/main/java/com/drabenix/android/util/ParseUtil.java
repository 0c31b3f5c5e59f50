/*
 * Turns the JSON text of place, hotel, amenity and account service responses into PlaceDTO,
 * HotelInfoDTO and SpecialRateDTO objects. The place and hotel parsers share one pattern: they
 * walk searchPlaceResponse.placeSearchResults.placeSearchResult, wrap a lone result object in a
 * one-element array, and then read each result with optional lookups. getHotelsFromGeo builds
 * hotels with upper-cased codes, and populateAmenities later uses those codes to attach more
 * amenity ids. Each public method catches JSONException, logs it and returns what it has built so
 * far, an empty result or null, instead of throwing.
 */
package com.drabenix.android.util;

import android.util.Log;

import com.drabenix.android.dto.HotelImageDTO;
import com.drabenix.android.dto.HotelInfoDTO;
import com.drabenix.android.dto.PlaceDTO;
import com.drabenix.android.dto.SpecialRateDTO;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the JSON responses of the service calls.
 */
public class ParseUtil {

	private static final String TAG = "chandroid-parse";

	/**
	 * The private constructor blocks instantiation, so the class is used only through its static
	 * methods.
	 */
	private ParseUtil() {

	}

	/**
	 * Every place needs address, geoLocation and placeType; a result missing one throws, and the
	 * list then holds only the places parsed before it.
	 */
	public static ArrayList<PlaceDTO> getAmbigPlaceList(String page) {
		JSONObject jso = null;
		JSONArray jsa = null;
		JSONObject jse = null;
		JSONObject names = null;
		JSONArray placeNameArr = null;
		JSONObject placeName = null;
		JSONObject geoLocation = null;
		String placeType = null;
		String name = null;
		// Names already added, used below to drop repeated postal areas.
		Set<String> placeNames = new HashSet<String>();

		PlaceDTO place = null;
		ArrayList<PlaceDTO> ambigSearchList = new ArrayList<PlaceDTO>();
		try {
			/*
			 * Check for a multiple JSONArray or only one element and create the
			 * JSONArray here.
			 */
			jso = new JSONObject(page);
			jse = jso.getJSONObject("searchPlaceResponse");
			jse = jse.getJSONObject("placeSearchResults");
			Object placeSearchResult = jse.get("placeSearchResult");
			// A lone result object is wrapped so the loop handles one result and many in the same
			// way.
			if (placeSearchResult instanceof JSONArray) {
				jsa = (JSONArray) placeSearchResult;
			} else {
				jsa = new JSONArray();
				jsa.put(placeSearchResult);
			}

			for (int i = 0; i < jsa.length(); i++) {
				JSONObject placeResult = jsa.getJSONObject(i);
				place = new PlaceDTO();
				JSONObject pl = placeResult.getJSONObject("place");
				JSONObject address = pl.getJSONObject("address");
				geoLocation = pl.getJSONObject("geoLocation");
				placeType = pl.getString("placeType");
				// Reset for each result, so a place with neither names nor a PostalArea type keeps
				// an empty name.
				name = "";
				if (!pl.isNull("names")) {
					names = pl.getJSONObject("names");
					placeNameArr = names.getJSONArray("placeName");
					placeName = placeNameArr.getJSONObject(0);
					// Only the first placeName entry is used, and a missing placeName key gives a
					// null name.
					name = placeName.optString("placeName", null);
				}
				/*
				 * Without names, a postal area is named by its postal code and
				 * subdivision.
				 */
				else if (!pl.isNull("placeType")) {
					// placeType came from getString, so it is non-null here; for postal code 12345
					// in subdivision TX the name becomes 12345, TX.
					if (placeType.equals("PostalArea")) {
						// optString without a default gives an empty string when postalCode is
						// absent.
						name = address.optString("postalCode");
						if (!address.isNull("countrySubdivision")) {
							name += ", "
									+ address.getString("countrySubdivision");
						}
					}
				}



				String placeId = pl
						.optString("placeId", null);
				
				if(placeId != null) place.setPlaceId(placeId);
				
				place.setName(name);
				place.setCountry(address.optString("country", null));
				place.setState(address.optString("countrySubdivision", null));
				// optDouble gives NaN for a missing coordinate.
				place.setPoiLat(geoLocation.optDouble("latitude"));
				place.setPoiLong(geoLocation.optDouble("longitude"));



				// Every name is recorded, but only PostalArea results are skipped as repeats: a
				// postal area named like an earlier city is dropped, while two cities with one
				// name are both kept.
				if (placeNames.contains(place.getName())
						&& placeType.equals("PostalArea")) {
					Log.v("chandroid", "skipping " + place.getName() + " because we already have this name");
				} else {
					ambigSearchList.add(place);
					placeNames.add(place.getName());
				}




			}

		} catch (JSONException e) {
			Log.e(TAG, "Parsing exception: ", e);

		}

		return ambigSearchList;

	}

	/**
	 * Always returns a PlaceDTO and never null; its fields stay unset when searchPlaceResponse is
	 * absent.
	 */
	public static PlaceDTO getSinglePlaceInfo(String page) {
		JSONObject jso = null;
		JSONArray jsa = null;
		JSONObject jse = null;
		JSONObject names = null;
		JSONArray placeNameArr = null;
		JSONObject placeName = null;
		JSONObject geoLocation = null;
		PlaceDTO place = new PlaceDTO();

		try {
			/*
			 * Check for a multiple JSONArray or only one element and create the
			 * JSONArray here.
			 */
			jso = new JSONObject(page);
			if (!jso.isNull("searchPlaceResponse")) {
				jse = jso.getJSONObject("searchPlaceResponse");
				jse = jse.getJSONObject("placeSearchResults");
				Object placeSearchResult = jse.get("placeSearchResult");

				if (placeSearchResult instanceof JSONArray) {
					jsa = (JSONArray) placeSearchResult;
				} else {
					jsa = new JSONArray();
					jsa.put(placeSearchResult);
				}

				// All results write into the same PlaceDTO, so for each field the last result that
				// has it wins.
				for (int i = 0; i < jsa.length(); i++) {
					JSONObject placeResult = jsa.getJSONObject(i);
					JSONObject pl = placeResult.getJSONObject("place");
					if (!pl.isNull("address")) {
						JSONObject address = pl.getJSONObject("address");
						place.setState(address.optString("countrySubdivision",
								null));
						place.setCountry(address.optString("country", null));
					}
					if (!pl.isNull("names")) {
						names = pl.getJSONObject("names");
						placeNameArr = names.getJSONArray("placeName");
						placeName = placeNameArr.getJSONObject(0);
						place.setName(placeName
								.optString("placeName", null));
					}
					if (!pl.isNull("geoLocation")) {
						geoLocation = pl.getJSONObject("geoLocation");
						place.setPoiLat(geoLocation.optDouble("latitude"));
						place.setPoiLong(geoLocation.optDouble("longitude"));
					}

				}
			}
		} catch (JSONException e) {
			Log.e(TAG, "Parsing exception: ", e);
		}

		return place;

	}

	/*
	 * Parses the hotels of a place search response, with rates, amenities and
	 * distance from the searched location.
	 */
	public static ArrayList<HotelInfoDTO> getHotelsFromGeo(String page, long lengthOfStay, String rateCode, Date checkInDate) {
		JSONObject jso = null;
		JSONArray jsa = null;
		// Maps a currency code to its display symbol: an empty string when the format object is
		// missing, and null when the format has no symbol.
		Map<String,String> currenciesByCurrencyCode = new HashMap<String, String>();
		JSONObject jse = null;
		JSONObject names = null;
		JSONArray placeNameArr = null;
		JSONObject placeName = null;
		JSONObject brandReference = null;
		JSONObject productReference = null;
		JSONObject placeDistanceFromOrigin = null;
		JSONObject addressObj = null;
		JSONObject geoLocation = null;
		JSONObject primaryPhoneNumber = null;
		JSONObject hotelAmenities = null;
		JSONArray hotelAmenity = null;
		JSONArray roomStay = null;
		JSONObject roomOne = null;
		JSONObject landeVo = null;
		JSONArray roomRate = null;
		JSONObject rrelement = null;
		JSONObject totalAmount = null;



		ArrayList<HotelInfoDTO> hotels = new ArrayList<HotelInfoDTO>();
		HotelInfoDTO hotel = null;
		// A null or empty page logs an error and returns an empty list without parsing.
		if (page != null && page.length() != 0) {
			try {
				/*
				 * Check for a multiple JSONArray or only one element and create
				 * the JSONArray here.
				 */

				jso = new JSONObject(page);
				if(!jso.isNull("searchPlaceResponse")) {
					jse = jso.getJSONObject("searchPlaceResponse");
					if(!jse.isNull("placeSearchResults")) {
						jse = jse.getJSONObject("placeSearchResults");
						Object placeSearchResult = jse.get("placeSearchResult");
						if (placeSearchResult instanceof JSONArray) {
							jsa = (JSONArray) placeSearchResult;
						} else {
							jsa = new JSONArray();
							jsa.put(placeSearchResult);
						}

						// Currencies are collected before the hotel loop so that each hotel's rate
						// can look up its symbol.
						if (!jso.getJSONObject("searchPlaceResponse").isNull("currencies")) {
							final JSONObject currency = jso.getJSONObject("searchPlaceResponse").getJSONObject("currencies");
							if (!currency.isNull("currency")) {
								final JSONArray currencies = currency.getJSONArray("currency");
								for (int i = 0; i < currencies.length(); i++) {
									JSONObject currencyObject = currencies.getJSONObject(i);
									final String currencyCode = currencyObject.optString("currencyCode");
									if (!currencyObject.isNull("format") && currencyCode.length() > 0) {
										final JSONObject format = currencyObject.getJSONObject("format");
										final String currencySymbol = format.optString("symbol", null);
										currenciesByCurrencyCode.put(currencyCode, currencySymbol);
                                    } else {
                                        currenciesByCurrencyCode.put(currencyCode, "");
                                    }
								}
							}
						}

						for (int i = 0; i < jsa.length(); i++) {
							JSONObject placeResult = jsa.getJSONObject(i);
							// Each result gets its own HotelInfoDTO; a JSONException in any result
							// drops it and all later ones.
							hotel = new HotelInfoDTO();
							JSONObject place = placeResult.getJSONObject("place");
							if (!place.isNull("names")) {
								names = place.getJSONObject("names");
								placeNameArr = names.getJSONArray("placeName");
								placeName = placeNameArr.getJSONObject(0);
								hotel.setName(placeName.optString("placeName",
										null));
							}
							if(!place.isNull("brandReference")) {
								brandReference = place.getJSONObject("brandReference");
								hotel.setBrandCode(brandReference.optString("brandCode", null));
								hotel.setBrandName(brandReference.optString("name", null));
							}
							if(!place.isNull("productReference")) {
								productReference = place.getJSONObject("productReference");
								if(!productReference.isNull("productCode")) {
									hotel.setProductCode(productReference.optString("productCode", null));
								}
							}

							// Kept for the SRD branch below; null when the place has no tiers.
							final JSONObject pointRedemptionTiers = place.optJSONObject("pointRedemptionTiers");

							String placeId = place.optString("placeId", null);
							if(placeId != null) {
								// Upper-cased because populateAmenities matches hotel ids against
								// this code exactly, so those ids must also be upper case.
								hotel.setCode(placeId.toUpperCase());
							}

							if(!place.isNull("geoLocation")) {
								geoLocation = place.getJSONObject("geoLocation");
								hotel.setLocation_lat(geoLocation.optDouble("latitude"));
								hotel.setLocation_long(geoLocation
										.optDouble("longitude"));
							}
							if(!place.isNull("address")) {
								addressObj = place.getJSONObject("address");
								hotel.setAddress1(addressObj.optString("line1", null));
								hotel.setAddress2(addressObj.optString("line2", null));
								hotel.setCity(addressObj.optString("city", null));
								hotel.setZip(addressObj.optString("postalCode", null));
								hotel.setState(addressObj.optString(
										"countrySubdivision", null));
							}
							if(!place.isNull("primaryPhoneNumber")) {
								primaryPhoneNumber = place.getJSONObject("primaryPhoneNumber");
								hotel.setPhone(primaryPhoneNumber.optString(
										"phoneNumber", null));
							}
							// Each parsed hotel gets an amenity list, empty when none are given;
							// an amenity without a code throws and ends the parse.
							List<String> s = new ArrayList<String>();

							if(!place.isNull("hotelAmenities")) {
								hotelAmenities = place.getJSONObject("hotelAmenities");
								hotelAmenity = hotelAmenities.getJSONArray("hotelAmenity");

								for (int x = 0; x < hotelAmenity.length(); x++) {
									JSONObject code = hotelAmenity.getJSONObject(x);
									s.add(code.getString("code"));
								}
							}

							hotel.setAmenities(s);



							// Each hotel gets one image with code A1, the suffix
							// ImageUtil.getDrabeNixMainThumbnailURL also uses, and the hotel name,
							// which may be null.
							hotel.getImages().add(new HotelImageDTO("A1",hotel.getName()));


							if(!placeResult.isNull("roomStay")) {
								roomStay = placeResult.getJSONArray("roomStay");

								// Only the first room stay and its first room rate are read.
								roomOne = roomStay.getJSONObject(0);

								if(!roomOne.isNull("landeVo")) {
									landeVo = roomOne.getJSONObject("landeVo");
									roomRate = landeVo.getJSONArray("roomRate");
									rrelement = roomRate.getJSONObject(0);
									totalAmount = rrelement.getJSONObject("totalAmount");
									double total = totalAmount.optDouble("amountBeforeTax");
									// amountBeforeTax covers the whole stay and becomes a nightly
									// figure: 300.0 over 3 nights gives 100.0, and a length of
									// zero or less keeps the total.
									total = lengthOfStay>0?total/lengthOfStay:total;
									// Two decimal places, so 100.0 / 3 is shown as 33.33.
									DecimalFormat df = new DecimalFormat("0.00");

									String currencyCode = totalAmount.optString("currencyCode");
									// rateCode must be non-null. For SRD the rate is a point count
									// from the tier covering check-in; if no tier matches, rate
									// and currency stay unset.
									if(rateCode.equals("SRD")) {
										final int rate = getRedemptionTier(pointRedemptionTiers, checkInDate);
										if(rate > 0) {
											hotel.setCurrencyCode("pts");
											hotel.setRate(String.valueOf(rate));
										}
									} else {
										hotel.setRate(df.format(total));
										hotel.setCurrencyCode(currencyCode);
										// The symbol is null when the code was not listed in the
										// response's currencies.
										hotel.setCurrencySymbol(currenciesByCurrencyCode.get(currencyCode));
									}

								}
							}

							if(placeResult.isNull("placeDistanceFromOrigin")) {
							}
							else {
								placeDistanceFromOrigin = placeResult.getJSONObject("placeDistanceFromOrigin");

								if(!placeDistanceFromOrigin.isNull("distance")) {
									JSONObject d = placeDistanceFromOrigin.getJSONObject("distance");
									double value = d.optDouble("value");
									String units = d.optString("units", null);
									// Distances are stored in meters: 2 Miles gives 3218.688
									// (1609.344 meters per mile) and 2 Kilometers gives 2000; any
									// other unit leaves the distance unset.
									if (units != null && units.equals("Miles")) {
										hotel.setMetersFromSearchLocation(value * 1609.344);
									} else if (units != null && units.equals("Meters")){
										hotel.setMetersFromSearchLocation(value);
									} else if (units != null && units.equals("Kilometers")) {
										hotel.setMetersFromSearchLocation(value * 1000);
									}

								}
								if(!placeDistanceFromOrigin.isNull("direction")) {
									double direction = placeDistanceFromOrigin
											.optDouble("direction");
									hotel.setBearing(BearingUtil.getBearingFromDegrees((float) direction));
								}

							}

							Log.v("chandroid", "adding hotel " + hotel);
							hotels.add(hotel);
						}
					}
				}
			} catch (JSONException e) {
				// Hotels parsed before the error are still returned.
				Log.e(TAG, "Parsing exception: ", e);

			}

		} else {
			Log.e("chandroid-parse", "Service returned empty string");
		}

		return hotels;

	}

	/**
	 * Returns the positive points value of the first tier whose period includes the check-in date,
	 * counting both ends, or 0 when tiers are missing or none match.
	 */
	private static int getRedemptionTier(final JSONObject pointRedemptionTiers, final Date checkInDate) {
		if (pointRedemptionTiers == null) {
			return 0;
		}
		// Period strings parse to midnight of each day in the default time zone and are compared
		// with checkInDate as full timestamps.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		final JSONArray tiers = pointRedemptionTiers.optJSONArray("tier");
		if (tiers != null) {
			for (int i = 0; i < tiers.length(); i++) {
				final JSONObject tier = tiers.optJSONObject(i);
				if(tier != null) {
					final JSONObject period = tier.optJSONObject("period");
					if(period != null) {
						final String start = period.optString("start");
						final String end = period.optString("end");
						// optString gives an empty string for a missing key, which then fails to
						// parse, so an error is logged and the tier is skipped.
						if(start != null && end != null) {
							try {
								final Date startDate = sdf.parse(start);
								final Date endDate = sdf.parse(end);
								if(!startDate.after(checkInDate) && !endDate.before(checkInDate)) {
									final int optInt = tier.optInt("points");
									// A tier with zero or missing points does not end the search,
									// and later tiers are still checked.
									if (optInt > 0) {
										return optInt;
									}
								}
							} catch (ParseException e) {
								Log.e("chandroid", "Error parsing date from redemption tiers");
							}
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Returns totalCount from the response header, or 0 for a null or empty page or a JSON error;
	 * a non-numeric count throws NumberFormatException to the caller, because only JSONException
	 * is caught.
	 */
	public static int getNumOfAmbig(String page) {
		JSONObject jso = null;
		JSONObject jse = null;
		int i = 0;
		if (page != null && page.length() != 0) {
			try {
				jso = new JSONObject(page);
				jse = jso.getJSONObject("searchPlaceResponse");
				jse = jse.getJSONObject("searchResponseHeader");
				String attr1 = jse.getString("totalCount");
				i = Integer.parseInt(attr1);
			} catch (JSONException e) {
				Log.e(TAG, "Parsing exception: ", e);
			}
		}
		return i;
	}

	// verify that there is really a valid hotel search.
	public static boolean getHotelExists(String page) {
		JSONObject jso = null;
		JSONObject jse = null;
		// True only when the page parses, has a hotels object and that object holds a non-null
		// hotelSummary; otherwise false.
		boolean isExist = false;

		if (page == null) {
			return isExist;
		}
		try {
			jso = new JSONObject(page);
			jse = jso.getJSONObject("hotels");
			if(!jse.isNull("hotelSummary"))
				isExist = true;
		} catch (JSONException e) {
			Log.e(TAG, "Parsing exception: ");
		}

		return isExist;
	}




	/**
	 * Updates the given HotelInfoDTO objects in place and returns the same list; ids in the page
	 * that match no hotel are ignored.
	 */
	public static ArrayList<HotelInfoDTO> populateAmenities(String page, ArrayList<HotelInfoDTO> hotels) {
		final Map<String, HotelInfoDTO> hotelsById = new HashMap<String, HotelInfoDTO>();
		for(final HotelInfoDTO hotel: hotels) {
			// If two hotels share a code, only the later one receives the amenities.
			hotelsById.put(hotel.getCode(), hotel);
		}
		try {
			final JSONArray jsa = new JSONArray(page);
			for (int i = 0; i < jsa.length(); i++) {
				final JSONObject hotel = jsa.getJSONObject(i);
				final String hotelId = hotel.getString("hotel");
				final HotelInfoDTO dto = hotelsById.get(hotelId);
				if(dto != null && !hotel.isNull("amenities")) {
					if(dto.getAmenities() == null) {
						dto.setAmenities(new ArrayList<String>());
					}
					final JSONArray amenities = hotel.getJSONArray("amenities");
					for(int j = 0; j < amenities.length(); j++) {
						final JSONObject amenity = amenities.getJSONObject(j);
						final String id = amenity.getString("id");
						// Amenities located nearby are left out; an amenity without an id or
						// location throws and stops all remaining updates.
						if(!amenity.getString("location").equals("nearby")) {
							dto.getAmenities().add(id);
						}
					}
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, "Parsing exception", e);
		}
		return hotels;
	}

	/**
	 * Reads the account, or else the travel agent, and returns its name with the rate plan codes
	 * whose date range holds both check-in and check-out, ends included. Returns null when neither
	 * root exists or the JSON fails to parse.
	 */
	public static SpecialRateDTO getSpecialRate(final String json, final Date checkin, final Date checkout) {
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			final JSONObject jso = new JSONObject(json);
			JSONObject account;
			if (!jso.isNull("account"))
				account = jso.getJSONObject("account");
			else if (!jso.isNull("travelAgent"))
				account = jso.getJSONObject("travelAgent");
			else {
				Log.e(TAG, "Error getting root account or travel agent");
				return null;
			}
			// A missing name becomes an empty string, not null.
			final String name = account.optString("name");
			if(name != null) {
				final SpecialRateDTO dto = new SpecialRateDTO();
				dto.setName(name);

				final JSONObject ratePlanUsageTerms = account.optJSONObject("ratePlanUsageTerms");
				if(ratePlanUsageTerms != null) {
					final JSONArray ratePlanUsageTerm = ratePlanUsageTerms.optJSONArray("ratePlanUsageTerm");
					if(ratePlanUsageTerm != null) {
						for (int i = 0; i < ratePlanUsageTerm.length(); i++) {
							final JSONObject ratePlan = (JSONObject) ratePlanUsageTerm.get(i);
							final String ratePlanCode = ratePlan.optString("ratePlanCode");
							if (ratePlanCode != null) {
								final JSONObject effectiveDateRange = ratePlan.optJSONObject("effectiveDateRange");
								if (effectiveDateRange != null) {
									final String start = effectiveDateRange.optString("start");
									final String end = effectiveDateRange.optString("end");
									if (start != null && end != null) {
										try {
											final Date startDate = sdf.parse(start);
											final Date endDate = sdf.parse(end);
											//If this date is within the date range for the rate code, add it to the rate codes for the rate.
											if (!checkin.after(endDate) && !checkin.before(startDate) && !checkout.after(endDate) && !checkout.before(startDate)) {
                                                // For example, a check-in inside the range with a
                                                // check-out one day past its end adds nothing.
                                                dto.getRateCodes().add(ratePlanCode);
                                            }
										} catch (final ParseException e) {
											//ignore this rate code
										}
									}
								}
							}
						}
					}
				}
				// The DTO is returned even when no rate codes match.
				return dto;
			}
		} catch (final JSONException e) {
			Log.e(TAG, "Parsing Exception", e);
		}
		return null;
	}


}
