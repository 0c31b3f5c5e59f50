package app.loyalty2

import backend.Backend
import backend.Store
import booking.request.DecimalTypeHolder
import booking.request.DecimalTypes
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import decimal.Decimal
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test

/** Redeem points for gift cards: a merchant's award is claimed over the gateway and its points are taken. */
class MiriVexLoyaltyRedemptionProviderTest {
    companion object {
        private lateinit var client: ApolloClient

        @BeforeClass @JvmStatic
        fun start() {
            // Both decimal scalars on one adapter, as the network module registers them.
            val decimal = object : Adapter<Decimal> {
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Decimal = Decimal(reader.nextDouble())
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Decimal) { writer.value(value.toDouble()) }
            }
            client = ApolloClient.Builder()
                .serverUrl(Backend.start() + "graphql")
                .addCustomScalarAdapter(DecimalTypes.decimalType, decimal)
                .addCustomScalarAdapter(DecimalTypeHolder.decimalType, decimal)
                .build()
            Backend.reset()
            Backend.lastSignedIn = "demo@example.com"
        }

        @AfterClass @JvmStatic
        fun stop() {
            client.close()
            Backend.stop()
        }
    }

    @Test
    fun aClaimedGiftCardTakesItsPoints() = runBlocking {
        val provider = MiriVexLoyaltyRedemptionProvider(client)
        val award = provider.getProgramRules("GP").first().awards.first()
        val before = Store.account("demo@example.com")!!.points

        val redeemed = provider.claimAward(award.awardId.toInt(), 2).single()
        assertEquals(award.points * 2.0, redeemed.totalRedeemAmount!!.toDouble(), 0.0)
        assertEquals(before - award.points * 2, Store.account("demo@example.com")!!.points)
    }
}
