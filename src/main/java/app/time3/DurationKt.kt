/*
 * Converts a Long to a Double through c_2.E, then divides by 1000.
 */
package app.time3

import app.datetime.c_2

fun Long.inMs(): Double = c_2.E(this) / 1000.0
