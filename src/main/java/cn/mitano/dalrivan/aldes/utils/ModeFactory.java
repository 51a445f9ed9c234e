package cn.mitano.dalrivan.aldes.utils;

/**
 * Factory for mode string and mode int
 */

public final class ModeFactory {
    private static final int[] MODE_IDS = {0,1,2,3,4};
    private static final String[] MODE_VALUES = {"Z","W","V","Y","X"};

    private ModeFactory() {}

    /**
     * The mode must be in 0..4, otherwise this throws ArrayIndexOutOfBoundsException. Code and
     * letter correspond by array position.
     */
    public static String getMode(int mode) {
        return MODE_VALUES[mode];
    }

    /**
     * Unknown or null input falls back to 0, which is MODE_AUTO in Constants.
     */
    public static int getModeIndex(String mode){
        int i = 0;
        for(String m : MODE_VALUES){
            if(m.equals(mode)){
                return i;
            }
            i++;
        }
        //return auto should never happen
        return Constants.MODE_AUTO;
    }
}
