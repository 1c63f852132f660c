/*
 * Advances a ViewPager one page per interval and wraps to the first page after the last. A
 * java.util.Timer fires on its own thread and posts each page change to the main looper.
 * suspendAutoScroll cancels the timer but keeps the started flag, so startIfReady can resume after
 * a suspend.
 */
package dk.brarono.exerp.widgets.imageslider;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import java.util.Timer;
import java.util.TimerTask;

public class AutoScroller {
    final long millisecondsInterval;
    final ViewPager viewPager;
    private Timer timer;
    private boolean started = false;

    /**
     * Create a new AutoScroller.
     *
     * @param viewPager            The ViewPager that should automatically be scrolled.
     * @param millisecondsInterval The interval between page changes, in milliseconds.
     */
    public AutoScroller(ViewPager viewPager, long millisecondsInterval) {
        this.viewPager = viewPager;
        this.millisecondsInterval = millisecondsInterval;
    }

    /**
     * Start auto-scrolling the ViewPager.
     */
    public void startAutoScroll() {
        // Calling start again cancels the old timer first, so only one timer runs at a time.
        if (timer != null) {
            suspendAutoScroll();
        }

        timer = new Timer();
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Pages change only while the pager is shown; with 3 pages, item 2 goes to
                        // 0 and item 0 goes to 1.
                        if (viewPager.isShown()) {
                            viewPager.setCurrentItem(
                                    viewPager.getCurrentItem() < viewPager
                                            .getAdapter().getCount() - 1
                                            ? viewPager.getCurrentItem() + 1
                                            : 0);
                        }
                    }
                });
            }
        };
        // The first page change comes one full interval after starting.
        timer.scheduleAtFixedRate(timerTask, millisecondsInterval,
                millisecondsInterval);

        started = true;
    }

    /**
     * Stop auto-scrolling the ViewPager.
     */
    public void suspendAutoScroll() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Restarts only if startAutoScroll has been called before, for example after a suspend.
     */
    public void startIfReady() {
        if (started) {
            startAutoScroll();
        }
    }
}
