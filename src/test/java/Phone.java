/*
 * Launches the game in the emulator and returns only once the menu canvas is current with its
 * background and play button loaded. The other helpers reach into the game by reflection:
 * protected Canvas handlers run on the live displayable, and private fields are read or written
 * through a lookup that climbs the class hierarchy.
 */
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts SquareNinjaV16 once per JVM in MicroEmulator, headless at 640x360, and drives its
 * screens as a player would: taps go to the current canvas's own handlers.
 */
class Phone {

    /** The displayables shown while the MIDlet started, in order. */
    static final List<String> shown = new ArrayList<String>();
    /**
     * Checked and set under the class lock, so each test class can call start and only the first
     * launches the emulator.
     */
    private static boolean started = false;

    static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "640", "360", "SquareNinjaV16"});
        // For up to 30 seconds, records each new displayable class name, skipping repeats, until
        // the menu canvas is current; if it never is, the wait below fails after its own timeout.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            Displayable d = current();
            String name = d == null ? null : d.getClass().getName();
            if (name != null && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(name))) {
                shown.add(name);
            }
            if (d != null && d == SquareNinjaV16.mc) {
                break;
            }
            Thread.sleep(5);
        }
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return menuReady();
            }
        });
    }

    static Displayable current() {
        return SquareNinjaV16.display == null ? null : SquareNinjaV16.display.getCurrent();
    }

    static boolean menuReady() {
        return current() == SquareNinjaV16.mc && SquareNinjaV16.mc.bgImage != null
                && get(SquareNinjaV16.mc, "playButton") != null;
    }

    /**
     * Polls every 10 ms and throws an AssertionError after 20 seconds, so a stuck game fails the
     * test instead of hanging it.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Press on the current canvas, then release on whatever is current 100 ms later. */
    static void tap(int x, int y) throws Exception {
        pointer(current(), "pointerPressed", x, y);
        Thread.sleep(100);
        pointer(current(), "pointerReleased", x, y);
    }

    static void pointer(Displayable d, String handler, int x, int y) throws Exception {
        // pointerPressed and the other handlers are protected on Canvas, so they are looked up
        // there and made accessible; invoke still dispatches to the game canvas's override.
        Method m = Canvas.class.getDeclaredMethod(handler, int.class, int.class);
        m.setAccessible(true);
        m.invoke(d, x, y);
    }

    /** A 640x360 picture of what the canvas paints now. */
    static Image paint(Canvas c) throws Exception {
        Image img = Image.createImage(640, 360);
        Method m = Canvas.class.getDeclaredMethod("paint", Graphics.class);
        m.setAccessible(true);
        m.invoke(c, img.getGraphics());
        return img;
    }

    static int pixel(Image img, int x, int y) {
        int[] rgb = new int[1];
        img.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The alpha byte is masked off so callers compare plain RGB colours.
        return rgb[0] & 0xffffff;
    }

    static Object get(Object o, String name) {
        try {
            return field(o.getClass(), name).get(o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void set(Object o, String name, Object value) {
        try {
            field(o.getClass(), name).set(o, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Walks from the object's class up through its superclasses, so fields declared in a parent
     * are found too; when no class declares it, the exception from the last class tried is
     * rethrown.
     */
    private static Field field(Class c, String name) throws NoSuchFieldException {
        while (true) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
                if (c == null) {
                    throw e;
                }
            }
        }
    }

    /**
     * Unlike the field lookup, this searches only methods declared on the object's own class, and
     * only ones taking no arguments.
     */
    static Object call(Object o, String name) {
        try {
            Method m = o.getClass().getDeclaredMethod(name);
            m.setAccessible(true);
            return m.invoke(o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
