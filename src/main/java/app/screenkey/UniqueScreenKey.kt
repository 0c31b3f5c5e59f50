/*
 * Gives "Screen#" plus a fresh random UUID per call, unlike the class-based default key.
 */
package app.screenkey

fun ScreenKey.uniqueScreenKey(): String = "Screen#${randomUuid()}"
