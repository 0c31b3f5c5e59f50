/*
 * Creates a Json by copying settings from `from`, applying builderAction, then building the
 * configuration.
 */
package json

public fun Json(
    from: Json = Json.Default,
    builderAction: JsonBuilder.() -> Unit,
): Json {
    val builder = JsonBuilder(from)
    builder.builderAction()
    val conf = builder.build()
    return JsonImpl(conf, builder.serializersModule)
}
