/*
 * Callback through which an implementer receives the CheckoutCriteria of a checkout request.
 */
package app.room2;

import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria;

public interface CheckoutListener {
    void onCheckout(CheckoutCriteria checkoutCriteria);
}
