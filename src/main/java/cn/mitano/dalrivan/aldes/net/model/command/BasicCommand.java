package cn.mitano.dalrivan.aldes.net.model.command;

import cn.mitano.dalrivan.aldes.utils.Constants;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of POST .../commands: {"method": "changeMode", "params": [...]}.
 */
public class BasicCommand {

    /**
     * Gson writes this fixed value for every instance; there is no setter.
     */
    @SerializedName("method")
    private String mMethod = Constants.METHOD_CHANGE_MODE;

    @SerializedName("params")
    private List<String> mParams;

    /**
     * @param options The mode letter, followed for the holiday mode by its start and end dates.
     */
    public BasicCommand(List<String> options) {
        mParams = options;
    }
}
