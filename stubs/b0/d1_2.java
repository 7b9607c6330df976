// Stand-in for the camera library's image reader interface.
package b0;

import android.view.Surface;
import h0.h1_2;
import java.util.concurrent.Executor;

/** An image reader. */
public interface d1_2 extends AutoCloseable {
    void a(h1_2 listener, Executor executor);

    e1_2 acquireLatestImage();

    @Override
    void close();

    /** The image format. */
    int g();

    int getHeight();

    Surface getSurface();

    int getWidth();

    /** Clears the listener. */
    void i();

    /** The most images the reader holds. */
    int m();

    /** The next image. */
    e1_2 n();
}
