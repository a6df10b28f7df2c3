package com.norvevik.pmbok.pdf.application;

import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Formatters provide common date representation in the system
 */
public class DateTimeFormatters {

  /**
   * The locale is fixed to Russian, so month and weekday names come out in Russian whatever the
   * JVM default locale is.
   */
  private static final Locale LOCALE_RU = new Locale("ru", "RU");

  /**
   * styles:
   * * F - full date with week day ( "воскресенье, 28 августа 2016 г.")
   * * L - long date ( "28 августа 2016 г." )
   * * M - medium date ( "28 авг. 2016 г.")
   * * S - short date ( "28.08.2016")
   * <p>
   * long date with short time
   */
  public static final DateTimeFormatter LS = DateTimeFormat.forStyle("LS").withLocale(LOCALE_RU);

  /**
   * short date without time
   */
  public static final DateTimeFormatter S = DateTimeFormat.forStyle("S-").withLocale(LOCALE_RU);
}
