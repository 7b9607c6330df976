// Stand-in for the camera library's fixed image info.
package v0

import h0.p2_2

/** Fixed image info: capture result [a], tags [b], timestamp [c]. */
class i_2(@JvmField val a: Any?, @JvmField val b: p2_2, @JvmField val c: Long)
