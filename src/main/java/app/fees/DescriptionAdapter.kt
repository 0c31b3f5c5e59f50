/*
 * Converts a Description to and from JSON. fromJson reads keys into local variables until
 * selectName stops matching, then requires shortText and builds the object. toJson writes both
 * fields back in the same order. No state is kept between calls.
 */
package app.fees

import app.fees.TaxAndFeesFields.Description

object DescriptionAdapter : com.apollographql.apollo.api.Adapter<Description> {
  /**
   * selectName returns a position in this list, so index 0 must stay shortText and 1 longText to
   * match the when branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("shortText", "longText")

  override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): Description {
    var shortText: String? = null
    var longText: String? = null
    // A key seen twice overwrites the earlier value, and any result other than 0 or 1 ends the
    // loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> shortText = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> longText = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField must not return here; only then can shortText pass as non-null below.
    if (shortText == null) com.apollographql.apollo.api.missingField(reader, "shortText")

    return Description(
      shortText = shortText,
      longText = longText
    )
  }

  override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: Description) {
    writer.name("shortText")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.shortText)
    writer.name("longText")
    com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.longText)
  }
}
