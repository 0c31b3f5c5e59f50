/*
 * Turns a hotel deep-link URI into a new Reservation, narrows search preferences when the path
 * names a brand, and stores the result as the app's current reservation. parseReservation runs
 * applyPath first, which reads location and property from the segments around the hotels segment
 * through applyPoi, then applyQueryParams, which sets dates, occupancy, rate and client id from
 * the query. Unparsable query values are logged and skipped rather than thrown, with defaults
 * where the code defines them.
 */
package app.checkout2;

import static com.drabenix.androidcommon.util.StringUtils.isEmpty2;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.enums.Brand;
import com.drabenix.android.prefs.SearchPreferences;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.Logger2;

import app.deeplink2.BrandDeepLinks;
import app.service.ChoiceServicesProvider;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.joda.time.LocalDate;

public class DeepLinkParser {

    /**
     * Returns the POI label and may set brand filters. Segments a/b/hotels give 'b, a' with
     * hyphens turned to spaces. A brand segment keeps that label and limits searchPrefs to that
     * one brand. Any other segment ends in '-hotels' and becomes the label itself.
     */
    private static String applyPoi(final Reservation reservation, SearchPreferences searchPrefs,
                                   String countryState, String city, String brand) {

        reservation.setPoiCity(city.replace('-', ' '));
        String poi = String.format(Locale.US, "%1$s, %2$s", city.replace('-', ' '), countryState.replace('-', ' '));

        if (!"hotels".equals(brand)) {
            if (BrandDeepLinks.isBrandSegment(brand)) {
                //deep link to brand search
                final Brand b = BrandDeepLinks.brandForSegment(brand);
                // An unknown brand leaves the brand filters unchanged.
                if (b != null) {
                    Set<Brand> brands = new HashSet<>();
                    brands.add(b);
                    searchPrefs.setBrands(brands);
                }
            } else {
                //country/POI case
                reservation.setPoiStateCountry(countryState.replace('-', ' '));
                // Drops the seven characters of '-hotels', so 'lake-view-hotels' becomes 'lake
                // view'.
                poi = brand.substring(0, brand.length() - 7).replace('-', ' ');
            }
        }

        return poi;
    }

    /**
     * Missing or bad dates fall back to a one-night stay. If only checkOutDate is given as day D,
     * check-in is D-1. If only checkInDate is given as D, check-out is D+1. With neither, the stay
     * is today and tomorrow.
     */
    private static void applyDates(Uri uri, @NonNull Reservation reservation) {
        final String checkinParam = uri.getQueryParameter("checkInDate");
        final String checkoutParam = uri.getQueryParameter("checkOutDate");
        final boolean checkinEmpty = isEmpty2(checkinParam);
        final boolean checkoutEmpty = isEmpty2(checkoutParam);
        boolean checkinParsed = false;
        boolean checkoutParsed = false;
        LocalDate checkinDate = LocalDate.now();
        LocalDate checkoutDate = LocalDate.now().plusDays(1);
        try {
            if (!checkinEmpty) {
                checkinDate = LocalDate.parse(checkinParam);
            } else if (!checkoutEmpty) {
                checkinDate = LocalDate.parse(checkoutParam).minusDays(1);
            }
            checkinParsed = true;
        } catch (Exception ex) {
            Logger2.error("Failed to parse checkin date", ex);
        }
        try {
            if (!checkoutEmpty) {
                checkoutDate = LocalDate.parse(checkoutParam);
            } else if (!checkinEmpty) {
                checkoutDate = LocalDate.parse(checkinParam).plusDays(1);
            }
            checkoutParsed = true;
        } catch (Exception ex) {
            Logger2.error("Failed to parse checkout date", ex);
        }
        // A present but unparsable checkInDate with no checkOutDate fails both tries, because the
        // second one reparses the same text, and so lands on the defaults.
        if (!checkinParsed && !checkoutParsed) {
            checkinDate = LocalDate.now();
            checkoutDate = LocalDate.now().plusDays(1);
        } else if (!checkinParsed || !checkoutParsed) {
            // When only one side parsed, the other is rebuilt one day away from it, replacing
            // whatever default it held.
            if (!checkinParsed) {
                checkinDate = checkoutDate.minusDays(1);
            } else {
                checkoutDate = checkinDate.plusDays(1);
            }
        }
        // Stored as epoch milliseconds at the start of each day in the device's default time zone.
        reservation.setCheckin(checkinDate.toDate().getTime());
        reservation.setCheckout(checkoutDate.toDate().getTime());
    }

    private static void applyQueryParams(Uri uri, @NonNull Reservation reservation) {

        applyDates(uri, reservation);

        //we can't be gps/auto-complete
        reservation.setPoiLat(0.0);
        reservation.setPoiLong(0.0);
        reservation.setPoiPlaceType(null);
        reservation.setPlaceId(null);
        reservation.setAutoSuggest(false);
        reservation.setCurrentLocationSearch(false);

        try {
            if (!isEmpty2(uri.getQueryParameter("rooms"))) {
                reservation.setRooms(Integer.parseInt(uri.getQueryParameter("rooms")));
            }
        } catch (Exception ex) {
            Logger2.error("Failed to parse rooms param", ex);
        }

        try {
            // adults and minors share one try, so a bad adults value also skips minors; rooms has
            // its own.
            if (!isEmpty2(uri.getQueryParameter("adults"))) {
                reservation.setAdultocc(Integer.parseInt(uri.getQueryParameter("adults")));
            }
            if (!isEmpty2(uri.getQueryParameter("minors"))) {
                reservation.setChildocc(Integer.parseInt(uri.getQueryParameter("minors")));
            }
        } catch (Exception ex) {
            Logger2.error("Failed to parse occupancy params", ex);
        }

        String rateCode = uri.getQueryParameter("ratePlanCode");
        if (GuestValidator.isValidRatePlanCode(rateCode)) {
            try {
                // If the rate-plan lookup throws, the code is still kept and the description falls
                // back to the code plus ' Rate', e.g. 'XYZ Rate'.
                reservation.setRateDesc(ChoiceServicesProvider.getInstance().getRatePlan(rateCode).getName());
                reservation.setRateCode(rateCode);
            } catch (Exception ex) {
                Logger2.error("Exception on retrieving rate plan", ex);
                reservation.setRateDesc(rateCode + " Rate");
                reservation.setRateCode(rateCode);
            }
        }

        if (!isEmpty2(uri.getQueryParameter("clientId"))) {
            String clientId = uri.getQueryParameter("clientId");
            if (GuestValidator.isValidClientId(clientId)) {
                reservation.setSpecialRate(clientId);
            }
        }
    }

    private static void applyPath(Uri uri, @NonNull Reservation reservation, SearchPreferences searchPrefs) {

        final List<String> pathSegments = uri.getPathSegments();
        int hotelsIndex = CollectionUtils.indexOfMatch(pathSegments,
                item -> item.equals("hotels") || item.endsWith("-hotels"));

        // Needs at least two segments before the hotels segment, for state or country and for
        // city. Example: a/b/hotels/P gives POI 'b, a' and property code P. a/b/hotels/P/rates
        // takes P from the segment after hotels. a/b/hotels sets only the POI.
        if (hotelsIndex >= 2 && pathSegments != null && pathSegments.size() >= hotelsIndex + 1) {
            String propertyCode = !isEmpty2(uri.getLastPathSegment()) && uri.getLastPathSegment().equals("rates")
                            ? pathSegments.get(hotelsIndex + 1) : uri.getLastPathSegment();
            String poi = applyPoi(reservation, searchPrefs, pathSegments.get(hotelsIndex - 2 ), pathSegments.get(hotelsIndex - 1), pathSegments.get(hotelsIndex));

            if (pathSegments.size() >= hotelsIndex + 2) {
                reservation.setPropertyCode(propertyCode);
            }
            reservation.setPoi(poi);
        }

    }

    public static Reservation parseReservation(@NonNull Uri uri, SearchPreferences prefs) {

        final Reservation res = new Reservation();

        applyPath(uri, res, prefs);
        applyQueryParams(uri, res);

        ChoiceData.getInstance2().setReservation(res);

        return res;
    }
}
