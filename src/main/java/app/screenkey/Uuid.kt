/*
 * Returns a random version-4 UUID in its standard hyphenated 36-character text form.
 */
package app.screenkey

import java.util.UUID

fun randomUuid(): String = UUID.randomUUID().toString()
