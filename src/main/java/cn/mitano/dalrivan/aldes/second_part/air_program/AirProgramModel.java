/*
 * A Parcelable holding one program cell (day, mode and hour), so that lists of edited cells can
 * travel in intent extras to UpdateProgramService.
 */
package cn.mitano.dalrivan.aldes.second_part.air_program;

import android.os.Parcel;
import android.os.Parcelable;

public class AirProgramModel implements Parcelable {
    private String mDay;
    private String mMode;
    private int mHour;

    /**
     * The argument order is hour, day, mode, which differs from the field and parcel order.
     */
    public AirProgramModel(int hour, String day, String mode) {
        mDay = day;
        mMode = mode;
        mHour = hour;
    }

    /**
     * Reads day, mode and hour, in the same order that writeToParcel writes them. Changing one
     * order without the other mixes up the fields.
     */
    protected AirProgramModel(Parcel in) {
        mDay = in.readString();
        mMode = in.readString();
        mHour = in.readInt();
    }


    public String getDay() {
        return mDay;
    }

    public String getMode() {
        return mMode;
    }

    public int getHour() {
        return mHour;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mDay);
            dest.writeString(mMode);
            dest.writeInt(mHour);
    }

    public static final Creator<AirProgramModel> CREATOR = new Creator<AirProgramModel>() {
        @Override
        public AirProgramModel createFromParcel(Parcel in) {
            return new AirProgramModel(in);
        }

        @Override
        public AirProgramModel[] newArray(int size) {
            return new AirProgramModel[size];
        }
    };
}
