package wallpaper.imomo.draw;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

/** What the tests share: the device folders a run needs, and waiting on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The app's data folder, which SQLdm writes its database into, as a device has it. */
    public static File dataDir() {
        // Created by hand, since the test environment does not provide this folder.
        File dir = new File("/data/data/wallpaper.imomo.draw");
        dir.mkdirs();
        return dir;
    }

    /** Runs the main looper, its clock 100 ms a step, until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time. The looper's clock jumps 100 ms a step, so it could not
        // bound the real wait.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // A short real sleep between steps lets work on other threads, such as network
                // replies, arrive.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A new default EventBus, so that screens of earlier tests, never destroyed, take no events. */
    public static void freshEventBus() throws ReflectiveOperationException {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        // With the static instance cleared, the next EventBus.getDefault() builds a new bus with
        // no subscribers.
        instance.set(null, null);
    }
}
