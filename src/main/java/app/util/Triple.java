/*
 * Holds three values immutably with value-based equality. equals compares each field with
 * Objects.equals, so nulls are allowed. hashCode XORs the three field hashes with null counted as
 * 0, so equal triples hash alike.
 */
package app.util;

import java.util.Objects;

public final class Triple<A, B, C> {

    public final A first;
    public final B second;
    public final C third;

    public Triple(A a, B b, C c) {
        this.first = a;
        this.second = b;
        this.third = c;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Triple)) {
            return false;
        }
        Triple<?, ?, ?> triple = (Triple<?, ?, ?>) o;
        if (!Objects.equals(triple.first, this.first) || !Objects.equals(triple.second, this.second) || !Objects.equals(triple.third, this.third)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        A a = this.first;
        int i = 0;
        int hashCode = a == null ? 0 : a.hashCode();
        B b = this.second;
        // XOR ignores position, so swapping first and second keeps the hash. Two fields with equal
        // hashes cancel: first and second both "x" leaves only the third field's hash.
        int hashCode2 = hashCode ^ (b == null ? 0 : b.hashCode());
        C c = this.third;
        if (c != null) {
            i = c.hashCode();
        }
        return hashCode2 ^ i;
    }
}
