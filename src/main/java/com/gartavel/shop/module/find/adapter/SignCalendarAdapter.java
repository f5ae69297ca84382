/*
 * Lays out one month as a fixed 49-cell grid: seven weekday headers, then six weeks of seven days,
 * each week starting on Monday. setYearMonth works out the month length, the previous month's
 * length, the weekday offset of the 1st and today's day number. bindHolder then turns each cell
 * position into a day of the previous, selected or next month. Days given to setSignedDays get a
 * visible mark, and today is circled only when the selected month is the one passed to the
 * constructor. setYearMonth must run before the grid is bound, because those fields stay zero
 * until then.
 */
package com.gartavel.shop.module.find.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignCalendarAdapter extends RecyclerView.Adapter {

    View.OnClickListener onItemClickListener;
    private Context context;
    /**
     * Day numbers of the selected month that show a mark; setSignedDays replaces this list.
     */
    private List<Integer> signedDays;
    private int daysInMonth;
    private int prevMonthDays;
    private int firstDayOffset;
    private int today;
    private int currentMonth;
    private int currentYear;
    /**
     * True only when setYearMonth got the constructor's year and month; only then is today
     * circled.
     */
    private boolean isCurrentMonth = false;

    public SignCalendarAdapter(Context context, int currentMonth, int currentYear) {
        this.context = context;
        onItemClickListener = new SignCalendarClickListener(this);
        signedDays = new ArrayList<>();
        this.currentMonth = currentMonth;
        this.currentYear = currentYear;
    }

    public void setYearMonth(int yearSelect, int monthSelect) {
        isCurrentMonth = false;
        if (currentMonth == monthSelect && currentYear == yearSelect) {
            isCurrentMonth = true;
        }
        Calendar calendar = Calendar.getInstance();
        // Day of the month of the real current date, read before the calendar is moved to the
        // selected month.
        today = calendar.get(Calendar.DAY_OF_MONTH);
        // Avoid rolling over into the next month when today's day does not exist in the selected month
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // monthSelect is used as Calendar's zero-based month; it is shifted by one for
        // DateUtils.daysInMonth below.
        calendar.set(Calendar.MONTH, monthSelect);
        calendar.set(Calendar.YEAR, yearSelect);
        int mCurrentMonth = calendar.get(Calendar.MONTH);
        int mCurrentYear = calendar.get(Calendar.YEAR);
        daysInMonth = DateUtils.daysInMonth(mCurrentYear, mCurrentMonth + 1);
        // For January (mCurrentMonth 0) the previous month is December of the year before.
        // Otherwise the zero-based value of the selected month equals the one-based number of the
        // previous month, so 4 (May) asks for month 4 (April).
        if (mCurrentMonth + 1 == 1) {
            prevMonthDays = DateUtils.daysInMonth(mCurrentYear - 1, 12);
        } else {
            prevMonthDays = DateUtils.daysInMonth(mCurrentYear, mCurrentMonth);
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Weeks start on Monday: Monday -> 0, ..., Sunday -> 6
        firstDayOffset = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so subtracting 2 gives Monday 0 through
        // Saturday 5 and Sunday -1, which is moved to 6.
        firstDayOffset -= 2;
        if (firstDayOffset == -1) {
            firstDayOffset = 6;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public CalendarViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_signin_calendar_adapter, parent, false);
        return new CalendarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CalendarViewHolder) holder, position);
    }

    public void bindHolder(CalendarViewHolder holder, int position) {
        int itemType = position;
        // Defaults saved in the holder are restored first because holders are reused across cells.
        // Without this a reused cell could keep a grey colour, today's circle or a mark from
        // another position.
        holder.dayText.setTextColor(holder.defaultTextColors);
        holder.dayText.setBackground(holder.defaultBackground);
        holder.markIcon.setVisibility(holder.defaultMarkVisibility);
        // The first row holds the weekday headers
        switch (itemType) {
            case 0:
                holder.dayText.setText("一");
                break;
            case 1:
                holder.dayText.setText("二");
                break;
            case 2:
                holder.dayText.setText("三");
                break;
            case 3:
                holder.dayText.setText("四");
                break;
            case 4:
                holder.dayText.setText("五");
                break;
            case 5:
                holder.dayText.setText("六");
                break;
            case 6:
                holder.dayText.setText("日");
                break;
            default:
                // Grid cells start at position 7, so currentPosition starts at 1 and the cell's
                // day is currentPosition - firstDayOffset. With the 1st on a Wednesday (offset 2)
                // after a 31-day month, positions 7 and 8 show 30 and 31 and position 9 shows 1.
                int currentPosition = position - 6;
                if (firstDayOffset >= currentPosition) {
                    holder.dayText.setText((prevMonthDays - firstDayOffset + currentPosition) + "");
                    holder.dayText.setTextColor(context.getResources().getColor(R.color.common_black_99_color));
                } else if (currentPosition - firstDayOffset > daysInMonth) {
                    holder.dayText.setText((currentPosition - firstDayOffset - daysInMonth) + "");
                    holder.dayText.setTextColor(context.getResources().getColor(R.color.common_black_99_color));
                } else {
                    // Today is circled only in the month matching the constructor's year and
                    // month.
                    if ((currentPosition - firstDayOffset) == today && isCurrentMonth) {
                        holder.dayText.setBackground(context.getResources().getDrawable(R.drawable.bg_red_2dp_stroke_60dp_solid_shape));
                    }
                    holder.dayText.setText((currentPosition - firstDayOffset) + "");
                    // When a marked day's number equals today, its background is cleared so that
                    // only the mark shows.
                    for (Integer sign : signedDays) {
                        if (sign == (currentPosition - firstDayOffset)) {
                            holder.markIcon.setVisibility(View.VISIBLE);
                            if ((currentPosition - firstDayOffset) == today) {
                                holder.dayText.setBackground(null);
                            }
                        }
                    }
                }
                break;
        }
    }

    public void setSignedDays(List<Integer> dayList) {
        signedDays = dayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Seven header cells plus six rows of seven days; an offset of at most 6 plus 31 days
        // needs 37 of the 42 day cells.
        return 49;
    }

    public class CalendarViewHolder extends RecyclerView.ViewHolder {

        private TextView dayText;
        private ImageView markIcon;
        private FrameLayout container;
        /**
         * Styling read from the freshly inflated layout, which bindHolder uses to undo any
         * per-cell styling.
         */
        private ColorStateList defaultTextColors;
        private Drawable defaultBackground;
        private int defaultMarkVisibility;

        public CalendarViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.layout_signin_calendar_adapter_text);
            markIcon = itemView.findViewById(R.id.layout_signin_calendar_adapter_img);
            container = itemView.findViewById(R.id.layout_signin_calendar_adapter_fl);
            defaultTextColors = dayText.getTextColors();
            defaultBackground = dayText.getBackground();
            defaultMarkVisibility = markIcon.getVisibility();
        }
    }
}
