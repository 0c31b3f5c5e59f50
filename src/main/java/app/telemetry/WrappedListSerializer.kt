/*
 * Lets kotlinx.serialization handle ImmutableList by delegating to the standard list serializer.
 * The encoded form is identical to a plain List, and decoded lists are wrapped as immutable.
 */
package app.telemetry

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes an immutable list as a plain list.
 */
internal class WrappedListSerializer<E>(elementSerializer: KSerializer<E>) :
    KSerializer<ImmutableList<E>> {
    private val elementSerializer: KSerializer<List<E>> =
        ListSerializer(elementSerializer)
    /**
     * Reusing the list's descriptor gives an ImmutableList<E> the same schema as List<E>.
     */
    override val descriptor: SerialDescriptor = this.elementSerializer.descriptor

    override fun serialize(encoder: Encoder, value: ImmutableList<E>) =
        elementSerializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder) =
        elementSerializer.deserialize(decoder).toImmutableList()
}
