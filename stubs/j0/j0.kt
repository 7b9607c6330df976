// Stand-in for the camera library's stabilization modes.
package j0

/** A stabilization mode. */
enum class b_2 { OFF, ON, PREVIEW }
