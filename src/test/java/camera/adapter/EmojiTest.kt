/*
 * Checks CameraAdapter around an emoji-aware editor. setEnabled turns the editor's watcher on and
 * off and marks emoji with Annotation spans. wrapKeyListener wraps a key listener once and passes
 * some listeners through unchanged.
 */
package camera.adapter

import android.text.Annotation
import android.text.method.DigitsKeyListener
import android.text.method.KeyListener
import android.text.method.TextKeyListener
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmojiTest {
    private val editor = g.a_2(RuntimeEnvironment.getApplication())
    private val adapter = CameraAdapter(editor)

    private fun emojiSpans() = editor.text.let { text ->
        text.getSpans(0, text.length, Annotation::class.java).map { text.getSpanStart(it) to text.getSpanEnd(it) }
    }

    @Test
    fun setEnabledTogglesWatcherAndMarksEmoji() {
        // One emoji as a surrogate pair between "a" and "b", so its span runs from 1 to 3.
        editor.setText("a\uD83D\uDE00b")
        val watcher = (adapter.delegate as t1.a_2).w.x
        val callbacks = u1.g_2.a().b
        adapter.setEnabled(true)
        // This first enabling adds no spans.
        assertEquals(emptyList<Any>(), emojiSpans())

        adapter.setEnabled(false)
        // Disabling clears the watcher's flag and drops its callback, and does not leave the write
        // lock held.
        assertFalse(watcher.x)
        assertFalse(watcher.w in callbacks)
        assertFalse(u1.g_2.a().a.isWriteLocked)
        assertEquals(emptyList<Any>(), emojiSpans())

        adapter.setEnabled(true)
        assertTrue(watcher.x)
        // Re-enabling marks the emoji that is already in the text.
        assertEquals(listOf(1 to 3), emojiSpans())
    }

    @Test
    fun wrapKeyListenerWrapsOnlyOnce() {
        val digits = DigitsKeyListener.getInstance("0123")
        // A digits listener comes back unwrapped, and null stays null.
        assertSame(digits, adapter.wrapKeyListener(digits))
        assertNull(adapter.wrapKeyListener(null))

        val keys = ArrayList<Int>()
        val text: KeyListener = object : KeyListener by TextKeyListener.getInstance() {
            override fun onKeyDown(view: android.view.View?, content: android.text.Editable?, keyCode: Int, event: KeyEvent?) =
                keys.add(keyCode)
        }
        val wrapped = adapter.wrapKeyListener(text) as w1.c
        // Wrapping an already wrapped listener returns it unchanged.
        assertSame(wrapped, adapter.wrapKeyListener(wrapped))
        // The key press reaches the inner listener; true is the result of keys.add.
        assertTrue(wrapped.onKeyDown(null, null, KeyEvent.KEYCODE_A, null))
        assertEquals(listOf(KeyEvent.KEYCODE_A), keys)
    }
}
