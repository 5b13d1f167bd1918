/*
 * Renders an integer temperature as centered text inside the drawable's bounds. The text is red
 * when the temperature is at or above the threshold and white otherwise, and NotifyTipFormatter
 * supplies the string. Callers set the temperature and threshold, then call setBounds, which
 * builds the CircleGauge. Until then the gauge is null and draw outputs nothing. The intrinsic
 * size mirrors the bounds, and toBitmap renders one frame at that size.
 */
package com.ralrobex.spaceplus.notify.quick.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.app.res.ColorResources;
import com.ralrobex.spaceplus.main.viewnew.CircleGauge;
import com.ralrobex.spaceplus.util.ResourceUtils;

import helper.device.info.NotifyTipFormatter;

public class TemperatureDrawable extends Drawable {
    TextPaint textPaint;
    int temperature;
    int threshold;
    private CircleGauge gauge;

    public TemperatureDrawable() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ResourceUtils.sp(15));

        if (temperature >= 50 ) {
            textPaint.setColor(ResourceUtils.color(ColorResources.qnb_cpu_text_red));
        } else {
            textPaint.setColor(ResourceUtils.color(ColorResources.qnb_cpu_text_white));
        }
        // Center alignment makes the x passed to drawText the middle of the text, so draw can pass
        // half the width.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (gauge != null) {
            int centerX = getIntrinsicWidth() / 2;
            // The color is picked on every draw, so a new temperature or threshold shows on the
            // next render, and reaching the threshold exactly already turns the text red.
            if (temperature >= getThreshold() ) {
                textPaint.setColor(ResourceUtils.color(ColorResources.qnb_cpu_text_red));
            } else {
                textPaint.setColor(ResourceUtils.color(ColorResources.qnb_cpu_text_white));
            }
            String temperatureText = getTemperatureText();

            // Center the text vertically within the bounds
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float textHeight = fontMetrics.bottom - fontMetrics.top;
            float padding = (getIntrinsicHeight() -  textHeight)/2;
            // Example: height 40, top -14 and bottom 4 give textHeight 18, padding 11 and baseline
            // 25, so the glyph box spans 11 to 29.
            float baseLine = getIntrinsicHeight() - padding - fontMetrics.bottom;

            canvas.drawText(temperatureText, centerX, baseLine, textPaint);

        }
    }


    public void setTemperature( int temperature) {
        this.temperature = temperature;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public String getTemperatureText() {
        // The Celsius reading in the unit the user chose, so 42 becomes "42℃" or "108℉".
        return NotifyTipFormatter.formatTemperature(temperature);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter( ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Zero is not PixelFormat.OPAQUE, so drawToBitmap always allocates ARGB_8888 for this
        // drawable.
        return 0;
    }

    private void updateGauge() {
        int width = getBounds().width();
        int height = getBounds().height();

        // Passes half the shorter side and half the width and height, so 100 by 60 bounds give 30,
        // 50 and 30.
        CircleGauge gauge = new CircleGauge(Math.min(width, height) / 2, width / 2, height / 2);
        this.gauge  = gauge;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // The superclass must store the new bounds first, because updateGauge reads them through
        // getBounds.
        super.setBounds(left, top, right, bottom);
        updateGauge();
    }

    @Override
    public int getIntrinsicHeight() {
        return getBounds().height();
    }

    @Override
    public int getIntrinsicWidth() {
        return getBounds().width();
    }


    public Bitmap  toBitmap() {
        return drawToBitmap(this);
    }

    public static Bitmap drawToBitmap(Drawable drawable) {
        // Bitmap.createBitmap rejects a zero width or height, so the drawable needs non-empty
        // bounds before this call.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getBounds().width(), drawable.getBounds().height(),
            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas  canvas =  new  Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }
}
