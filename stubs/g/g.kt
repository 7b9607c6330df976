// Stand-in for the emoji library's editor.
package g

import android.content.Context
import android.widget.EditText

/** The editor. */
class a_2(context: Context) : EditText(context)
