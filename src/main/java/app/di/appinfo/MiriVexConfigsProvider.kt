package app.di.appinfo

import app.content.queries.ConfigsQuery
import app.content.queries.CountriesQuery
import app.content.queries.CurrenciesQuery
import app.content.queries.LocationContentQuery
import app.content.queries.LocationImagesQuery
import app.content.queries.LoyaltyProgramSummariesQuery
import app.content.queries.MembershipLevelSummariesQuery
import app.content.queries.RatePlansQuery
import app.content.queries.StandardRatePlansQuery
import app.location2.LocationContentConfig
import app.location2.LocationImagesConfig
import app.location2.MiriVexLoyaltyProgramSummary
import app.location2.toImage
import app.location2.toLocationContent
import app.provider.ProviderApi
import booking.request.LoyaltyOptionCode
import booking.request.Platform
import chi.mobile.model.Country2
import chi.mobile.model.County2
import chi.mobile.model.Currency2
import chi.mobile.model.PrivacyPreferencesConfig
import chi.mobile.model.RatePlan2
import chi.mobile.model.Subdivision
import chi.mobile.provider.mirivex.exception.MiriVexException
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.exception.ApolloException
import configs.BrandInfo2
import configs.Configs
import configs.LocationContent2
import configs.LocationImage2
import configs.LoyaltyProgramSummary2
import configs.MemberTier
import configs.MembershipLevelBenefit
import configs.MembershipLevelSummary
import configs.PrivacyPreferences
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Serves ProviderApi from the MiriVex GraphQL configs and content queries. organization names the
 * Platform the apps configs are asked for and appVersion their version; the configs, location and
 * extras answers carry JSON that is decoded here.
 */
class MiriVexConfigsProvider(
    private val provider: ApolloClient,
    private val organization: String,
    private val appVersion: String,
) : ProviderApi {

    private val json = Json {
        // Config payloads carry more keys than the app reads.
        ignoreUnknownKeys = true
    }

    /**
     * A transport failure becomes ServiceUnavailable and GraphQL errors become BadRequest.
     */
    private suspend fun <D : Query.Data> execute(query: Query<D>): D? {
        val response: ApolloResponse<D> = try {
            provider.query(query).execute()
        } catch (e: ApolloException) {
            throw MiriVexException.ServiceUnavailable(e)
        }
        if (response.exception != null) {
            throw MiriVexException.ServiceUnavailable(response.exception)
        }
        if (response.hasErrors()) {
            throw MiriVexException.BadRequest()
        }
        return response.data
    }

    override suspend fun getCountries(): List<Country2> =
        execute(CountriesQuery())?.getCountryConfig.orEmpty().filterNotNull().mapNotNull { country ->
            val code = country.code ?: return@mapNotNull null
            val name = country.description ?: code
            Country2(
                code = code,
                name = name,
                urlName = country.urlName ?: name,
                subdivisions = country.states.orEmpty().filterNotNull().mapNotNull { state ->
                    val stateCode = state.code ?: return@mapNotNull null
                    val stateName = state.description ?: stateCode
                    Subdivision(
                        code = stateCode,
                        name = stateName,
                        urlName = state.urlName ?: stateName,
                        alternateCode = state.alternateCode ?: stateCode,
                    )
                },
                counties = country.counties.orEmpty().filterNotNull().mapNotNull { county ->
                    val countyCode = county.code ?: return@mapNotNull null
                    val countyName = county.description ?: countyCode
                    County2(
                        code = countyCode,
                        name = countyName,
                        urlName = county.urlName ?: countyName,
                        alternateCode = county.alternateCode ?: countyCode,
                    )
                },
                isPostalCoded = country.postalCoded ?: false,
                isEligibleForChoicePrivileges = country.cpEligible ?: false,
                privacyPreferencesConfig = PrivacyPreferencesConfig(
                    group = country.privacyPreferenceGroup.orEmpty(),
                    privacyPreferenceKeys = country.privacyPreferenceKeys.orEmpty(),
                    visibleEnrollPreferences = country.visibleEnrollPreferences.orEmpty(),
                    preferencesEnabledByDefault = country.preferencesEnabledByDefault.orEmpty(),
                ),
            )
        }

    override suspend fun getCities(
        city: String,
        subdivision: String,
        country: String,
    ): List<LocationImage2> {
        val config = execute(
            LocationImagesQuery(
                city = Optional.present(city),
                subdivision = Optional.present(subdivision),
                country = Optional.present(country),
            )
        )?.getAppsContent?.config ?: return emptyList()
        return json.decodeFromString<LocationImagesConfig>(config).images.map { it.toImage() }
    }

    override suspend fun getStates(): List<LoyaltyProgramSummary2> =
        execute(LoyaltyProgramSummariesQuery())?.getExtrasConfig?.config.orEmpty()
            .filterNotNull()
            .map { json.decodeFromJsonElement(MiriVexLoyaltyProgramSummary.serializer(), (it as? String)?.let(json::parseToJsonElement) ?: it.toJsonElement()) }
            .map { LoyaltyProgramSummary2(id = it.programCode, name = it.name, isInternal = it.internal) }

    override suspend fun getRegions(): List<RatePlan2> =
        execute(StandardRatePlansQuery())?.getStandardRatePlanConfig.orEmpty().filterNotNull().mapNotNull { plan ->
            val code = plan.code ?: return@mapNotNull null
            val primaryName = plan.primaryName ?: "$code Rate"
            RatePlan2(
                code = code,
                primaryName = primaryName,
                secondaryName = plan.secondaryName ?: primaryName,
                description = plan.description.orEmpty(),
                shortDescription = plan.shortDescription,
                longDescription = plan.longDescription,
                requiresCP = plan.requiresCP ?: false,
                subTitle1 = plan.subTitle1,
                subTitle2 = plan.subTitle2,
            )
        }

    override suspend fun getPostalCodes(
        city: String,
        subdivision: String,
        country: String,
    ): List<LocationContent2> {
        val config = execute(
            LocationContentQuery(
                city = Optional.present(city),
                subdivision = Optional.present(subdivision),
                country = Optional.present(country),
            )
        )?.getAppsContent?.config ?: return emptyList()
        return json.decodeFromString<LocationContentConfig>(config).contents.map { it.toLocationContent() }
    }

    /**
     * The privacy preferences by group, as the apps configs hold them.
     */
    override suspend fun getCurrencies(): Map<String, PrivacyPreferences> = getSettings().privacyPreferences

    override suspend fun getPrograms(programCode: String): List<MembershipLevelSummary> =
        execute(
            MembershipLevelSummariesQuery(programCode = Optional.present(LoyaltyOptionCode.safeValueOf(programCode)))
        )?.getExtrasConfig?.configCopy.orEmpty()
            .filterIsInstance<Map<*, *>>()
            .map { level ->
                MembershipLevelSummary(
                    // The extras carry the tier by its code (GOLD_MEMBER ...), not by the enum name.
                    memberLevel = MemberTier.fromCode(level["memberLevel"] as? String),
                    benefits = (level["benefits"] as? List<*>).orEmpty()
                        .filterIsInstance<Map<*, *>>()
                        .map { benefit ->
                            MembershipLevelBenefit(
                                icon = benefit["icon"] as? String ?: "",
                                title = benefit["title"] as? String ?: "",
                            )
                        },
                )
            }

    override suspend fun getBrands(): List<BrandInfo2> = getSettings().brands

    /**
     * The apps configs of this platform and version; an answer without a config gives the defaults.
     */
    override suspend fun getSettings(): Configs {
        val config = execute(
            ConfigsQuery(platform = Platform.fromRawValue(organization), version = Optional.present(appVersion))
        )?.getAppsConfigs?.config ?: return Configs()
        return json.decodeFromString<Configs>(config)
    }

    override suspend fun getLanguages(): List<Currency2> =
        execute(CurrenciesQuery())?.getCurrencyConfig.orEmpty().mapNotNull { currency ->
            val code = currency.code ?: return@mapNotNull null
            Currency2(
                code = code,
                description = currency.description ?: code,
                symbol = currency.symbol ?: code,
                decimalPlaces = currency.decimalPlaces ?: 2,
            )
        }

    override suspend fun getTimeZones(): List<RatePlan2> =
        execute(RatePlansQuery())?.getRatePlanConfig.orEmpty().filterNotNull().mapNotNull { plan ->
            val code = plan.code ?: return@mapNotNull null
            val primaryName = plan.primaryName ?: "$code Rate"
            RatePlan2(
                code = code,
                primaryName = primaryName,
                secondaryName = plan.secondaryName ?: primaryName,
                description = plan.description.orEmpty(),
                shortDescription = plan.shortDescription,
                longDescription = plan.longDescription,
                requiresCP = plan.requiresCP ?: false,
                subTitle1 = plan.subTitle1,
                subTitle2 = plan.subTitle2,
            )
        }
}

/**
 * The extras answers come as parsed JSON (maps, lists and scalars); this turns them back into a
 * JsonElement so that the serializable models can decode them.
 */
private fun Any?.toJsonElement(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is Map<*, *> -> JsonObject(entries.associate { (key, value) -> key.toString() to value.toJsonElement() })
    is List<*> -> JsonArray(map { it.toJsonElement() })
    is Boolean -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    else -> JsonPrimitive(toString())
}
