package com.elverio.salary.tracker;

/**
 * The screen width in pixels, set by ViewPdfActivity and read for the PDF thumbnails.
 */
public class ScanConstants {
    public static int ScreenWidth;
}
