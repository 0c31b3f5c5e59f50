/*
 * Immutable holder for a single delivery method label string, set once.
 */
package com.drabenix.android.util.firebase;

public class DeliveryMethod {

    public final String label;

    public DeliveryMethod(String value) {
        label = value;
    }
}
