/*
 * Empty final class in stay.ui that declares no members.
 */
package stay.ui;

public final class StaysConstants {
}
