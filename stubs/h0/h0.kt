// Stand-in for the camera library's internals: tags, listeners, planes, camera info and presence.
package h0

import b0.d1_2
import b0.r_2
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

/** A tag bundle. */
class p2_2 private constructor() {
    companion object {
        /** The empty bundle. */
        @JvmField
        val b = p2_2()
    }
}

/** Told that a reader has an image. */
fun interface h1_2 {
    fun a(reader: d1_2)
}

/** An image plane. */
interface p1_2 {
    /** The row stride. */
    fun e(): Int

    /** The pixel stride. */
    fun f(): Int

    fun h(): ByteBuffer
}

/** An observer of a source. */
interface i1_2 {
    fun r(o: Any?)

    fun onError(error: Throwable)
}

/** A module given the current camera ids. */
fun interface j1_2 {
    fun a(ids: List<String>)
}

/** Camera info: the features it supports [a] and how many of them run together [b]. */
class e0_2(@JvmField val a: Set<c0.a_2>, @JvmField val b: Int)

/** Camera presence state. */
class l0_2 {
    /** Monitoring. */
    @JvmField
    val l = AtomicBoolean()

    @JvmField
    var f: Factory? = null

    @JvmField
    var g: Repository? = null

    @JvmField
    var h: Refresher? = null

    @JvmField
    var i: Validator? = null

    /** The known cameras. */
    @JvmField
    var k: List<r_2> = emptyList()

    @JvmField
    val d = Any()

    /** The pending retry. */
    @JvmField
    var e: Future<*>? = null

    /** The dependent modules. */
    @JvmField
    val m = CopyOnWriteArrayList<j1_2>()

    /** The open camera ids. */
    @JvmField
    val n: MutableSet<String> = LinkedHashSet()

    /** Told what was added and removed. */
    @JvmField
    val o = CopyOnWriteArrayList<(Set<*>, Set<*>) -> Unit>()

    fun a(id: String) {
        n.add(id)
    }

    fun c(id: String) {
        n.remove(id)
    }

    fun b(added: Set<*>, removed: Set<*>) {
        for (listener in o) listener(added, removed)
    }

    /** Keeps the usable camera ids. */
    open class Factory(private val unusable: Set<String> = emptySet()) {
        @JvmField
        val j = AtomicBoolean()

        private var ids = emptyList<String>()

        fun a(ids: List<String>): List<String> = ids - unusable

        open fun d(ids: List<String>) {
            this.ids = a(ids)
        }

        fun b(): List<String> = ids
    }

    /** Keeps the camera ids. */
    class Repository : j1_2 {
        private var ids = emptyList<String>()

        override fun a(ids: List<String>) {
            this.ids = ids
        }

        fun c(): List<String> = ids
    }

    /** Refuses a removal that would take every camera. */
    class Validator {
        fun d(cameras: List<String>, missing: Set<*>): Boolean =
            cameras.isNotEmpty() && cameras.all { id -> missing.any { (it as r_2).a() == id } }
    }

    /** Asks the device again. */
    fun interface Refresher {
        fun a()
    }
}
