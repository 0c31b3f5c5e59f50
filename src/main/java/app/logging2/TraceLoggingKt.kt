/*
 * Adds an isTraceEnabled property to c_2 that simply returns its e() result.
 */
package app.logging2

import co0.c_2

val c_2.isTraceEnabled: Boolean
    get() = e()
