/*
 * Describes the Currencies GraphQL query, which takes no variables and asks for each currency's
 * code, description, symbol and number of decimal places. The reply is read through
 * CurrencyConfigAdapter, wrapped by obj(), into Data, which adds currencies() as an accessor over
 * the returned list.
 */
package app.content.queries

import app.config.adapter.CurrencyConfigAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

public class CurrenciesQuery : Query<CurrenciesQuery.Data> {
  public override fun document(): String = CurrenciesQuery.operationDocument()

  public override fun name(): String = "Currencies"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  public override fun adapter(): Adapter<Data> = CurrencyConfigAdapter.obj()

  public override fun id(): String =
      "838de1e253bdb347022c4abb383badd83c10e6332390880e771452aac96af2a0"

  /**
   * The body is left empty because the document declares no variables.
   */
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  /**
   * With no properties, every instance equals every other and all of them share the class hash
   * code.
   */
  public override fun equals(other: Any?): Boolean =
      other != null && other::class == CurrenciesQuery::class

  public override fun hashCode(): Int = CurrenciesQuery::class.hashCode()

  public data class Data(
    public val getCurrencyConfig: List<GetCurrencyConfig>?,
  ) : Query.Data {
    // toList builds a new list from getCurrencyConfig, so changes made to the returned list do not
    // reach Data. It returns null when the reply carried no list.
    public fun currencies(): List<GetCurrencyConfig>? = getCurrencyConfig?.toList()
  }

  public data class GetCurrencyConfig(
    public val code: String?,
    public val description: String?,
    public val symbol: String?,
    public val decimalPlaces: Int?,
  )

  public companion object {
    public fun operationDocument(): String = "query Currencies { getCurrencyConfig { code description symbol decimalPlaces } }"
  }
}
