/*
 * Holds five public, non-final static int identifiers in a class with no methods.
 */
package app.resources.ids;

public final class ResIdsFirst {
    public static int idBase = 2130903040;
    public static int idSecond = 2130903042;
    public static int idThird = 2130903043;
    public static int idFourth = 2130903046;
    public static int idFifth = 2130903048;
}
