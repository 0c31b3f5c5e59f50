/*
 * Implements PoiService around an injected CallerWrapper and declares no members of its own.
 */
package app.poi

import core.caller.CallerWrapper

class PoiServiceImpl(private val poiRepository: CallerWrapper): PoiService {

}
