/*
 * A CursorLoader over the program table for one day, or for one day and hour, which returns the
 * shared projection ordered by hour ascending.
 */
package cn.mitano.dalrivan.aldes.second_part.air_program;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;

public class AirProgramLoader extends CursorLoader {

    public AirProgramLoader(Context context, String selection, String[] selectionArgs, String day) {
        super(context, AldesContract.ProgramTable.buildUriWithProgramDay(day),
                AldesContract.ProgramTable.PROJ_PROGRAM.COLS,
                selection,
                selectionArgs,
                "program.hour ASC");
    }

    /**
     * The day and hour go into the URI, and the caller's selection and arguments are passed
     * through unchanged.
     */
    public AirProgramLoader(Context context, String selection, String[] selectionArgs, String day, int hour) {
        super(context, AldesContract.ProgramTable.buildUriWithProgramDayAndProgramHour(day, hour),
                AldesContract.ProgramTable.PROJ_PROGRAM.COLS,
                selection,
                selectionArgs,
                "program.hour ASC");
    }

}
