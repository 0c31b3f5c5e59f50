/*
 * Minimal stack contract for reading the top item, pushing and replacing.
 */
package app.stack

interface MutableStack<Item> {
  fun peek(): Item
  fun replace(item: Item)
  fun push(item: Item)
}
