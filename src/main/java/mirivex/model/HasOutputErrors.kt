/*
 * Contract for any type that exposes its output errors as a string-keyed map.
 */
package mirivex.model

interface HasOutputErrors {
    val outputErrors: Map<String, String>
}
