/*
 * Loads air program rows for one day, ordered by hour ascending. The second constructor narrows
 * the URI to a single hour of that day.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.air;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;

public class AirPmProgramLoader extends CursorLoader {

    public AirPmProgramLoader(Context ctx, String selection, String[] selectionArgs, String programDay) {

        super(ctx, AldesContract.ProgramTable.buildUriWithProgramDay(programDay),
                AldesContract.ProgramTable.PROJ_PROGRAM.COLS, selection, selectionArgs,
                "program.hour ASC");
    }

    /**
     * programDay and hour are passed unchanged to the URI builder, so the caller supplies the day
     * string format that the program table expects.
     */
    public AirPmProgramLoader(Context ctx, String selection, String[] selectionArgs, String programDay, int hour) {

        super(ctx, AldesContract.ProgramTable.buildUriWithProgramDayAndProgramHour(programDay, hour),
                AldesContract.ProgramTable.PROJ_PROGRAM.COLS, selection, selectionArgs,
                "program.hour ASC");
    }
}
