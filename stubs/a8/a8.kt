// Stand-in for the camera library's listener wrapper and zoom tracker.
package a8

import b0.d1_2
import h0.h1_2

/** A listener of kind [a]; kind 3 tells listener [c] that reader [b] has the image. */
class t_2(private val a: Int, private val b: Any, private val c: Any) : h1_2 {
    override fun a(reader: d1_2) {
        if (a == 3) (c as h1_2).a(b as d1_2)
    }
}

/** A zoom tracker that keeps the value in [b]. */
class m0_2 {
    @JvmField
    var b = 0

    fun a(value: Int) {
        b = value
    }
}
