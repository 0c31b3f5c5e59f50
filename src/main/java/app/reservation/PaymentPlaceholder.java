/*
 * An empty final class with no members, state or behaviour.
 */
package app.reservation;

public final class PaymentPlaceholder {
}
