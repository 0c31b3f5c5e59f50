/*
 * Static helpers that turn numbers, currencies, durations, distances, stay details and card
 * numbers into display text and attach styling spans (fonts, bold, color, size, underline,
 * clicks). Most span helpers share one pattern: reuse the input if it is already Spannable,
 * otherwise wrap it in a new SpannableString, set one span and return it, so a Spannable input is
 * changed in place. Overloads without start or end default to 0 and text.length(). Font helpers
 * pass a font resource id to applyTypeface, which loads it through the application singleton and
 * wraps it in TypefaceSpan2, while theme colors come from ThemeResources.
 */
package app.checkout2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.ReservationKt;
import com.drabenix.android.model.enums.DistanceUnit;
import com.drabenix.android.ui.enums.CardRules;
import com.drabenix.androidcommon.util.ConfigConstants;
import com.drabenix.androidcommon.util.EnvironmentUrls;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.Currency;

import chi.common.utility.ObjectUtils;
import chi.mobile.environment.Environment;

import app.resid.PluralIds;
import app.resid.StringResources;
import app.ui.links.UrlClickListener;
import app.ui.text.TextSuffixSpan;
import configs.TimeFrame;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

import org.joda.time.LocalDate;

public class TextFormatter {

    /**
     * Whole numbers with the default locale's grouping separator; for example 1234567 becomes
     * "1,234,567" in an English locale.
     */
    public static String formatInteger(int value) {
        DecimalFormat formatter = new DecimalFormat("#,###");
        return formatter.format(value);
    }

    /**
     * Shows the currency's decimal places by default.
     */
    public static String formatCurrency(Currency currencyInfo, BigDecimal amount, boolean page16UseCode) {

        return formatCurrency(currencyInfo, amount, page16UseCode, true);
    }

    public static String formatCurrency(Currency currencyInfo, BigDecimal amount, boolean page16UseCode, boolean includeDecimalPlaces) {

        return formatCurrency(currencyInfo, amount, page16UseCode, includeDecimalPlaces, false);
    }

    /**
     * Builds symbol, grouped amount and optional code. Example: symbol "$", code "USD", 2 decimal
     * places, amount 1234.5 and page16UseCode true gives "$1,234.50\n(USD)", or "$1,234.50 USD"
     * when formatUsesSpaceBeforeCode is true. A null amount gives "" whatever the currency.
     */
    public static String formatCurrency(Currency currencyInfo, BigDecimal amount, boolean page16UseCode, boolean includeDecimalPlaces, boolean formatUsesSpaceBeforeCode) {

        String page16CurrencySymbol = "";
        String page16CurrencyCode = "";
        // Fallback of two decimal places when currencyInfo is null or reports no decimal places.
        int page16MinorUnit = 2;

        if (currencyInfo != null) {
            page16CurrencySymbol = currencyInfo.getSymbol();
            page16CurrencyCode = currencyInfo.getCode();

            if (null != currencyInfo.getDecimalPlaces()) {
                page16MinorUnit = currencyInfo.getDecimalPlaces();
            }
        }

        String page16DecimalFormat = "#,###";
        // With zero decimal places or includeDecimalPlaces false the pattern stays "#,###", so the
        // amount is rounded to a whole number using DecimalFormat's default half-even rounding; 3
        // decimal places gives "#,###.000".
        if (page16MinorUnit > 0 && includeDecimalPlaces) {
            page16DecimalFormat = String.format("#,###.%1$s", StringUtils.repeat('0', page16MinorUnit));
        }

        String formatted = "";

        if (amount != null) {
            NumberFormat formatter = new DecimalFormat(page16DecimalFormat);

            StringBuilder sb = new StringBuilder();

            if(!StringUtils.isEmpty2(page16CurrencySymbol)) {
                sb.append(page16CurrencySymbol);
            }

            sb.append(formatter.format(amount.doubleValue()));

            if (page16UseCode && !StringUtils.isEmpty2(page16CurrencyCode)) {
                if (formatUsesSpaceBeforeCode) {
                    sb.append(' ');
                    sb.append(page16CurrencyCode);
                } else {
                    // The code goes on its own line below the amount, wrapped in parentheses.
                    sb.append("\n(").append(page16CurrencyCode).append(")");
                }
            }

            formatted = sb.toString();
        }

        return formatted;
    }

    public static String formatDuration(Context context, final TimeFrame timeFrame) {

        // Only the upper bound of the time frame is shown, truncated to int; n is passed twice
        // below, once to choose the plural form and once as the format argument.
        int n = timeFrame.getTimeValueMax().getValue().intValue();

        final Resources resources = context.getResources();

        String formattedDuration;

        switch (timeFrame.getTimeUnit()) {
            case SECOND:
                formattedDuration = resources.getQuantityString(PluralIds.SECONDS, n, n);
                break;

            case MINUTE:
                formattedDuration = resources.getQuantityString(PluralIds.MINUTES, n, n);
                break;

            case HOUR:
                formattedDuration = resources.getQuantityString(PluralIds.HOURS, n, n);
                break;

            case DAY:
                formattedDuration = resources.getQuantityString(PluralIds.DAYS, n, n);
                break;

            case WEEK:
                formattedDuration = resources.getQuantityString(PluralIds.WEEKS, n, n);
                break;

            case MONTH:
                formattedDuration = resources.getQuantityString(PluralIds.MONTHS, n, n);
                break;

            case YEAR:
                formattedDuration = resources.getQuantityString(PluralIds.YEARS, n, n);
                break;

            default:
                // Reached for any time unit not covered by the cases above.
                throw new IllegalArgumentException("Unknown time unit.");
        }

        return formattedDuration;
    }

    public static Spanned applyPrimaryFont(CharSequence text) {
        return applyPrimaryFont(text, 0);
    }

    public static Spanned applyPrimaryFont(CharSequence text, int start) {
        return applyPrimaryFont(text, start, text.length());
    }

    public static Spanned applyPrimaryFont(CharSequence text, int start, int end) {
        // The font id comes from ConfigConstants.codeFourth.
        return applyTypeface(text, start, end, ConfigConstants.codeFourth);
    }

    public static Spanned applySecondaryFont(CharSequence text) {
        return applySecondaryFont(text, 0);
    }

    public static Spanned applySecondaryFont(CharSequence text, int start) {
        return applySecondaryFont(text, start, text.length());
    }

    public static Spanned applySecondaryFont(CharSequence text, int start, int end) {
        // The font id comes from ConfigConstants.codeSecond.
        return applyTypeface(text, start, end, ConfigConstants.codeSecond);
    }

    /**
     * Makes the whole text clickable and forwards clicks to listener.
     */
    public static Spanned makeClickable(final CharSequence text, final View.OnClickListener listener) {
        Spannable spannable;

        if (text instanceof Spannable) {
            spannable = (Spannable) text;
        } else {
            spannable = new SpannableString(text);
        }

        ClickableSpan span = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super sets the link color and underline; the underline is then turned off so
                // only the color marks the text as clickable.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the clickable
        // range.
        spannable.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public static Spanned applyTertiaryFont(CharSequence text) {
        return applyTertiaryFont(text, 0);
    }

    public static Spanned applyTertiaryFont(CharSequence text, int start) {
        return applyTertiaryFont(text, start, text.length());
    }

    public static Spanned applyTertiaryFont(CharSequence text, int start, int end) {
        // The font id comes from ConfigConstants.codeThird.
        return applyTypeface(text, start, end, ConfigConstants.codeThird);
    }

    public static void appendNewline(SpannableStringBuilder builder) {

        appendNewline(builder, 1.0f);
    }

    /**
     * Sizes above 1.0 add a second newline scaled by relativeSize minus 1, widening the gap; for
     * example 1.5 adds a newline at half size. Sizes at or below 1.0 add just one plain newline.
     */
    public static void appendNewline(SpannableStringBuilder builder, float relativeSize) {
        builder.append('\n');

        if (relativeSize > 1.0f) {
            builder.append('\n');

            builder.setSpan(new RelativeSizeSpan(relativeSize - 1), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static Spanned makeNormalStyle(CharSequence text) {
        return makeNormalStyle(text, 0);
    }

    public static Spanned makeNormalStyle(CharSequence text, int start) {
        return makeNormalStyle(text, start, text.length());
    }

    public static Spanned makeNormalStyle(CharSequence text, int start, int end) {
        Spannable spannable;
        if (text instanceof Spannable) {
            spannable = (Spannable) text;
        } else {
            spannable = new SpannableString(text);
        }

        StyleSpan span = new StyleSpan(Typeface.NORMAL);
        spannable.setSpan(span, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public static Spanned applyRelativeSize(CharSequence text, float proportion) {
        return applyRelativeSize(text, 0, proportion);
    }

    public static Spanned applyRelativeSize(CharSequence text, int start, float proportion) {
        return applyRelativeSize(text, start, text.length(), proportion);
    }

    public static Spanned applyRelativeSize(CharSequence text, int start, int end, float proportion) {
        Spannable spannable;
        if (text instanceof Spannable) {
            spannable = (Spannable) text;
        } else {
            spannable = new SpannableString(text);
        }

        RelativeSizeSpan span = new RelativeSizeSpan(proportion);
        spannable.setSpan(span, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Removes only the ASCII space character; tabs and other whitespace stay. Null comes back as
     * null.
     */
    public static String removeSpaces(String text) {
        if (text != null) {
            return text.replace(" ", "");
        } else {
            return (String) null;
        }
    }

    /**
     * Returns true when text contains no space character, and also for null; the text itself is
     * not changed.
     */
    public static boolean removeSpaces2(String text) {
        return hasNoSpace(text);
    }

    private static boolean hasNoSpace(String text) {
        boolean result = true;
        if (text != null) {
            result = (!text.contains(" "));
        }
        return result;
    }

    /**
     * The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 3.456 becomes
     * "3.46" and 2.0 becomes "2". Units other than KM and MILES show both values joined by the
     * literal HTML bullet entity "&#8226;".
     */
    public static CharSequence formatDistance(double miles, double kilometers, DistanceUnit unit) {
        NumberFormat formatter = new DecimalFormat("#.##");

        switch (unit) {
            case KM:
                return String.format("%1$s km", formatter.format(kilometers));

            case MILES:
                return String.format("%1$s mi", formatter.format(miles));

            default:
                return String.format("%1$s mi  &#8226;  %2$s km", formatter.format(miles), formatter.format(kilometers));
        }
    }

    public static String stripSpaces(String text) {
        return removeSpaces(text);
    }

    public static Spanned applyFont(CharSequence text, int fontId) {

        return applyFont(text, 0, fontId);
    }

    public static Spanned applyFont(CharSequence text, int start, int fontId) {

        return applyTypeface(text, start, text.length(), fontId);
    }

    /**
     * The input is converted to Spannable even when no font is applied. When getFont yields null
     * the text comes back without a font span.
     */
    public static Spanned applyTypeface(CharSequence text, int start, int end, int fontId) {

        ChoiceData currentApp = ChoiceData.getInstance2();
        Typeface typeface = ResourcesCompat.getFont(currentApp, fontId);

        Spannable spannable;
        if (text instanceof Spannable) {
            spannable = (Spannable) text;
        } else {
            spannable = new SpannableString(text);
        }

        if (typeface != null) {
            TypefaceSpan2 span = new TypefaceSpan2(typeface);
            spannable.setSpan(span, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    public static CharSequence plusSeparator() {

        ChoiceData currentApp = ChoiceData.getInstance2();
        // Takes the default color of the theme's textColorPrimary state list, so " + " is colored
        // like primary text in its normal state.
        int plusSeparatorTextColor = ThemeResources.resolveThemeColorList(currentApp, android.R.attr.textColorPrimary).getDefaultColor();
        CharSequence plusSeparator = applyTextColor(" + ", plusSeparatorTextColor);

        return plusSeparator;
    }

    /**
     * Appends the UNIT string after a space; toLowerCase uses the default locale.
     */
    public static CharSequence appendUnit(final String number, final boolean toLowerCase) {

        ChoiceData currentApp = ChoiceData.getInstance2();
        String unit = currentApp.getString(StringResources.UNIT);

        String formatted;
        if (toLowerCase) {
            formatted = String.format("%1$s %2$s", number, unit.toLowerCase());
        } else {
            formatted = String.format("%1$s %2$s", number, unit);
        }

        return formatted;
    }

    public static CharSequence formatPlainDecimal(BigDecimal amount) {

        // toPlainString avoids exponent notation, so a value with scale -3 and unscaled value 1
        // prints as "1000" rather than "1E+3".
        CharSequence formatted = amount.toPlainString();
        formatted = appendUnit(formatted.toString(), false);

        return formatted;
    }

    public static Spanned underlineText(CharSequence text, int start, int end) {

        Spannable spannable;
        if (text instanceof Spannable) {
            spannable = (Spannable) text;
        } else {
            spannable = new SpannableString(text);
        }

        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannable.setSpan(underlineSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Applies a Typeface both when drawing and when measuring, so line layout matches the glyphs
     * drawn. The private constructor limits creation to TextFormatter, which does it in
     * applyTypeface.
     */
    public static class TypefaceSpan2 extends MetricAffectingSpan {

        private Typeface typeface;

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setTypeface(typeface);
            // Subpixel positioning is switched on in addition to whatever flags the paint already
            // has.
            ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
            paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        private TypefaceSpan2(Typeface typeface) {
            this.typeface = typeface;
        }

    }

    /**
     * Uses the default locale's integer format, which truncates the fraction through longValue;
     * 12.9 becomes "12" and a null value becomes "0".
     */
    public static CharSequence formatIntegerValue(BigDecimal value, boolean groupingUsed, boolean appendUnit) {

        NumberFormat numberFormat = NumberFormat.getIntegerInstance();
        numberFormat.setGroupingUsed(groupingUsed);

        String formatted;
        if (value != null) {
            formatted = numberFormat.format(value.longValue());
        } else {
            formatted = numberFormat.format(0);
        }

        if (appendUnit) {
            // appendUnit always builds its result with String.format, so the cast holds.
            formatted = (String) appendUnit(formatted, false);
        }

        return formatted;
    }

    /**
     * Each URLSpan is replaced in place by one whose URL is the environment's base URL followed by
     * the original URL, keeping the original start, end and flags. The spans are collected before
     * the loop, so the new spans are not visited again.
     */
    public static void prefixUrls(SpannableString ss, Environment environment) {

        int length = ss.length();
        URLSpan[] originalSpans = ss.getSpans(0, length, URLSpan.class);
        for (URLSpan span : originalSpans) {
            int start = ss.getSpanStart(span);
            int end = ss.getSpanEnd(span);
            int flags = ss.getSpanFlags(span);

            ss.removeSpan(span);

            String url = span.getURL();
            String baseUrl = EnvironmentUrls.getEnvironmentUrl(environment);
            URLSpan cleanedSpan = new URLSpan(baseUrl + url);
            ss.setSpan(cleanedSpan, start, end, flags);
        }
    }

    public static Spanned makeBold(CharSequence text) {
        return makeBold(text, 0);
    }

    public static Spanned makeBold(CharSequence text, int start) {
        return makeBold(text, start, text.length());
    }

    public static Spanned makeBold(CharSequence text, int start, int end) {
        Spannable spannable;
        if (text instanceof Spannable) {
            spannable = (Spannable) text;
        } else {
            spannable = new SpannableString(text);
        }

        StyleSpan span = new StyleSpan(Typeface.BOLD);
        spannable.setSpan(span, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public static Spanned applyTextColor(CharSequence text, int textColor) {
        return applyTextColor(text, 0, textColor);
    }

    public static Spanned applyTextColor(CharSequence text, int start, int textColor) {
        return applyTextColor(text, start, text.length(), textColor);
    }

    public static Spanned applyTextColor(CharSequence text, int start, int end, int textColor) {
        Spannable spannable;
        if (text instanceof Spannable) {
            spannable = (Spannable) text;
        } else {
            spannable = new SpannableString(text);
        }

        ForegroundColorSpan span = new ForegroundColorSpan(textColor);
        spannable.setSpan(span, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public static CharSequence formatRoomsLabel(Context context, int rooms) {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        // The count is bold, while the trailing ROOM_LABEL word stays plain and is lowercased.
        sb.append(makeBold(context.getResources().getQuantityString(PluralIds.ROOMS_LABEL, rooms, rooms)));
        sb.append(' ');
        sb.append(context.getResources().getString(StringResources.ROOM_LABEL).toLowerCase());

        return sb;
    }

    /**
     * The card rule is chosen from the masked number. For each space position p below the text
     * length, a TextSuffixSpan holding a space is attached to the character at index p minus 1.
     * The characters themselves are not changed, and positions equal to or beyond the length are
     * skipped.
     */
    public static Spanned formatMaskedCardNumber(CharSequence cardNumber, String maskCharacter) {
        SpannableString spannable = new SpannableString(cardNumber);
        ObjectUtils.ifPresent(CardRules.ruleFromMaskedCardNumber(cardNumber.toString(), maskCharacter), (formRule -> {

            formRule.getSpacePositions().forEach(position -> {
                if(spannable.length() > position) {
                    spannable.setSpan(new TextSuffixSpan(" "), position - 1, position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            });

        }));
        return spannable;

    }

    /**
     * Same spacing as formatMaskedCardNumber, but the rule comes from the unmasked number and the
     * spans are set directly on the caller's spannable.
     */
    public static void formatCardNumber(Spannable spannable) {

        ObjectUtils.ifPresent(CardRules.ruleFromCardNumber(spannable.toString()), (formRule -> {
            formRule.getSpacePositions().forEach(position -> {
                if(spannable.length() > position) {
                    spannable.setSpan(new TextSuffixSpan(" "), position - 1, position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            });
        }));

    }

    /**
     * Returns SpannableString object with the text from value, and the target part replaced
     * with ClickableSpan.
     *
     * @param value            The text which should contain the target.
     * @param target           The target which should be clickable.
     * @param clickableSpan    The span to be applied when this text is clicked.
     * @return the text with the clickable span set on the target
     */
    public static SpannableString setClickableSpan(String value, String target, ClickableSpan clickableSpan) {

        // The match is case-insensitive and only its first occurrence gets the span. When target
        // is absent indexOf returns -1 and setSpan throws.
        SpannableString result = new SpannableString(value);

        String lowercaseTarget = target.toLowerCase();

        int start = result.toString().toLowerCase().indexOf(lowercaseTarget);

        result.setSpan(clickableSpan, start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return result;
    }

    public static CharSequence prependLabel(Context context, String string) {

        // The PREFIX string is placed directly before the text with no separator added.
        return String.format("%1$s%2$s", context.getString(StringResources.PREFIX), string);
    }

    /**
     * Produces "EEE, MMM d - EEE, MMM d, rooms, guests" with the plural strings lowercased, or ""
     * for a null reservation.
     */
    public static String formatStayDetails(Context context, Reservation reservation) {

        String details = "";

        if (reservation != null) {

            // Check-in and check-out go through new Date, which reads them as epoch milliseconds,
            // and are converted to local dates in the default time zone.
            LocalDate fromDate = LocalDate.fromDateFields(new Date(reservation.getCheckin()));
            LocalDate toDate = LocalDate.fromDateFields(new Date(reservation.getCheckout()));

            int rooms = reservation.getRooms();

            String roomsText = context.getResources().getQuantityString(PluralIds.ROOMS, rooms, rooms).toLowerCase();
            String guestsText = context.getResources().getQuantityString(PluralIds.GUESTS, ReservationKt.getGuestCount(reservation), ReservationKt.getGuestCount(reservation)).toLowerCase();

            details = String.format("%1$s - %2$s, %3$s, %4$s", fromDate.toString("EEE, MMM d"), toDate.toString("EEE, MMM d"), roomsText, guestsText);
        }

        return details;
    }

    public static String remainingCharsText(Context context, EditText edit) {
        // Counts down from a 255-character limit; an EditText holding 200 characters shows 55.
        return makeBold(String.valueOf(255 - edit.length())) + " " + context.getString(StringResources.CHARACTERS_REMAINING);

    }

    /**
     * Does nothing when the view is not found. Null or blank text sets GONE, so the view also
     * gives up its layout space; any other text makes the view visible and sets it.
     */
    public static void setTextOrHide(View row, int textId, CharSequence text) {
        TextView txtView = (TextView) ViewUtils.findView(row, textId);
        if (txtView != null) {
            if (StringUtils.isNullOrBlank(text))
                txtView.setVisibility(View.GONE);
            else {
                txtView.setVisibility(View.VISIBLE);
                txtView.setText(text);
            }
        }
    }

    /**
     * Method which apply the links to the source with custom color.
     * @param context context used to resolve the color
     * @param source text whose URL spans are made clickable
     * @param urlClickListener click listener interface
     * @param color color resource id
     * @return source with enabled URL links
     */
    public static CharSequence applyClickableLinks(Context context, CharSequence source, final UrlClickListener urlClickListener, int color) {
        // Copies source into a new SpannableString, so the caller's text keeps its URL spans.
        SpannableString spannable = new SpannableString(source);
        final URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for(final URLSpan link: urlSpans) {
            int start = spannable.getSpanStart(link);
            int end = spannable.getSpanEnd(link);
            spannable.removeSpan(link);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // link is captured so each click reports its own span's URL to the listener.
                    urlClickListener.onUrlClick(widget, link.getURL());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            // SPAN_EXCLUSIVE_INCLUSIVE lets text appended right after a link join that link.
            spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // color is a color resource id resolved through the context; the overload below takes
            // a color value instead.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end, 0);
        }
        return spannable;
    }

    public static CharSequence applyClickableLinks(CharSequence source, final UrlClickListener urlClickListener, int color) {
        SpannableString spannable = new SpannableString(source);
        final URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for(final URLSpan link: urlSpans) {
            int start = spannable.getSpanStart(link);
            int end = spannable.getSpanEnd(link);
            spannable.removeSpan(link);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    urlClickListener.onUrlClick(widget, link.getURL());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // color is used directly as a color value.
            spannable.setSpan(new ForegroundColorSpan(color), start, end, 0);
        }
        return spannable;
    }

    public static Spanned fromHtml(String html){
        // Legacy mode separates blocks with blank lines, which trim below can strip from the ends.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Drops leading and trailing whitespace (such as the newlines fromHtml adds after blocks);
     * the spans of the kept part stay.
     */
    public static CharSequence trim(CharSequence text) {
        // Scans inward from both ends; text that is all whitespace gives an empty sequence, and
        // "\n\nHi\n" gives "Hi".
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    public static CharSequence formatPhoneLink(Context context, HotelInfo hotelInfo) {

        // The phone number gets the theme's textColorLink color and bold style, but no click span.
        SpannableString phoneLink = new SpannableString(hotelInfo.getPhone());
        TextFormatter.applyTextColor(phoneLink, ThemeResources.resolveThemeColor(context, android.R.attr.textColorLink));
        TextFormatter.makeBold(phoneLink);

        return phoneLink;
    }

}
