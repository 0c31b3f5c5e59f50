/*
 * Derives string key names from brand data: one from a brand's code and one from a group's header
 * text.
 */
package chi.mobile.feature.about.brands

import branding.BrandGroup
import configs.BrandInfo2

/**
 * Returns null for any unlisted code. "CL" splits on productCode "PT", and both "CA" and "BR" give
 * the same Cambria key.
 */
internal fun BrandInfo2.linkNameForBrandCode(): String? = when (code) {
  "CA" -> "cambriaHotelsLink"
  "CL" -> if (productCode == "PT") "clarionPointeLink" else "clarionLink"
  "EV" -> "everhomeLink"
  "AC" -> "ascendCollectionLink"
  "CX" -> "countryInnAndSuitesLink"
  "QI" -> "qualityInnLink"
  "CI" -> "comfortInnLink"
  "CS" -> "comfortSuitesLink"
  "EL" -> "econolodgeLink"
  "BR" -> "cambriaHotelsLink"
  "MS" -> "mainstaySuitesLink"
  "RC" -> "radissonCollectionLink"
  "RD" -> "radissonLink"
  "RB" -> "radissonBluLink"
  "RR" -> "radissonRedLink"
  "RA" -> "radissonInnAndSuitesLink"
  "RV" -> "radissonIndividualsLink"
  "SB" -> "suburbanLink"
  "SL" -> "sleepInnLink"
  "PK" -> "parkPlazaLink"
  "WS" -> "woodspringSuitesLink"
  "RW" -> "rodewayInnLink"
  "PD" -> "parkInnLink"
  else -> null
}

/**
 * Uses the header's `toString()` text. A null header, or text not starting with "Travel with More"
 * in any letter case, gives null.
 */
internal fun BrandGroup.travelWithMoreHeaderName(): String? =
  header?.toString()?.takeIf {
    it.startsWith("Travel with More", ignoreCase = true)
  }?.let { "travelWithMoreHeader" }
