/*
 * Checks how CameraAdapter reconciles a camera presence state when r hands it a new camera list,
 * and how onError reacts. Each test builds a monitoring presence that knows cameras 0 and 1. It
 * records what the module and difference listeners are told in the shared events list. It then
 * compares state() snapshots taken before and after the call, covering a full reconcile, ignored
 * updates, refusals, rollbacks when a step fails, and refreshes on error.
 */
package camera.adapter

import b0.r_2
import h0.l0_2
import java.util.concurrent.FutureTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CameraPresenceTest {
    /** What the dependent module and the listener are told, in order. */
    private val events = ArrayList<Any>()

    /**
     * Cameras carry only an id; r_2 is a data class, so two cameras with the same id compare
     * equal.
     */
    private fun cameras(vararg ids: String) = ids.map { r_2(it, null, null) }

    /** Monitoring presence that knows cameras 0 and 1; its module logs the ids with the repository's. */
    private fun presence(factory: l0_2.Factory = l0_2.Factory()) = l0_2().apply {
        l.set(true)
        f = factory
        g = l0_2.Repository()
        i = l0_2.Validator()
        k = cameras("0", "1")
        n.addAll(listOf("0", "1"))
        // The factory and repository are seeded with the same ids as k and n, so a snapshot starts
        // consistent.
        factory.d(listOf("0", "1"))
        g!!.a(listOf("0", "1"))
        // Pairs each module call with the repository's ids at that moment, which shows whether the
        // module ran before or after the repository.
        m.add { events.add(it to g!!.c()) }
        o.add { added, removed -> events.add(added to removed) }
    }

    /**
     * The factory or repository entry is null when a setup removes that part.
     */
    private fun state(presence: l0_2) = listOf(presence.k, presence.n.toSet(), presence.f?.b(), presence.g?.c())

    /**
     * Requires both an identical snapshot and no events; events starts empty because JUnit makes a
     * fresh instance for each test.
     */
    private fun assertUnchanged(presence: l0_2, update: List<r_2>?) {
        val before = state(presence)
        CameraAdapter(0, presence).r(update)
        assertEquals(before, state(presence))
        assertEquals(emptyList<Any>(), events)
    }

    @Test
    fun reconcilesChangedList() {
        // The factory treats "3" as unusable, so the update 1, 2, 3 settles on 1 and 2. The
        // listener is told that 2 was added and 0 removed. The pending retry is cancelled and
        // cleared.
        val presence = presence(l0_2.Factory(setOf("3")))
        val retry = FutureTask<Unit> {}
        presence.e = retry
        CameraAdapter(0, presence).r(cameras("1", "2", "3"))
        val ids = listOf("1", "2")
        assertEquals(listOf(cameras("1", "2"), setOf("1", "2"), ids, ids), state(presence))
        assertEquals(listOf(ids to ids, setOf(r_2("2", null, null)) to setOf(r_2("0", null, null))), events)
        assertTrue(retry.isCancelled)
        assertNull(presence.e)
    }

    @Test
    fun ignoresUpdateWhenOffIncompleteOrUnchanged() {
        // The presence is either not monitoring or missing its factory, repository or validator;
        // each case must leave everything as it was.
        val setups = listOf<(l0_2) -> Unit>({ it.l.set(false) }, { it.f = null }, { it.g = null }, { it.i = null })
        for (setup in setups) {
            assertUnchanged(presence().also(setup), cameras("2"))
        }
        // An update equal to the known list changes nothing and tells no one.
        assertUnchanged(presence(), cameras("0", "1"))
    }

    @Test
    fun refusedRemovalOrFailingFactoryLeavesAllAsItWas() {
        assertUnchanged(presence(), null)
        val failing = object : l0_2.Factory() {
            // Throws only for a list that contains "2", so the seeding call in presence() still
            // succeeds.
            override fun d(ids: List<String>) = if ("2" in ids) throw IllegalStateException("device gone") else super.d(ids)
        }
        assertUnchanged(presence(failing), cameras("2"))
    }

    @Test
    fun failingModuleRollsBackNewestFirst() {
        val presence = presence()
        val ids = listOf("1", "2")
        // This second module fails only for the new ids, after the logging module added in
        // presence() has already run.
        presence.m.add { if (it == ids) throw IllegalStateException("module failed") }
        CameraAdapter(0, presence).r(cameras("1", "2"))
        // The factory keeps the new ids, while the known cameras, open ids and repository return
        // to 0 and 1.
        assertEquals(listOf(cameras("0", "1"), setOf("0", "1"), ids, listOf("0", "1")), state(presence))
        // The module is undone before the repository, which still holds the new ids then.
        assertEquals(listOf(ids to ids, listOf("0", "1") to ids), events)
    }

    @Test
    fun failingDifferenceCallbackRestoresKnownList() {
        val presence = presence()
        presence.o.add { _, _ -> throw IllegalStateException("listener failed") }
        CameraAdapter(0, presence).r(cameras("1", "2"))
        // Same split as a failing module: the factory keeps 1 and 2, and the rest returns to 0 and
        // 1.
        assertEquals(listOf(cameras("0", "1"), setOf("0", "1"), listOf("1", "2"), listOf("0", "1")), state(presence))
    }

    @Test
    fun errorRefreshesOnlyWhileMonitoring() {
        var refreshes = 0
        val presence = presence().apply { h = l0_2.Refresher { refreshes++ } }
        // While monitoring, an error refreshes once; after monitoring stops, a second error
        // neither refreshes nor adds a log line.
        CameraAdapter(0, presence).onError(IllegalStateException("lost"))
        presence.l.set(false)
        CameraAdapter(0, presence).onError(IllegalStateException("lost"))
        assertEquals(1, refreshes)
        assertEquals(1, ShadowLog.getLogsForTag("CameraPresencePrvdr").size)
    }
}
