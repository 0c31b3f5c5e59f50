package app.lottie;

/**
 * Style resource identifier.
 */
public final class StyleResources {
    /**
     * A mutable static int read at run time, so reassigning it changes the value for every reader.
     */
    public static int styleId = 2131886080;
}
