/*
 * Flattens booking model objects into a flat string-keyed parameter map for a web request.
 * buildKey and prefixedKey make each key: an optional prefix joined by a dot, plus an optional
 * ordinal appended directly to the field name. Most builders store values through putIfPresent,
 * which drops nulls and blank text. roomParams and roomStayParams use put directly for their core
 * fields, so null values become real entries there. creditCardParams asks a CardTokenizer, through
 * trySetToken, to replace the raw card number with a token. Every builder returns a fresh HashMap,
 * and nested results are merged with putAll, where an equal key later overwrites an earlier one.
 */
package app.payment.params;

import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.exception.ApiUnavailableException;
import com.drabenix.androiddata.service.webapi.model.Address;
import com.drabenix.androiddata.service.webapi.model.CreditCard;
import com.drabenix.androiddata.service.webapi.model.Guest;
import com.drabenix.androiddata.service.webapi.model.request.GuestCriteria;
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria;
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria;
import com.drabenix.androiddata.service.webapi.model.response.PaymentCardTokenizationServiceResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

    /**
     * Shorthand for buildKey with no ordinal, e.g. ("guest", "email") gives "guest.email", and an
     * empty prefix gives just "email".
     */
    public static String prefixedKey(String prefix, String clean) {
        return buildKey(prefix, clean, null);
    }

    /**
     * There are four cases. (null, "adults", null) gives "adults", (null, "adults", "2") gives
     * "adults2", ("room", "adults", null) gives "room.adults", and ("room", "adults", "2") gives
     * "room.adults2". The ordinal never gets a separator.
     */
    public static String buildKey(String prefix, String clean, String ordinal) {
        if (StringUtils.isEmpty2(prefix)) {
            if (StringUtils.isEmpty2(ordinal)) {
                return clean;
            }
            return String.format("%1$s%2$s", clean, ordinal);
        } else if (StringUtils.isEmpty2(ordinal)) {
            return String.format("%1$s.%2$s", prefix, clean);
        } else {
            return String.format("%1$s.%2$s%3$s", prefix, clean, ordinal);
        }
    }

    /**
     * A null address yields an empty map rather than null, so callers can putAll the result
     * without checking.
     */
    public static Map<String, Object> addressParams(String prefix, Address address) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (address != null) {
            putIfPresent(params, prefixedKey(prefix, "address1"), address.getLine1());
            putIfPresent(params, prefixedKey(prefix, "address2"), address.getLine2());
            putIfPresent(params, prefixedKey(prefix, "address3"), address.getLine3());
            putIfPresent(params, prefixedKey(prefix, "city"), address.getCity());
            putIfPresent(params, prefixedKey(prefix, "subdivision"), address.getSubdivision());
            putIfPresent(params, prefixedKey(prefix, "postalCode"), address.getPostalCode());
            putIfPresent(params, prefixedKey(prefix, "country"), address.getCountry());
            putIfPresent(params, prefixedKey(prefix, "county"), address.getCounty());
            putIfPresent(params, prefixedKey(prefix, "addressType"), address.getAddressType());
        }
        return params;
    }

    /**
     * This mirrors addressParams but uses billing-specific key names and has no address type. It
     * is called with a null prefix from creditCardParams.
     */
    public static Map<String, Object> billingAddressParams(String prefix, Address address) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (address != null) {
            putIfPresent(params, prefixedKey(prefix, "billingAddress1"), address.getLine1());
            putIfPresent(params, prefixedKey(prefix, "billingAddress2"), address.getLine2());
            putIfPresent(params, prefixedKey(prefix, "billingAddress3"), address.getLine3());
            putIfPresent(params, prefixedKey(prefix, "billingCity"), address.getCity());
            putIfPresent(params, prefixedKey(prefix, "billingSubdivision"), address.getSubdivision());
            putIfPresent(params, prefixedKey(prefix, "billingPostalCode"), address.getPostalCode());
            putIfPresent(params, prefixedKey(prefix, "billingCountry"), address.getCountry());
            putIfPresent(params, prefixedKey(prefix, "billingCounty"), address.getCounty());
        }
        return params;
    }

    /**
     * The token attempt comes first, and the raw number is written only when no token was placed
     * or when no tokenizer is given. Exceptions from tokenization, such as ProcessingException or
     * ApiUnavailableException, propagate to the caller, and no partial map is returned.
     */
    public static Map<String, Object> creditCardParams(String prefix, CreditCard card, CardTokenizer cardTokenizer) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (card != null) {
            if (cardTokenizer == null || !trySetToken(prefix, card, cardTokenizer, params)) {
                putIfPresent(params, prefixedKey(prefix, "creditCardNumber"), card.getCardNumber());
            }
            putIfPresent(params, prefixedKey(prefix, "creditCardType"), card.getCardType());
            putIfPresent(params, prefixedKey(prefix, "expirationMonth"), card.getExpirationMonth());
            putIfPresent(params, prefixedKey(prefix, "expirationYear"), card.getExpirationYear());
            putIfPresent(params, prefixedKey(prefix, "creditCardName"), card.getCardName());
            putIfPresent(params, prefixedKey(prefix, "creditCardSecurityCode"), card.getSecurityCode());

            if (card.getBillingAddress() != null) {
                // The billing keys are built with a null prefix, so with prefix "payment" the map
                // holds "payment.creditCardType" but plain "billingCity".
                params.putAll(billingAddressParams(null, card.getBillingAddress()));
            }

            // The flag is written only when it is true, so a non-virtual card sends no
            // isVirtualCreditCard key at all.
            if (card.isVirtualCreditCard()) {
                putIfPresent(params, prefixedKey(prefix, "isVirtualCreditCard"), card.isVirtualCreditCard());
            }
        }
        return params;
    }

    public static Map<String, Object> guestCriteriaParams(String prefix, GuestCriteria guestCriteria) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (guestCriteria != null) {
            // paymentUpdated is always sent as true whenever criteria are given, whatever their
            // other fields hold.
            putIfPresent(params, prefixedKey(prefix, "paymentUpdated"), Boolean.TRUE);
            putIfPresent(params, prefixedKey(prefix, "centrallyDirectBillChargeType"), guestCriteria.getCentrallyDirectBillChargeType());
            putIfPresent(params, prefixedKey(prefix, "centrallyDirectBillDepartmentCode"), guestCriteria.getCentrallyDirectBillDepartmentCode());
            putIfPresent(params, prefixedKey(prefix, "paymentSessionId"), guestCriteria.getPaymentSessionId());
        }
        return params;
    }

    public static Map<String, Object> guestParams(String prefix, Guest guest) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (guest != null) {
            putIfPresent(params, prefixedKey(prefix, "title"), guest.getTitle());
            putIfPresent(params, prefixedKey(prefix, "firstName"), guest.getFirstName());
            putIfPresent(params, prefixedKey(prefix, "middleName"), guest.getMiddleName());
            putIfPresent(params, prefixedKey(prefix, "lastName"), guest.getLastName());
            putIfPresent(params, prefixedKey(prefix, "aaaNumber"), guest.getAaaNumber());
            putIfPresent(params, prefixedKey(prefix, "email"), guest.getEmail());
            putIfPresent(params, prefixedKey(prefix, "homePhone"), guest.getHomePhone());
            putIfPresent(params, prefixedKey(prefix, "mobilePhone"), guest.getMobilePhone());
            putIfPresent(params, prefixedKey(prefix, "loyaltyProgramId"), guest.getLoyaltyProgramId());
            putIfPresent(params, prefixedKey(prefix, "loyaltyAccountNumber"), guest.getLoyaltyAccountNumber());
            putIfPresent(params, prefixedKey(prefix, "guestId"), guest.getGuestId());
            // The address keys share the guest's prefix, e.g. "guest.address1" next to
            // "guest.firstName", and a guest without an address adds nothing.
            params.putAll(addressParams(prefix, guest.getAddress()));
        }
        return params;
    }

    public static Map<String, Object> roomParams(String prefix, List<RoomCriteria> roomCriteriaList) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (roomCriteriaList != null) {
            int roomCriteriaCount = roomCriteriaList.size();
            for (int i = 0; i < roomCriteriaCount; i++) {
                RoomCriteria roomCriteria = roomCriteriaList.get(i);
                // The first room has no suffix and later rooms are numbered from 2, so three rooms
                // give "adults", "adults2" and "adults3".
                String ordinal = (i > 0) ? String.valueOf(i + 1) : "";
                // A plain put, so a null adults, minors or room code is stored as a null entry
                // instead of being dropped.
                params.put(buildKey(prefix, "adults", ordinal), roomCriteria.getAdults());
                params.put(buildKey(prefix, "minors", ordinal), roomCriteria.getMinors());
                params.put(buildKey(prefix, "roomCode", ordinal), roomCriteria.getRoomCode());
                if (roomCriteria.getExtraBed() != null) {
                    params.put(buildKey(prefix, "extraBed", ordinal), roomCriteriaList.get(i).getExtraBed());
                }
                // The minors' ages are combined into one value with "," as the separator, and that
                // value is stored even when it is empty.
                String ageOfMinors = StringUtils.join(",", roomCriteria.getAgeOfMinors());
                params.put(buildKey(prefix, "ageOfMinors", ordinal), ageOfMinors);
            }
        }
        return params;
    }

    public static Map<String, Object> roomStayParams(String prefix, RoomStayCriteria roomStayCriteria) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (roomStayCriteria != null) {
            params.put(prefixedKey(prefix, "hotelId"), roomStayCriteria.getHotelId());
            // The rate plan must be set, because getRatePlan() is dereferenced without a check.
            params.put(prefixedKey(prefix, "ratePlan"), roomStayCriteria.getRatePlan().getRatePlanCode());
            params.put(prefixedKey(prefix, "checkInDate"), roomStayCriteria.getCheckInDate());
            params.put(prefixedKey(prefix, "checkOutDate"), roomStayCriteria.getCheckOutDate());
            List<RoomCriteria> roomCriteriaList = roomStayCriteria.getRooms();
            if (roomCriteriaList != null) {
                // The room keys use the same prefix as the stay, so they sit beside hotelId, e.g.
                // "stay.adults2".
                params.putAll(roomParams(prefix, roomCriteriaList));
            }
            // Both optional flags are written only when they are non-null, so a false value is
            // still sent.
            if (roomStayCriteria.getIncludeExtraBedInventory() != null) {
                params.put(prefixedKey(prefix, "includeExtraBedInventory"), roomStayCriteria.getIncludeExtraBedInventory());
            }
            if (roomStayCriteria.getMemberVersion() != null) {
                params.put(prefixedKey(prefix, "memberVersion"), roomStayCriteria.getMemberVersion());
            }
        }
        return params;
    }

    /**
     * Text values are skipped when StringUtils.isNullOrBlank returns true. Any other non-null
     * value is stored as given, including Boolean.FALSE and 0. A null is never stored, because
     * instanceof is false for null and the else branch checks for it.
     */
    public static void putIfPresent(Map<String, Object> params, String key, Object value) {
        if (value instanceof CharSequence) {
            if (!StringUtils.isNullOrBlank((CharSequence) value)) {
                params.put(key, value);
            }
        } else if (value != null) {
            params.put(key, value);
        }
    }

    // Puts a fresh token from the tokenizer, or else the card's stored token, in place of the card number.
    private static boolean trySetToken(String prefix, CreditCard card, CardTokenizer tokenizer, Map<String, Object> params) {
        // The tokenizer may throw after its retries, and that exception leaves creditCardParams
        // unhandled here.
        PaymentCardTokenizationServiceResponse response = tokenizer.tokenize(card.getCardType(),
                card.getCardNumber(), card.getExpirationMonth(),
                card.getExpirationYear());

        if (response != null) {
            // A response that passed the fault check but carries no data is treated as the service
            // being down. It does not fall back to the card's stored token.
            if (response.getData() == null) {
                throw new ApiUnavailableException();
            }

            putIfPresent(params, prefixedKey(prefix, "tokenKeyAlias"), response.getData().getKeyAlias());
            putIfPresent(params, prefixedKey(prefix, "tokenResponseSignature"), response.getData().getResponseSignature());
            putIfPresent(params, prefixedKey(prefix, "tokenResponseTimeStamp"), response.getData().getResponseTimeStamp());
            // The token takes the creditCardNumber key, so the request keeps the same shape.
            // Returning true stops creditCardParams from also writing the raw number.
            putIfPresent(params, prefixedKey(prefix, "creditCardNumber"), response.getData().getToken());
            return true;
        }

        // This is reached when tokenize returned null, e.g. for a masked "****1234" card. The
        // token saved on the card is then sent along with its alias, signature and timestamp.
        if (!StringUtils.isEmpty2(card.getToken())) {
            putIfPresent(params, prefixedKey(prefix, "tokenKeyAlias"), card.getTokenKeyAlias());
            putIfPresent(params, prefixedKey(prefix, "tokenResponseSignature"), card.getTokenResponseSignature());
            putIfPresent(params, prefixedKey(prefix, "tokenResponseTimeStamp"), card.getTokenResponseTimeStamp());
            putIfPresent(params, prefixedKey(prefix, "creditCardNumber"), card.getToken());
            return true;
        }

        // False makes creditCardParams fall back to the raw card number.
        return false;
    }
}
