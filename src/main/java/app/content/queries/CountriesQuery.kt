/*
 * Describes the Countries GraphQL query, which takes no variables. It asks, for each country, for
 * its codes and description, its nested states and counties, and several privacy-preference and
 * URL flags. Apollo reads the reply through CountryConfigAdapter, wrapped by obj(), into Data.
 * Every property of the result types is nullable, so callers must handle a missing list, missing
 * entries and missing values.
 */
package app.content.queries

import app.config.adapter.CountryConfigAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

public class CountriesQuery : Query<CountriesQuery.Data> {
  public override fun document(): String = CountriesQuery.operationDocument()

  public override fun name(): String = "Countries"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  public override fun adapter(): Adapter<Data> = CountryConfigAdapter.obj()

  public override fun id(): String =
      "25992dd9ed1eb8675ffd783ad4a0c9717aee269fdf14f2c7a56c50c7615ce3e8"

  /**
   * The body is empty because the document declares no variables, so there is nothing to write.
   */
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  /**
   * The class has no properties, so any two CountriesQuery instances count as equal. The exact
   * class comparison means only an object whose runtime class is CountriesQuery matches.
   */
  public override fun equals(other: Any?): Boolean =
      other != null && other::class == CountriesQuery::class

  /**
   * Agrees with equals, because every instance returns the class's own hash code.
   */
  public override fun hashCode(): Int = CountriesQuery::class.hashCode()

  /**
   * Both the list and each entry in it may be null, so a value such as [null, x] is valid.
   */
  public data class Data(
    public val getCountryConfig: List<GetCountryConfig?>?,
  ) : Query.Data

  /**
   * privacyPreferenceKeys, visibleEnrollPreferences and preferencesEnabledByDefault may themselves
   * be null, but any strings inside them are non-null.
   */
  public data class GetCountryConfig(
    public val code: String?,
    public val alternateCode: String?,
    public val description: String?,
    public val states: List<State?>?,
    public val counties: List<County?>?,
    public val postalCoded: Boolean?,
    public val cpEligible: Boolean?,
    public val privacyPreferenceGroup: String?,
    public val privacyPreferenceKeys: List<String>?,
    public val visibleEnrollPreferences: List<String>?,
    public val preferencesEnabledByDefault: List<String>?,
    public val urlName: String?,
    public val statesPreferredInUrls: Boolean?,
    public val statesAlternateCoded: Boolean?,
  )

  public data class State(
    public val code: String?,
    public val alternateCode: String?,
    public val description: String?,
    public val urlName: String?,
  )

  public data class County(
    public val code: String?,
    public val alternateCode: String?,
    public val description: String?,
    public val urlName: String?,
  )

  public companion object {
    public fun operationDocument(): String = "query Countries { getCountryConfig { code alternateCode description states { code alternateCode description urlName } counties { code alternateCode description urlName } postalCoded cpEligible privacyPreferenceGroup privacyPreferenceKeys visibleEnrollPreferences preferencesEnabledByDefault urlName statesPreferredInUrls statesAlternateCoded } }"
  }
}
