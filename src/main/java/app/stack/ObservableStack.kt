/*
 * Keeps a stack of items in a Compose snapshot list and stops pops at a minimum size. The size,
 * the top item, a copied list and whether popping is allowed are exposed as derived states that
 * readers can observe. Each mutation records a StackOp, which stays set until consume resets it.
 */
package app.stack

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

class ObservableStack<Item>(
  initialItems: List<Item>,
  private val minSize: Int
) : MutableStack<Item> {

  /**
   * Both checks run before items is filled, rejecting a negative minimum or initial items already
   * below it.
   */
  init {
    require(minSize >= 0) { "Min size $minSize is less than zero" }
    require(initialItems.size >= minSize) { "Stack size ${initialItems.size} is less than the min size $minSize" }
  }

  private val items = mutableStateListOf<Item>().apply {
    addAll(initialItems)
  }

  private val state = mutableStateOf<StackOp>(value = StackOp.Idle)

  val canPop: Boolean get() = aboveMin.value

  val snapshot: List<Item> get() = snapshotState.value

  val op: StackOp get() = state.value

  val size: Int get() = sizeState.value

  val list: SnapshotStateList<Item> get() = items

  /**
   * Each derived state recomputes from items and notifies readers only when its own result
   * changes.
   */
  private val snapshotState = derivedStateOf { items.toList() }
  private val top = derivedStateOf { items.lastOrNull() }
  private val sizeState = derivedStateOf { items.size }
  private val empty = derivedStateOf { items.isEmpty() }
  private val aboveMin = derivedStateOf { items.size > minSize }

  private fun setState(op: StackOp) {
    state.value = op
  }

  @Suppress("UNCHECKED_CAST")
  override fun peek(): Item = top.value as Item

  override fun replace(item: Item) {
    // Drops every item, including those under the minimum size, so exactly one remains.
    items.clear()
    items += item
    setState(StackOp.Replace)
  }

  fun pop(): Boolean {
    return if (canPop) {
      items.removeLast()
      setState(StackOp.Pop)
      true
    } else false
  }

  /** Pops items until only the minimum size is left. */
  fun clear() {
    // The predicate never matches, so popping runs until size equals minSize; for example, five
    // items with minSize 2 leave two.
    removeWhile { false }
  }

  /**
   * Pops items above the minimum size until the top item matches [predicate].
   * Returns whether the last checked item matched.
   */
  fun removeWhile(predicate: (Item) -> Boolean): Boolean {
    var removed = false

    // Returns true to keep popping while the top does not match; a null top stops the loop, and
    // removed keeps the latest predicate result.
    fun Item?.check(): Boolean {
      return if (this == null) false
      else predicate(this).also { removed = it }.not()
    }

    while (canPop && peek().check()) {
      items.removeLast()
    }

    // Pop is recorded even when nothing was removed.
    setState(StackOp.Pop)
    return removed
  }

  fun replaceTop(item: Item) {
    // On an empty stack, push records Push first, but the Replace below overwrites it.
    if (items.isEmpty()) push(item)
    else items[items.lastIndex] = item
    setState(StackOp.Replace)
  }

  override fun push(item: Item) {
    items += item
    setState(StackOp.Push)
  }

  /**
   * The mutating methods never set Idle, so a recorded operation stays visible until this is
   * called.
   */
  fun consume() {
    setState(StackOp.Idle)
  }
}
