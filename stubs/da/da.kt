// Stand-in for the coroutine library's flow and collector.
package da

/** A flow. */
interface g_2 {
    suspend fun q(collector: h_2)
}

/** A flow collector. */
interface h_2 {
    /** Emits [value]. */
    suspend fun a(value: Any?)
}
