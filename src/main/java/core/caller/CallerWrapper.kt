/*
 * Open base class holding a PoiCaller, kept private to this class.
 */
package core.caller

import poi.caller.PoiCaller

open class CallerWrapper(
    private val caller: PoiCaller,
)
