package cn.mitano.dalrivan.aldes.net.model.command;

import cn.mitano.dalrivan.aldes.utils.Constants;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of POST .../commands: {"method": "changeTemperatureReference", "params": [...]}.
 */
public class TemperatureCommand {

    @SerializedName("method")
    private String mMethod = Constants.METHOD_CHANGE_TEMPERATURE_REFERENCE;

    /**
     * Written as JSON numbers, for example 21.5; Gson omits a null list by default.
     */
    @SerializedName("params")
    private List<Float> mParams;

    /**
     * @param values The new reference temperature(s).
     */
    public TemperatureCommand(List<Float> values) {
        mParams = values;
    }
}
