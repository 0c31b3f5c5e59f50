/*
 * Holds a brand and product by code, with optional display names.
 */
package chi.mobile.model

data class BrandProduct(
    val brandCode: String,
    val brandName: String? = null,
    val productCode: String,
    val productName: String? = null,
) {
    /**
     * Drops null names and joins the rest with one space, e.g. "A" and null give "A".
     */
    val fullName: String = listOfNotNull(brandName, productName).joinToString(" ")
}
