package app.loyalty.model

import chi.mobile.model.Address

/**
 * A hotel named by a statement's transactions (their hotelId), as the statement lists it: its id,
 * name and address.
 */
data class Hotel(
    val id: String,
    val name: String,
    val address: Address,
)
