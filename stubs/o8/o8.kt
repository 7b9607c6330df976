// Stand-in for the app engine's method result.
package o8

/** A method's result, handed in by the caller. */
interface q_2 {
    fun d(result: Any?)

    fun a(errorCode: String, errorMessage: String?, errorDetails: Any?)
}
