package base;

/**
 * Base of the immutable models made through a Builder (options.FlagOptions, TextOptions,
 * ToggleOptions, app.config.ConfigOption): each subclass's constructor copies what it needs from
 * its builder.
 */
public abstract class BaseModel {

    protected BaseModel(Builder builder) {
    }

    public abstract static class Builder {
    }
}
