package hotel.summary.query

import app.hotel.graphql.HotelTaxAndFeeFields
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import hotel.summary.graphql.FetchHotelSummaryAdapter
import hotel.summary.graphql.HotelIdVariablesAdapter

/**
 * Whether one hotel's rates include tax, and its taxes and fees.
 */
public data class HotelSummaryQueryData(
  public val hotelId: String,
) : Query<HotelSummaryQueryData.FetchHotelSummaryResult> {
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun adapter(): Adapter<FetchHotelSummaryResult> = FetchHotelSummaryAdapter.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    HotelIdVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * The query's data. fetchHotelSummary is a list because the document passes the single hotelId
   * as hotelIds: [$hotelId].
   */
  public data class FetchHotelSummaryResult(
    public val fetchHotelSummary: List<PaymentDetailsResult?>?,
  ) : Query.Data

  public data class PaymentDetailsResult(
    public val paymentDetails: PaymentDetails?,
    public val taxes: List<HotelSummaryItem?>?,
  )

  public data class PaymentDetails(
    public val taxInclusive: Boolean?,
  )

  public data class HotelSummaryItem(
    public val __typename: String,
    public val hotelTaxAndFeeFields: HotelTaxAndFeeFields,
  )

  public companion object {
    public const val OPERATION_ID: String = "4b22d39481c29bb52c032fca83ed8ad561118cb6a2eb32b21b4bf1786aeb7943"

    public const val OPERATION_NAME: String = "HotelSummary"

    public const val OPERATION_DOCUMENT: String = "query HotelSummary(\$hotelId: String!) { fetchHotelSummary(hotelIds: [\$hotelId]) { paymentDetails { taxInclusive } taxes { __typename ...HotelTaxAndFeeFields } } }  fragment HotelTaxAndFeeFields on TaxAndFees { type startDate endDate currencyCode frequency percentage amount description { shortText longText } }"
  }
}
