/*
 * Holds a short text that is always present and an optional long text.
 */
package app.hotel.adapter3

public data class Description(
    public val shortText: String,
    public val longText: String?,
)
