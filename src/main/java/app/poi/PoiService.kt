package app.poi

/**
 * The point-of-interest service bookingModule binds to PoiServiceImpl; it declares no members.
 */
interface PoiService
