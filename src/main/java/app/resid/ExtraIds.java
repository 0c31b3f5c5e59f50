package app.resid;

/** Further resource id constant. */
public final class ExtraIds {
    /**
     * Shares its simple name with ViewIds.idLowerA but holds a different value, 2131427339, above
     * every ViewIds value. Qualify it with the class name, since static imports of both classes
     * make the bare name ambiguous.
     */
    public static int idLowerA = 2131427339;

	public static int thumbnailColumnCount = R.integer.thumbnailColumnCount;
}
