package app.hotel.mapping

import chi.mobile.provider.mirivex.exception.MiriVexException
import com.apollographql.apollo.network.http.HttpInfo
import mirivex.model.Errors
import app.reply.ResponseDetails
import com.apollographql.apollo.api.ApolloResponse

/**
 * Extracts [mirivex.model.Errors] from the errors of an [ApiResponse] that are
 * classified as `ValidationError`, merged into one [Errors].
 */
fun ApolloResponse<*>.extractValidationErrors(): Errors =
    errors.orEmpty()
        .filter { it.extensions?.get("classification") == "ValidationError" }
        .fold(Errors()) { acc, item ->
            val details = ResponseDetails(item.extensions?.get("error") as? Map<String, Any?> ?: emptyMap())
            // Each validation error is merged into the accumulator, so a response without any
            // yields an empty Errors.
            acc.merge(
                Errors(
                    inputErrors = details.input,
                    outputErrors = details.output,
                )
            )
        }

/**
 * Throws a [MiriVexException] for the response's HTTP status.
 *
 * @param customHandler Called with the numeric HTTP status (or null if absent) before throwing.
 */
fun ApolloResponse<*>.throwForStatus(
    customHandler: (Int?) -> Unit = { },
): Nothing {
    // Null when the response carries no HttpInfo; that case falls through to ServiceUnavailable.
    val status = executionContext[HttpInfo]?.statusCode
    // Runs before any exception is built, so it sees every status, including null.
    customHandler(status)
    throw when (status) {
        // Only 400 carries validation details; other statuses ignore the error extensions.
        400 -> MiriVexException.BadRequest(extractValidationErrors())
        401 -> MiriVexException.Unauthorized()
        403 -> MiriVexException.Forbidden()
        404 -> MiriVexException.NotFound()
        else -> MiriVexException.ServiceUnavailable(exception)
    }
}
