/*
 * Keeps the two maps exactly as passed, so they may be null or empty. The has/isPresent helpers
 * check for that, so callers can look up keys without null checks. getPrimaryValue combines both
 * checks to look up one entry.
 */
package com.drabenix.androiddata.service.exception;

import java.util.Map;

/**
 * Thrown when an error occurs processing a service's response. Exposes the primary and secondary values of the response.
 */
public class ProcessingException extends RuntimeException {

    private final Map<String, String> primary;
    private final Map<String, String> secondary;

    public ProcessingException(Map<String, String> primary, Map<String, String> secondary)
    {
        super();
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Returns null when the primary map is null, is empty or lacks the key. It may also return
     * null when the key maps to a null value.
     */
    public String getPrimaryValue(String key)
    {
        if (hasPrimary(key))
        {
            return primary.get(key);
        }
        else
        {
            return null;
        }
    }

    public Map<String, String> getPrimary()
    {
        return primary;
    }

    public Map<String, String> getSecondary()
    {
        return secondary;
    }

    /**
     * For example, with primary = {"code": "E1"}, hasPrimary("code") is true and hasPrimary("msg")
     * is false. With a null primary map, both are false.
     */
    public boolean hasPrimary(String key)
    {
        return isPrimaryPresent() && getPrimary().containsKey(key);
    }

    public boolean isPrimaryPresent()
    {
        return primary != null && !primary.isEmpty();
    }

    /**
     * Same rule as hasPrimary, applied to the secondary map.
     */
    public boolean hasSecondary(String key)
    {
        return isSecondaryPresent() && getSecondary().containsKey(key);
    }

    public boolean isSecondaryPresent()
    {
        return secondary != null && !secondary.isEmpty();
    }

    /**
     * The two added constructors record a message and/or cause alongside the same two maps.
     */
    public ProcessingException(final String message, final Throwable cause, final Map<String, String> primary, final Map<String, String> secondary)
    {
        super(message, cause);
        this.primary = primary;
        this.secondary = secondary;
    }

    public ProcessingException(final Throwable cause, final Map<String, String> primary, final Map<String, String> secondary)
    {
        super(cause);
        this.primary = primary;
        this.secondary = secondary;
    }
}
