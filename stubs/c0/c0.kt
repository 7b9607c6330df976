// Stand-in for the camera library's feature.
package c0

/** A feature of type [type]. */
open class a_2(private val type: e0.b_2) {
    fun a(): e0.b_2 = type

    /** The camera info lists this feature. */
    open fun b(sessionConfig: b0.h1_2, cameraInfo: h0.e0_2): Boolean = this in cameraInfo.a
}
