/*
 * Appends a query parameter as its toString value and skips null values entirely.
 */
package app.mfa

import io.ktor.http.ParametersBuilder

fun ParametersBuilder.appendIfNotNull(name: String, value: Any?) {
    value?.let { append(name, it.toString()) }
}
