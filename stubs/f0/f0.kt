// Stand-in for the camera library's feature group search results.
package f0

/** A search result. */
interface f

/** None supported. */
class c private constructor() : f {
    companion object {
        @JvmField
        val a = c()
    }
}

/** Combination [a] is supported. */
data class b_2(@JvmField val a: d0.c) : f

/** Feature [b] needs use case [a]. */
data class e_2(@JvmField val a: String, @JvmField val b: c0.a_2) : f
