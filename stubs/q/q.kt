// Stand-in for the emoji library's edit text helper.
package q

import android.widget.EditText

/** Holds the watcher [x] of [editText]. */
class c(editText: EditText) {
    @JvmField
    val x = w1.e_2(editText)
}
