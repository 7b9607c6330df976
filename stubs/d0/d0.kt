// Stand-in for the camera library's use case kinds and feature combinations.
package d0

/** A use case kind. */
enum class g_2 { PREVIEW, IMAGE_CAPTURE, IMAGE_ANALYSIS, VIDEO_CAPTURE }

/** A feature combination. */
data class c(@JvmField val a: Set<c0.a_2>)
