package app.checkout.viewmodel

import com.drabenix.androiddata.service.exception.CredentialsException
import com.drabenix.androiddata.service.exception.ProcessingException

/**
 * The states of checkout creation: loading, the new checkout's context id, or the failure that is
 * handed back to the screen that asked for the checkout.
 */
sealed interface CheckoutViewState {

    data object Loading : CheckoutViewState

    data class CheckoutLoaded(val contextId: String) : CheckoutViewState

    /**
     * [throwable] is null when the service answered but gave no checkout or context id.
     */
    data class CheckoutError(val throwable: Throwable? = null) : CheckoutViewState {

        /**
         * The failure passed back to the caller; an answer without a checkout is reported as an
         * IllegalStateException.
         */
        val cause: Throwable
            get() = throwable ?: IllegalStateException("The checkout was not created")

        /**
         * The service's field errors, when the failure carries them (credentials errors, or the
         * primary then secondary errors of a processing failure); empty otherwise.
         */
        val errors: Map<String, String>
            get() = when (throwable) {
                is CredentialsException -> throwable.errors.orEmpty()
                is ProcessingException -> throwable.primary.orEmpty() + throwable.secondary.orEmpty()
                else -> emptyMap()
            }
    }
}
