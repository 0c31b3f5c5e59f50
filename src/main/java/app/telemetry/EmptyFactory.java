package app.telemetry;

public abstract class EmptyFactory {
    /**
     * Each call returns a new ChildStayAdapter built with a null argument.
     */
    public static ChildStayAdapter createEmpty() {
        return new ChildStayAdapter(null);
    }
}
