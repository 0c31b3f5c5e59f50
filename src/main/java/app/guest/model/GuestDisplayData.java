package app.guest.model;

import java.util.Objects;

/**
 * What the welcome screen shows of the signed-in guest: the first name and the loyalty account
 * number. Made through its builder; two instances with the same values are equal, so the profile
 * view model passes on only changes.
 */
public class GuestDisplayData {

    private final String firstName;
    private final String accountNumber;

    private GuestDisplayData(Address2 builder) {
        firstName = builder.firstName;
        accountNumber = builder.loyaltyAccountNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GuestDisplayData)) return false;
        GuestDisplayData other = (GuestDisplayData) o;
        return Objects.equals(firstName, other.firstName) && Objects.equals(accountNumber, other.accountNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hash(firstName, accountNumber);
    }

    public static class Address2 {
        private String firstName;
        private String loyaltyAccountNumber;

        public Address2 setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Address2 setLoyaltyAccountNumber(String loyaltyAccountNumber) {
            this.loyaltyAccountNumber = loyaltyAccountNumber;
            return this;
        }

        public GuestDisplayData build() {
            return new GuestDisplayData(this);
        }
    }
}
