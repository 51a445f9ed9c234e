/*
 * Drives a two-step pick, first a date and then a time, through the material picker dialogs while
 * editing its own copy of the calendar. launchDateDialog snapshots the current value, onDateSet
 * writes the date and opens the time dialog, and onTimeSet writes the hour and minute and notifies
 * the listener. Cancelling either dialog restores the snapshot, so a date picked before a
 * cancelled time dialog is undone.
 */
package cn.mitano.dalrivan.aldes.utils;

import android.app.FragmentManager;
import android.content.DialogInterface;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimeController implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, DialogInterface.OnCancelListener {
    private FragmentManager fragmentManager;
    private Calendar date;
    private Calendar oldDate;
    private Calendar minDate;
    private boolean is24Hours;

    OnDateTimeSetListener onDateTimeSetListener;
    private int accentColor;

    public DateTimeController(FragmentManager fragmentManager, Calendar calendar, boolean is24Hours, int accentColor) {
        this.fragmentManager = fragmentManager;
        date = Calendar.getInstance();
        oldDate = Calendar.getInstance();
        minDate = Calendar.getInstance();
        // The caller's calendar is copied by time into three new instances, so later picks never
        // change it; minDate starts equal to the initial value.
        date.setTime(calendar.getTime());
        oldDate.setTime(calendar.getTime());
        minDate.setTime(calendar.getTime());
        this.is24Hours = is24Hours;
        this.accentColor = accentColor;
    }

    public Calendar getCalendar() {
        // Returns the internal instance, so changes made through it affect what the dialogs and
        // getDateAndTime use.
        return  date;
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener onDateTimeSetListener) {
        this.onDateTimeSetListener = onDateTimeSetListener;
    }

    public void setMinCalendar(Calendar minCalendar) {
        minDate.setTime(minCalendar.getTime());
        // The stored value is raised to the minimum when it is earlier. The listener is called
        // without a null check, so it must be set first.
        if(date.getTime().getTime() < minCalendar.getTime().getTime()) {
            date.setTime(minCalendar.getTime());
            onDateTimeSetListener.onDateTimeSet();
        }
    }

    private void setDate(int year, int month, int day) {
        // The picker's monthOfYear goes straight to Calendar.set, which counts months from 0.
        date.set(year,month,day);
    }

    private void setTime(int hour, int minute){
        date.set(Calendar.HOUR_OF_DAY,hour);
        date.set(Calendar.MINUTE,minute);
    }

    public String getDateAndTime(){
        String format;
        if(is24Hours){
            format = "EEEE dd MMMM yyyy, HH:mm";
        }
        else {
            // For example, 14:05 shows as "14:05" with HH:mm and as "2:05 PM" with h:mm a; day
            // names, month names and the AM/PM marker follow the default locale.
            format = "EEEE dd MMMM yyyy, h:mm a";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setCalendar(date);
        return formatter.format(date.getTime());

    }


    public  void launchDateDialog(){
        saveDate();
        DatePickerDialog datePicker = DatePickerDialog.newInstance(
                this,
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DATE)
        );
        datePicker.setMinDate(minDate);
        datePicker.setAccentColor(accentColor);
        datePicker.setOnCancelListener(this);
        datePicker.show(fragmentManager, "Datepickerdialog");
    }

    private void launchTimeDialog(){
        TimePickerDialog timePicker = TimePickerDialog.newInstance(
                this,
                date.get(Calendar.HOUR_OF_DAY),
                date.get(Calendar.MINUTE),
                is24Hours
        );
        timePicker.setAccentColor(accentColor);
        timePicker.setOnCancelListener(this);
        timePicker.show(fragmentManager, "Timepickerdialog");
    }

    private void saveDate() {
        oldDate.setTime(date.getTime());
    }

    private void restoreDate(){
        date.setTime(oldDate.getTime());
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        setTime(hourOfDay, minute);
        onDateTimeSetListener.onDateTimeSet();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        setDate(year, monthOfYear, dayOfMonth);
        launchTimeDialog();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        restoreDate();
    }

}
