// Stand-in for the coroutine library's callback holder.
package d9

/** Holds [a]. */
class i_2(@JvmField val a: d1.d_2)
