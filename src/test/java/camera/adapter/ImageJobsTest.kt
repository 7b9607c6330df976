/*
 * Checks CameraAdapter as an image reader over a platform ImageReader, as an image plane, and as a
 * future callback. postFrame drives the reader through its surface and the main looper. Listener
 * and acquire results are then read back through the adapter.
 */
package camera.adapter

import android.graphics.ImageFormat
import android.media.Image
import android.media.ImageReader
import b0.d1_2
import b0.e1_2
import b0.r0_2
import b0.v1_2
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ImageJobsTest {
    private fun postFrame(adapter: CameraAdapter) {
        // Posts an empty frame to the reader's surface. Idling the main looper lets the
        // image-available callback run, since it was set with a null handler.
        val surface = adapter.getSurface()!!
        surface.unlockCanvasAndPost(surface.lockCanvas(null))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun readerPassesThroughAndRewrapsImages() {
        val reader = ImageReader.newInstance(64, 48, ImageFormat.YUV_420_888, 2)
        val adapter = CameraAdapter(0, b0.c(reader))
        assertEquals(listOf(64, 48, ImageFormat.YUV_420_888, 2),
            listOf(adapter.getWidth(), adapter.getHeight(), adapter.g(), adapter.m()))
        // No frame has been posted yet, so there is no image.
        assertNull(adapter.acquireLatestImage())

        val told = ArrayList<d1_2>()
        // Runnable::run executes the callback in the calling thread, so told is filled inside
        // postFrame.
        adapter.a({ told.add(it) }, Runnable::run)
        postFrame(adapter)
        // The listener is told the adapter, not the wrapped reader.
        assertEquals(listOf<d1_2>(adapter), told)
        // The latest image is rewrapped as a v1_2 with the reader's size and a real timestamp.
        val image = adapter.acquireLatestImage() as v1_2
        assertEquals(listOf(64, 48), listOf(image.width, image.height))
        assertTrue(image.k().c() > 0)
        // Closing frees a slot for the next frame, since the reader holds at most 2.
        image.close()

        postFrame(adapter)
        assertEquals(64, adapter.n()!!.width)

        // After i clears the listener, the third frame is not reported, so told stays at 2.
        adapter.i()
        postFrame(adapter)
        assertEquals(2, told.size)
        adapter.close()
        // Closing the adapter closes the platform reader, which then refuses further acquires.
        assertThrows(IllegalStateException::class.java) { reader.acquireNextImage() }
    }

    @Test
    fun planeAccessorsReadThePlane() {
        val buffer = ByteBuffer.allocate(4)
        val plane = object : Image.Plane() {
            override fun getRowStride() = 16
            override fun getPixelStride() = 2
            override fun getBuffer() = buffer
        }
        val adapter = CameraAdapter(0, plane)
        assertEquals(listOf<Any>(16, 2, buffer), listOf(adapter.e(), adapter.f(), adapter.h()))
    }

    @Test
    fun futureCallbacksCloseOrRunByKind() {
        val closed = ArrayList<String>()
        val image = object : e1_2 {
            override val width = 1
            override val height = 1
            // k throws, so the info of an image being closed must never be read.
            override fun k() = throw AssertionError()
            override fun close() {
                closed.add("image")
            }
        }
        val closeable = object : r0_2 {
            override fun close() {
                closed.add("closeable")
            }
        }
        // Across one success and one failure each, the image and the closeable are each closed
        // exactly once, in that order.
        CameraAdapter(9, image).apply { c("done"); p(null) }
        CameraAdapter(10, closeable).apply { c("done"); p(RuntimeException()) }
        assertEquals(listOf("image", "closeable"), closed)

        var runs = 0
        // The task runs once across a null success and a failure.
        CameraAdapter(0, r0.f { runs++ }).apply { c(null); p(RuntimeException()) }
        assertEquals(1, runs)
    }
}
