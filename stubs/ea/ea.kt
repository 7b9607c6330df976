// Stand-in for the coroutine library's safe collector.
package ea

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector

/** Passes each value to [collector] while it is emitted in [context] and not released. */
class r_2(private val collector: FlowCollector<Any?>, private val context: CoroutineContext) : FlowCollector<Any?> {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Flow collector is released" }
        check(coroutineContext == context) { "Flow invariant is violated: emitted in another context" }
        collector.emit(value)
    }

    /** Releases the collector. */
    fun m() {
        released = true
    }
}
