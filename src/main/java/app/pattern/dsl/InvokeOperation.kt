/*
 * Runs a side effect on the output object without consuming input, then reports success at the
 * start index.
 */
package app.pattern.dsl

internal class InvokeOperation<Output : Any>(
    private val operation: (Output) -> Unit,
) : Operation<Output> {
    override fun apply(storage: Output, input: CharSequence, startIndex: Int): Any {
        operation(storage)
        return ResultFactory.success(startIndex)
    }
}
