/*
 * Names the two payment policy kinds: flexible or full payment.
 */
package com.drabenix.androiddata.service.webapi.model.enums

enum class PaymentPolicyType {
    FLEXIBLE_PAYMENT,
    FULL_PAYMENT
}
