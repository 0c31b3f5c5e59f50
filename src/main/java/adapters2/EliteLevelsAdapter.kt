package adapters2

import qx.a
import qx.a_2
import qx.b
import qx.d
import qx.k_2
import ux.f_2
import ux.g_2

object EliteLevelsAdapter : a_2<GuestProfileDetails.AllEliteLevels> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GuestProfileDetails.AllEliteLevels {
        var eliteLevels: List<GuestProfileDetails.EliteLevel2?>? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // The same TierRequirementAdapter chain is used in b, so a change here must be
                // mirrored there.
                0 -> eliteLevels = TierRequirementAdapter.d().b().a().b()
                    .a(reader, customScalarAdapters)

                else -> break
            }
        }


        // eliteLevels stays null when the field never appears.
        return GuestProfileDetails.AllEliteLevels(
            eliteLevels = eliteLevels,
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GuestProfileDetails.AllEliteLevels) {
        writer.A0("eliteLevels")
        TierRequirementAdapter.d().b().a().b()
            .b(writer, customScalarAdapters, value.eliteLevels)
    }
}

private val RESPONSE_NAMES = listOf(
    "eliteLevels"
)
