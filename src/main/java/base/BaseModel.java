package base;

/**
 * Base of the immutable option models (options.FlagOptions, TextOptions, ToggleOptions): each is
 * made by its Builder's build(), and its constructor copies what it needs from that builder.
 */
public abstract class BaseModel {

    protected BaseModel(Builder builder) {
    }

    public abstract static class Builder {

        public abstract BaseModel build();
    }
}
