package chi.mobile.model

/**
 * Either coordinate may be null independently of the other.
 */
data class GeoLocation(
  val latitude: Double?,
  val longitude: Double?,
)

/** Callers name this class GeoLocation2. */
typealias GeoLocation2 = GeoLocation
