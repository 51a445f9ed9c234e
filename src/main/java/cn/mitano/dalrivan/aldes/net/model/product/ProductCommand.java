/*
 * Holds one command string mapped to the JSON key "command"; ProductIndicator keeps a list of
 * these for its week planning.
 */
package cn.mitano.dalrivan.aldes.net.model.product;

import com.google.gson.annotations.SerializedName;

/**
 * Entity that contains information about the command
 */
public class ProductCommand {

    @SerializedName("command")
    private String mCommand;

    public String getCommand() {
        return mCommand;
    }

    public void setCommand(String command) {
        this.mCommand = command;
    }
}
