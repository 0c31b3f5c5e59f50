package reservation.modify.section

import app.screenmodel.ScreenModelOwner

interface ReservationModifyView: ScreenModelOwner {
    /**
     * The section's text, set from outside as the guest edits it; the count is read-only.
     */
    var title: String
    val itemCount: Int
}
