/*
 * Declares the app's flow type as a plain extension of the coroutines Flow.
 */
package flow

interface Flow<DataType> : kotlinx.coroutines.flow.Flow<DataType>
