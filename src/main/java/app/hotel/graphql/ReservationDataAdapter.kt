package app.hotel.graphql

object ReservationDataAdapter: qx.a_2<ReservationPolicyFields> {
  /**
   * Only index 0 is handled; any other result ends the loop.
   */
  private val FIELD_NAMES = listOf("reservationPolicy")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): ReservationPolicyFields {
    var reservationPolicy: ReservationPolicyFields.ReservationPolicy? = null
    while(true) {
      when(reader.o1(FIELD_NAMES)) {
        0 -> reservationPolicy = qx.b_2.b(qx.b_2.c(CancellationPolicyAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no presence check, so an absent reservationPolicy yields null.
    return ReservationPolicyFields(reservationPolicy = reservationPolicy)
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: ReservationPolicyFields,
  ) {
    writer.A0("reservationPolicy")
    qx.b_2.b(qx.b_2.c(CancellationPolicyAdapter, false)).b(writer, customScalarAdapters, value.reservationPolicy)
  }
}
