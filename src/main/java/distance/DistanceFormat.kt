package distance

/** A search radius in miles as text, e.g. "30 mi". */
fun formatDistance(miles: Int): String = "$miles mi"
