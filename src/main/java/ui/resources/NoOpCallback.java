/*
 * Declares an empty final class that implements GuestCardForm.OtherCard without adding members of
 * its own.
 */
package ui.resources;

public final class NoOpCallback implements GuestCardForm.OtherCard {
}
