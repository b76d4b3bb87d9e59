// Stand-in for the Basic4Android runtime's DateTime keywords used by this project.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

	public static void setDateFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern);
	}

	public static long DateParse(String date) throws ParseException {
		return dateFormat.parse(date).getTime();
	}

	private static int field(long ticks, int field) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c.get(field);
	}

	public static int GetMonth(long ticks) {
		return field(ticks, Calendar.MONTH) + 1;
	}

	public static int GetYear(long ticks) {
		return field(ticks, Calendar.YEAR);
	}
}
