// Stand-in for the camera library's hook for unnamed feature types.
package a3

/** Hooks. */
object c {
    /** Runs for a feature type that no branch names; does nothing. */
    fun m() {}
}
