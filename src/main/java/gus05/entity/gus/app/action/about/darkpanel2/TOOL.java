package gus05.entity.gus.app.action.about.darkpanel2;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Small helpers of the dark about panel.
 */
class TOOL {

  /**
   * Formats a date as eight digits, year then month then day, in the default time zone.
   */
  public static final SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyyMMdd");

  private static final Random random = new Random();

  public static Color randomColor() {
    // Each channel is drawn from 0 to 255 inclusive, since nextInt excludes its bound.
    return new Color(random.nextInt(256),random.nextInt(256),random.nextInt(256));
    }

  public static String gus05_copyright() {
    return "framework gus05, Copyright (c) 2007 "+new SimpleDateFormat("yyyy").format(new Date())+" Jean Martin";
    }

  /**
   * Whole days from the date to today.
   */
  public static long daysFrom(Date date) {
    // toDays truncates, so a date 47 hours ago gives 1, and a future date gives zero or a negative
    // count.
    return TimeUnit.MILLISECONDS.toDays(new Date().getTime()-date.getTime());
    }
  }
