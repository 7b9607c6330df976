// Stand-in for the concurrency library's future callback.
package m0

/** A future's callback. */
interface c {
    /** Success. */
    fun c(o: Any?)

    /** Failure. */
    fun p(error: Throwable?)
}
