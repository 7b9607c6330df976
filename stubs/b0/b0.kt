// Stand-in for the camera library's images, use cases, requests and sessions.
package b0

import android.graphics.Rect
import android.media.Image
import android.media.ImageReader
import android.util.Size
import android.view.Surface
import h0.h1_2
import h0.p2_2
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

/** A [d1_2] over the platform [reader]. */
class c(private val reader: ImageReader) : d1_2 {
    /** Tells [listener], on [executor], that this reader has an image. */
    override fun a(listener: h1_2, executor: Executor) {
        reader.setOnImageAvailableListener({ executor.execute { listener.a(this) } }, null)
    }

    override fun acquireLatestImage(): e1_2? = wrap(reader.acquireLatestImage())

    override fun close() = reader.close()

    override fun g(): Int = reader.imageFormat

    override fun getHeight(): Int = reader.height

    override fun getSurface(): Surface = reader.surface

    override fun getWidth(): Int = reader.width

    override fun i() = reader.setOnImageAvailableListener(null, null)

    override fun m(): Int = reader.maxImages

    override fun n(): e1_2? = wrap(reader.acquireNextImage())

    private fun wrap(image: Image?): e1_2? = image?.let {
        object : e1_2 {
            override val width = it.width
            override val height = it.height

            override fun k() = n0.b_2(v0.i_2(null, p2_2.b, it.timestamp))

            override fun close() = it.close()
        }
    }
}

/** An image. */
interface e1_2 : AutoCloseable {
    val width: Int
    val height: Int

    /** The image's info. */
    fun k(): n0.b_2

    override fun close()
}

/** [image] shown with [size] and [info]. */
class v1_2(private val image: e1_2, size: Size, private val info: n0.b_2) : e1_2 {
    override val width = size.width
    override val height = size.height

    override fun k() = info

    override fun close() = image.close()
}

/** What a future callback closes on failure. */
interface r0_2 : AutoCloseable {
    override fun close()
}

/** A request: [b] does its own step and marks it done in [a]; [h] completes it. */
open class b2_2 {
    @JvmField
    var a = false

    @JvmField
    val h = Completer()

    open fun b() {
        a = true
    }

    /** Completes [future]. */
    class Completer {
        @JvmField
        val future = CompletableFuture<Any?>()

        fun a(value: Any?) {
            future.complete(value)
        }
    }
}

/** A use case of kind [a]. */
open class f2_2(@JvmField val a: d0.g_2)

class n1_2 : f2_2(d0.g_2.PREVIEW)

class w0_2 : f2_2(d0.g_2.IMAGE_CAPTURE)

class m0_2 : f2_2(d0.g_2.IMAGE_ANALYSIS)

/** A session config: its use cases [e] and the features already chosen [g]. */
class h1_2(@JvmField val e: List<f2_2>, @JvmField val g: Set<c0.a_2>)

/** A camera. */
data class r_2(val id: String, val b: Any?, val c: Any?) {
    fun a(): String = id
}

/** Resolution info: a size, its crop rectangle and rotation. */
data class h_2(val size: Size, val rect: Rect, val rotation: Int)
