package app.hotel.filter

/**
 * Several amenity codes are grouped under one canonical code. Lookups match exact, case-sensitive
 * strings.
 */
object AmenityCodeMapper {
  /**
   * Mapping from various amenity code variations to canonical codes.
   * Each entry maps a canonical code to its known variations.
   */
  private val codeGroups: Map<String, Set<String>> = mapOf(
      "ARPT" to setOf("AIRT", "ARPT"),
      "BEAC" to setOf("BCHF"),
      "BUSC" to setOf("BUSC"),
      "COFP" to setOf("BFST", "BRWF", "COFP", "CONT", "DLUX"),
      "ELEV" to setOf("ELEV"),
      "EXRM" to setOf("EXRM", "FITC"),
      "LNDR" to setOf("LNDR"),
      "HIGH" to setOf("HIGH", "HIIN", "HSIA", "FWHI", "WIFI", "PFWI"),
      "PIHO" to setOf("PIHO", "PBHO", "POBH", "POBO", "POLB", "POIH", "POIO", "POLI", "POIS"),
      "KTCH" to setOf("KTCH", "STDO", "KCHN"),
      "MEET" to setOf("MEET", "BAQT", "BANQ"),
      "POUT" to setOf("POUT", "POOO", "POOH", "POLO", "POHS", "POHO", "POLB"),
      "PETS" to setOf("PETS"),
      "BAKE" to setOf("BAKE", "PICK", "RSTP", "CSFP"),
      "NSKH" to setOf("NSKH"),
      "2PWP" to setOf("2PWP", "WHRL", "WHRO", "WHRI", "WHRB"),
      "HOTB" to setOf("FULL", "HOTB"),
      "ADLT" to setOf("ADLT"),
      "FFDY" to setOf("FFDY"),
      "INCL" to setOf("INCL"),
  )

  /**
   * Returns the canonical amenity code for the given code.
   * If the code is a known variation, returns its canonical form.
   * Otherwise, returns the original code unchanged.
   */
  fun canonicalAmenityCode(amenityCode: String): String {
    // Groups are scanned in declaration order, so a code listed in two groups resolves to the
    // earlier one: "POLB" yields "PIHO", not "POUT". Unknown codes come back unchanged.
    return codeGroups.entries.firstOrNull { it.value.contains(amenityCode) }?.key ?: amenityCode
  }
}
