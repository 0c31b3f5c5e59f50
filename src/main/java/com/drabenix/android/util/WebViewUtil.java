/*
 * Builds the web booking address for one reservation. It starts with the base URL and the property
 * code as a path segment. Fixed source and display flags follow, then an optional client id. Last
 * come the rate code, adult and child counts, check-in month and day, and the number of nights as
 * short query keys.
 */
package com.drabenix.android.util;

import com.drabenix.android.dto.ReservationDTO;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WebViewUtil {
	
    public static String getHtmlString(ReservationDTO res, String serviceBaseURL, String versionNum) {
    	
    	final String FORMAT_MMDD = "MMdd";
    	
    	StringBuffer htmlArg = new StringBuffer();
    	htmlArg.append(serviceBaseURL);
    	String encProperty = null;
    	String propertyCode = res.getPropertyCode();
	    	encProperty = propertyCode;
		htmlArg.append("/");
		htmlArg.append(encProperty);
		// versionNum is joined directly to "android" with no separator.
		htmlArg.append("?source=android" + versionNum);
		htmlArg.append("&hidetool=true");
		htmlArg.append("&setcookie=true");

		if(res.getSpecialRate() != null) {
			htmlArg.append("&clientid=" + res.getSpecialRate());
		}
		
		//webview specific
		htmlArg.append("&r=" + res.getRateCode());
		long roomNights = res.getLengthOfStay();
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_MMDD);
		// getCheckin is taken as epoch milliseconds. "MMdd" drops the year, so 5 March gives
		// "0305". The stay length is sent as a night count instead of a checkout date.
		String checkinDate = sdf.format(new Date(res.getCheckin()));
		
		htmlArg.append("&a=" + res.getAdultocc())
			.append("&k=" + res.getChildocc()); //split adult/child
		htmlArg.append("&c=" + checkinDate)
			.append("&n=" + roomNights);

		String finalHtml = htmlArg.toString();
		
		return finalHtml;
    }
}
