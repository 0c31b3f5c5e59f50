/*
 * Holds one tax or fee charge, with hand-written equality, hashing and text form covering all
 * eight properties.
 */
package chi.mobile.model

import decimal.Decimal

/**
 * Represents a basic tax/fee charge.
 */
public class TaxFeeCharge(
    public val type: String?,
    public val startDate: String?,
    public val endDate: String?,
    public val currencyCode: String?,
    public val frequency: String?,
    public val amount: Decimal?,
    public val percentage: Double?,
    public val description: TaxFeeDescription
) {

    /**
     * Charges are equal only when every field matches; two nulls count as equal, and description
     * uses its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaxFeeCharge) return false

        if (type != other.type) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (currencyCode != other.currencyCode) return false
        if (frequency != other.frequency) return false
        // Uses Decimal's own equals, so whether amounts with different scales match depends on
        // that type.
        if (amount != other.amount) return false
        if (percentage != other.percentage) return false
        if (description != other.description) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, null counting as 0; with all
     * seven nullable fields null the result is just description.hashCode().
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        result = 31 * result + (frequency?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (percentage?.hashCode() ?: 0)
        result = 31 * result + description.hashCode()
        return result
    }

    /**
     * Prints fields in declaration order, with nulls shown as the text null.
     */
    override fun toString(): String {
        return "TaxFeeCharge(type=$type, startDate=$startDate, endDate=$endDate, currencyCode=$currencyCode, " +
            "frequency=$frequency, amount=$amount, percentage=$percentage, description=$description)"
    }

}
