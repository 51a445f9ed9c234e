package cn.mitano.dalrivan.aldes.net.model.command;

import cn.mitano.dalrivan.aldes.utils.Constants;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of POST .../commands: {"method": "changePlanningMode", "params": [...]}.
 */
public class ProgramCommand {

    @SerializedName("method")
    private String mMethod = Constants.METHOD_CHANGE_PLANNING_MODE;

    @SerializedName("params")
    private List<String> mParams;

    /**
     * @param commands One three-character code (day, hour, mode) per hour of the week.
     */
    public ProgramCommand(List<String> commands) {
        // Kept as given; a full week is 7 × 24 = 168 codes.
        mParams = commands;
    }
}
