// Stand-in for the concurrency library's callback holder.
package d1

/** Holds [a]. */
class d_2(@JvmField val a: Any)
