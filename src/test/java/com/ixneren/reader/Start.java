/*
 * Drives the app end to end under Robolectric with native graphics. It starts BookServerStub and
 * builds SplashActivity, then swipes past the last guide page. It then builds every activity that
 * swipe and its followers start, and clicks through the four bottom tabs of MainActivity. After
 * each screen, show prints the visible texts and writes a numbered PNG of the decor view into OUT.
 * settle runs after every step so replies and main-looper posts land before a capture, and the
 * server is stopped in finally even when a step throws.
 */
package com.ixneren.reader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.stub.server.BookServerStub;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test; run it with `mvn test -Dtest=Start`): runs the app from the manifest's
 * launcher on a first boot, with the stand-in book server, and shows each screen as text and as a
 * PNG under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Output folder for the PNGs, relative to the working directory; it is created before the
     * first shot.
     */
    private static final File OUT = new File("target/start");
    /**
     * Running shot number, put at the front of each PNG name so files sort in capture order; the
     * first capture becomes 01-splash-guide.png.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // The server is started before any activity is built and is stopped in the finally block
        // below; the returned host is only printed.
        String host = BookServerStub.start();
        System.out.println("stand-in book server at " + host);
        OUT.mkdirs();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            settle();
            show(splash, "splash-guide");

            // A left swipe on the last guide page goes on to the app.
            ViewPager pager = find(splash.getWindow().getDecorView(), ViewPager.class);
            // Jumps without animation (false) to the final page, whose index is count - 1; with 3
            // guide pages that is index 2.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            settle();
            // The touch events go to the pager's last child view directly rather than through the
            // pager itself.
            View last = pager.getChildAt(pager.getChildCount() - 1);
            long t = SystemClock.uptimeMillis();
            // DOWN at x=400, then 50 ms later a MOVE to x=100 on the same y=300, a 300-pixel drag
            // to the left.
            last.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
            last.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));

            Intent next;
            MainActivity main = null;
            // Drains the queue of started intents, building each into its activity. Building one
            // can itself start further screens, which this loop then picks up until none remain.
            // MainActivity is kept for the tab walk instead of being captured, while every other
            // screen is shown under its simple class name.
            while ((next = shadowOf(splash.getApplication()).getNextStartedActivity()) != null) {
                Activity a = (Activity) Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                settle();
                if (a instanceof MainActivity) {
                    main = (MainActivity) a;
                } else {
                    show(a, a.getClass().getSimpleName());
                }
            }
            // tabs and ids are parallel arrays: index i picks the radio button to click and the
            // name of its PNG.
            String[] tabs = {"bookshelf", "bookshop", "discover", "user"};
            int[] ids = {R.id.rb_bookshelf, R.id.rb_bookshop, R.id.rb_discover, R.id.rb_user};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(ids[i]).performClick();
                settle();
                show(main, "main-" + tabs[i]);
            }
        } finally {
            BookServerStub.stop();
        }
    }

    /** Lets the io threads answer and the main looper run what they post. */
    private static void settle() throws InterruptedException {
        // Twenty rounds: each advances the main looper's clock by 100 ms and then lets 100 ms of
        // real time pass, about two seconds in all.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        // Text is collected before any forced layout, from whatever is shown at this moment.
        collect(root, text);
        System.out.println("==== " + name + " ====\n" + text.toString().trim());
        // An activity may never have been laid out, and a zero width would make createBitmap
        // throw. In that case the root is given an exact 480x800 size first.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // shot is incremented before use, and %02d pads it to two digits, so the names run 01-,
        // 02-, and so on.
        File file = new File(OUT, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }

    /**
     * Depth-first walk that appends the text of each shown TextView, one per line, in child order.
     * A view that is not shown cuts off its whole subtree, and empty texts are skipped. Buttons
     * count too, since they extend TextView.
     */
    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence s = ((TextView) view).getText();
            if (s != null && s.length() > 0) {
                text.append(s).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match of the
     * given type. It returns null when nothing matches, in which case the pager lookup above fails
     * on its next line.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
