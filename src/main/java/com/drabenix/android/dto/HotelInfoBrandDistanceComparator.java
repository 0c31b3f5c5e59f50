package com.drabenix.android.dto;

import java.util.Comparator;

/*
 * Note: This comparator imposes orderings that are inconsistent with equals.  This comparator is not for use in treeset or 
 * treemap as it will be treated like an equals comparator.
 */

public class HotelInfoBrandDistanceComparator implements Comparator<HotelInfoDTO> {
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

		// The same brand, or both null, falls back to distance with the nearest first; otherwise
		// brands sort alphabetically, with a null brand after named ones.
		if (lHIDTO.getBrandName() == null ? rHIDTO.getBrandName() == null : lHIDTO.getBrandName().equals(rHIDTO.getBrandName())) {
			if (lHIDTO.getMetersFromSearchLocation() < rHIDTO.getMetersFromSearchLocation()) {
				result = -1;
			} else if (lHIDTO.getMetersFromSearchLocation() > rHIDTO.getMetersFromSearchLocation()) {
				result = 1;
			} else {
				result = 0;
			}
		} else {
			if (lHIDTO.getBrandName() == null) {
				result = 1;
			} else if (rHIDTO.getBrandName() == null) {
				result = -1;
			} else {
				result = lHIDTO.getBrandName().compareTo(rHIDTO.getBrandName());
			}
		}

		return result;
	}
}
