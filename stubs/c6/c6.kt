// Stand-in for the camera library's held value.
package c6

/** Holds [a]. */
class g_2(@JvmField val a: Int)
