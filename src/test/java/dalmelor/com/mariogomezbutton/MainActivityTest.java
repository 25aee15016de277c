/*
 * Opens the main screen in Robolectric and checks the six image slides, the loaded ad request, the
 * gray background, the button's listener and that the slogan view draws.
 */
package dalmelor.com.mariogomezbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity open() {
        // The shadow media player must know a data source before it can be played; this gives the
        // chacha sound 3000 ms and no preparation delay, the length MarioButtonListenerTest idles
        // past.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://dalmelor.com.mariogomezbutton/" + R.raw.chacha),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void mainScreenOpens() {
        MainActivity activity = open();
        SliderLayout slider = activity.findViewById(R.id.logoView);
        for (int i = 0; i < 6; i++) {
            slider.setCurrentPosition(i, false);
            // Slide i shows image i + 1, so position 0 maps to 1.jpg and position 5 to 6.jpg.
            assertEquals("Mario Gomez", slider.getCurrentSlider().getDescription());
            assertEquals("http://images.example/tr/wp-content/uploads/mariogomez/" + (i + 1) + ".jpg", slider.getCurrentSlider().getUrl());
        }
        // Position 6 is out of range, which proves there are exactly six slides.
        assertThrows(IllegalStateException.class, () -> slider.setCurrentPosition(6, false));
        assertTrue(activity.findViewById(R.id.ad_slider_view).getTag() instanceof AdRequest);
        View button = activity.findViewById(R.id.marioButton);
        assertEquals(Color.GRAY, ((ColorDrawable) button.getRootView().getBackground()).getColor());
        assertTrue(shadowOf(button).getOnClickListener() instanceof MarioButtonListener);
        SloganView slogan = activity.findViewById(R.id.imageView);
        slogan.setSlogan("Mario Gomez");
        // Nothing is asserted here; drawing the slogan onto a 500 by 300 bitmap only has to not
        // throw.
        slogan.draw(new Canvas(Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888)));
    }
}
