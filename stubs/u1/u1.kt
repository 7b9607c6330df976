// Stand-in for the emoji library's instance.
package u1

import java.util.concurrent.locks.ReentrantReadWriteLock

/** The emoji library: its lock [a], init callbacks [b] and load state [c] (0 loading, 1 loaded). */
class g_2 private constructor() {
    @JvmField
    val a = ReentrantReadWriteLock()

    @JvmField
    val b: MutableSet<Runnable> = LinkedHashSet()

    @JvmField
    var c = 1

    /** The load state. */
    fun b(): Int = c

    companion object {
        private val instance = g_2()

        /** The one instance. */
        @JvmStatic
        fun a(): g_2 = instance
    }
}
