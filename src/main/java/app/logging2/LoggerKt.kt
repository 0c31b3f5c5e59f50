/*
 * Returns the c_2 that e_2.m produces for the given name.
 */
package app.logging2

import co0.c_2
import co0.e_2

fun createLogger(name: String): c_2 = e_2.m(name)
