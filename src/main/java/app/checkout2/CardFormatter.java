package app.checkout2;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.drabenix.android.R;

import java.util.Calendar;

/**
 * Names, icons, masks and expiry of payment cards, by the two-letter card type code the services
 * use (VI, MC, AX, DS, DC, JC, CS). Where the code is missing, the brand is read from the first
 * digits of an unmasked number. The product type (FEE / NO_FEE of a co-branded card) does not
 * change the brand.
 */
public final class CardFormatter {
    private CardFormatter() {
    }

    /**
     * A card is valid through the last day of its expiration month. Two-digit years are read as
     * 20xx. A card without a month or year counts as expired.
     */
    public static boolean isExpired(@Nullable Integer expirationMonth, @Nullable Integer expirationYear) {
        if (expirationMonth == null || expirationYear == null) {
            return true;
        }
        int year = expirationYear < 100 ? expirationYear + 2000 : expirationYear;
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        return year < currentYear || (year == currentYear && expirationMonth < currentMonth);
    }

    /**
     * Every character but the last four is replaced by the mask; null stays null.
     */
    @Nullable
    public static String maskCardNumber(@Nullable String cardNumber, char mask) {
        if (cardNumber == null) {
            return null;
        }
        String number = cardNumber.replace(" ", "");
        int visible = Math.min(4, number.length());
        StringBuilder masked = new StringBuilder(number.length());
        for (int i = 0; i < number.length() - visible; i++) {
            masked.append(mask);
        }
        return masked.append(number.substring(number.length() - visible)).toString();
    }

    /**
     * True when the number holds anything but digits and spaces, as a masked stored number does.
     */
    public static boolean isMasked(@Nullable String cardNumber) {
        if (cardNumber == null) {
            return false;
        }
        for (int i = 0; i < cardNumber.length(); i++) {
            char c = cardNumber.charAt(i);
            if (!Character.isDigit(c) && c != ' ') {
                return true;
            }
        }
        return false;
    }

    /** The readable brand name, or an empty string when the brand is unknown. */
    public static String getCardTypeName(@Nullable String cardType, @Nullable String productType, @Nullable String cardNumber) {
        String code = cardCode(cardType, cardNumber);
        if (code == null) {
            return "";
        }
        switch (code) {
            case "VI":
                return "Visa";
            case "MC":
                return "MasterCard";
            case "AX":
                return "American Express";
            case "DS":
                return "Discover";
            case "DC":
                return "Diner's Club";
            case "JC":
                return "Japan Credit Bureau";
            case "CS":
                return "Sears Canada";
            default:
                return "";
        }
    }

    public static String getCreditCardName(@Nullable String cardType, @Nullable String productType, @Nullable String cardNumber) {
        return getCardTypeName(cardType, productType, cardNumber);
    }

    /** The label shown beside a card's number: its brand name. */
    public static String formatCardLabel(@Nullable String cardType, @Nullable String productType, @Nullable String cardNumber) {
        return getCardTypeName(cardType, productType, cardNumber);
    }

    /** What a screen reader says for the card's icon; null when the brand is unknown. */
    @Nullable
    public static String contentDescription(@Nullable String cardType, @Nullable String productType, @Nullable String cardNumber) {
        String name = getCardTypeName(cardType, productType, cardNumber);
        return name.isEmpty() ? null : name;
    }

    /** Digits of the card's security code: four for American Express, three for the others. */
    public static int validationCode(@Nullable String cardType, @Nullable String productType, @Nullable String cardNumber) {
        return "AX".equals(cardCode(cardType, cardNumber)) ? 4 : 3;
    }

    @DrawableRes
    public static int iconResId(@Nullable String cardType, @Nullable String productType, @Nullable String cardNumber) {
        String code = cardCode(cardType, cardNumber);
        if (code == null) {
            return R.drawable.card_placeholder;
        }
        switch (code) {
            case "VI":
                return R.drawable.card_visa;
            case "MC":
                return R.drawable.card_mastercard;
            case "AX":
                return R.drawable.card_amex;
            case "DS":
                return R.drawable.card_discover;
            case "DC":
                return R.drawable.card_diners;
            case "JC":
                return R.drawable.card_jcb;
            default:
                return R.drawable.card_placeholder;
        }
    }

    @DrawableRes
    public static int cardIconRes(@Nullable String cardType, @Nullable String productType, @Nullable String cardNumber) {
        return iconResId(cardType, productType, cardNumber);
    }

    @DrawableRes
    public static int cardImageResId(@Nullable String cardType, @Nullable String productType, @Nullable String cardNumber) {
        return iconResId(cardType, productType, cardNumber);
    }

    /**
     * The given type code, upper-cased; without one, the brand its unmasked number's first digits
     * name (IIN ranges), or null.
     */
    @Nullable
    private static String cardCode(@Nullable String cardType, @Nullable String cardNumber) {
        if (cardType != null && !cardType.trim().isEmpty()) {
            return cardType.trim().toUpperCase(java.util.Locale.US);
        }
        if (cardNumber == null || isMasked(cardNumber)) {
            return null;
        }
        String digits = cardNumber.replace(" ", "");
        if (digits.startsWith("4")) {
            return "VI";
        }
        if (digits.startsWith("34") || digits.startsWith("37")) {
            return "AX";
        }
        if (digits.startsWith("6011") || digits.startsWith("65") || prefixBetween(digits, 3, 644, 649)) {
            return "DS";
        }
        if (digits.startsWith("36") || digits.startsWith("38") || prefixBetween(digits, 3, 300, 305)) {
            return "DC";
        }
        if (digits.startsWith("35")) {
            return "JC";
        }
        if (prefixBetween(digits, 2, 51, 55) || prefixBetween(digits, 4, 2221, 2720)) {
            return "MC";
        }
        return null;
    }

    private static boolean prefixBetween(String digits, int length, int low, int high) {
        if (digits.length() < length) {
            return false;
        }
        try {
            int prefix = Integer.parseInt(digits.substring(0, length));
            return prefix >= low && prefix <= high;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
