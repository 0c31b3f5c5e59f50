package payment;

/**
 * Finds the card type that a card number belongs to in a list of card types (the entries of a
 * card type spinner), so that the list can follow the number as it is typed.
 */
public interface CardTypeMatcher {

    /**
     * @return the position of the card type whose number pattern the card number matches, or -1
     * when none matches
     */
    int findPosition(String cardNumber);
}
