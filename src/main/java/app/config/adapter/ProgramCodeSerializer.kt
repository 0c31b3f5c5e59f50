package app.config.adapter

import app.content.queries.MembershipLevelSummariesQuery
import app.graphql.adapter.StatusChoiceAdapter
import qx.a0_2
import qx.b_2
import qx.k_2
import ux.g_2

object ProgramCodeSerializer {
    fun writeProgramCodeFields(writer: g_2, value: MembershipLevelSummariesQuery, customScalarAdapters: k_2, withDefaultValues: Boolean) {
        // programCode is written only when it is an a0_2.c_2. Otherwise the key is omitted.
        if (value.programCode is a0_2.c_2) {
            writer.A0("programCode")
            b_2.e(b_2.b(StatusChoiceAdapter)).b(writer, customScalarAdapters, value.programCode)
        }
    }
}
