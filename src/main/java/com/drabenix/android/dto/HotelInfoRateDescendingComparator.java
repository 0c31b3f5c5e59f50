package com.drabenix.android.dto;

import java.util.Comparator;

/*
 * Note: This comparator imposes orderings that are inconsistent with equals.  This comparator is not for use in treeset or 
 * treemap as it will be treated like an equals comparator.
 */

public class HotelInfoRateDescendingComparator implements Comparator<HotelInfoDTO> {
	public int compare(HotelInfoDTO lHIDTO, HotelInfoDTO rHIDTO) {

		// Nulls and missing rates still go last; only the numeric order is reversed.
		if (lHIDTO != null) {
			if (rHIDTO == null) {
				return -1;
			}
		} else {
			return 1;
		}

		if ((lHIDTO.getRate() == null || lHIDTO.getRate().length() == 0) && (rHIDTO.getRate() == null || rHIDTO.getRate().length() == 0)) {
			return 0;
		}

		if (lHIDTO.getRate() == null || lHIDTO.getRate().length() == 0) {
			return 1;
		} else if (rHIDTO.getRate() == null || rHIDTO.getRate().length() == 0) {
			return -1;
		}

		// For example, "89.99" sorts before "59.00"; a non-numeric rate throws
		// NumberFormatException.
		double valLHIDTO = Double.parseDouble(lHIDTO.getRate());
		double valRHIDTO = Double.parseDouble(rHIDTO.getRate());

		if (valLHIDTO < valRHIDTO) {
			return 1;
		} else if (valLHIDTO > valRHIDTO) {
			return -1;
		} else {
			return 0;
		}
	}
}
