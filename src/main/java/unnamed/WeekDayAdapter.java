/*
 * Supplies one header cell per day of the week, beginning at the calendar's first day of week and
 * wrapping past the last. getItem and getView map a position to a Calendar day-of-week number by
 * the same wrap rule, and getView sets the single shared calendar to that day before reading its
 * names.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvomex.garage.nian.R;

import java.util.Calendar;
import java.util.Locale;

public final class WeekDayAdapter  extends BaseAdapter {

    /**
     * Narrow day names are used from API 26 on, and short names before that.
     */
    public static final int DAY_HEADER_FORMAT =
            Build.VERSION.SDK_INT >= 26 ? Calendar.NARROW_FORMAT : Calendar.SHORT;

    public final Calendar calendar;
    public final int daysInWeek;
    public final int firstDayOfWeek;

    public WeekDayAdapter() {
        calendar = CalendarUtils.getUtcCalendarOf(null);
        daysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
        firstDayOfWeek = calendar.getFirstDayOfWeek();
    }

    @Override
    public int getCount() {
        return daysInWeek;
    }

    @Override
    public Object getItem(int position) {
        // With firstDayOfWeek 2 (Monday) and 7 days, position 5 gives 7 (Saturday) and position 6
        // wraps to 8 - 7 = 1 (Sunday); positions past the count give null.
        return position >= daysInWeek ? null : position + firstDayOfWeek > daysInWeek
                ? position + firstDayOfWeek - daysInWeek : position + firstDayOfWeek;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressLint("WrongConstant")
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view  = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, parent, false);
        }
        calendar.set(Calendar.DAY_OF_WEEK, position + firstDayOfWeek > daysInWeek
                ? position + firstDayOfWeek - daysInWeek : position + firstDayOfWeek);
        view.setText(calendar.getDisplayName(
                Calendar.DAY_OF_WEEK,
                DAY_HEADER_FORMAT,
                view.getResources().getConfiguration().locale));
        // The spoken description uses the long name in the default locale, while the visible text
        // uses the view's configuration locale.
        view.setContentDescription(
                String.format(
                        parent.getContext().getString(R.string.mtrl_picker_day_of_week_column_header),
                        calendar.getDisplayName(
                                Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())));
        return view;
    }

}
