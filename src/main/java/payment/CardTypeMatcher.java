package payment;

/**
 * A list of card types (a spinner's entries) that can tell which of its entries a card number
 * belongs to, so the type follows the number as the guest types it.
 */
public interface CardTypeMatcher {

    /**
     * The position of the entry whose card type the number's leading digits name, or -1 when the
     * number names no listed type.
     */
    int findPosition(String cardNumber);
}
