package net.rentarex

/**
 * This enum defines the known HTTP methods that are used to express
 * the intended result of an interaction with the resource at the given address.
 */
enum class HttpMethod {
    /**
     * Declaration order fixes the ordinal values, so reordering changes them.
     */
    POST,
    GET,
    PATCH,
    HEAD,
    PUT,
    DELETE,
    CONNECT,
    OPTIONS,
    TRACE,
    ANY
}
