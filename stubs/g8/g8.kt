// Stand-in for the app engine's in-process messenger.
package g8

import g3.b0_2
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import p8.d_2
import p8.e_2
import p8.k_2

/** Hands each message to its channel's handler, on the handler's queue when it has one. */
class h_2 {
    private val handlers = ConcurrentHashMap<String, Pair<d_2, b0_2?>>()

    /** Sets [channel]'s handler and its queue; a null handler removes it. */
    fun l(channel: String, handler: d_2?, taskQueue: b0_2?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler to taskQueue
    }

    /** Sends [buffer] to [channel]'s handler and its reply to [callback]; no handler replies null. */
    fun s(channel: String, buffer: ByteBuffer?, callback: e_2?) {
        val (handler, queue) = handlers[channel] ?: return run { callback?.a(null) }
        val task = Runnable { handler.a(buffer) { reply -> callback?.a(reply) } }
        if (queue == null) task.run() else queue.a.execute(task)
    }

    /** Makes a queue: one thread when serial, a pool otherwise. */
    fun o(options: k_2): b0_2 =
        b0_2(if (options.a) Executors.newSingleThreadExecutor() else Executors.newCachedThreadPool())
}
