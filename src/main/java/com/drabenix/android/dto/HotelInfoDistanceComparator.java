package com.drabenix.android.dto;

import java.util.Comparator;

/*
 * Note: This comparator imposes orderings that are inconsistent with equals.  This comparator is not for use in treeset or 
 * treemap as it will be treated like an equals comparator.
 */

public class HotelInfoDistanceComparator implements Comparator<HotelInfoDTO> {
	public int compare(HotelInfoDTO lHIDTO, HotelInfoDTO rHIDTO) {
		int result = 1;

		// A null left entry sorts first and a null right entry sorts last.
		if (lHIDTO != null) {
			if (rHIDTO == null) {
				return 1;
			}
		} else {
			return -1;
		}

		// Nearest first; equal distances return 0.
		if (lHIDTO.getMetersFromSearchLocation() < rHIDTO.getMetersFromSearchLocation()) {
			result = -1;
		} else if (lHIDTO.getMetersFromSearchLocation() > rHIDTO.getMetersFromSearchLocation()) {
			result = 1;
		} else {
			result = 0;
		}

		return result;
	}
}
