package chi.mobile.feature.reservation.find.ui

/**
 * What the find-reservation screen asks of its model: look up the reservation the form names.
 */
sealed interface BookScreenModelContract {
    /** The guest submitted [form]; the lookup runs only when every field validates. */
    data class Submit(val form: ReservationFormModel) : BookScreenModelContract
}
