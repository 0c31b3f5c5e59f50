/*
 * Eight guarantee methods as plain constants; none carries extra data or behavior.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

public enum GuaranteeMethod {
    CREDIT_CARD,
    TRAVEL_AGENT_AGENCY,
    HOLD_TIME_4PM,
    HOLD_TIME_6PM,
    DEPOSIT,
    PRE_PAYMENT,
    CENTRALLY_BILLED,
    LOYALTY_POINTS
}
