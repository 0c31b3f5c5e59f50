/*
 * Writes the variables of the promotion-items query as JSON name/value pairs. Each of type, name
 * and tags is written only when its Optional is Present. So an absent variable leaves no key at
 * all, while Present(null) writes an explicit null.
 */
package app.content.adapter

import apps.pagecontent.GetContentPromotionItemsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import java.io.IOException

object ContentFilterInputAdapter {
    // Only variables that were explicitly given are written.
    @Throws(IOException::class)
    fun writeFilterInput(writer: JsonWriter, value: GetContentPromotionItemsQuery,
                         customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        if (value.type is Optional.Present) {
            writer.name("type")
            // present() unwraps the Optional before the nullable string adapter writes the value.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.type)
        }
        if (value.name is Optional.Present) {
            writer.name("name")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
        }
        if (value.tags is Optional.Present) {
            writer.name("tags")
            // tags go out as an array of non-null strings, or as null when the present value is
            // null.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.tags)
        }
    }
}
