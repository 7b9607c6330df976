// Stand-in for the camera library's helpers: cameras, use cases, feature checks and log.
package r6

import android.util.Log
import b0.f2_2
import b0.r_2
import camera.adapter.CameraAdapter

/** Makes cameras. */
object c0_2 {
    fun a(id: String, b: Any?, c: Any?): r_2 = r_2(id, b, c)
}

/** Use case kinds. */
object la_2 {
    /** The use case is a video capture. */
    fun b(useCase: f2_2): Boolean = useCase.a == d0.g_2.VIDEO_CAPTURE
}

/** Checks a feature combination against a session and a camera. */
object x9_2 {
    fun a(cameraInfo: h0.e0_2, sessionConfig: b0.h1_2, combination: d0.c) {
        for (feature in combination.a) {
            val missing = CameraAdapter.checkRequiredUseCase(feature, sessionConfig.e)
            require(missing == null) { "$feature needs ${missing?.a}" }
        }
        if (combination.a.size > cameraInfo.b) {
            throw n0.d_2("${combination.a.size} features; the camera runs ${cameraInfo.b} together")
        }
    }
}

/** Null checks. */
object ma_2 {
    /** [value], or a NullPointerException with [message] for null. */
    fun <T> e(message: String, value: T?): T = value ?: throw NullPointerException(message)
}

/** The log, with tags cut to 23 characters. */
object e0_2 {
    fun j(tag: String): String = tag.take(23)

    fun a(tag: String, msg: String) {
        Log.d(j(tag), msg)
    }

    fun c(tag: String, msg: String, t: Throwable) {
        Log.e(j(tag), msg, t)
    }

    fun k(tag: String, msg: String) {
        Log.w(j(tag), msg)
    }

    fun l(tag: String, msg: String, t: Throwable) {
        Log.w(j(tag), msg, t)
    }

    fun h(level: Int, tag: String): Boolean = Log.isLoggable(tag, level)
}
