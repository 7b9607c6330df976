// Stand-in for the emoji library's text watcher and key listener.
package w1

import android.text.Annotation
import android.text.Editable
import android.text.Spannable
import android.text.method.KeyListener
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import kotlin.concurrent.write

/** Marks the emoji of [g]; [x] is whether it is enabled. */
class e_2(@JvmField val g: EditText) {
    @JvmField
    var x = true

    /** The init callback, registered with the emoji instance when built. */
    @JvmField
    val w: Runnable? = Runnable { a(g, u1.g_2.a().b()) }

    init {
        val emojiCompat = u1.g_2.a()
        emojiCompat.a.write { emojiCompat.b.add(w!!) }
    }

    companion object {
        /** Once loaded (1), marks each emoji code point of [editText]'s text. */
        @JvmStatic
        fun a(editText: EditText, loadState: Int) {
            if (loadState != 1) return
            val text = editText.text
            var i = 0
            while (i < text.length) {
                val codePoint = Character.codePointAt(text, i)
                val end = i + Character.charCount(codePoint)
                if (Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt()) {
                    text.setSpan(Annotation("emoji", ""), i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                i = end
            }
        }
    }
}

/** Passes every call to [listener]. */
class c(private val listener: KeyListener) : KeyListener {
    override fun getInputType(): Int = listener.inputType

    override fun onKeyDown(view: View?, text: Editable?, keyCode: Int, event: KeyEvent?): Boolean =
        listener.onKeyDown(view, text, keyCode, event)

    override fun onKeyUp(view: View?, text: Editable?, keyCode: Int, event: KeyEvent?): Boolean =
        listener.onKeyUp(view, text, keyCode, event)

    override fun onKeyOther(view: View?, text: Editable?, event: KeyEvent?): Boolean =
        listener.onKeyOther(view, text, event)

    override fun clearMetaKeyState(view: View?, content: Editable?, states: Int) =
        listener.clearMetaKeyState(view, content, states)
}
