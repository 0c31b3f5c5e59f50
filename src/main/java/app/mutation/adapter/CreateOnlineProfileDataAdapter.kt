package app.mutation.adapter

import app.graphql.model.CreateOnlineProfileMutation

object CreateOnlineProfileDataAdapter: qx.a_2<CreateOnlineProfileMutation.Data> {
    private val RESPONSE_FIELDS = listOf("createOnlineProfile")

    override fun a(reader: ux.f_2,
            customScalarAdapters: qx.k_2,
    ): CreateOnlineProfileMutation.Data {
        // A plain string result. With no check after the loop, a missing createOnlineProfile
        // leaves Data holding null.
        var createOnlineProfile: kotlin.String? = null
        while (true) {
            when (reader.o1(RESPONSE_FIELDS)) {
                0 -> createOnlineProfile = qx.b_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        return CreateOnlineProfileMutation.Data(
            createOnlineProfile = createOnlineProfile,
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: CreateOnlineProfileMutation.Data) {
        writer.A0("createOnlineProfile")
        qx.b_2.i.b(writer, customScalarAdapters, value.createOnlineProfile)
    }
}
