package webapi.model

/**
 * Constant order sets ordinal and compareTo, so reordering changes both.
 */
enum class ResultStatus {
    ERROR, OK, PARTIAL
}

/** Callers name this enum ResponseStatus. */
typealias ResponseStatus = ResultStatus
