// Stand-in for the concurrency library's task.
package r0

/** The task that a success runs. */
fun interface f {
    fun run()
}
