// Stand-in for the camera library's feature types.
package e0

/** A feature type. */
enum class b_2 { IMAGE_FORMAT, DYNAMIC_RANGE, FPS_RANGE, VIDEO_STABILIZATION, RECORDING_QUALITY }

/** Video stabilization in mode [a]. */
data class f(@JvmField val a: j0.b_2) : c0.a_2(b_2.VIDEO_STABILIZATION)
