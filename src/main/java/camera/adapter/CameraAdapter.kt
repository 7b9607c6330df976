/*
 * Wraps one delegate object and forwards each interface method to it, casting the delegate to
 * whatever type that method needs, so a method works only on an instance built by the matching
 * constructor. kind records which constructor ran and changes what c, p, equals, hashCode and
 * toString do. The methods fall into several paths: permission codes mapped onto a result;
 * image-reader calls that pass through and wrap images in v1_2; plane stride and buffer accessors;
 * message-channel calls handed to g8.h_2; camera-list reconciliation with rollback in r; and a
 * recursive search for a supported feature group.
 */
package camera.adapter

import a8.m0_2
import a8.t_2

import android.graphics.Rect
import android.media.Image
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.Log
import android.util.Size
import android.view.Surface

import b0.b2_2
import b0.d1_2
import b0.e1_2
import b0.f2_2
import b0.n1_2
import b0.r0_2
import b0.v1_2
import b0.w0_2

import d9.i_2

import ea.r_2

import g3.b0_2

import h0.h1_2
import h0.i1_2
import h0.l0_2
import h0.p1_2
import h0.p2_2

import io.flutter.view.w_2

import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import o8.q_2

import p8.k_2

import r6.e0_2
import r6.la_2
import r6.ma_2
import r6.x9_2

/** Forwards to [delegate]; which role it plays is chosen by [kind]. */
class CameraAdapter : g_2, w_2, d1_2, m0.c, Flow<Any?>,
    i1_2, p8.f, p1_2 {
    /**
     * Fixed at construction; c, p, equals, hashCode and toString branch on it. Other methods
     * ignore it and rely on the delegate's type.
     */
    @JvmField
    val kind: Int

    /**
     * A public var that every forwarding method casts. If it holds the wrong type, or is null for
     * a non-null cast, the call fails with an exception.
     */
    @JvmField
    var delegate: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 13, 14 and 15 each get a new delegate of their own type. Any other kind gets
        // c6.g_2(13). For example, CameraAdapter(14) starts with an empty CopyOnWriteArrayList.
        when (kind) {
            13 -> delegate = m0_2()
            14 -> delegate = CopyOnWriteArrayList<Any?>()
            15 -> {
                // this is passed out while the constructor is still running, but kind is already
                // 15 at that point.
                val callback = d1.d_2(this)
                delegate = i_2(callback)
            }
            else -> delegate = c6.g_2(13)
        }
    }

    /**
     * Leaves delegate null, so any forwarding call fails until the field is assigned directly.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(editor: g.a_2) {
        kind = 22
        delegate = t1.a_2(editor)
    }

    /**
     * Kind 11 makes equals, hashCode and toString defer to this b0.h_2.
     */
    constructor(size: Size, rect: Rect, rotation: Int) {
        kind = 11
        delegate = b0.h_2(size, rect, rotation)
    }

    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 3 keeps the uuid as its delegate.
     */
    constructor(uuid: UUID?, version: Int, data: ByteArray?, keyIds: Array<UUID>?) {
        kind = 3
        delegate = uuid
    }

    constructor(block: suspend FlowCollector<Any?>.() -> Unit) {
        kind = 16
        delegate = block
    }

    /**
     * Maps the error code onto the delegate's two callbacks. A null code calls d(true). The denied
     * code calls d(false). The pending code calls a with that same code and a message. Any other
     * string reports the generic error through a. Codes are compared by string equality.
     */
    fun onPermissionResult(errorCode: String?) {
        val result = delegate as q_2
        if (errorCode == null) {
            result.d(true)
            return
        }
        if (errorCode == "MOBILE_SCANNER_CAMERA_PERMISSION_DENIED") {
            result.d(false)
            return
        }
        if (errorCode == "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING") {
            result.a(
                "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING",
                "Another request is ongoing and multiple requests cannot be handled at once.",
                null
            )
            return
        }
        result.a("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null)
    }

    /**
     * Does nothing when watcher.x already equals enabled. Otherwise it first removes the old init
     * callback from the shared registry under its write lock, so a stale registration cannot fire.
     * Then it stores the flag. Only enabling calls w1.e_2.a again; disabling just removes the
     * callback.
     */
    fun setEnabled(enabled: Boolean) {
        val watcher = (delegate as t1.a_2).w.x
        if (watcher.x != enabled) {
            if (watcher.w != null) {
                val emojiCompat = u1.g_2.a()
                val initCallback = watcher.w
                ma_2.e("initCallback cannot be null", initCallback)
                val lock = emojiCompat.a
                lock.writeLock().lock()
                try {
                    emojiCompat.b.remove(initCallback)
                } finally {
                    // Unlocking in finally keeps the write lock from staying held if remove
                    // throws.
                    lock.writeLock().unlock()
                }
            }
            watcher.x = enabled
            if (enabled) {
                w1.e_2.a(watcher.g, u1.g_2.a().b())
            }
        }
    }

    /**
     * The listener is wrapped in t_2 together with this adapter rather than passed straight to the
     * delegate.
     */
    override fun a(listener: h1_2, executor: Executor) {
        (delegate as b0.c).a(t_2(3, this, listener), executor)
    }

    /**
     * A null image from the delegate comes back as null; any other image is wrapped by
     * wrapImageProxy.
     */
    override fun acquireLatestImage(): e1_2? = wrapImageProxy((delegate as b0.c).acquireLatestImage())

    override fun b(channel: String, handler: p8.d_2?) {
        (delegate as g8.h_2).l(channel, handler, null)
    }

    /**
     * Kinds 9 and 10 ignore the value. Every other kind runs the delegate as r0.f and also ignores
     * the argument.
     */
    override fun c(o: Any?) {
        when (kind) {
            9, 10 -> Unit
            else -> (delegate as r0.f).run()
        }
    }

    override fun close() {
        (delegate as b0.c).close()
    }

    override fun d() {}

    /**
     * The plane accessors e, f and h only work when the delegate is an Image.Plane.
     */
    override fun e(): Int = (delegate as Image.Plane).rowStride

    /**
     * For kind 11, other is compared with the wrapped b0.h_2 itself, and hashCode uses the same
     * object so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            11 -> (delegate as b0.h_2) == other
            else -> super.equals(other)
        }
    }

    override fun f(): Int = (delegate as Image.Plane).pixelStride

    override fun g(): Int = (delegate as b0.c).g()

    override fun getHeight(): Int = (delegate as b0.c).height

    override fun getSurface(): Surface? = (delegate as b0.c).surface

    override fun getWidth(): Int = (delegate as b0.c).width

    override fun h(): ByteBuffer = (delegate as Image.Plane).buffer

    override fun hashCode(): Int {
        return when (kind) {
            11 -> (delegate as b0.h_2).hashCode()
            else -> super.hashCode()
        }
    }

    override fun i() {
        (delegate as b0.c).i()
    }

    override fun j(channel: String, buffer: ByteBuffer?) {
        (delegate as g8.h_2).s(channel, buffer, null)
    }

    /**
     * b() runs before h.a(null), so the request's own step finishes before the completion is
     * signalled with null.
     */
    override fun k() {
        val request = delegate as b2_2
        request.b()
        request.h.a(null)
    }

    override fun l(channel: String, handler: p8.d_2?, taskQueue: b0_2?) {
        (delegate as g8.h_2).l(channel, handler, taskQueue)
    }

    override fun m(): Int = (delegate as b0.c).m()

    override fun n(): e1_2? = wrapImageProxy((delegate as b0.c).n())

    override fun o(options: k_2): b0_2 = (delegate as g8.h_2).o(options)

    /**
     * Errors are ignored unless presence.l is set. When it is set, the error is logged and the
     * refresher runs, if there is one.
     */
    override fun onError(error: Throwable) {
        val presence = delegate as l0_2
        if (presence.l.get()) {
            e0_2.c("CameraPresencePrvdr", "Error from source camera presence observable. Triggering refresh.", error)
            presence.h?.a()
        }
    }

    /**
     * Only kinds 9 and 10 close their delegate here. For every other kind the call does nothing.
     */
    @Throws(Exception::class)
    override fun p(error: Throwable?) {
        when (kind) {
            9 -> (delegate as e1_2).close()
            10 -> (delegate as r0_2).close()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The collector is wrapped with the current coroutine context before the delegate lambda
        // runs on it as receiver.
        val safeCollector = r_2(collector, coroutineContext)
        try {
            (delegate as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            // m() runs in finally, so it happens even when the block throws or is cancelled.
            safeCollector.m()
        }
    }

    /**
     * Reconciles the known camera list with the factory's list. Nothing happens unless presence.l
     * is set and f, g and i are all non-null. A pre-check can abort the update. After that the
     * factory is refreshed, and any change is pushed to the repository and listeners, with a
     * rollback if one of them fails.
     */
    override fun r(o: Any?) {
        val cameras = o as List<*>?
        val presence = delegate as l0_2
        if (presence.l.get()) {
            val factory = presence.f ?: return
            val repository = presence.g ?: return
            val validator = presence.i ?: return
            // A null list becomes an empty id list, so the factory is still updated, but with no
            // cameras.
            val cameraIds = cameras?.map { (it as b0.r_2).a() } ?: emptyList()
            try {
                val known = presence.k
                // While factory.j is set, the available list counts as empty, so every known
                // camera ends up in the set passed to the validator.
                val available = if (factory.j.get()) {
                    emptyList<String>()
                } else {
                    factory.a(cameraIds).toList()
                }
                val availableCameras = available.map { r6.c0_2.a(it, null, null) }
                val missing = known.toSet() - availableCameras.toSet()
                // The update stops only when that set is non-empty and validator.d returns true
                // for it. An exception in this pre-check is only logged, and the update goes on.
                if (!missing.isEmpty() && validator.d(repository.c(), missing)) {
                    e0_2.k("CameraPresencePrvdr", "Camera removal update invalid. Aborting.")
                    return
                }
            } catch (e: Exception) {
                e0_2.l("CameraPresencePrvdr", "Failed to interrogate camera factory. Falling back to full update.", e)
            }
            try {
                factory.d(cameraIds)
            } catch (e: Exception) {
                e0_2.l(
                    "CameraPresencePrvdr",
                    "CameraFactory failed to update. The camera list may be stale until the next update.",
                    e
                )
                // If factory.d fails, nothing after it runs, so k, the repository and the
                // listeners all keep their old state.
                return
            }
            val current = factory.b().map { r6.c0_2.a(it, null, null) }
            if (current != presence.k) {
                val previous = presence.k.toList()
                // Work continues only when the new list differs both from k and from its copy.
                if (current != previous) {
                    // Cancelling and clearing e happen under lock d, so nothing else holding d
                    // sees a cancelled future that is still stored.
                    synchronized(presence.d) {
                        val future = presence.e
                        if (future != null) {
                            e0_2.a("CameraPresencePrvdr", "Camera list updated. Cancelling any pending retries.")
                            future.cancel(false)
                            presence.e = null
                        }
                    }
                    val previousSet = previous.toSet()
                    val currentSet = current.toSet()
                    val added = currentSet - previousSet
                    val removed = previousSet - currentSet
                    // Each participant is added only after its a call succeeds, so the rollback
                    // touches only modules that were actually updated.
                    val transactionals = ArrayList<h0.j1_2>()
                    val currentIds = current.map { it.a() }
                    try {
                        for (camera in removed) {
                            presence.c(camera.a())
                        }

                        val cameraRepository = presence.g
                        if (cameraRepository != null) {
                            e0_2.a("CameraPresencePrvdr", "Updating CameraRepository...")
                            cameraRepository.a(currentIds)
                            transactionals.add(cameraRepository)
                            e0_2.a("CameraPresencePrvdr", "CameraRepository updated successfully.")
                        }
                        if (!presence.m.isEmpty()) {
                            e0_2.a("CameraPresencePrvdr", "Updating " + presence.m.size + " dependent listeners...")
                            for (listener in presence.m) {
                                listener.a(currentIds)
                                transactionals.add(listener)
                            }
                        }

                        // k changes only after the repository and every listener have accepted
                        // currentIds.
                        presence.k = current
                        for (camera in added) {
                            presence.a(camera.a())
                        }
                        // b receives both differences once the per-camera a calls for the added
                        // cameras are done.
                        presence.b(added, removed)
                    } catch (e: Exception) {
                        e0_2.c("CameraPresencePrvdr", "A core module failed to update. Rolling back changes.", e)
                        val previousIds = previous.map { it.a() }
                        presence.k = previous
                        // Undo the listeners that were already updated, newest first.
                        for (listener in transactionals.asReversed()) {
                            try {
                                listener.a(previousIds)
                            } catch (rollbackError: Exception) {
                                e0_2.c("CameraPresencePrvdr", "Failed to rollback listener: " + listener, rollbackError)
                            }
                        }
                        // Mirrors the forward per-camera calls: removed cameras get a again, and
                        // added cameras get c.
                        for (camera in removed) {
                            presence.a(camera.a())
                        }
                        for (camera in added) {
                            presence.c(camera.a())
                        }
                    }
                }
            }
        }
    }

    override fun s(channel: String, buffer: ByteBuffer?, callback: p8.e_2?) {
        (delegate as g8.h_2).s(channel, buffer, callback)
    }

    /**
     * The value reaches the tracker only when enabled is true.
     */
    fun setZoomLevel(value: Int, enabled: Boolean) {
        val tracker = delegate as m0_2
        if (enabled) {
            tracker.a(value)
        }
    }

    override fun toString(): String {
        return when (kind) {
            11 -> (delegate as b0.h_2).toString()
            else -> super.toString()
        }
    }

    /**
     * Tries each subset of features, in include-first order: at each index it first recurses with
     * features[index] added, and falls back to leaving it out. The first f0.b_2
     * found wins. For example, with [A, B] it checks {A, B}, then {A}, then {B}, then none. With n
     * features that is at most 2^n leaves.
     */
    fun resolveFeatureGroup(
        sessionConfig: b0.h1_2,
        features: ArrayList<c0.a_2>,
        index: Int,
        selected: List<c0.a_2>
    ): f0.f {
        if (index >= features.size) {
            // At a leaf, the chosen features are joined with the features already in
            // sessionConfig.g.
            val set = sessionConfig.g + selected
            e0_2.a(
                "DefaultFeatureGroupResolver",
                "getFeatureListResolvedByPriority: features = " + set + ", useCases = " + sessionConfig.e
            )
            val types = set.map { it.a() }
            // A group may hold at most one feature of each type.
            for (type in types.distinct()) {
                val sameType = ArrayList<c0.a_2>()
                for (element in set) {
                    if (element.a() == type) {
                        sameType.add(element)
                    }
                }
                if (sameType.size > 1) {
                    return f0.c.a
                }
            }
            val cameraInfo = delegate as h0.e0_2
            val combination = d0.c(set)
            // Every feature's own b check must accept the session config and camera info. The
            // first one that refuses rejects the whole candidate.
            for (feature in set) {
                if (!feature.b(sessionConfig, cameraInfo)) {
                    e0_2.a("CameraInfoInternal", "$feature is not supported.")
                    return f0.c.a
                }
            }
            try {
                // Either exception from x9_2.a turns the candidate into f0.c.a. The debug log is
                // written only when e0_2.h(Log.DEBUG, tag) allows it.
                x9_2.a(cameraInfo, sessionConfig, combination)
            } catch (e: IllegalArgumentException) {
                val tag = e0_2.j("CameraInfoInternal")
                if (e0_2.h(Log.DEBUG, tag)) {
                    Log.d(
                        tag,
                        "CameraInfoInternal.isResolvedFeatureGroupSupported failed",
                        e
                    )
                }
                return f0.c.a
            } catch (e: n0.d_2) {
                val tag = e0_2.j("CameraInfoInternal")
                if (e0_2.h(Log.DEBUG, tag)) {
                    Log.d(
                        tag,
                        "CameraInfoInternal.isResolvedFeatureGroupSupported failed",
                        e
                    )
                }
                return f0.c.a
            }
            // On success the same set is converted with d0.c again to build the result.
            return f0.b_2(d0.c(set))
        } else {
            val withFeature = resolveFeatureGroup(sessionConfig, features, index + 1, selected + features[index])
            return if (withFeature is f0.b_2) withFeature else resolveFeatureGroup(
                sessionConfig,
                features,
                index + 1,
                selected
            )
        }
    }

    /**
     * Listeners that are already NumberKeyListener or w1.c are returned unchanged, so nothing is
     * wrapped twice. Null stays null. Every other listener is wrapped in w1.c.
     */
    fun wrapKeyListener(listener: KeyListener?): KeyListener? {
        if (listener is NumberKeyListener) {
            return listener
        } else {
            if (listener is w1.c) {
                return listener
            }
            return if (listener == null) {
                null
            } else {
                w1.c(listener)
            }
        }
    }

    companion object {
        @JvmStatic
        fun wrapImageProxy(image: e1_2?): v1_2? {
            if (image == null) {
                return null
            }
            return v1_2(image, Size(image.width, image.height), n0.b_2(v0.i_2(null, p2_2.b, image.k().c())))
        }

        /** Returns an error naming the use case that [feature] needs when [useCases] lacks it. */
        @JvmStatic
        fun checkRequiredUseCase(feature: c0.a_2, useCases: List<f2_2>): f0.e_2? {
            // Each flag records whether any use case of a given kind is present. The feature type
            // then picks which flag must hold; a null required value means nothing is missing. For
            // example, FPS_RANGE with only a w0_2 use case reports the preview, video capture and
            // image analysis names joined by "or".
            val hasImageCapture = useCases.any { it is w0_2 }
            val hasPreviewOrVideo = useCases.any { it is n1_2 || la_2.b(it) }
            val hasPreviewVideoOrAnalysis = useCases.any { it is n1_2 || it is b0.m0_2 || la_2.b(it) }
            val hasVideo = useCases.any { la_2.b(it) }
            val required: String? = when (feature.a()) {
                e0.b_2.IMAGE_FORMAT ->
                    if (hasImageCapture) null else d0.g_2.IMAGE_CAPTURE.toString()
                e0.b_2.DYNAMIC_RANGE ->
                    if (hasPreviewOrVideo) null else "${d0.g_2.PREVIEW} or ${d0.g_2.VIDEO_CAPTURE}"
                e0.b_2.FPS_RANGE ->
                    if (hasPreviewVideoOrAnalysis) null
                    else "${d0.g_2.PREVIEW} or ${d0.g_2.VIDEO_CAPTURE} or ${d0.g_2.IMAGE_ANALYSIS}"
                // Stabilization in PREVIEW mode accepts any preview, video or analysis use case.
                // ON needs video. Any other mode needs nothing.
                e0.b_2.VIDEO_STABILIZATION -> when ((feature as e0.f).a) {
                    j0.b_2.PREVIEW ->
                        if (hasPreviewVideoOrAnalysis) null
                        else "${d0.g_2.PREVIEW} or ${d0.g_2.VIDEO_CAPTURE} or ${d0.g_2.IMAGE_ANALYSIS}"
                    j0.b_2.ON ->
                        if (hasVideo) null else d0.g_2.VIDEO_CAPTURE.toString()
                    else -> null
                }
                e0.b_2.RECORDING_QUALITY ->
                    if (hasVideo) null else d0.g_2.VIDEO_CAPTURE.toString()
                else -> {
                    // For an unhandled feature type, a3.c.m() runs and no error is returned.
                    a3.c.m()
                    return null
                }
            }
            if (required != null) {
                return f0.e_2(required, feature)
            }
            return null
        }
    }
}
