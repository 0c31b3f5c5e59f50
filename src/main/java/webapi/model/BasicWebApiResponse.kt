/*
 * Holds a successful, empty web API response by default: status OK, with empty error, info and
 * debug collections. Callers set only the fields they need, and the class fulfils the
 * WebApiResponse contract.
 */
package webapi.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name below fixes the serialized type name to that string rather than this package, so
 * renaming or moving the class keeps serialized data compatible.
 */
@Serializable
@SerialName("chi.mobile.provider.webapi.model.BasicWebApiResponse")
public data class BasicWebApiResponse(
    override val status: ResponseStatus = ResponseStatus.OK,
    public override val inputErrors: Map<String, String> = mapOf(),
    public override val outputErrors: Map<String, String> = mapOf(),
    public override val outputInfo: Map<String, String> = mapOf(),
    override val debugContext: List<String> = listOf(),
) : WebApiResponse
