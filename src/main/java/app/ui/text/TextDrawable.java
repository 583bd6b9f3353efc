/*
 * Drawable that fills a rectangle or an oval with a colour, can stroke a darker border inside its
 * bounds, and draws one line of centred text on top. A staged builder fixes the order of calls:
 * builder returns a ShapeStage, shape switches to an oval and returns a TextStage, and
 * textWithColor sets the text and fill colour and builds. A width, height or font size of -1 means
 * the bounds, or a size derived from them, is used at draw time.
 */
package app.ui.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

public class TextDrawable extends ShapeDrawable {

    public final String text;
    public final Paint textPaint;
    public final Paint borderPaint;
    public final int color;
    public final RectShape shape;
    public final int height;
    public final int width;
    public final float cornerRadius;
    public final int borderWidth;
    public final int fontSize;

    public TextDrawable(Builder builder) {
        super(builder.shape);
        // shape properties
        shape = builder.shape;
        height = builder.height;
        width = builder.width;
        cornerRadius = builder.cornerRadius;
        // text and color
        text = builder.upperCase ? builder.text.toUpperCase() : builder.text;
        color = builder.color;
        fontSize = builder.fontSize;
        // text paint settings
        textPaint =
                new Paint();
        textPaint.setColor(builder.textColor);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(builder.bold);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(builder.typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(builder.borderWidth);
        // border paint settings
        borderWidth = builder.borderWidth;
        borderPaint =
                new Paint();
        // The border uses the fill colour darkened by darkenColor.
        borderPaint.setColor(darkenColor(color));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        // drawable paint color
        Paint paint =
                this.getPaint();
        paint.setColor(color);
    }

    public final int darkenColor(int color) {
        // Each channel is scaled by 0.9 and truncated, and alpha is dropped: a red of 200 becomes
        // 180, and 255 becomes 229.
        return Color.rgb((int) (Color.red(color) * 0.9f), (int) (Color.green(color) * 0.9f),
                (int) (Color.blue(color) * 0.9f));
    }

    public static ShapeStage builder() {
        return new Builder();
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {

        // The shape fill is drawn first, so the border and text land on top of it.
        super.draw(canvas);
        Rect r = getBounds();
        // draw border
        if (borderWidth > 0) {
            drawBorder(canvas);
        }


        // Saves the canvas and moves to the top-left of the bounds, so the text is placed in local
        // coordinates; restoreToCount undoes this.
        int count = canvas.save();
        canvas.translate(r.left, r.top);
        // draw text
        int width = this.width < 0 ? r.width() : this.width;
        int height =
                this.height < 0 ? r.height() : this.height;
        // A font size of -1 becomes half the smaller side: bounds of 100 by 60 give 30.
        int fontSize =
                this.fontSize < 0 ? (Math.min(width, height) / 2) : this.fontSize;
        textPaint.setTextSize(fontSize);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to centre the glyphs: with height 60, ascent -28 and descent 7, the baseline is at 40.5.
        canvas.drawText(text, width / 2, height / 2 - ((textPaint.descent() +
                textPaint.ascent()) / 2),
                textPaint);

        canvas.restoreToCount(count);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter reach only the text paint; the shape fill and the border are
        // unchanged.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public final void drawBorder(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        // The stroke is centred on its path, so insetting by half its width keeps it inside the
        // bounds; integer division makes a 5 px border inset by 2.
        rect.inset(borderWidth / 2, borderWidth / 2);
        // OvalShape is tested first, and cornerRadius applies only to a RoundRectShape.
        if (shape instanceof OvalShape) {
            canvas.drawOval(rect, borderPaint);
        } else if (shape instanceof RoundRectShape) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        } else {
            canvas.drawRect(rect, borderPaint);
        }
    }

    public interface ShapeStage {

        TextStage shape();
    }

    public interface TextStage {

        TextDrawable textWithColor(String text, int color);
    }

    public static class Builder implements ShapeStage, TextStage {

        public String text;
        public int color;
        public int textColor;
        public int borderWidth;
        public int width;
        public int height;
        public RectShape shape;
        public Typeface typeface;
        public int fontSize;
        public boolean bold;
        public boolean upperCase;
        public float cornerRadius;

        public Builder() {
            text = "";
            color = Color.GRAY;
            textColor = Color.WHITE;
            // With borderWidth at 0, draw skips the border unless the public field is changed
            // before building.
            borderWidth = 0;
            width = -1;
            height = -1;
            shape = new RectShape();
            typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
            fontSize = -1;
            bold = false;
            upperCase = false;
        }

        @Override
        public TextStage shape() {
            shape = new OvalShape();
            return this;
        }

        @Override
        public TextDrawable textWithColor(String text, int color) {
            this.color = color;
            this.text = text;
            return new TextDrawable(this);
        }
    }
}
