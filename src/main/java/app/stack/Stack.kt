/*
 * Wraps the list in an ObservableStack whose pops stop at minSize.
 */
package app.stack

fun <Item> List<Item>.toStack(minSize: Int): ObservableStack<Item> {
  return ObservableStack(this, minSize)
}
