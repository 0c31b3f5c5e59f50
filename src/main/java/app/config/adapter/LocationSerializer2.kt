package app.config.adapter

import app.content.queries.LocationImagesQuery
import qx.a0_2
import qx.b_2
import qx.k_2
import ux.g_2

object LocationSerializer2 {
    /**
     * City, subdivision and country are each written, name then value, only when the value is an
     * a0_2.c_2. Any other value leaves the key out entirely.
     */
    fun writeLocationFields(writer: g_2, value: LocationImagesQuery, customScalarAdapters: k_2, withDefaultValues: Boolean) {
        if (value.city is a0_2.c_2) {
            writer.A0("city")
            b_2.e(b_2.i).b(writer, customScalarAdapters, value.city)
        }
        if (value.subdivision is a0_2.c_2) {
            writer.A0("subdivision")
            b_2.e(b_2.i).b(writer, customScalarAdapters, value.subdivision)
        }
        if (value.country is a0_2.c_2) {
            writer.A0("country")
            b_2.e(b_2.i).b(writer, customScalarAdapters, value.country)
        }
    }
}
