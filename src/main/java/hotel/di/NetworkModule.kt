/*
 * Builds one shared Apollo GraphQL client on the Ktor HttpClient qualified by MiriVexQualifier,
 * adding an MFA challenge interceptor, a context header and custom scalar adapters. On top of that
 * client it offers a new DefaultPoiCaller on each request and a single qualified HotelApi.
 * contextModule is included so the "apiContext" string resolves when the client is first built.
 */
package hotel.di

import app.qualifier.MiriVexQualifier
import app.hotel.adapter2.StringJsonAdapter
import app.provider.hotel.MiriVexHotelProvider
import app.util.ApolloHttpConfigurer
import booking.request.DecimalTypeHolder
import booking.request.DecimalTypes
import booking.request.JsonScalar
import booking.request.ObjectScalar
import chi.mobile.feature.authentication.interceptor.MFAChallengeInterceptor2
import decimal.Decimal
import hotel.HotelApi
import mfa2.ChallengeResolverFactory
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import poi.caller.DefaultPoiCaller
import poi.caller.PoiCaller
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonNumber
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

val networkModule = module {
    includes(contextModule)
    single {
        // This value is attached under the "mirivex-context" key on the built client.
        val context = get<String>(named("apiContext"))
        // ApolloHttpConfigurer runs on a fresh builder first, and every setting after it is
        // chained onto the builder it returns.
        ApolloHttpConfigurer.configure(
            ApolloClient.Builder(),
            get<HttpClient>(named<MiriVexQualifier>())
        )
            .serverUrl("graphql")
            .addInterceptor(
                MFAChallengeInterceptor2(
                    challengeIssuer = ChallengeResolverFactory.create()
                )
            )
            .addHttpHeader("mirivex-context", context)
            .addCustomScalarAdapter(DecimalTypes.decimalType,scalarAdapter)
            .addCustomScalarAdapter(DecimalTypeHolder.decimalType,scalarAdapter)
            .addCustomScalarAdapter(JsonScalar.jsonType, StringJsonAdapter())
            .addCustomScalarAdapter(ObjectScalar.objectType, StringJsonAdapter())
            .build()
    }

    // This is a factory, so each get gives a new DefaultPoiCaller, and every one wraps the same
    // singleton ApolloClient.
    factory<PoiCaller> {
        DefaultPoiCaller(get<ApolloClient>())
    }

    // Both constructor arguments are resolved by type from the Koin graph when this singleton is
    // first requested.
    single<HotelApi>(named<MiriVexQualifier>()) { MiriVexHotelProvider(get(), get()) }
}

/**
 * One stateless instance serves both decimal scalar registrations above.
 */
private val scalarAdapter = object: Adapter<Decimal>{
    // The !! throws if the reader yields null, so a null decimal field fails parsing.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Decimal {
        // Values are read as their text, so digits beyond double precision are kept; for example,
        // 1234567890123.4567 stays exact.
        return Decimal(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Decimal) {
        // Wrapping the text in JsonNumber writes it as a bare JSON number rather than a quoted
        // string, using whatever digits toString produces.
        writer.value(JsonNumber(value.toString()))
    }

}
