// Stand-in for the app engine's message channel types.
package p8

import g3.b0_2
import java.nio.ByteBuffer

/** Sends and receives messages on named channels. */
interface f {
    fun b(channel: String, handler: d_2?)

    fun j(channel: String, buffer: ByteBuffer?)

    fun l(channel: String, handler: d_2?, taskQueue: b0_2?)

    fun o(options: k_2): b0_2

    fun s(channel: String, buffer: ByteBuffer?, callback: e_2?)
}

/** A channel's handler. */
fun interface d_2 {
    fun a(message: ByteBuffer?, reply: e_2)
}

/** Takes a reply. */
fun interface e_2 {
    fun a(reply: ByteBuffer?)
}

/** Task queue options; [a] makes the queue serial. */
class k_2(@JvmField val a: Boolean = true)
