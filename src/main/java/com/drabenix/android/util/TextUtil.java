/*
 * Builds styled text for hotel screens: distance lines from HTML, hotel names with a smaller code
 * suffix, prices split into whole and fractional parts, red error text, label/value pairs,
 * addresses joined from whichever fields are present, and word case conversion. Every method is
 * static and keeps no state. Each one builds a new SpannableString or String and returns it. Span
 * ranges are computed from string lengths, so they depend on the exact text assembled just before
 * them.
 */
package com.drabenix.android.util;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.drabenix.android.R;
import com.drabenix.android.dto.HotelInfoDTO;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TextUtil {
	
	// you can't instantiate a utility class
	private TextUtil() {}

	/**
	 * DecimalFormat "#.##" keeps at most two decimals and drops trailing zeros, so 3.456 gives
	 * "3.46" and 2.0 gives "2". The &nbsp; entities keep each value with its unit and the bullet
	 * separators on one line.
	 */
	public static Spanned distanceString(double miles, double km, String direction) {
		DecimalFormat df = new DecimalFormat("#.##");
		return Html.fromHtml(df.format(miles) + "&nbsp;mi" + "&nbsp;&nbsp;&nbsp;&#8226;&nbsp;&nbsp;&nbsp;" +
			df.format(km) + "&nbsp;km" + "&nbsp;&nbsp;&nbsp;&#8226;&nbsp;&nbsp;&nbsp;" + direction);
	}

    public static SpannableString hotelName(HotelInfoDTO hotel) {
        return hotelName(hotel, -1);
    }

    /**
     * A colorCode of -1 skips the colour span. Both spans start at the name length plus one. For
     * name "Inn" and code "AB1", the text is "Inn (AB1)" and both spans cover 4..9, which is
     * "(AB1)".
     */
    public static SpannableString hotelName(HotelInfoDTO hotel, int colorCode){
        SpannableString contentHotelName = new SpannableString(hotel.getName() + " (" + hotel.getCode() + ")");

        if(colorCode != -1){
            contentHotelName.setSpan(new ForegroundColorSpan(colorCode), hotel.getName().length() + 1, contentHotelName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        contentHotelName.setSpan(new RelativeSizeSpan(0.60f), hotel.getName().length() + 1, contentHotelName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return contentHotelName;
    }

	public static SpannableString underlinedDecimalPriceAmount(int priceAmount) {
		SpannableString contentAmount = new SpannableString(String.valueOf(priceAmount));
		contentAmount.setSpan(new UnderlineSpan(), 0 ,
				contentAmount.length(), 0);
		return contentAmount;
	}
    
    /**
     * rate must be non-null. Only the first "." splits it, and the point itself is dropped. For
     * symbol "$", rate "89.99" and code "CAD", the text is "$8999CAD". The cent spans cover 3..5
     * ("99"), the code span covers 5..8 and the symbol spans cover 0..1.
     */
    public static SpannableString getFormattedRate(String currencySymbol, String rate, String currencyCode) {
    	if (currencySymbol == null) currencySymbol = "";
        String dollarAmount = rate;
        String centAmount = "";
        int ndx = dollarAmount.indexOf(".");
        if (ndx != -1) {
            centAmount = dollarAmount.substring(ndx + 1);
            dollarAmount = dollarAmount.substring(0, ndx);
        }

        // show the currency code for non-US currencies
        String curCode = "";
        if (currencyCode != null && currencyCode.length() > 0 &&
        	!currencyCode.equals("USD")) {
            curCode = currencyCode;
        }

        // these currencies are shown without cents
        if ("JPY".equals(currencyCode) || "MXN".equals(currencyCode)) {
            // Cents are cleared after the split, so "1500.00" with JPY shows "1500" followed by
            // "JPY".
            centAmount = "";
        }
              
        SpannableString contentAmount = new SpannableString(currencySymbol + dollarAmount + centAmount + curCode);
        // Ranges are measured back from the end, so they stay correct whatever the lengths of the
        // symbol and the whole part.
        if (centAmount.length() > 0) {
	        contentAmount.setSpan(new UnderlineSpan(), contentAmount.length() - centAmount.length() - curCode.length(),
	            contentAmount.length() - curCode.length(), 0);
	        // small font
	        contentAmount.setSpan(new RelativeSizeSpan(0.60f), contentAmount.length() - centAmount.length()
	            - curCode.length(), contentAmount.length() - curCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        // superscript
	        contentAmount.setSpan(new AdjustableSuperscriptSpan(0.6), contentAmount.length() - centAmount.length()
	            - curCode.length(), contentAmount.length() - curCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // same smaller font size for non-US currency codes
        if (curCode.length() > 0) {
        	contentAmount.setSpan(new RelativeSizeSpan(0.60f), contentAmount.length() - curCode.length(), contentAmount.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // currency symbol
        if (currencySymbol != null && currencySymbol.length() > 0) {
        	// small font
        	contentAmount.setSpan(new RelativeSizeSpan(0.60f), 0, currencySymbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        	// superscript
        	contentAmount.setSpan(new AdjustableSuperscriptSpan((double)0.6), 0, currencySymbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // bold all numbers
        contentAmount.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0 , 
    			contentAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // all number colors black
        contentAmount.setSpan(new ForegroundColorSpan(Color.BLACK), 0 , 
    			contentAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        return contentAmount;
        
    }

	public static SpannableString getRateError(String errorMessage) {
		SpannableString contentAmount = new SpannableString(errorMessage);
		// small font
		contentAmount.setSpan(new RelativeSizeSpan(.9f), 0, contentAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// red font
		contentAmount.setSpan(new ForegroundColorSpan(Color.RED), 0, contentAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return contentAmount;
	}
    
    // make part of the Spannable bold
    public static SpannableString boldValue(String label, String value) {
    	// Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The bold span starts at the label's end, so it also
    	// covers the two separating spaces.
    	String fullString = label + "  " + value;
        SpannableString ss = new SpannableString(fullString);
        int labelSize = label.length();
        // small font
        ss.setSpan(new RelativeSizeSpan((float) 0.7), 0, labelSize, 33); // sets label part to 0.7
        // bold value
        ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), labelSize, fullString.length(), 33); // set value part to bold
        return ss;
    	
    }
    
    public static SpannableString boldDates(String label, Calendar calIn) {
    	
		// SimpleDateFormat uses the default locale, so the month name follows the device language.
		SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy"); 
		String dateOut = sdf.format(calIn.getTime());
		
		String spaces = "  ";
    	String fullString = label + spaces + dateOut;

        SpannableString ss = new SpannableString(fullString);
        int labelSize = label.length();
        // small font
        ss.setSpan(new RelativeSizeSpan((float) 0.7), 0, labelSize, 33); // sets label part to 0.7
        
        // larger spacing after the check-in label
        if(label.contains("Check In")) {
        	// Only the two-space gap is enlarged, which widens the space between the label and the
        	// date without changing either one.
        	ss.setSpan(new RelativeSizeSpan((float) 1.924), labelSize , labelSize + spaces.length() , 33);
        }
        // bold value
        ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), labelSize + spaces.length(), fullString.length(), 33); // set value part to bold
        return ss;
    	
    }

// ====> Creates a basic HotelInfo Address String.
    public static String getDialogAddress(HotelInfoDTO hotel){
        // Each non-null street line ends in a newline, and city, state and country each end in ",
        // ". With city "Austin", state "TX" and a null zip, the result is "Austin, TX, ".
        StringBuffer sb = new StringBuffer();

        if(hotel.getAddress1()!=null){
            sb.append(hotel.getAddress1());
            sb.append("\n");
        }

        if(hotel.getAddress2()!=null){
            sb.append(hotel.getAddress2());
            sb.append("\n");
        }

        if(hotel.getCity()!=null){
            sb.append(hotel.getCity() + ", ");
        }

        if(hotel.getState()!=null){
            sb.append(hotel.getState() + ", ");
        }

        if(hotel.getCountry()!=null){
            sb.append(hotel.getCountry() + ", ");
        }


        if(hotel.getZip()!=null){
            sb.append(hotel.getZip());
        }
        return sb.toString();
    }

    /**
     * The dot is escaped because split takes a regex. "a.b.App" gives "App", and a string with no
     * dot comes back whole.
     */
    public static String getNameFromPkg(String pkg){
        String delimiter = "\\.";

        String[] temp = pkg.split(delimiter);
        int leng = temp.length;
        return temp[leng-1];
    }

    /**
     * The input is split on single spaces and rejoined with single spaces after the trailing one
     * is cut, so "new YORK" gives "New York". A leading, trailing or doubled space yields an empty
     * part, and toProperCase then throws.
     */
    public static String toCamelCase(String s){
        String[] parts = s.split(" ");
        String camelCaseString = "";
        for (String part : parts){
            camelCaseString = camelCaseString + toProperCase(part) + " ";
        }
        if(camelCaseString.length() > 1){
            camelCaseString = camelCaseString.substring(0, camelCaseString.length() - 1);
        }
        return camelCaseString;
    }

    /**
     * s needs at least one character, or substring(0, 1) throws. "mARY" gives "Mary".
     */
    public static String toProperCase(String s) {
        return s.substring(0, 1).toUpperCase() +
               s.substring(1).toLowerCase();
    }

}
