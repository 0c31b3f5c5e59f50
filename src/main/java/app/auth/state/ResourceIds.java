/*
 * Holds three mutable static integer resource identifiers with consecutive values.
 */
package app.auth.state;

public final class ResourceIds {
    public static int firstId = 2131953681;
    public static int secondId = 2131953682;
    public static int thirdId = 2131953683;
}
