/*
 * Groups raw amenity codes under a smaller set of filter codes and answers the reverse question:
 * which filter code covers a given raw code. The constructor fills the map once and
 * getMappedAmenity scans it; the keys match the suffixes of the FILTER_AMENITY_ constants in
 * Constant.
 */
package com.drabenix.android.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AmenityMappingUtil{
    
    private Map<String, Set<String>> mappedAmenities = new HashMap<String, Set<String>>();
    
    public AmenityMappingUtil(){

        // Not every key lists itself, for example ARPT and 2PWP, so looking up such a key code
        // returns null.
        mappedAmenities.put("ARPT", createSet( "AIRT"));
        mappedAmenities.put("BEAC", createSet( "BCHF" ));
        mappedAmenities.put("BUSC", createSet( "BUSC"));
        mappedAmenities.put("COFP", createSet( "BFGO","BFST","BNDI","BRWF","COFP","CONT", "DLUX" ));
        mappedAmenities.put("EXRM", createSet( "EXRM", "FITC"));
        mappedAmenities.put("LNDR", createSet( "LNDR" ));
        mappedAmenities.put("HIGH", createSet( "HIGH", "HIIN", "HSIA", "FWHI", "WIFI" ));
        mappedAmenities.put("PIHO", createSet( "PIHO", "PBHO", "POBH", "POBO", "POLB", "POIH", "POIO", "POLI", "POIS" ));
        mappedAmenities.put("KTCH", createSet( "KTCH", "STDO" ));
        mappedAmenities.put("MEET", createSet( "MEET", "BAQT", "BANQ" ));
        // POLB is also listed under PIHO, so the key it maps to depends on HashMap iteration
        // order, which is unspecified.
        mappedAmenities.put("POUT", createSet( "POUT", "POOO", "POOH", "POLO", "POHS", "POHO", "POLB" ));
        mappedAmenities.put("PETS", createSet( "PETS" ));
        mappedAmenities.put("BAKE", createSet( "BAKE", "PICK", "RMSV", "RSTP", "CSFP" ));
        
        mappedAmenities.put("NSKH", createSet("NSKH"));
        mappedAmenities.put("2PWP", createSet("WHRL",
                                              "WHRO",
                                              "WHRI",
                                              "WHRB"));
        mappedAmenities.put("HOTB", createSet(   "BUFF",
                                                 "FLBC",
                                                 "FULL",
                                                 "HOTB",
                                                 "QBEG"));
        
    }
    
    private static Set<String> createSet(String... vals){
        
        Set<String> s = new HashSet<String>();
        for(String val : vals){
            s.add(val);
        }
        
        return s;
    }
    
    /**
     * Linear scan returning the first key whose set contains the code, e.g. FITC gives EXRM; an
     * unknown or null code gives null.
     */
    public String getMappedAmenity(String amenity){
        
        String mappedCode = null;
        
        for(Map.Entry<String, Set<String>> entry : mappedAmenities.entrySet()){
            if(entry.getValue().contains(amenity)){
                mappedCode  = entry.getKey();
                break;
            }
        }
        
        return mappedCode;
    }
}
