/*
 * Stores one row's sparse coefficients, keyed by SolverVariable id, as a singly linked list
 * threaded through three parallel arrays and kept in ascending id order. put sets a coefficient,
 * addVariable accumulates one and drops it near zero, and updateFromRow substitutes another row's
 * terms for a variable; each insertion or removal also updates the variable's usageCount and its
 * row membership. Freed slots are marked with id -1 and reused, and the arrays double when no slot
 * is free. Traversals stop at a -1 link and are also capped at size steps.
 */
package app.solver;

import java.util.Arrays;

/**
 * Sorted linked list of the variables of a row and their values.
 */
public class ArrayLinkedVariables implements ArrayRow.ArrayRowVariables {
    /**
     * Amounts whose magnitude is below 0.001 are treated as zero by addVariable.
     */
    private static float epsilon = 0.001f;
        /**
         * Number of live nodes; every traversal stops after this many steps.
         */
        int size = 0;
        /**
         * Capacity of the arrays, kept equal to their length and doubled on growth.
         */
        private int currentSize = 8;
        private SolverVariable candidate = null;
        /**
         * Variable id per slot, looked up in linearSystem.indexedVariables; -1 marks a slot freed
         * by removeVariable.
         */
        private int[] variables = new int[currentSize];
        /**
         * Slot of the following node, or -1 at the end of the list.
         */
        private int[] next = new int[currentSize];
        private float[] values = new float[currentSize];
        /**
         * Slot of the first node, or -1 when the list is empty.
         */
        private int head = -1;
        /**
         * While used is false, the last slot filled by sequential appends; once used, a slot
         * recently freed by a removal, tried first for reuse.
         */
        private int tail = -1;
        /**
         * Becomes true once appends have filled the arrays; from then on new entries go to freed
         * slots.
         */
        private boolean used = false;
        /**
         * Row owning these coefficients, passed to addToRow and removeFromRow.
         */
        private final ArrayRow linearEquation;
        /**
         * Resolves stored ids back to SolverVariable objects through indexedVariables.
         */
        protected final LinearSystem linearSystem;
        ArrayLinkedVariables(ArrayRow row, LinearSystem system) {
            linearEquation = row;
            linearSystem = system;
        }

        /**
         * Sets the coefficient outright: zero removes the variable, an existing id has its value
         * replaced without touching usageCount, and a new id is linked in after the last node with
         * a smaller id. Adding ids 5, 2, 9 leaves the chain 2 -> 5 -> 9 whatever slots they
         * occupy.
         */
        @Override
        public final void put(SolverVariable solverVariable, float value) {
            if (value == 0) {
                removeVariable(solverVariable, true);
                return;
            }
            int index = -1;
            // An empty list always writes to slot 0 and advances tail.
            if (head == -1) {
                head = 0;
                values[head] = value;
                variables[head] = solverVariable.id;
                next[head] = -1;
                solverVariable.usageCount++;
                solverVariable.addToRow(linearEquation);
                size++;
                if (!used) {
                    tail++;
                    if (tail >= variables.length) {
                        used = true;
                        tail = variables.length-1;
                    }
                }
                return;
            }
            int current = head;
            int previous = -1;
            // One pass both finds an existing entry and records the insertion point: as ids
            // ascend, previous ends on the last node with a smaller id.
            for (int i = 0; current != -1 && i < size; i++) {
                if (variables[current] == solverVariable.id) {
                    values[current] = value;
                    return;
                }
                if (variables[current] < solverVariable.id) {
                    previous = current;
                }
                current = next[current];
            }
            // Slot choice: the next sequential slot, or in used mode the freed slot in tail if it
            // still holds -1; otherwise scan for any -1 slot while size is below capacity.
            index = tail;
            if (used) {
                if (variables[tail] != -1) {
                    index = variables.length;
                }
            } else {
                index = tail + 1;
            }
            if (index >=variables.length && size < variables.length) {
                for (int i = 0; i < variables.length; i ++) {
                    if(variables[i] == -1) {
                        index = i;
                        break;
                    }
                }
            }
            // No free slot: double capacity and append at the old length. With 8 slots all full,
            // the ninth entry lands in slot 8 of a 16-slot array and tail returns to sequential
            // mode. Arrays.copyOf pads with zeros, not -1, so the new slots are reached only by
            // advancing tail, never by the free-slot scan.
            if (index >= variables.length) {
                index = variables.length;
                currentSize *= 2;
                used = false;
                tail = index-1;
                values = Arrays.copyOf(values, currentSize);
                variables = Arrays.copyOf(variables, currentSize);
                next = Arrays.copyOf(next, currentSize);
            }
            variables[index] = solverVariable.id;
            values[index] = value;
            // Linking after previous keeps ascending order; with no smaller id the new node
            // becomes head.
            if (previous != -1) {
                next[index] = next[previous];
                next[previous] = index;
            } else {
                next[index] = head;
                head = index;
            }
            solverVariable.usageCount++;
            solverVariable.addToRow(linearEquation);
            size++;
            if (!used) {
                tail++;
            }
            // Filling every slot or running tail past the end switches to reusing freed slots.
            if (size >= variables.length) {
                used = true;
            }
            if (tail >= variables.length) {
                used = true;
                tail = variables.length-1;
            }
        }

    /**
     * Substitutes row's definition for row.variable: its coefficient here is removed and each of
     * row's terms is added scaled by it. If this row holds 2 for that variable and row holds y:1
     * and z:-4, y gains 2 and z gains -8, and 2 is returned; if the variable is absent the factor
     * is 0 and addVariable drops every zero amount.
     */
    @Override
    public float updateFromRow(ArrayRow row, boolean removeFromDefinition) {
        float value = getVariableValue(row.variable);
        removeVariable(row.variable, removeFromDefinition);
        ArrayRow.ArrayRowVariables variables = row.variables;
        int rowSize = variables.getSize();
        for (int j = 0; j < rowSize; j++) {
            SolverVariable variable = variables.getVariable(j);
            float amount = variables.getVariableValue(variable) * value;
            addVariable(variable, amount, removeFromDefinition);
        }
        return value;
    }

        /**
         * Walks to the index-th node in id order and maps its id back through linearSystem;
         * returns null past the end. Cost grows with the index.
         */
        @Override
        public SolverVariable getVariable(int index) {
            int count = 0;
            int i = head;
            while (i != -1 && count < size) {
                if (count == index) {
                    return linearSystem.indexedVariables[variables[i]];
                }
                i = next[i];
                count++;
            }
            return null;
        }

        /**
         * Returns 0 for an absent variable, the same answer as a zero coefficient, which put and
         * addVariable both avoid storing.
         */
        @Override
        public final float getVariableValue(SolverVariable variable) {
            int count = 0;
            int i = head;
            while (i != -1 && count < size) {
                if (variables[i] == variable.id) {
                    return values[i];
                }
                i = next[i];
                count++;
            }
            return 0;
        }

        /**
         * Positional counterpart of getVariable: the value of the index-th node in id order, or 0
         * past the end.
         */
        @Override
        public float getValueAt(int index) {
            int count = 0;
            int i = head;
            while (i != -1 && count < size) {
                if (count == index) {
                    return values[i];
                }
                i = next[i];
                count++;
            }
            return 0;
        }

        /**
         * Unlinks the node, marks its slot -1 and, in used mode, points tail at it for reuse.
         * usageCount always drops, while removeFromDefinition only decides whether the variable
         * leaves the row. Returns the removed coefficient, or 0 when absent; candidate is cleared
         * on a match even then.
         */
        @Override
        public final float removeVariable(SolverVariable solverVariable, boolean removeFromDefinition) {
            if (candidate == solverVariable) {
                candidate = null;
            }
            if (head == -1) return 0;
            int current = head;
            int previous = -1;
            int count = 0;
            while (current != -1 && count < size) {
                if (variables[current] == solverVariable.id) {
                    if (current == head) {
                        head = next[current];
                    } else {
                        next[previous] = next[current];
                    }
                    if (removeFromDefinition) {
                        solverVariable.removeFromRow(linearEquation);
                    }
                    solverVariable.usageCount--;
                    size--;
                    variables[current] = -1;
                    if (used) {
                        tail = current;
                    }
                    return values[current];
                }
                previous = current;
                current = next[current];
                count++;
            }
            return 0;
        }

        @Override
        public int getSize() {
            return size;
        }

        @Override
        public void invert() {
            int count = 0;
            int i = head;
            while (i != -1 && count < size) {
                values[i] *= -1;
                i = next[i];
                count++;
            }
        }

        /**
         * Divides each coefficient in place with float division, so a zero amount gives infinite
         * or NaN values.
         */
        @Override
        public void divideByAmount(float amount) {
            int count = 0;
            int i = head;
            while (i != -1 && count < size) {
                values[i] /= amount;
                i = next[i];
                count++;
            }
        }

        /**
         * Linear walk by id; false at once for an empty list.
         */
        @Override
        public boolean hasVariable(SolverVariable v) {
            if (head == -1) return false;
            int current = head;
            int count = 0;
            while (current != -1 && count < size) {
                if (variables[current] == v.id) {
                    return true;
                }
                current = next[current];
                count++;
            }
            return false;
        }

/**
 * Detaches each listed variable from the row, then resets the list to empty and sequential mode.
 * Slot contents are left as they are; with head at -1 nothing reads the old slots until they are
 * overwritten.
 */
@Override
public final void clear() {
    int count = 0;
    int i = head;
    while (i != -1 && count < size) {
        SolverVariable variable = linearSystem.indexedVariables[variables[i]];
        if (variable != null) {
            variable.removeFromRow(linearEquation);
        }
        i = next[i];
        count++;
    }
    head = -1;
    tail = -1;
    used = false;
    size = 0;
}

    /**
     * Lists nodes in id order, each as " -> value : variable".
     */
    @Override
    public String toString() {
        String result = "";
        int count = 0;
        int current = head;
        while (current != -1 && count < size) {
            result+= " -> ";
            result+= values[current] + " : ";
            result += linearSystem.indexedVariables[variables[current]];
            current = next[current];
            count++;
        }
        return result;
    }

    /**
     * Adds the given amount to a variable, removing the variable when the result is close to zero.
     *
     * @param solverVariable the variable to add
     * @param value          the amount to add to the variable
     * @param fromDefinition whether the variable is also detached from the row when removed
     */
    @Override
    public void addVariable(SolverVariable solverVariable, float value, boolean fromDefinition) {
        // Amounts inside the open interval (-0.001, 0.001) are dropped before any lookup.
        if (value > -epsilon && value < epsilon) {
            return; // could be a value of 1e-17 that we are trying to add...
        }
        // Empty list: same first-slot path as put.
        if (head == -1) {
            head = 0;
            values[head] = value;
            variables[head] = solverVariable.id;
            next[head] = -1;
            solverVariable.usageCount++;
            solverVariable.addToRow(linearEquation);
            size++;
            if (!used) {
                tail++;
                if (tail >= variables.length) {
                    used = true;
                    tail = variables.length-1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        int count = 0;
        while (current != -1 && count < size) {
            if (variables[current] == solverVariable.id) {
                // Sums into the existing entry; a sum inside epsilon is snapped to zero and the
                // node unlinked. 0.5 plus -0.4995 gives 0.0005, so the variable leaves the list,
                // its usageCount drops, and fromDefinition decides whether it also leaves the row.
                float newValue = values[current] + value;
                if (newValue > -epsilon && newValue < epsilon) {
                    newValue = 0;
                }
                values[current] = newValue;
                if (newValue == 0) {
                    if (current == head) {
                        head = next[current];
                    } else {
                        next[previous] = next[current];
                    }
                    if (fromDefinition) {
                        solverVariable.removeFromRow(linearEquation);
                    }
                    if (used) {
                        tail = current;
                    }
                    solverVariable.usageCount--;
                    size--;
                }
                return;
            }
            // previous tracks the last smaller id so an insertion lands in order, as in put.
            if (variables[current] < solverVariable.id) {
                previous = current;
            }
            current = next[current];
            count++;
        }
        // Slot choice and growth below mirror put exactly.
        int index = tail;
        if (used) {
            if (variables[tail] != -1) {
                index = variables.length;
            }
        } else {
            index = tail + 1;
        }
        if (index >=variables.length && size < variables.length) {
            for (int i = 0; i < variables.length; i ++) {
                if (variables[i] == -1) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= variables.length) {
            index = variables.length;
            currentSize *= 2;
            used = false;
            tail = index-1;
            values = Arrays.copyOf(values, currentSize);
            variables = Arrays.copyOf(variables, currentSize);
            next = Arrays.copyOf(next, currentSize);
        }
        variables[index] = solverVariable.id;
        values[index] = value;
        if (previous != -1) {
            next[index] = next[previous];
            next[previous] = index;
        } else {
            next[index] = head;
            head = index;
        }
        solverVariable.usageCount++;
        solverVariable.addToRow(linearEquation);
        size++;
        if (!used) {
            tail++;
        }
        if (tail >= variables.length) {
            used = true;
            tail = variables.length-1;
        }
    }


}
