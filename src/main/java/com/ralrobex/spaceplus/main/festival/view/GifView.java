/*
 * Decodes a GIF stream into a Movie and redraws on every animation frame. The frame is chosen from
 * the time elapsed since the first draw, modulo the movie's duration, so it loops. The view takes
 * the size from setGifSize when both sides are positive, and otherwise measures normally.
 */
package com.ralrobex.spaceplus.main.festival.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays an animated GIF (the festival's home icon) in a loop, scaled into the size set with
 * setGifSize.
 */
public class GifView extends View {

    private Movie movie;
    /**
     * 0 means not started yet; the first onDraw sets it.
     */
    private long movieStart;
    private int gifWidth;
    private int gifHeight;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifSize(int width, int height) {
        this.gifWidth = width;
        this.gifHeight = height;
        requestLayout();
    }

    public void setGifImage(InputStream stream) {
        movie = Movie.decodeStream(stream);
        // Resetting makes a new image start from its first frame.
        movieStart = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (gifWidth > 0 && gifHeight > 0) {
            setMeasuredDimension(gifWidth, gifHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The movie is null when decoding failed or no image was set.
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        // A duration of 0 falls back to 1000 ms, avoiding a modulo by zero; for example, 2500 ms
        // elapsed with 1000 ms gives frame time 500.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - movieStart) % duration));
        canvas.save();
        // Stretches the movie to the view; a 200 px view showing a 100 px wide movie scales x by
        // 2.
        canvas.scale(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // Schedules the next frame, so drawing repeats for as long as the view is drawn.
        postInvalidateOnAnimation();
    }
}
