/*
 * Adds read-only checks to any service response; each one tests only whether a map is empty or
 * holds a key, and none reads the status.
 */
@file:JvmName("BaseServiceResponseKt")

package com.drabenix.androiddata.service.webapi.model.response

/**
 * Input errors go in first, so on a shared key the output error wins: {"email":"x"} plus
 * {"email":"y"} gives {"email":"y"}.
 */
val BaseServiceResponse.allErrors: Map<String, String>
    get() {
        return buildMap {
            putAll(inputErrors)
            putAll(outputErrors)
        }
    }

fun BaseServiceResponse.hasAnyError(): Boolean {
    return hasAnyInputError() || hasAnyOutputError()
}

fun BaseServiceResponse.hasAnyInputError(): Boolean {
    return inputErrors.isNotEmpty()
}

fun BaseServiceResponse.hasAnyOutputError(): Boolean {
    return outputErrors.isNotEmpty()
}

fun BaseServiceResponse.hasAnyOutputInfo(): Boolean {
    return outputInfo.isNotEmpty()
}

fun BaseServiceResponse.hasInputError(key: String): Boolean {
    return inputErrors.containsKey(key)
}

fun BaseServiceResponse.hasOutputError(key: String): Boolean {
    return outputErrors.containsKey(key)
}

fun BaseServiceResponse.hasOutputInfo(key: String): Boolean {
    return outputInfo.containsKey(key)
}
