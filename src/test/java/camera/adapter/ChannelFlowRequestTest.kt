/*
 * Checks the messenger, flow, request, zoom and resolution-info behaviour that CameraAdapter
 * exposes through its different constructors. Messages go through the in-process g8.h_2. Flows and
 * requests run synchronously in the test thread, and equality is checked against the b0.h_2 data
 * class.
 */
package camera.adapter

import android.graphics.Rect
import android.util.Size
import java.nio.ByteBuffer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.flow.FlowCollector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelFlowRequestTest {
    /**
     * Starts the block with no dispatcher and reads its outcome at once. This works only because
     * no block here suspends; otherwise outcome would still be null and the !! would throw.
     */
    private fun runSuspend(block: suspend () -> Unit): Result<Unit> {
        var outcome: Result<Unit>? = null
        block.startCoroutine(Continuation(EmptyCoroutineContext) { outcome = it })
        return outcome!!
    }

    private fun collector(values: MutableList<Any?>) = FlowCollector<Any?> { values.add(it) }

    @Test
    fun channelDeliversMessagesAndReplies() {
        val adapter = CameraAdapter(0, g8.h_2())
        val message = ByteBuffer.allocate(1)
        val received = ArrayList<ByteBuffer?>()
        val replies = ArrayList<ByteBuffer?>()
        // An echo handler that records each message and replies with it.
        adapter.b("echo") { buffer, reply ->
            received.add(buffer)
            reply.a(buffer)
        }
        adapter.s("echo", message) { replies.add(it) }
        // j sends with no reply callback, yet the handler still receives the message.
        adapter.j("echo", message)
        // An unregistered channel, or one whose handler was removed with null, replies null.
        adapter.s("none", message) { replies.add(it) }
        adapter.b("echo", null)
        adapter.s("echo", message) { replies.add(it) }
        assertEquals(listOf(message, message), received)
        assertEquals(listOf(message, null, null), replies)
    }

    @Test
    fun queuedHandlerRunsOnItsQueue() {
        val adapter = CameraAdapter(0, g8.h_2())
        val handlerThread = CompletableFuture<Thread>()
        // A default k_2 asks for a serial queue, so the handler runs on that queue's own thread.
        adapter.l("queued", { _, _ -> handlerThread.complete(Thread.currentThread()) }, adapter.o(p8.k_2()))
        adapter.j("queued", null)
        assertNotSame(Thread.currentThread(), handlerThread.get(5, TimeUnit.SECONDS))
    }

    @Test
    fun flowEmitsToCollectorThenReleasesIt() {
        val values = ArrayList<Any?>()
        assertTrue(runSuspend { CameraAdapter { emit(1); emit(2) }.collect(collector(values)) }.isSuccess)
        assertEquals(listOf<Any?>(1, 2), values)

        var safeCollector: FlowCollector<Any?>? = null
        val failed = runSuspend {
            // The block keeps its collector in safeCollector, then fails; after collect ends,
            // emitting through it throws IllegalStateException and adds nothing.
            CameraAdapter {
                safeCollector = this
                throw IllegalArgumentException()
            }.collect(collector(values))
        }
        assertTrue(failed.exceptionOrNull() is IllegalArgumentException)
        val late = runSuspend { safeCollector!!.emit(3) }
        assertTrue(late.exceptionOrNull() is IllegalStateException)
        assertEquals(listOf<Any?>(1, 2), values)
    }

    @Test
    fun requestCompletesAfterItsStep() {
        val request = object : b0.b2_2() {
            override fun b() {
                // The future must still be pending while the request's own step runs, so
                // completion comes after b.
                assertFalse(h.future.isDone)
                super.b()
            }
        }
        CameraAdapter(0, request).k()
        assertTrue(request.a)
        // getNow returns the completed value null rather than the fallback, so the future was
        // completed with null.
        assertNull(request.h.future.getNow("pending"))
    }

    @Test
    fun zoomReachesTrackerOnlyWhenEnabled() {
        val adapter = CameraAdapter(13)
        // Only the enabled call reaches the tracker, so it holds 5, not 7.
        adapter.setZoomLevel(5, true)
        adapter.setZoomLevel(7, false)
        assertEquals(5, (adapter.delegate as a8.m0_2).b)
    }

    @Test
    fun resolutionInfoDefinesEquality() {
        val info = b0.h_2(Size(4, 3), Rect(0, 0, 4, 3), 90)
        // An adapter built from a size, a crop rectangle and a rotation must match the h_2 data
        // class in equals, hashCode and toString.
        val adapter = CameraAdapter(Size(4, 3), Rect(0, 0, 4, 3), 90)
        assertTrue(adapter.equals(info))
        assertEquals(info.hashCode(), adapter.hashCode())
        assertEquals(info.toString(), adapter.toString())
        val other = CameraAdapter(0, info)
        // An adapter that wraps the info is not equal to it but is equal to itself.
        assertFalse(other.equals(info))
        assertTrue(other.equals(other))
    }
}
