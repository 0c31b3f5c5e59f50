/*
 * Companion extensions that copy the input and output error maps of either provider's Errors into
 * the service-level Errors, so callers handle one type.
 */
package chi.mobile.service.base.exception

fun Errors.Companion.fromWebApiErrors(errors: webapi.model.Errors): Errors {

    return mapWebApiErrors(errors)
}

fun Errors.Companion.fromMiriVexErrors(errors: mirivex.model.Errors): Errors {

    return mapMiriVexErrors(errors)
}

/**
 * The maps are passed through as they are, so an empty provider Errors gives one whose hasErrors
 * is false.
 */
private fun Errors.Companion.mapWebApiErrors(mirivexErrors: webapi.model.Errors): Errors {

    return Errors(inputErrors = mirivexErrors.inputErrors, outputErrors = mirivexErrors.outputErrors)
}

private fun Errors.Companion.mapMiriVexErrors(mirivexErrors: mirivex.model.Errors): Errors {

    return Errors(inputErrors = mirivexErrors.inputErrors, outputErrors = mirivexErrors.outputErrors)
}
