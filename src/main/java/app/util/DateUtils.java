package app.util;

/**
 * DateUtils3's date helpers under the name the time and format classes import.
 */
public class DateUtils extends DateUtils3 {
}
