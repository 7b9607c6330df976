/*
 * Checks feature group resolution and the use case each feature needs. resolve builds camera info
 * from the listed features and the number that may run together. It then asks CameraAdapter to
 * resolve the candidates format and fps against the given use cases and already chosen features.
 */
package camera.adapter

import b0.f2_2
import c0.a_2
import e0.b_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeatureGroupTest {
    private val format = a_2(b_2.IMAGE_FORMAT)
    /**
     * a_2 is not a data class, so the two image format features are distinct by identity.
     */
    private val otherFormat = a_2(b_2.IMAGE_FORMAT)
    private val fps = a_2(b_2.FPS_RANGE)
    private val video = f2_2(d0.g_2.VIDEO_CAPTURE)

    private fun resolve(listed: Set<a_2>, together: Int, useCases: List<f2_2>, chosen: Set<a_2> = emptySet()) =
        CameraAdapter(0, h0.e0_2(listed, together))
            .resolveFeatureGroup(b0.h1_2(useCases, chosen), arrayListOf(format, fps), 0, emptyList())

    /**
     * f0.b_2 and d0.c are data classes, so results compare by their feature sets.
     */
    private fun supported(vararg features: a_2) = f0.b_2(d0.c(features.toSet()))

    @Test
    fun resolvesLargestSupportedGroupFirst() {
        // Image capture plus preview supports both the image format and the fps range, so the pair
        // of two is chosen.
        assertEquals(supported(format, fps), resolve(setOf(format, fps), 2, listOf(b0.w0_2(), b0.n1_2())))
    }

    @Test
    fun refusesGroupsThatDoNotFit() {
        val both = listOf(b0.w0_2(), b0.n1_2())
        // More features than run together, then a feature the camera does not list.
        assertEquals(supported(format), resolve(setOf(format, fps), 1, both))
        assertEquals(supported(fps), resolve(setOf(fps), 2, both))
        // The image format needs an image capture use case.
        assertEquals(supported(fps), resolve(setOf(format, fps), 2, listOf(b0.n1_2())))
        // A feature already chosen counts: two image formats never go together.
        assertEquals(supported(otherFormat, fps), resolve(setOf(format, otherFormat, fps), 3, both, setOf(otherFormat)))
        // Nothing fits when a chosen feature lacks its use case.
        assertSame(f0.c.a, resolve(setOf(format, fps), 2, listOf(b0.n1_2()), setOf(format)))
    }

    @Test
    fun namesTheUseCaseEachFeatureNeeds() {
        // Each case is a feature, the use case given, and the use case text that is reported as
        // missing, or null when the feature is satisfied.
        val anyOfThree = "PREVIEW or VIDEO_CAPTURE or IMAGE_ANALYSIS"
        val cases = listOf(
            Triple(format, b0.w0_2(), null), Triple(format, b0.n1_2(), "IMAGE_CAPTURE"),
            Triple(a_2(b_2.DYNAMIC_RANGE), video, null), Triple(a_2(b_2.DYNAMIC_RANGE), b0.w0_2(), "PREVIEW or VIDEO_CAPTURE"),
            Triple(fps, b0.m0_2(), null), Triple(fps, b0.w0_2(), anyOfThree),
            Triple(e0.f(j0.b_2.PREVIEW), b0.m0_2(), null), Triple(e0.f(j0.b_2.PREVIEW), b0.w0_2(), anyOfThree),
            Triple(e0.f(j0.b_2.ON), video, null), Triple(e0.f(j0.b_2.ON), b0.n1_2(), "VIDEO_CAPTURE"),
            Triple(e0.f(j0.b_2.OFF), b0.w0_2(), null),
            Triple(a_2(b_2.RECORDING_QUALITY), video, null), Triple(a_2(b_2.RECORDING_QUALITY), b0.n1_2(), "VIDEO_CAPTURE")
        )
        for ((feature, useCase, needed) in cases) {
            val expected = needed?.let { f0.e_2(it, feature) }
            assertEquals("$feature with $useCase", expected, CameraAdapter.checkRequiredUseCase(feature, listOf(useCase)))
        }
    }
}
