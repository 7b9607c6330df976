// Stand-in for the camera library's image info and its unsupported-combination error.
package n0

/** Image info over [a]. */
class b_2(@JvmField val a: v0.i_2) {
    /** The timestamp. */
    fun c(): Long = a.c
}

/** A feature combination that the camera cannot run. */
class d_2(message: String) : Exception(message)
