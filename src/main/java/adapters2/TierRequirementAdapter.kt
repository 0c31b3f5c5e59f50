package adapters2

import booking.request.EliteLevelName
import qx.a_2
import qx.b
import qx.k
import qx.k_2
import app.graphql.adapter.PreferenceChoiceAdapter
import ux.f_2
import ux.g_2

/**
 * All three fields are optional. A field absent from the response stays null.
 */
object TierRequirementAdapter : a_2<GuestProfileDetails.EliteLevel2> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GuestProfileDetails.EliteLevel2 {
        var name: EliteLevelName? = null
        var minimumNightsRequired: Int? = null
        var minimumPointsRequired: Int? = null

        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // name is read and written through PreferenceChoiceAdapter.b(), so the read and
                // write sides share one conversion.
                0 -> name = PreferenceChoiceAdapter.b().a(reader, customScalarAdapters)

                1 -> minimumNightsRequired = k.a(reader, customScalarAdapters)

                2 -> minimumPointsRequired = k.a(reader, customScalarAdapters)

                else -> break
            }
        }
        return GuestProfileDetails.EliteLevel2(
            name = name,
            minimumNightsRequired = minimumNightsRequired,
            minimumPointsRequired = minimumPointsRequired,
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GuestProfileDetails.EliteLevel2) {
        writer.A0("name")
        PreferenceChoiceAdapter.b().b(writer, customScalarAdapters, value.name)
        writer.A0("minimumNightsRequired")
        k.b(writer, customScalarAdapters, value.minimumNightsRequired)
        writer.A0("minimumPointsRequired")
        k.b(writer, customScalarAdapters, value.minimumPointsRequired)
    }
}

/**
 * Order must match the branch indices in a: name is 0, minimumNightsRequired is 1,
 * minimumPointsRequired is 2.
 */
private val RESPONSE_NAMES = listOf(
    "name",
    "minimumNightsRequired",
    "minimumPointsRequired",
)
