package webapi.model

/**
 * A web API answer with its errors, the server's info messages, the debug context and the status;
 * the stays responses carry all five.
 */
interface WebApiResponse : ErrorReport {
    val outputInfo: Map<String, String>
    val debugContext: List<String>
    val status: ResponseStatus
}
