package com.drabenix.android.dto;

import java.util.Comparator;

/*
 * Note: This comparator imposes orderings that are inconsistent with equals.  This comparator is not for use in treeset or 
 * treemap as it will be treated like an equals comparator.
 */

public class HotelInfoRateAscendingComparator implements Comparator<HotelInfoDTO> {
	public int compare(HotelInfoDTO lHIDTO, HotelInfoDTO rHIDTO) {
		int result = 1;

		// Nulls sort last here, unlike in the distance comparators.
		if (lHIDTO != null) {
			if (rHIDTO == null) {
				return -1;
			}
		} else {
			return 1;
		}

		// Null or empty rates also go last, and two missing rates tie.
		if ((lHIDTO.getRate() == null || lHIDTO.getRate().length() == 0) && (rHIDTO.getRate() == null || rHIDTO.getRate().length() == 0)) {
			return 0;
		}

		if (lHIDTO.getRate() == null || lHIDTO.getRate().length() == 0) {
			return 1;
		} else if (rHIDTO.getRate() == null || rHIDTO.getRate().length() == 0) {
			return -1;
		}

		// Rates are decimal strings; a non-numeric rate throws NumberFormatException out of the
		// sort.
		double valLHIDTO = Double.parseDouble(lHIDTO.getRate());
		double valRHIDTO = Double.parseDouble(rHIDTO.getRate());

		if (valLHIDTO < valRHIDTO) {
			result = -1;
		} else if (valLHIDTO > valRHIDTO) {
			result = 1;
		} else {
			result = 0;
		}

		return result;
	}
}
