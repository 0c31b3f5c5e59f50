/*
 * Extension that checks only whether the key is present and ignores its mapped message.
 */
package mirivex.model

fun HasOutputErrors.hasOutputError(key: String) = outputErrors.containsKey(key)
