package io.norvomex.sdk

/**
 * Thrown when the application fails to initialize the SDK.
 */
public class InitializeException : Exception {
    /** default constructor */
    public constructor() : super()

    /**
     * Construct with message.
     *
     * @param message Message to supply to exception
     */
    public constructor(message: String) : super(message)
}
