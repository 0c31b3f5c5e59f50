/*
 * Maps BackgroundStyle constants to stable ints and back. The static block fills the style-to-int
 * map first and then inverts it into a SparseArray, so both directions share one table.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;

import priority.BackgroundStyle;

public final class PriorityMapping {

    private static SparseArray<BackgroundStyle> valueToPriority = new SparseArray<>();
    private static HashMap<BackgroundStyle, Integer> priorityToValue = new HashMap<>();

    static {
        // The three listed styles map to 0, 1 and 2. A style added here is picked up in both
        // directions.
        priorityToValue.put(BackgroundStyle.DEFAULT, 0);
        priorityToValue.put(BackgroundStyle.VERY_LOW, 1);
        priorityToValue.put(BackgroundStyle.HIGHEST, 2);

        // HashMap key order is unspecified. SparseArray.append still accepts keys in any order and
        // only runs faster when they arrive ascending.
        for (BackgroundStyle priority : priorityToValue.keySet()) {
            valueToPriority.append(priorityToValue.get(priority), priority);
        }
    }

    /**
     * Throws IllegalStateException for any style not listed above, including null.
     */
    public static int toValue(BackgroundStyle priority) {
        Integer value = priorityToValue.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    /**
     * For example, 2 returns HIGHEST, while 3 throws IllegalArgumentException.
     */
    public static BackgroundStyle fromValue(int value) {
        BackgroundStyle priority = valueToPriority.get(value);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
