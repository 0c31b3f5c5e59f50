/*
 * Holds four static int identifiers, ascending in value from idQuadA to idQuadD.
 */
package app.resources.ids;

public final class ResIdsQuad {
    public static int idQuadA = 2131362539;
    public static int idQuadB = 2131362540;
    public static int idQuadC = 2131362541;
    public static int idQuadD = 2131362544;
}
