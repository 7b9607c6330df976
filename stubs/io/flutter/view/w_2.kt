// Stand-in for the app engine's view callback.
package io.flutter.view

/** A view callback that CameraAdapter ignores. */
interface w_2 {
    fun d()
}
