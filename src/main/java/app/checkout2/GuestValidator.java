package app.checkout2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.drabenix.androiddata.service.webapi.model.Address;
import com.drabenix.androiddata.service.webapi.model.CreditCard;
import com.drabenix.androiddata.service.webapi.model.Guest;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.resid.R;
import app.resid.StringResources;
import chi.mobile.model.PaymentForm2;

/**
 * Checks the guest, contact, address, sign-in and card fields of the legacy forms.
 *
 * The single-field checks return the message to show under the field, or null when the value
 * passes. A blank value passes when the field is optional. The whole-form checks (guest, profile,
 * address, card, credentials) put one message per failing field into the given map, under the
 * field's form key, and return true only when no field failed.
 */
public final class GuestValidator {

    /** Letters (Latin-1 accents included) with inner spaces, apostrophes, dots and hyphens. */
    static final String NAME_PATTERN = "(?i:^(?!.*[\\u0178\\u00FF])[A-Z\\u00C0-\\u00FF](?:[\\sA-Z\\u00C0-\\u00FF'.-]+)?$)";
    static final String MIDDLE_NAME_PATTERN = "(?i:^[A-Z\\u00C0-\\u00FF\\u0153 '.-]*$)";
    static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /** Digits with the usual phone punctuation; the length counts the punctuation too. */
    static final String PHONE_PATTERN = "(?i:^[+ .#()0-9-]*)$";
    static final String ADDRESS_PATTERN = "(?i:^[A-Z0-9 \\\\\"'#()&:/.,-]*)$";
    static final String CITY_PATTERN = "(?i:^[A-Z\\u00C0-\\u00FF\\u0153 '.-]*$)";
    /** An optional program prefix, then three letters or 81-84, then letters, digits or hyphens. */
    static final String LOYALTY_NUMBER_PATTERN = "(?i:^((GP|CN|CE|MC|AU)[-])?([A-Z]{3}|81|82|83|84)[A-Z0-9-]*$)";
    /** Asterisks may only lead, as in a masked number such as *******1234. */
    static final String CARD_NUMBER_PATTERN = "(?i:^[*]*[\\d']+$)";
    static final String CARD_NAME_PATTERN = "(?i:^[a-z-\\s']+$)";
    static final String CONFIRMATION_ID_PATTERN = "^[a-zA-Z0-9]+$";
    static final String RATE_PLAN_CODE_PATTERN = "(?i:^[A-Z0-9]{1,8}$)";
    static final String CLIENT_ID_PATTERN = "(?i:^[A-Z0-9]{1,20}$)";
    static final String USERNAME_PATTERN = "^\\S+$";

    private GuestValidator() {
    }

    // ---- single fields -------------------------------------------------------------------------

    /**
     * A blank value fails only when required. Otherwise the length must lie within [minLength,
     * maxLength] and, when a pattern is given, the whole value must match it.
     */
    @Nullable
    public static String validate(Context context, @Nullable CharSequence value, boolean required,
                                  int minLength, int maxLength, @Nullable String pattern) {
        if (isBlank(value)) {
            return required ? context.getString(R.string.requiredFieldMessage) : null;
        }
        String text = value.toString();
        if (text.length() < minLength || text.length() > maxLength) {
            return context.getString(StringResources.validatorErrorLength);
        }
        if (pattern != null && !Pattern.compile(pattern).matcher(text).matches()) {
            return context.getString(StringResources.validatorErrorFormat);
        }
        return null;
    }

    /** The same check as {@link #validate(Context, CharSequence, boolean, int, int, String)}. */
    @Nullable
    public static String validateField(Context context, @Nullable CharSequence value, boolean required,
                                       int minLength, int maxLength, @Nullable String pattern) {
        return validate(context, value, required, minLength, maxLength, pattern);
    }

    @Nullable
    public static String validateFirstName(Context context, @Nullable CharSequence firstName, boolean required) {
        return nameCheck(context, firstName, required, 2, 25, NAME_PATTERN, StringResources.firstNameError);
    }

    /** A middle name is always optional. */
    @Nullable
    public static String validateMiddleName(Context context, @Nullable CharSequence middleName) {
        return nameCheck(context, middleName, false, 1, 25, MIDDLE_NAME_PATTERN, StringResources.validatorErrorFormat);
    }

    @Nullable
    public static String validateLastName(Context context, @Nullable CharSequence lastName, boolean required) {
        return nameCheck(context, lastName, required, 2, 25, NAME_PATTERN, StringResources.lastNameError);
    }

    /** Email of 5 to 60 characters. */
    @Nullable
    public static String validateEmail(Context context, @Nullable CharSequence email, boolean required) {
        return validateEmail(email, required, 5, 60, EMAIL_PATTERN,
                context.getString(StringResources.emailInvalid),
                context.getString(StringResources.emailRequired),
                context.getString(StringResources.emailTooLong),
                context.getString(StringResources.emailTooShort));
    }

    /** The same check as {@link #validateEmail(Context, CharSequence, boolean)}. */
    @Nullable
    public static String validateEmailAddress(Context context, @Nullable CharSequence email, boolean required) {
        return validateEmail(context, email, required);
    }

    /**
     * Email with the caller's rules and messages. Surrounding spaces are ignored; the length is
     * checked before the pattern.
     */
    @Nullable
    public static String validateEmail(@Nullable CharSequence email, boolean required, int minLength, int maxLength,
                                       String pattern, String invalidMessage, String requiredMessage,
                                       String tooLongMessage, String tooShortMessage) {
        if (isBlank(email)) {
            return required ? requiredMessage : null;
        }
        String text = email.toString().trim();
        if (text.length() < minLength) {
            return tooShortMessage;
        }
        if (text.length() > maxLength) {
            return tooLongMessage;
        }
        if (!Pattern.compile(pattern).matcher(text).matches()) {
            return invalidMessage;
        }
        return null;
    }

    /** Any phone: 10 to 16 characters of digits and phone punctuation. */
    @Nullable
    public static String validatePhone(Context context, @Nullable CharSequence phone, boolean required) {
        if (isBlank(phone)) {
            return required ? context.getString(R.string.requiredFieldMessage) : null;
        }
        String text = phone.toString().trim();
        if (text.length() < 10 || text.length() > 16 || !Pattern.compile(PHONE_PATTERN).matcher(text).matches()) {
            return context.getString(R.string.invalidPhoneMessage);
        }
        return null;
    }

    /** A US phone: ten digits once the punctuation is dropped, or eleven with the leading 1. */
    @Nullable
    public static String validateUsPhone(Context context, @Nullable CharSequence phone, boolean required) {
        if (isBlank(phone)) {
            return required ? context.getString(R.string.requiredFieldMessage) : null;
        }
        String text = phone.toString().trim();
        if (!Pattern.compile(PHONE_PATTERN).matcher(text).matches()) {
            return context.getString(R.string.invalidPhoneMessage);
        }
        String digits = normalizePhoneNumber(text, true);
        if (digits.length() != 10) {
            return context.getString(R.string.invalidPhoneMessage);
        }
        return null;
    }

    /** A membership number of 7 to 20 characters. */
    @Nullable
    public static String validateLoyaltyNumber(Context context, @Nullable CharSequence number, boolean required) {
        if (isBlank(number)) {
            return required ? context.getString(R.string.requiredFieldMessage) : null;
        }
        String text = number.toString().trim();
        if (text.length() < 7 || text.length() > 20 || !Pattern.compile(LOYALTY_NUMBER_PATTERN).matcher(text).matches()) {
            return context.getString(StringResources.loyaltyAccountNumberError);
        }
        return null;
    }

    /** A confirmation number: 1 to 14 ASCII letters and digits. */
    @Nullable
    public static String validateConfirmationId(Context context, @Nullable CharSequence confirmationId, boolean required) {
        return validate(context, confirmationId == null ? null : confirmationId.toString().trim(), required,
                1, 14, CONFIRMATION_ID_PATTERN);
    }

    /**
     * The postal code of an address in the given country. Where the country uses no postal codes
     * any value passes. The message goes into errors under "postalCode".
     */
    public static boolean validatePostalCode(Context context, @Nullable CharSequence postalCode,
                                             @Nullable String countryCode, boolean postalCoded,
                                             Map<String, String> errors) {
        String error = postalCodeError(context, postalCode, countryCode, postalCoded);
        if (error != null) {
            errors.put("postalCode", error);
            return false;
        }
        return true;
    }

    /** A card number of 11 to 18 characters; a masked number keeps its digits at the end. */
    @Nullable
    public static String validateCardNumber(Context context, @Nullable CharSequence cardNumber, boolean required) {
        if (isBlank(cardNumber)) {
            return required ? context.getString(R.string.requiredFieldMessage) : null;
        }
        String text = cardNumber.toString().replace(" ", "");
        if (text.length() < 11 || text.length() > 18 || !Pattern.compile(CARD_NUMBER_PATTERN).matcher(text).matches()) {
            return context.getString(R.string.invalidCardNumberMessage);
        }
        return null;
    }

    /** The name on the card: up to 48 letters, spaces, hyphens and apostrophes. */
    @Nullable
    public static String validateCardName(Context context, @Nullable CharSequence cardName, boolean required) {
        if (isBlank(cardName)) {
            return required ? context.getString(R.string.requiredFieldMessage) : null;
        }
        String text = cardName.toString().trim();
        if (text.length() > 48 || !Pattern.compile(CARD_NAME_PATTERN).matcher(text).matches()) {
            return context.getString(R.string.checkout_payment_name_on_card_invalid);
        }
        return null;
    }

    @Nullable
    public static String validateUsername(Context context, @Nullable CharSequence username, boolean required) {
        if (isBlank(username)) {
            return required ? context.getString(R.string.usernameRequired) : null;
        }
        if (!Pattern.compile(USERNAME_PATTERN).matcher(username.toString()).matches()) {
            return context.getString(StringResources.invalidUsernameMessage);
        }
        return null;
    }

    /** Only presence is checked here; the password rules are the service's. */
    @Nullable
    public static String validatePassword(Context context, @Nullable CharSequence password, boolean required) {
        if (required && (password == null || password.length() == 0)) {
            return context.getString(StringResources.PASSWORD_REQUIRED);
        }
        return null;
    }

    public static boolean isValidRatePlanCode(@Nullable String ratePlanCode) {
        return ratePlanCode != null && Pattern.compile(RATE_PLAN_CODE_PATTERN).matcher(ratePlanCode).matches();
    }

    public static boolean isValidClientId(@Nullable String clientId) {
        return clientId != null && Pattern.compile(CLIENT_ID_PATTERN).matcher(clientId).matches();
    }

    // ---- whole forms ---------------------------------------------------------------------------

    /** Both the username and the password must be given; messages go under their keys. */
    public static boolean validateCredentials(Context context, @Nullable String username, @Nullable String password,
                                              Map<String, String> errors) {
        boolean valid = put(errors, "username", validateUsername(context, username, true));
        valid &= put(errors, "password", validatePassword(context, password, true));
        return valid;
    }

    /**
     * An address needs line 1, the city and the country; line 2 and 3 are optional, and the
     * postal code is checked by the country's rule. Messages go under the address form's keys.
     */
    public static boolean isAddressValid(Context context, @Nullable Address address, Map<String, String> errors) {
        if (address == null) {
            errors.put("address1", context.getString(R.string.requiredFieldMessage));
            return false;
        }
        boolean valid = put(errors, "address1", validate(context, address.getLine1(), true, 3, Integer.MAX_VALUE, ADDRESS_PATTERN));
        valid &= put(errors, "address2", validate(context, address.getLine2(), false, 3, Integer.MAX_VALUE, ADDRESS_PATTERN));
        valid &= put(errors, "address3", validate(context, address.getLine3(), false, 3, Integer.MAX_VALUE, ADDRESS_PATTERN));
        valid &= put(errors, "city", validate(context, address.getCity(), true, 2, 30, CITY_PATTERN));
        valid &= put(errors, "country", isBlank(address.getCountry()) ? context.getString(StringResources.countryRequired) : null);
        valid &= put(errors, "postalCode", postalCodeError(context, address.getPostalCode(), address.getCountry(), true));
        return valid;
    }

    /**
     * The guest of a reservation: names, email and home phone, the address when one is given or
     * required, and the loyalty number when one is given or required.
     */
    public static boolean validateGuest(Context context, Guest guest, Map<String, String> errors,
                                        boolean addressRequired, boolean loyaltyRequired) {
        boolean valid = put(errors, "firstName", validateFirstName(context, guest.getFirstName(), true));
        valid &= put(errors, "lastName", validateLastName(context, guest.getLastName(), true));
        valid &= put(errors, "email", validateEmail(context, guest.getEmail(), true));
        valid &= put(errors, "homePhone", validatePhone(context, guest.getHomePhone(), true));
        if (addressRequired || guest.getAddress() != null) {
            valid &= isAddressValid(context, guest.getAddress(), errors);
        }
        valid &= put(errors, "loyaltyAccountNumber", validateLoyaltyNumber(context, guest.getLoyaltyAccountNumber(), loyaltyRequired));
        return valid;
    }

    /**
     * A card for the booking: number, name, a type the hotel accepts and an expiry no earlier than
     * this month. Messages go under the payment form's keys.
     */
    public static boolean validateCreditCard(Context context, CreditCard card, @Nullable List<PaymentForm2> acceptedCards,
                                             Map<String, String> errors) {
        boolean valid = put(errors, "creditCardNumber", validateCardNumber(context, card.getCardNumber(), true));
        valid &= put(errors, "creditCardName", validateCardName(context, card.getCardName(), true));
        valid &= put(errors, "creditCardType", cardTypeError(context, card.getCardType(), acceptedCards));
        Integer month = card.getExpirationMonth();
        Integer year = card.getExpirationYear();
        if (month == null || month < 1 || month > 12) {
            valid &= put(errors, "expirationMonth", context.getString(R.string.requiredFieldMessage));
        }
        if (year == null) {
            valid &= put(errors, "expirationYear", context.getString(R.string.requiredFieldMessage));
        }
        if (month != null && year != null && month >= 1 && month <= 12 && isExpired(month, year)) {
            valid &= put(errors, "expirationYear", context.getString(R.string.invalidCardMessage));
        }
        return valid;
    }

    /**
     * A saved profile that can book: names, email, a phone, a valid address and, when the card is
     * checked, a card of an accepted type that has not expired.
     */
    public static boolean validate(Context context, GuestProfile profile, @Nullable List<PaymentForm2> acceptedCards,
                                   boolean checkCard, Map<String, String> errors) {
        boolean valid = put(errors, "firstName", validateFirstName(context, profile.getFirstName(), true));
        valid &= put(errors, "lastName", validateLastName(context, profile.getLastName(), true));
        valid &= put(errors, "email", validateEmail(context, profile.getEmail(), true));
        String phone = !isBlank(profile.getEffectivePhone()) ? profile.getEffectivePhone() : profile.getMobilePhone();
        valid &= put(errors, "homePhone", validatePhone(context, phone, true));
        valid &= isAddressValid(context, profile.getAddress(), errors);
        if (checkCard) {
            valid &= put(errors, "creditCardNumber", validateCardNumber(context, profile.getCreditCardNumber(), true));
            valid &= put(errors, "creditCardName", validateCardName(context, profile.getCreditCardName(), true));
            valid &= put(errors, "creditCardType", cardTypeError(context, profile.getCreditCardType(), acceptedCards));
            Integer month = profile.getExpirationMonth();
            Integer year = profile.getExpirationYear();
            if (month == null || year == null || isExpired(month, year)) {
                valid &= put(errors, "expirationYear", context.getString(R.string.invalidCardMessage));
            }
        }
        return valid;
    }

    // ---- phone numbers -------------------------------------------------------------------------

    /** Keeps the digits and a leading plus sign; everything else is dropped. */
    public static String normalizePhoneNumber(@Nullable String phone) {
        if (phone == null) {
            return "";
        }
        String trimmed = phone.trim();
        String digits = trimmed.replaceAll("[^0-9]", "");
        return trimmed.startsWith("+") ? "+" + digits : digits;
    }

    /** Digits only; for a US number the leading country code 1 of an eleven-digit number is dropped. */
    public static String normalizePhoneNumber(@Nullable String phone, boolean isUs) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        if (isUs && digits.length() == 11 && digits.startsWith("1")) {
            return digits.substring(1);
        }
        return digits;
    }

    /** The same as {@link #normalizePhoneNumber(String)}. */
    public static String normalizePhone(@Nullable String phone) {
        return normalizePhoneNumber(phone);
    }

    /**
     * A US number of ten digits becomes (555) 123-4567; any other number is sent as its digits
     * (with a leading plus sign when it had one).
     */
    public static String formatPhone(@Nullable String phone, boolean isUs) {
        if (isUs) {
            String digits = normalizePhoneNumber(phone, true);
            if (digits.length() == 10) {
                return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6);
            }
            return digits;
        }
        return normalizePhoneNumber(phone);
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** A card expires at the end of its expiry month. */
    static boolean isExpired(int month, int year) {
        return CardFormatter.isExpired(month, year);
    }

    @Nullable
    private static String cardTypeError(Context context, @Nullable String cardType, @Nullable List<PaymentForm2> acceptedCards) {
        if (isBlank(cardType)) {
            return context.getString(R.string.requiredFieldMessage);
        }
        if (acceptedCards != null && !acceptedCards.isEmpty()) {
            for (PaymentForm2 form : acceptedCards) {
                if (cardType.equalsIgnoreCase(form.getCode())) {
                    return null;
                }
            }
            return context.getString(StringResources.invalidCardType);
        }
        return null;
    }

    @Nullable
    private static String postalCodeError(Context context, @Nullable CharSequence postalCode,
                                          @Nullable String countryCode, boolean postalCoded) {
        if (!postalCoded) {
            return null;
        }
        if (isBlank(postalCode)) {
            return context.getString(R.string.requiredFieldMessage);
        }
        String text = postalCode.toString().trim();
        if (!Pattern.compile(postalCodePattern(countryCode), Pattern.CASE_INSENSITIVE).matcher(text).matches()) {
            return context.getString(StringResources.validatorErrorFormat);
        }
        return null;
    }

    /** The same country rules as the postal code field of the new forms. */
    private static String postalCodePattern(@Nullable String countryCode) {
        if (countryCode == null) {
            return "[A-Z0-9 -]{1,10}";
        }
        switch (countryCode) {
            case "US":
                return "^[0-9]{5}(-[0-9]{4})?$";
            case "NZ":
                return "^\\d{4}$";
            case "MX":
                return "^\\d{5}([ -]\\d{4})?$";
            case "IT":
            case "DE":
                return "^\\d{5}$";
            case "IN":
                return "^\\d{6}$";
            case "IE":
                return "^(?:^[AC-FHKNPRTV-Y][0-9]{2}|D6W)[ -]?[0-9AC-FHKNPRTV-Y]{4}$";
            case "GB":
                return "^[A-Z]{1,2}[0-9][A-Z0-9]?[ -][0-9][A-Z]{2}$";
            case "CA":
                return "^[A-CEGHJ-NPR-Z][0-9][A-CEGHJ-NPR-Z]( )?[0-9][A-CEGHJ-NPR-Z][0-9]$";
            case "AU":
                return "^(?:(?:[2-8]\\d|9[0-7]|0?[28]|0?9(?=09))(?:\\d{2}))$";
            default:
                return "[A-Z0-9 -]{1,10}";
        }
    }

    @Nullable
    private static String nameCheck(Context context, @Nullable CharSequence name, boolean required,
                                    int minLength, int maxLength, String pattern, int messageId) {
        if (isBlank(name)) {
            return required ? context.getString(R.string.requiredFieldMessage) : null;
        }
        String text = name.toString().trim();
        if (text.length() < minLength || text.length() > maxLength || !Pattern.compile(pattern).matcher(text).matches()) {
            return context.getString(messageId);
        }
        return null;
    }

    /** Records the message under the key (or clears the key) and tells whether the field passed. */
    private static boolean put(Map<String, String> errors, String key, @Nullable String message) {
        if (message != null) {
            errors.put(key, message);
            return false;
        }
        errors.remove(key);
        return true;
    }

    private static boolean isBlank(@Nullable CharSequence value) {
        return value == null || value.toString().trim().isEmpty();
    }
}
