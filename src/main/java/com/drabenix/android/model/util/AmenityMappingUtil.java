/*
 * Maps an amenity code to a group code using a fixed table built once in the static initializer.
 * getMappedAmenity scans every group's set for the input and returns that group's key, or the
 * input itself when no set contains it.
 */
package com.drabenix.android.model.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AmenityMappingUtil {
	private AmenityMappingUtil() {

	}

	/**
	 * Keys are group codes, and each value lists the codes that collapse into that key. A key
	 * missing from its own set, such as BEAC, still comes back unchanged through the fallback.
	 */
	private static Map<String, Set<String>> mappedAmenities;

	static {
		mappedAmenities=new HashMap<String, Set<String>>();
		mappedAmenities.put("ARPT", createSet("AIRT", "ARPT"));
		mappedAmenities.put("BEAC", createSet("BCHF"));
		mappedAmenities.put("BUSC", createSet("BUSC"));
		mappedAmenities.put("COFP", createSet("BFST", "BRWF", "COFP", "CONT", "DLUX"));
		mappedAmenities.put("ELEV", createSet("ELEV"));
		mappedAmenities.put("EXRM", createSet("EXRM", "FITC"));
		mappedAmenities.put("LNDR", createSet("LNDR"));
		mappedAmenities.put("HIGH", createSet("HIGH", "HIIN", "HSIA", "FWHI", "WIFI", "PFWI"));
		mappedAmenities.put("PIHO", createSet("PIHO", "PBHO", "POBH", "POBO", "POLB", "POIH", "POIO", "POLI", "POIS"));
		mappedAmenities.put("KTCH", createSet("KTCH", "STDO", "KCHN"));
		mappedAmenities.put("MEET", createSet("MEET", "BAQT", "BANQ"));
		mappedAmenities.put("POUT", createSet("POUT", "POOO", "POOH", "POLO", "POHS", "POHO", "POLB"));
		mappedAmenities.put("PETS", createSet("PETS"));
		mappedAmenities.put("BAKE", createSet("BAKE", "PICK", "RSTP", "CSFP"));
		mappedAmenities.put("NSKH", createSet("NSKH"));
		mappedAmenities.put("2PWP", createSet("2PWP", "WHRL", "WHRO", "WHRI", "WHRB"));
		mappedAmenities.put("HOTB", createSet("FULL", "HOTB"));
		mappedAmenities.put("ADLT", createSet("ADLT"));
		mappedAmenities.put("FFDY", createSet("FFDY"));
		mappedAmenities.put("INCL", createSet("INCL"));
	}

	/**
	 * Builds a mutable HashSet from the varargs, so each lookup is a constant-time contains check.
	 */
	private static Set<String> createSet(String ... items) {
		Set<String> set=new HashSet<String>();
		Collections.addAll(set, items);
		return set;
	}

	public static String getMappedAmenity(String tridion) {
		for(Map.Entry<String,Set<String>> entry: mappedAmenities.entrySet()) {
			if(entry.getValue().contains(tridion)) {
				return entry.getKey();
			}
		}
		// Unknown codes pass through unchanged, and so does null, since these sets never hold it.
		// For example, FITC gives EXRM, but ABCD gives ABCD.
		return tridion;
	}
}
