/*
 * Sets up the main screen. It loads the banner ad and hands the button, slogan view and ad view to
 * MarioButtonListener, which does all the click handling. It then fills the slider with six image
 * slides and turns the window background gray.
 */
package dalmelor.com.mariogomezbutton;

import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import info.hoang8f.widget.FButton;

public class MainActivity extends AppCompatActivity {

    private ImageView drawingImageView = null;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // permitAll turns off every StrictMode check on the main thread, so disk or network work
        // done there is neither reported nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        setContentView(R.layout.activity_main);
        FButton fb = (FButton)findViewById(R.id.marioButton);
        // The ad is loaded once here at startup. MarioButtonListener loads it again on every
        // click.
        mAdView = (AdView) findViewById(R.id.ad_slider_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The listener gets the application context rather than the activity and keeps it for
        // string lookups and creating the MediaPlayer. The layout element with id imageView must
        // be a SloganView, or this cast throws ClassCastException.
        fb.setOnClickListener(new MarioButtonListener(getApplicationContext(),(SloganView)findViewById(R.id.imageView),mAdView));
        SliderLayout sliderShow = (SliderLayout)findViewById(R.id.logoView);
        // Six slides are added, numbered 1 to 6, all with the same description. Only the first is
        // built in a separate variable; the rest are chained inline.
        TextSliderView textSliderView = new TextSliderView(this);
        textSliderView
                .description("Mario Gomez")
                .image("http://images.example/tr/wp-content/uploads/mariogomez/1.jpg");
        sliderShow.addSlider(textSliderView);
        sliderShow.addSlider(new TextSliderView(this).description("Mario Gomez").image("http://images.example/tr/wp-content/uploads/mariogomez/2.jpg"));
        sliderShow.addSlider(new TextSliderView(this).description("Mario Gomez").image("http://images.example/tr/wp-content/uploads/mariogomez/3.jpg"));
        sliderShow.addSlider(new TextSliderView(this).description("Mario Gomez").image("http://images.example/tr/wp-content/uploads/mariogomez/4.jpg"));
        sliderShow.addSlider(new TextSliderView(this).description("Mario Gomez").image("http://images.example/tr/wp-content/uploads/mariogomez/5.jpg"));
        sliderShow.addSlider(new TextSliderView(this).description("Mario Gomez").image("http://images.example/tr/wp-content/uploads/mariogomez/6.jpg"));



        // getRootView returns the top of the view hierarchy, so the gray shows behind the whole
        // layout rather than only behind the button.
        View root = fb.getRootView();
        root.setBackgroundColor(Color.GRAY);

    }


}
