package app.model

// Never instantiated; both accessors always throw.
class PlaceholderScreen : NavRoute {
    val first: String
        get() = throw NullPointerException()

    val second: String
        get() = throw NullPointerException()
}
