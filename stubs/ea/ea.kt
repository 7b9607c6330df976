// Stand-in for the coroutine library's safe collector.
package ea

import da.h_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/** Passes each value to [collector] while it is emitted in [context] and not released. */
class r_2(private val collector: h_2, private val context: CoroutineContext) : h_2 {
    private var released = false

    override suspend fun a(value: Any?) {
        check(!released) { "Flow collector is released" }
        check(coroutineContext == context) { "Flow invariant is violated: emitted in another context" }
        collector.a(value)
    }

    /** Releases the collector. */
    fun m() {
        released = true
    }
}
