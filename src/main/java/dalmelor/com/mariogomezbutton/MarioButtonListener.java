/*
 * Handles each button press. It schedules a counter increment on a background Timer, reloads the
 * ad, plays the sound from its start, disables the button and runs about 6.5 s of animations on
 * the slogan and the button. When the sound ends, onCompletion re-enables the button, shows "Cha
 * Cha!", and 2 s later fetches the counter and posts the formatted text back to the UI thread.
 * Both network tasks share one Timer, so a click's increment is queued ahead of the fetch that
 * follows it.
 */
package dalmelor.com.mariogomezbutton;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import dalmelor.com.mariogomezbutton.data.CounterAPI;

public class MarioButtonListener implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    /**
     * Created once and reused; each click rewinds it rather than creating a new player.
     */
    private MediaPlayer mediaPlayer = null;
    private SloganView sloganView;
    /**
     * Stored only in onClick. onCompletion needs it and relies on playback having started from
     * onClick, which is the only place start is called.
     */
    private View marioButton;
    private Context context;
    private CounterAPI counterApi;
    private AdView adView;
    private Timer timer ;

    public MarioButtonListener(Context context, SloganView sloganView, AdView adView) {
        this.sloganView = sloganView;
        this.context = context;
        mediaPlayer = MediaPlayer.create(context, R.raw.chacha);
        mediaPlayer.setOnCompletionListener(this);
        counterApi = new CounterAPI();
        this.adView = adView;
        timer = new Timer();
    }


    @Override
    public void onClick(View view) {
        // The counter calls run in turn on the timer's thread, so a slow network never holds up the UI.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    counterApi.incrementCounter(context.getString(R.string.counterKey),1);
                } catch (IOException e) {
                    // On failure the stack trace is printed and the click goes uncounted; nothing
                    // retries it.
                    e.printStackTrace();
                }
            }
        }, 0);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // seekTo(0) makes a replay start from the beginning rather than from where the last
        // playback stopped.
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
        marioButton = view;
        // Disabling the button blocks further clicks until onCompletion re-enables it, so the
        // sound and animations cannot overlap.
        marioButton.setEnabled(false);
        sloganView.setSlogan("Mario Gomez");
        YoYo.with(Techniques.Tada)
                .duration(6000)
                .playOn(sloganView);
        // The 6000 ms delay matches the Tada duration, so StandUp starts just as Tada ends and
        // finishes at 6500 ms.
        YoYo.with(Techniques.StandUp).delay(6000)
                .duration(500)
                .playOn(sloganView);

        // The button rolls out over the first 500 ms and rolls back in from 6000 to 6500 ms, in
        // step with the slogan.
        YoYo.with(Techniques.RollOut).duration(500)
                .playOn(marioButton);
        YoYo.with(Techniques.RollIn).delay(6000)
                .duration(500)
                .playOn(marioButton);


    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        marioButton.setEnabled(true);
        sloganView.setSlogan("Cha Cha!");
        // After 2000 ms the slogan is replaced, on the UI thread, by the counter value formatted into
        // counterSlogan.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                 try {
                     String counterSlogan = context.getString(R.string.counterSlogan);
                     final String slogan = String.format(counterSlogan,counterApi.getCounter(context.getString(R.string.counterKey)));
                     sloganView.post(new Runnable() {
                         @Override
                         public void run() {
                             sloganView.setSlogan(slogan);
                         }
                     });
                 } catch (IOException e) {
                     // If the fetch fails, the slogan stays at "Cha Cha!".
                     e.printStackTrace();
                 }
            }
        },2000);


    }
}
