package camera.adapter

/** A request whose completion [CameraAdapter.k] does. */
interface g_2 {
    fun k()
}
