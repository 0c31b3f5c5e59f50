/*
 * A final class that declares no constants or other members.
 */
package com.drabenix.android.ui.util;

public final class UiConstants {
}
