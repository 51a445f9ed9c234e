/*
 * Fills this LinearLayout with one of two layouts, picked by whether the device uses 24-hour time.
 */
package cn.mitano.dalrivan.aldes.utils.air_program;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.mitano.dalrivan.aldes.R;

public class ViewMode extends LinearLayout {

    public ViewMode(Context context) {
        super(context);
        init();
    }

    public ViewMode(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewMode(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The format is checked only during construction, so a change of setting needs a new
        // instance.
        if(DateFormat.is24HourFormat(getContext())){
            inflate(getContext(), R.layout.program_view_mode_24h, this);
        } else {
            inflate(getContext(), R.layout.program_view_mode_ampm, this);
        }

    }
}
