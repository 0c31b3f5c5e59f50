package app.creative

data class StylePair<T>(
    val first: T,
    val second: T? = null
)
