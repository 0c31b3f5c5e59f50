/*
 * Exposes the SDK environment, falling back to Stage when none is set.
 */
package com.raltetia.roktsdk

val Rokt.environment: Rokt.Environment
    get() = roktImplementation.environment ?: Rokt.Environment.Stage
