package cn.mitano.dalrivan.aldes.net.model.statistic;

import com.google.gson.annotations.SerializedName;

/**
 * Entity that define the statistics of the water's product
 */
public class WaterStatistic extends Statistic {

    /**
     * The three totals map to the server keys exactly as written, including the upper-case "PAC".
     */
    @SerializedName("conso_tot_venti")
    private int mConsoVenti;
    @SerializedName("conso_tot_PAC")
    private int mConsoPAC;
    @SerializedName("conso_tot_elec")
    private int mConsoElec;

    /**
     * Constructor
     *
     * @param type       the type of the statistic
     * @param date       the date of the statistic
     * @param consoVenti the total ventilation consumption of the statistic
     * @param consoPAC   the total PAC consumption of the statistic
     * @param consoElec  the total electric consumption of the statistic
     */
    public WaterStatistic(String type, String date, int consoVenti, int consoPAC, int consoElec) {
        // Gson sets these fields directly, so a missing key leaves that total at 0 rather than
        // failing.
        super(type, date);
        mConsoVenti = consoVenti;
        mConsoPAC = consoPAC;
        mConsoElec = consoElec;
    }

    public int getConsoVenti() {
        return mConsoVenti;
    }

    public void setConsoVenti(int consoVenti) {
        this.mConsoVenti = consoVenti;
    }

    public int getConsoPAC() {
        return mConsoPAC;
    }

    public void setConsoPAC(int consoPAC) {
        this.mConsoPAC = consoPAC;
    }

    public int getConsoElec() {
        return mConsoElec;
    }

    public void setConsoElec(int consoElec) {
        this.mConsoElec = consoElec;
    }
}
