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
import java.time.Duration;

import counter.CounterService;
import dalmelor.com.mariogomezbutton.data.CounterAPI;

@RunWith(RobolectricTestRunner.class)
public class MarioButtonListenerTest {

    private HttpServer service;
    private MainActivity activity;
    private View button;
    private SloganView slogan;
    private MediaPlayer player;

    @Before
    public void openMainScreen() throws IOException {
        service = CounterService.start(8080);
        activity = MainActivityTest.open();
        button = activity.findViewById(R.id.marioButton);
        slogan = activity.findViewById(R.id.imageView);
        player = ReflectionHelpers.getField(shadowOf(button).getOnClickListener(), "mediaPlayer");
    }

    @After
    public void stopService() {
        service.stop(0);
    }

    private long count() throws IOException {
        return new CounterAPI().getCounter(activity.getString(R.string.counterKey));
    }

    private void wait(int millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void clickCountsPlaysAndAnimates() throws IOException {
        Object firstAd = activity.findViewById(R.id.ad_slider_view).getTag();
        button.performClick();
        assertEquals(1, count());
        assertEquals(State.STARTED, shadowOf(player).getState());
        assertFalse(button.isEnabled());
        assertEquals("Mario Gomez", slogan.getSlogan());
        assertNotSame(firstAd, activity.findViewById(R.id.ad_slider_view).getTag());
        wait(250);
        assertNotEquals(0, button.getRotation(), 0);
        assertNotEquals(1, slogan.getScaleX(), 0);
        wait(3000);
        button.performClick();
        assertTrue(player.getCurrentPosition() < 100);
        assertEquals(2, count());
    }

    @Test
    public void soundEndShowsCount() {
        button.performClick();
        wait(3000);
        assertTrue(button.isEnabled());
        assertEquals("Cha Cha!", slogan.getSlogan());
        wait(2000);
        assertEquals(activity.getString(R.string.counterSlogan, 1), slogan.getSlogan());
    }

    @Test
    public void serviceDownStillPlays() {
        service.stop(0);
        button.performClick();
        assertFalse(button.isEnabled());
        assertEquals(State.STARTED, shadowOf(player).getState());
        wait(6000);
        assertEquals("Cha Cha!", slogan.getSlogan());
    }
}
