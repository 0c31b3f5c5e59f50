package app.hotel.graphql

/**
 * payment is the only name read and nothing checks it, so a missing payment yields
 * PaymentDetailFields(payment = null).
 */
object PaymentDataAdapter : qx.a_2<PaymentDetailFields> {
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): PaymentDetailFields {
      var payment: PaymentDetailFields.Payment? = null
      while (true) {
        when (reader.o1(PAYMENT_FIELD_NAMES)) {
          0 -> payment = qx.b_2.b(qx.b_2.d(PaymentAdapter)).a(reader, customScalarAdapters)
          else -> break
        }
      }
      return PaymentDetailFields(
        payment = payment
      )
    }

    override fun b(
      writer: ux.g_2,
      customScalarAdapters: qx.k_2,
      `value`: PaymentDetailFields
    ) {
      writer.A0("payment")
      qx.b_2.b(qx.b_2.d(PaymentAdapter)).b(writer, customScalarAdapters, value.payment)
    }

    private val PAYMENT_FIELD_NAMES: List<String> = listOf(
      "payment",
    )
}
