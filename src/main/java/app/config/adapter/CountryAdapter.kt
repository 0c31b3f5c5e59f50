/*
 * Reads and writes one country entry of CountriesQuery as a flat JSON object of fourteen fields.
 * fromJson collects each field into a nullable local as its name is matched against
 * RESPONSE_NAMES, then builds GetCountryConfig positionally, and toJson writes the same names in
 * the same order. Nested states and counties go to StateAdapter and CountyAdapter. Scalar fields
 * use the library's nullable string and boolean adapters, and string lists use StringAdapter
 * inside list() and nullable().
 */
package app.config.adapter

import app.content.queries.CountriesQuery
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Type: GetCountryConfig
object CountryAdapter : Adapter<CountriesQuery.GetCountryConfig> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CountriesQuery.GetCountryConfig {
        // Every local starts as null, so any key absent from the JSON reaches the constructor as
        // null instead of causing an error.
        var _code: String? = null
        var _alternateCode: String? = null
        var _description: String? = null
        var _states: List<CountriesQuery.State?>? = null
        var _counties: List<CountriesQuery.County?>? = null
        var _postalCoded: Boolean? = null
        var _cpEligible: Boolean? = null
        var _privacyPreferenceGroup: String? = null
        var _privacyPreferenceKeys: List<String>? = null
        var _visibleEnrollPreferences: List<String>? = null
        var _preferencesEnabledByDefault: List<String>? = null
        var _urlName: String? = null
        var _statesPreferredInUrls: Boolean? = null
        var _statesAlternateCoded: Boolean? = null
        while (true) {
            // selectName returns the name's position in RESPONSE_NAMES, so each case number here
            // must match that list, and inserting a name in the middle would shift every later
            // case. Any other result, including -1 once no names remain, leaves the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _alternateCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Read the chain inside out: obj() opens and closes each state object, the inner
                // nullable() allows null entries in the array, list() reads the array, and the
                // outer nullable() lets the whole field be null, giving List<State?>?.
                3 -> _states = StateAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                4 -> _counties = CountyAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                5 -> _postalCoded = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> _cpEligible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> _privacyPreferenceGroup =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Here the list elements go through the non-null StringAdapter, so unlike states
                // and counties the array holds only strings. The outer nullable() still lets the
                // field itself be null.
                8 -> _privacyPreferenceKeys =
                    StringAdapter.list().nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                9 -> _visibleEnrollPreferences =
                    StringAdapter.list().nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                10 -> _preferencesEnabledByDefault =
                    StringAdapter.list().nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                11 -> _urlName =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                12 -> _statesPreferredInUrls =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                13 -> _statesAlternateCoded =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The arguments are positional, so their order must follow the GetCountryConfig
        // constructor parameters.
        return CountriesQuery.GetCountryConfig(
            _code,
            _alternateCode,
            _description,
            _states,
            _counties,
            _postalCoded,
            _cpEligible,
            _privacyPreferenceGroup,
            _privacyPreferenceKeys,
            _visibleEnrollPreferences,
            _preferencesEnabledByDefault,
            _urlName,
            _statesPreferredInUrls,
            _statesAlternateCoded
        )
    }

    /**
     * toJson writes every field on each call and emits JSON null for null values, so the output
     * always carries all fourteen names even when the source lacked some.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CountriesQuery.GetCountryConfig
    ) {
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("alternateCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.alternateCode)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("states")
        // The writer uses the same adapter chain as fromJson, so a null entry inside states is
        // written as null and a null list is written as a null field.
        StateAdapter.obj().nullable().list().nullable().toJson(writer,
                customScalarAdapters, value.states)
        writer.name("counties")
        CountyAdapter.obj().nullable().list().nullable().toJson(writer,
                customScalarAdapters, value.counties)
        writer.name("postalCoded")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.postalCoded)
        writer.name("cpEligible")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.cpEligible)
        writer.name("privacyPreferenceGroup")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.privacyPreferenceGroup)
        writer.name("privacyPreferenceKeys")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
                value.privacyPreferenceKeys)
        writer.name("visibleEnrollPreferences")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
                value.visibleEnrollPreferences)
        writer.name("preferencesEnabledByDefault")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
                value.preferencesEnabledByDefault)
        writer.name("urlName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlName)
        writer.name("statesPreferredInUrls")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.statesPreferredInUrls)
        writer.name("statesAlternateCoded")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.statesAlternateCoded)
    }

    /**
     * Positions in this list are the case numbers in fromJson: code is 0 and statesAlternateCoded
     * is 13.
     */
    private val RESPONSE_NAMES = listOf(
        "code",
        "alternateCode",
        "description",
        "states",
        "counties",
        "postalCoded",
        "cpEligible",
        "privacyPreferenceGroup",
        "privacyPreferenceKeys",
        "visibleEnrollPreferences",
        "preferencesEnabledByDefault",
        "urlName",
        "statesPreferredInUrls",
        "statesAlternateCoded"
    )
}
