/*
 * Main() defaults to Destination.Upcoming, one of Current, Upcoming or Past.
 */
package app.model

data class Main(val destination: Destination = Destination.Upcoming) : NavRoute {

    enum class Destination {
        Current,
        Upcoming,
        Past,
    }
}
