/*
 * Lists three stay periods, each tied to a fixed tab link string.
 */
package chi.mobile.feature.stays.ui.main.screen

enum class StayPeriod(val buttonLink: String) {
    Past("PastStayTab"),
    Current("CurrentStayTab"),
    Upcoming("UpcomingStayTab")
}
