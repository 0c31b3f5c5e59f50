/*
 * Wraps data of one type with a loading, error or content status, so that each state still carries
 * data.
 */
package app.mvi

sealed interface DataState<DataType> {
    val data: DataType

    data class Loading<DataType>(override val data: DataType) : DataState<DataType>
    data class Error<DataType>(override val data: DataType) : DataState<DataType>
    data class Content<DataType>(override val data: DataType) : DataState<DataType>
}
