package app.hotel.model3

// package app.hotel.model3
public data class ParticipantDetails(public val directBillParticipant: Boolean?)
