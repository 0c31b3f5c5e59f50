package invoice;

/**
 * Implemented by the activity hosting a past stay's invoice buttons or list: receives the
 * confirmation id whose invoice the guest chose.
 */
public interface OnInvoiceSelectedListener {
    void onInvoiceSelected(String confirmationId);
}
