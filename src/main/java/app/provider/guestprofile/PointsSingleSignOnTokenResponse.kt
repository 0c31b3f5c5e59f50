/*
 * Carries the result of a points single sign-on token request: an optional token, error and info
 * maps, debug lines and a status. The two error maps are exposed through ErrorReport. Its
 * hand-written serializer treats every element as optional, so decoding starts from the
 * constructor's defaults and overwrites only what the input contains. Encoding skips any element
 * still at its default unless the format asks for defaults. Element serializers live in a lazily
 * filled array indexed like the descriptor, and the status is written as a plain string holding
 * the ResultStatus name.
 */
package app.provider.guestprofile

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import webapi.model.ErrorReport
import webapi.model.ResultStatus

/**
 * The defaults (null token, empty maps and list, status OK) are also the values the serializer
 * treats as absent.
 */
@Serializable(with = PointsSingleSignOnTokenResponse.PointsSingleSignOnTokenResponseSerializer::class)
class PointsSingleSignOnTokenResponse(
    val token: String? = null,
    override val inputErrors: Map<String, String> = emptyMap(),
    override val outputErrors: Map<String, String> = emptyMap(),
    val outputInfo: Map<String, String> = emptyMap(),
    val debugContext: List<String> = emptyList(),
    val status: ResultStatus = ResultStatus.OK
) : ErrorReport {
    /**
     * Compares all six properties, including map and list contents, so two responses decoded from
     * the same input are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointsSingleSignOnTokenResponse) return false
        if (token != other.token) return false
        if (inputErrors != other.inputErrors) return false
        if (outputErrors != other.outputErrors) return false
        if (outputInfo != other.outputInfo) return false
        if (debugContext != other.debugContext) return false
        if (status != other.status) return false
        return true
    }

    /**
     * Starts from 0 when token is null, then folds in the other five hashes with multiplier 31 in
     * declaration order, over the same properties as equals.
     */
    override fun hashCode(): Int {
        var result = token?.hashCode() ?: 0
        result = 31 * result + inputErrors.hashCode()
        result = 31 * result + outputErrors.hashCode()
        result = 31 * result + outputInfo.hashCode()
        result = 31 * result + debugContext.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String =
        "PointsSingleSignOnTokenResponse(token=$token, inputErrors=$inputErrors, outputErrors=$outputErrors" +
            ", outputInfo=$outputInfo, debugContext=$debugContext, status=$status)"

    /**
     * Serializer for PointsSingleSignOnTokenResponse. It works entirely by element index, so the
     * descriptor, the lazy array, childSerializers and both directions of coding must list
     * elements in the same order.
     */
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    object PointsSingleSignOnTokenResponseSerializer :
        GeneratedSerializer<PointsSingleSignOnTokenResponse> {
        /**
         * Holds one serializer per element index. Slot 0 is null because token uses
         * String.serializer directly. Every use of slots 1 to 5 asserts non-null, so this array
         * must stay aligned with the descriptor. PUBLICATION mode lets racing threads each build a
         * serializer while only one result is kept.
         */
        private val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                // Describes ResultStatus as a primitive of kind STRING, so the status appears as
                // text rather than as a nested structure.
                object : KSerializer<ResultStatus> {
                    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
                        "chi.mobile.provider.webapi.model.ResponseStatus",
                        PrimitiveKind.STRING
                    )

                    override fun serialize(encoder: Encoder, value: ResultStatus) = encoder.encodeString(value.name)

                    /**
                     * The text must match a ResultStatus name exactly, including case. valueOf
                     * rejects anything else with IllegalArgumentException.
                     */
                    override fun deserialize(decoder: Decoder): ResultStatus = ResultStatus.valueOf(decoder.decodeString())
                }
            }
        )

        /**
         * All six elements are optional, so a missing key falls back to its default in deserialize
         * instead of failing.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("chi.mobile.provider.webapi.guestprofile.model.response.PointsSingleSignOnTokenResponse") {
                // The token uses the element name t rather than token, so t is the key read and
                // written for it.
                element<String?>("t", isOptional = true)
                element("inputErrors", MapSerializer(String.serializer(), String.serializer()).descriptor, isOptional = true)
                element("outputErrors", MapSerializer(String.serializer(), String.serializer()).descriptor, isOptional = true)
                element("outputInfo", MapSerializer(String.serializer(), String.serializer()).descriptor, isOptional = true)
                element("debugContext", ListSerializer(String.serializer()).descriptor, isOptional = true)
                // Reading slot 5 here builds the status serializer when the descriptor is created,
                // not on first use of the status.
                element("status", lazySerializers[5]!!.value.descriptor, isOptional = true)
            }
        /**
         * Each local starts at the same default as the constructor, so any element the input omits
         * keeps that default.
         */
        override fun deserialize(decoder: Decoder): PointsSingleSignOnTokenResponse =
            decoder.decodeStructure(descriptor) {
                var token: String? = null
                var inputErrors: Map<String, String> =
                    emptyMap()
                var outputErrors: Map<String, String> =
                    emptyMap()
                var outputInfo: Map<String, String> =
                    emptyMap()
                var debugContext: List<String> =
                    emptyList()
                var status: ResultStatus = ResultStatus.OK
                // Formats that keep element order are read field by field
                if (decodeSequentially()) {
                    // The sequential path reads all six elements in index order and passes null as
                    // the previous value. Token goes through the nullable variant so an explicit
                    // null is accepted.
                    token = decodeNullableSerializableElement(
                        descriptor,
                        0,
                        String.serializer(),
                        null
                    )
                    inputErrors = decodeSerializableElement(
                        descriptor,
                        1,
                        lazySerializers[1]!!.value as KSerializer<Map<String, String>>,
                        null
                    )
                    outputErrors = decodeSerializableElement(
                        descriptor,
                        2,
                        lazySerializers[2]!!.value as KSerializer<Map<String, String>>,
                        null
                    )
                    outputInfo = decodeSerializableElement(
                        descriptor,
                        3,
                        lazySerializers[3]!!.value as KSerializer<Map<String, String>>,
                        null
                    )
                    debugContext = decodeSerializableElement(
                        descriptor,
                        4,
                        lazySerializers[4]!!.value as KSerializer<List<String>>,
                        null
                    )
                    status = decodeSerializableElement(
                        descriptor,
                        5,
                        lazySerializers[5]!!.value as KSerializer<ResultStatus>,
                        null
                    )
                } else {
                    // In keyed mode, elements arrive in input order and the current value,
                    // starting at its default, is passed as the previous value. Indices outside 0
                    // to 5 raise SerializationException.
                    loop@ while (true) {
                        when (val i = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break@loop
                            0 ->
                                token = decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    token
                                )
                            1 -> inputErrors = decodeSerializableElement(
                                descriptor,
                                1,
                                lazySerializers[1]!!.value as KSerializer<Map<String, String>>,
                                inputErrors
                            )

                            2 -> outputErrors = decodeSerializableElement(
                                descriptor,
                                2,
                                lazySerializers[2]!!.value as KSerializer<Map<String, String>>,
                                outputErrors
                            )

                            3 -> outputInfo = decodeSerializableElement(
                                descriptor,
                                3,
                                lazySerializers[3]!!.value as KSerializer<Map<String, String>>,
                                outputInfo
                            )

                            4 -> debugContext = decodeSerializableElement(
                                descriptor,
                                4,
                                lazySerializers[4]!!.value as KSerializer<List<String>>,
                                debugContext
                            )

                            5 -> status = decodeSerializableElement(
                                descriptor,
                                5,
                                lazySerializers[5]!!.value as KSerializer<ResultStatus>,
                                status
                            )
                            else -> throw SerializationException("An unknown field for index $i")
                        }
                    }
                }
                // Arguments are passed by position, so their order must match the constructor's
                // parameter order.
                PointsSingleSignOnTokenResponse(
                    token,
                    inputErrors,
                    outputErrors,
                    outputInfo,
                    debugContext,
                    status
                )
            }

        /**
         * Entries follow index order. The token serializer is made nullable because token accepts
         * null.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer().nullable,
            lazySerializers[1]!!.value,
            lazySerializers[2]!!.value,
            lazySerializers[3]!!.value,
            lazySerializers[4]!!.value,
            lazySerializers[5]!!.value,

        )

        /**
         * Writes each element only when the format requests defaults or the value differs from its
         * default. A response holding only defaults can therefore encode as an empty structure.
         */
        override fun serialize(encoder: Encoder, value: PointsSingleSignOnTokenResponse) =
            encoder.encodeStructure(descriptor) {
                when {
                    // Example: with token null and defaults not requested, both conditions are
                    // false, so no t key is written, and decoding the result yields null again.
                    shouldEncodeElementDefault(descriptor, 0) || value.token != null -> encodeNullableSerializableElement(
                        descriptor,
                        0,
                        String.serializer(),
                        value.token
                    )
                }

                when {
                    // The test uses map equality, so any empty map counts as the default and is
                    // skipped.
                    shouldEncodeElementDefault(
                        descriptor,
                        1
                    ) || value.inputErrors != emptyMap<String, String>() -> encodeSerializableElement(
                        descriptor,
                        1,
                        lazySerializers[1]!!.value as KSerializer<Map<String, String>>,
                        value.inputErrors
                    )
                }

                when {
                    shouldEncodeElementDefault(
                        descriptor,
                        2
                    ) || value.outputErrors != emptyMap<String, String>() -> encodeSerializableElement(
                        descriptor,
                        2,
                        lazySerializers[2]!!.value as KSerializer<Map<String, String>>,
                        value.outputErrors
                    )
                }

                when {
                    shouldEncodeElementDefault(
                        descriptor,
                        3
                    ) || value.outputInfo != emptyMap<String, String>() -> encodeSerializableElement(
                        descriptor,
                        3,
                        lazySerializers[3]!!.value as KSerializer<Map<String, String>>,
                        value.outputInfo
                    )
                }

                when {
                    // The same rule applies to the list: an empty debugContext is omitted unless
                    // defaults are requested.
                    shouldEncodeElementDefault(
                        descriptor,
                        4
                    ) || value.debugContext != emptyList<String>() -> encodeSerializableElement(
                        descriptor,
                        4,
                        lazySerializers[4]!!.value as KSerializer<List<String>>,
                        value.debugContext
                    )
                }

                when {
                    // Status OK is left out unless defaults are requested. Any other status is
                    // written as its name and decodes back through valueOf.
                    shouldEncodeElementDefault(
                        descriptor,
                        5
                    ) || value.status != ResultStatus.OK -> encodeSerializableElement(
                        descriptor,
                        5,
                        lazySerializers[5]!!.value as KSerializer<ResultStatus>,
                        value.status
                    )
                }
            }
    }
}
