package reservation.modify.section

import app.screenmodel.ScreenModelOwner

interface ReservationModifyView: ScreenModelOwner {
    val title: String
    val itemCount: Int
    /**
     * Subtitle is set from outside. Title and count are read-only.
     */
    fun setSubtitle(subtitle: String)
}
