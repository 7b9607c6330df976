/*
 * Checks that CameraAdapter maps a permission result code onto a method result: null reports true,
 * a denial reports false, and a pending request or any other code reports an error with a fixed
 * code and message.
 */
package camera.adapter

import o8.q_2
import org.junit.Assert.assertEquals
import org.junit.Test

class PermissionTest {
    private val calls = ArrayList<List<Any?>>()
    /**
     * Records each call to the result as a list of its arguments, so successes and errors can be
     * compared in order.
     */
    private val result = object : q_2 {
        override fun d(result: Any?) {
            calls.add(listOf(result))
        }

        override fun a(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            calls.add(listOf(errorCode, errorMessage, errorDetails))
        }
    }

    @Test
    fun mapsEachCodeOntoTheResult() {
        val adapter = CameraAdapter(0, result)
        // The codes cover no error, denial, a pending request, and an unknown code, which becomes
        // the generic error.
        for (code in listOf(null, "MOBILE_SCANNER_CAMERA_PERMISSION_DENIED",
                "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING", "OTHER")) {
            adapter.onPermissionResult(code)
        }
        assertEquals(
            listOf(
                listOf(true),
                listOf(false),
                listOf(
                    "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING",
                    "Another request is ongoing and multiple requests cannot be handled at once.",
                    null
                ),
                listOf("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null)
            ),
            calls
        )
    }
}
