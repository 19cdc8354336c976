/*
 * Custom view that paints a text-based time display: large hours and minutes, smaller seconds, an
 * AM/PM marker and a battery percentage to their right, an optional weekday row above with today
 * highlighted, and an optional formatted date below. A caller passes every setting and the moment
 * to show through config, then triggers a redraw; onDraw reads only the fields config stored, so
 * drawing before config throws on the still-null shadow flag and font. Every size and offset is a
 * fraction of radius, measured from one baseline taken from the large digits' font metrics.
 */
package com.elverio.salary.tracker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AnalogClock extends View {
    /**
     * Supplies the instant for the digits, seconds and AM/PM marker; config overwrites it with the
     * passed Date.
     */
    private Calendar cal = Calendar.getInstance();
    /**
     * Set from config's Date like cal, so the weekday highlight and the date text follow the time.
     */
    private Calendar time_now;
    private float centerX;
    private float centerY;
    /**
     * Scale for every size and offset on screen; config always sets it to 250.
     */
    private int radius;
    private boolean Showdate;
    private boolean Showday;
    /**
     * Text colour, and also the shadow colour when shadow is on.
     */
    private int color3;
    /**
     * Only read as the colour of the zero-radius shadow layer set when shadow is off.
     */
    private int color5;
    /**
     * Index into values choosing the date pattern; it must be 0 to 11 or onDraw throws
     * ArrayIndexOutOfBoundsException.
     */
    private int form;
    /**
     * Shown as text with a "%" suffix when bat is set; no range check is made.
     */
    private int battery;
    private Boolean shadow,twh;
    private Typeface typeface;
    private boolean sec;
    private boolean bat;
    /**
     * Key "1" to "10" choosing which font asset onDraw loads; any other value keeps the previous
     * typeface and size factor.
     */
    private String font;
     private Paint paint = new Paint();
        /**
         * Fraction of radius used as the main digit size; onDraw reassigns it per font and it
         * persists between draws, starting at 0.9 (225 px at radius 250).
         */
        private double txtsize=0.9;
    /**
     * SimpleDateFormat patterns selected by form; for example, form 4 prints year, month and day
     * as digits joined by dashes.
     */
    private CharSequence[] values = new CharSequence[]{"d MMM yyyy", "MMM d yyyy", "yyyy MMM d", "dd-MM-yyyy", "yyyy-MM-dd", "dd-yyyy-MM",
            "d-MMM-yyyy","MMM-d-yyyy", "yyyy-MMM-d", "dd:MM:yyyy", "yyyy:MM:dd", "dd:yyyy:MM"};

    public AnalogClock(Context context) {
        super(context);

        // Set once here; onDraw changes style, size, alpha and typeface on this same Paint every
        // frame but never this flag.
        this.paint.setAntiAlias(true);
        this.time_now = new GregorianCalendar();


    }


    /**
     * Stores all display settings and the moment to show; x and y are the centre in view pixels.
     * It does not request a redraw itself, so the view must be invalidated separately for the
     * change to appear.
     */
    public void config(float x, float y, int r, Date t, boolean showDate, boolean showDay, int clockColor, int backgroundColor, Boolean twentyFourHour, Boolean shadow, int battery, Boolean showSeconds, Boolean showBattery, int form, String font) {


        this.form=form;
        this.bat=showBattery;
        this.battery=battery;
        this.twh = twentyFourHour;
        this.sec=showSeconds;
        this.centerX = x;
        this.shadow = shadow;
        this.centerY = y;
        this.radius = 250;
        this.Showdate = showDate;
        this.Showday = showDay;
        this.color3 = clockColor;
        this.color5 = backgroundColor;
        this.font = font;
        // font must be non-null and twentyFourHour and shadow must be non-null, or onDraw throws
        // NullPointerException when it compares or unboxes them.
        cal.setTime(t);
        time_now.setTime(t);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.paint != null) {
            // Calendar numbers the days from SUNDAY = 1 to SATURDAY = 7, the values the weekday
            // row compares against.
            int dayofweek = this.time_now.get(Calendar.DAY_OF_WEEK);
            // Formats with the default locale, so month names in the MMM patterns follow the
            // device language.
            SimpleDateFormat dateFormat = new SimpleDateFormat((String) this.values[this.form]);
            String dateText = dateFormat.format(this.time_now.getTime());
            Date time = this.cal.getTime();
            // Shadow uses the clock colour with a 4 px blur offset 1 px right and down, and
            // applies to all text drawn with this paint.
            if (this.shadow) {
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setShadowLayer(4.0f, 1.0f, 1.0f, this.color3);

            }
            else
            {


                // A zero radius clears any shadow layer left on the shared paint by an earlier
                // draw.
                this.paint.setShadowLayer(0f,0f,0f, this.color5);

            }
            // Each font key sets its own size factor and loads its asset again on every draw; a
            // failed load is only logged, leaving typeface at its previous value, which is null
            // (the default font) on the first draw.
            if (font.equals("1"))
            {  txtsize=0.85;
                try {
                    this.typeface = Typeface.createFromAsset(getContext().getAssets(), "a.ttf");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            else if (font.equals("2"))
            {  txtsize=0.85;
                try {
                    this.typeface = Typeface.createFromAsset(getContext().getAssets(), "b.ttf");
                } catch (Exception e) {
                    e.printStackTrace();


                }
            }
            else if (font.equals("3"))
            {  txtsize=0.85;
                try {
                    this.typeface = Typeface.createFromAsset(getContext().getAssets(), "c.ttf");
                } catch (Exception e) {
                    e.printStackTrace();


                }
            }
           else  if (font.equals("4"))
            {
                try {  txtsize=0.74;
                    this.typeface = Typeface.createFromAsset(getContext().getAssets(), "d.ttf");
                } catch (Exception e) {
                    e.printStackTrace();


                }
            }
          else  if (font.equals("5"))
            {  txtsize=0.9;
                try {
                    this.typeface = Typeface.createFromAsset(getContext().getAssets(), "e.ttf");
                } catch (Exception e) {
                    e.printStackTrace();


                }
            }
            else if (font.equals("6"))
            {   txtsize=0.94;
                try {
                    this.typeface = Typeface.createFromAsset(getContext().getAssets(), "f.ttf");
                } catch (Exception e) {
                    e.printStackTrace();


                }
            }
          else  if (font.equals("7"))
            {   txtsize=0.72;
                try {
                    this.typeface = Typeface.createFromAsset(getContext().getAssets(), "g.ttf");
                } catch (Exception e) {
                    e.printStackTrace();


                }
            }
            else if (font.equals("8"))
            {  txtsize=0.82;
                try {
                    this.typeface = Typeface.createFromAsset(getContext().getAssets(), "h.ttf");
                } catch (Exception e) {
                    e.printStackTrace();


                }
            }
            else if (font.equals("9"))
            { txtsize=0.7;
                try {
                    this.typeface = Typeface.createFromAsset(getContext().getAssets(), "i.ttf");
                } catch (Exception e) {
                    e.printStackTrace();


                }
            }
            else if (font.equals("10"))
            {   txtsize=0.8;
                try {
                    this.typeface = Typeface.createFromAsset(getContext().getAssets(), "j.ttf");
                } catch (Exception e) {
                    e.printStackTrace();


                }
            }


            try {
                this.paint.setTypeface(typeface);
            } catch (Exception e) {

                e.printStackTrace();
            }
            Paint.FontMetrics fm = new Paint.FontMetrics();
            this.paint.setTextAlign(Paint.Align.CENTER);

            this.paint.setColor(color3);

            this.paint.setStyle(Paint.Style.FILL);
               // For example, font "4" gives 250 × 0.74 = 185 px digits.
               this.paint.setTextSize((float) (((double) this.radius) * txtsize));
              this.paint.setTypeface(typeface);
            // Metrics are taken at the large size and reused for every later y position even after
            // the size shrinks, so every element stays anchored to the digits; ascent is negative,
            // so centerY - (ascent + descent) / 2 puts the digits' vertical middle on centerY.
            this.paint.getFontMetrics(fm);
            // setColor also copied the alpha of clockColor; this forces the text fully opaque
            // regardless.
            this.paint.setAlpha(255);

            // 12-hour mode uses hh (01 to 12) and adds the AM/PM marker; 24-hour mode uses kk,
            // which counts 1 to 24, so the midnight hour shows as 24.
            if (!this.twh) {
                SimpleDateFormat dater = new SimpleDateFormat("hh:mm");
                String string = dater.format(time);

                // The digits are centred 0.1 × radius (25 px) left of centerX, leaving room for
                // the small column centred at centerX + 0.9 × radius (225 px).
                canvas.drawText(string, (float) (((double) this.centerX) - (((double) this.radius) * 0.1D)), this.centerY - (fm.ascent + fm.descent) / 2.0f, this.paint);

                this.paint.setMaskFilter(null);
                this.paint.setTextSize((float) (((double) this.radius) * 0.15D));

                SimpleDateFormat dater2 = new SimpleDateFormat("a");
                String string2 = dater2.format(time);


                // AM/PM sits 0.4 × radius (100 px) above the digits' baseline at 0.15 × radius
                // (37.5 px).
                canvas.drawText(string2, (float) (((double) this.centerX + (((double) ((float) this.radius)) * 0.9D))), (float) (((double) (this.centerY - (fm.ascent + fm.descent) / 2.0f)) - (((double) this.radius) * 0.4D)), this.paint);
            } else {


                SimpleDateFormat dater = new SimpleDateFormat("kk:mm");
                String string = dater.format(time);

                canvas.drawText(string, (float) (((double) this.centerX) - (((double) this.radius) * 0.1D)), this.centerY - (fm.ascent + fm.descent) / 2.0f, this.paint);


            }
            this.paint.setMaskFilter(null);
            // Set again because the 24-hour branch skipped the earlier change; seconds and battery
            // share the 37.5 px size.
            this.paint.setTextSize((float) (((double) this.radius) * 0.15D));
            if (sec) {
                SimpleDateFormat dates = new SimpleDateFormat("ss");
                String bbo = ":" + dates.format(time);
                // Seconds share the main baseline and carry a leading colon, giving a string like
                // ":07".
                canvas.drawText(bbo, (float) (((double) this.centerX + (((double) ((float) this.radius)) * 0.9D))),
                        ((this.centerY - (fm.ascent + fm.descent) / 2.0f)), this.paint);


            }

            if (bat) {
                String bb = battery + "%";
                // Battery sits 0.2 × radius (50 px) above the baseline, between the seconds and
                // the AM/PM marker.
                canvas.drawText(bb, (float) (((double) this.centerX + (((double) ((float) this.radius)) * 0.9D))),
                        (float) (((double) (this.centerY - (fm.ascent + fm.descent) / 2.0f)) - (((double) this.radius) * 0.2D)), this.paint);


            }

            // Weekday and date text use 0.12 × radius, which is 30 px at radius 250.
            this.paint.setTextSize((float) (((double) this.radius) * 0.12D));
            if (this.Showday) {
                // The current day is drawn opaque, the other days faded
                Rect bounds = new Rect();
                this.paint.getTextBounds("WED", 0, 3, bounds);
                // The step is 1.3 times the measured width of "WED" at this size, so the seven
                // labels run from SUN at −3 steps to SAT at +3 with WED centred on centerX, all
                // 0.7 × radius (175 px) above the baseline.
                int width = (int) (((double) bounds.width()) * 1.3D);
                if (dayofweek == 4) {
                    this.paint.setAlpha(255);
                    canvas.drawText("WED", this.centerX,
                            (float) (((double) (this.centerY - (fm.ascent + fm.descent) / 2.0f)) - (((double) this.radius) * 0.7D)), this.paint);

                } else {
                    this.paint.setAlpha(50);
                    canvas.drawText("WED", this.centerX, (float) (((double) (this.centerY - (fm.ascent + fm.descent) / 2.0f)) - (((double) this.radius) * 0.7D)), this.paint);

                }

                if (dayofweek == 5) {
                    this.paint.setAlpha(255);
                    canvas.drawText("THU", ((float) width) + this.centerX, (float) (((double) (this.centerY - (fm.ascent + fm.descent) / 2.0f)) - (((double) this.radius) * 0.7D)), this.paint);
                } else {
                    this.paint.setAlpha(50);
                    canvas.drawText("THU", ((float) width) + this.centerX, (float) (((double) (this.centerY - (fm.ascent + fm.descent) / 2.0f)) - (((double) this.radius) * 0.7D)), this.paint);
                }

                if (dayofweek == 6) {
                    this.paint.setAlpha(255);
                    canvas.drawText("FRI", this.centerX + ((float) (width * 2)), (float) (((double) (this.centerY - (fm.ascent + fm.descent) / 2.0f)) - (((double) this.radius) * 0.7D)), this.paint);
                } else {
                    this.paint.setAlpha(50);
                    canvas.drawText("FRI", this.centerX + ((float) (width * 2)), (float) (((double) (this.centerY - (fm.ascent + fm.descent) / 2.0f)) - (((double) this.radius) * 0.7D)), this.paint);
                }

                if (dayofweek == 7) {
                    this.paint.setAlpha(255);
                    canvas.drawText("SAT", this.centerX + ((float) (width * 3)), (float) (((double) (this.centerY - (fm.ascent + fm.descent) / 2.0f)) - (((double) this.radius) * 0.7D)), this.paint);
                } else {
                    this.paint.setAlpha(50);
                    canvas.drawText("SAT", this.centerX + ((float) (width * 3)), (float) (((double) (this.centerY - (fm.ascent + fm.descent) / 2.0f)) - (((double) this.radius) * 0.7D)), this.paint);
                }

                if (dayofweek == 3) {
                    this.paint.setAlpha(255);
                    canvas.drawText("TUE", this.centerX - ((float) width), (float) (((double) (this.centerY - (fm.ascent + fm.descent) / 2.0f)) - (((double) this.radius) * 0.7D)), this.paint);
                } else {
                    this.paint.setAlpha(50);
                    canvas.drawText("TUE", this.centerX - ((float) width), (float) (((double) (this.centerY - (fm.ascent + fm.descent) / 2.0f)) - (((double) this.radius) * 0.7D)), this.paint);
                }

                if (dayofweek == 2) {
                    this.paint.setAlpha(255);
                    canvas.drawText("MON", this.centerX - ((float) (width * 2)), (float) (((double) (this.centerY - (fm.ascent + fm.descent) / 2.0f)) - (((double) this.radius) * 0.7D)), this.paint);
                } else {
                    this.paint.setAlpha(50);
                    canvas.drawText("MON", this.centerX - ((float) (width * 2)), (float) (((double) (this.centerY - (fm.ascent + fm.descent) / 2.0f)) - (((double) this.radius) * 0.7D)), this.paint);
                }

                if (dayofweek == 1) {
                    this.paint.setAlpha(255);
                } else {
                    this.paint.setAlpha(50);
                }
                // SUN uses one drawText for both cases; only the alpha chosen above differs.
                canvas.drawText("SUN", this.centerX - ((float) (width * 3)), (float) (((double) (this.centerY - (fm.ascent + fm.descent) / 2.0f)) - (((double) this.radius) * 0.7D)), this.paint);
            }
            this.paint.setTextAlign(Paint.Align.CENTER);

            if (this.Showdate) {
                // Reset because the weekday row leaves alpha at 50 whenever Sunday is not today.
                this.paint.setAlpha(255);
                // The date goes 0.2 × radius (50 px) below the main baseline at the 30 px size.
                canvas.drawText(dateText, this.centerX, (float) (((double) (this.centerY - (fm.ascent + fm.descent) / 2.0f)) + (((double) ((float) this.radius)) * 0.2D)), this.paint);
            }
        }
    }


}
