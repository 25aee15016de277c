/*
 * Drives the button's click listener against a counter service on port 8080, the port CounterAPI
 * calls, checking that a click counts, plays, disables the button and animates, also with the
 * service down or stalled. The listener's private player and timer are read by reflection.
 */
package dalmelor.com.mariogomezbutton;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

import counter.CounterService;
import dalmelor.com.mariogomezbutton.data.CounterAPI;

@RunWith(RobolectricTestRunner.class)
public class MarioButtonListenerTest {

    private HttpServer service;
    private MainActivity activity;
    private View button;
    private SloganView slogan;
    private MediaPlayer player;
    private Timer timer;

    @Before
    public void openMainScreen() throws IOException {
        service = CounterService.start(8080);
        activity = MainActivityTest.open();
        button = activity.findViewById(R.id.marioButton);
        slogan = activity.findViewById(R.id.imageView);
        // Both fields are read by name, so renaming mediaPlayer or timer in the listener breaks
        // these tests.
        player = ReflectionHelpers.getField(shadowOf(button).getOnClickListener(), "mediaPlayer");
        timer = ReflectionHelpers.getField(shadowOf(button).getOnClickListener(), "timer");
    }

    @After
    public void stopService() {
        // Cancelling drops pending timer tasks so none of them run into the next test.
        timer.cancel();
        service.stop(0);
    }

    private long count() throws IOException {
        return new CounterAPI().getCounter(activity.getString(R.string.counterKey));
    }

    private void wait(int millis) {
        // Advances the paused main looper's clock, running UI work and animation frames due by
        // then, without waiting in real time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Waits until the listener's timer has run what was due millis from now, then idles the UI thread.
    private void settle(long millis) throws InterruptedException {
        // Timer runs tasks one at a time in order of due time, so once this task runs, earlier-due
        // work has finished; wait(0) then runs what that work posted.
        CountDownLatch done = new CountDownLatch(1);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                done.countDown();
            }
        }, millis);
        done.await();
        wait(0);
    }

    @Test
    public void clickCountsPlaysAndAnimates() throws Exception {
        Object firstAd = activity.findViewById(R.id.ad_slider_view).getTag();
        button.performClick();
        // The counter request runs on the timer, so the count is read only after settling.
        settle(0);
        assertEquals(1, count());
        assertEquals(State.STARTED, shadowOf(player).getState());
        assertFalse(button.isEnabled());
        assertEquals("Mario Gomez", slogan.getSlogan());
        assertNotSame(firstAd, activity.findViewById(R.id.ad_slider_view).getTag());
        // 250 ms in, the button's rotation and the slogan's scale are mid-animation.
        wait(250);
        assertNotEquals(0, button.getRotation(), 0);
        assertNotEquals(1, slogan.getScaleX(), 0);
        wait(3000);
        button.performClick();
        assertTrue(player.getCurrentPosition() < 100);
        settle(0);
        assertEquals(2, count());
    }

    @Test
    public void soundEndShowsCount() throws InterruptedException {
        button.performClick();
        // 3000 ms is the sound length set in MainActivityTest.open.
        wait(3000);
        assertTrue(button.isEnabled());
        assertEquals("Cha Cha!", slogan.getSlogan());
        // The count slogan comes from timer work due within 2000 ms, formatted with 1 after one
        // click.
        settle(2000);
        assertEquals(activity.getString(R.string.counterSlogan, 1), slogan.getSlogan());
    }

    @Test
    public void serviceDownStillPlays() {
        service.stop(0);
        button.performClick();
        assertFalse(button.isEnabled());
        assertEquals(State.STARTED, shadowOf(player).getState());
        // The failed counter request does not stop the sound from ending.
        wait(6000);
        assertEquals("Cha Cha!", slogan.getSlogan());
    }

    @Test
    public void stalledServiceLeavesTheClickFree() throws Exception {
        service.stop(0);
        // This socket never answers, so an HTTP call to it stalls; the click must still return
        // within one second.
        try (ServerSocket stalled = new ServerSocket(8080)) {
            long start = System.nanoTime();
            button.performClick();
            assertTrue(System.nanoTime() - start < 1_000_000_000L);
        }
        settle(0);
    }
}
