// Stand-in for the app engine's task queue.
package g3

import java.util.concurrent.Executor

/** A task queue whose handlers run on [a]. */
class b0_2(@JvmField val a: Executor)
