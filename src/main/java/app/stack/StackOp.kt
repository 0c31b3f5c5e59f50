/*
 * Last mutation an ObservableStack recorded; Idle means none is pending.
 */
package app.stack

enum class StackOp {
  Push,
  Replace,
  Pop,
  Idle;
}
