/*
 * A custom view that draws its current slogan centred, in black 100 px text with a font loaded
 * from assets. setSlogan stores the text and invalidates the view, which makes onDraw run again.
 * Starts with an empty string, which draws nothing.
 */
package dalmelor.com.mariogomezbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class SloganView extends android.view.View {

    private String slogan = "";

    public SloganView (Context context, android.util.AttributeSet attrs)
    {
        super (context, attrs);

        setFocusable(true);

        setFocusableInTouchMode(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(100);
        // The typeface is loaded from the assets again on every draw.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/FEASFBRG.TTF");
        paint.setTypeface(typeface);
        Rect rect = new Rect();
        paint.getTextBounds(getSlogan(),0,getSlogan().length(),rect);


        // The x offset centres the text width: width 1000 and text 600 give x = 200. The y offset
        // subtracts rect.top, which is negative above the baseline. With height 300, top -70 and
        // bottom 10, the height is 80, so y = 110 + 70 = 180 and the text spans 110 to 190.
        canvas.drawText(getSlogan(), (float)((getMeasuredWidth()-rect.width())/2.0),
                 (float)((getMeasuredHeight()-rect.height())/2.0 - rect.top), paint);
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
        invalidate();
    }
}
