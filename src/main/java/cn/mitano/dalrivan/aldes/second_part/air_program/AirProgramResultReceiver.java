package cn.mitano.dalrivan.aldes.second_part.air_program;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Brings the result of an UpdateProgramService upload or reset back to the screen: 1 when it is
 * done, 0 when it failed. A result that arrives while no {@link Receiver} is set is dropped.
 */
public class AirProgramResultReceiver extends ResultReceiver {

    private Receiver mReceiver;

    /**
     * @param handler the handler whose thread receives the results
     */
    public AirProgramResultReceiver(Handler handler) {
        // With a null handler, ResultReceiver calls onReceiveResult on the thread that sends the
        // result instead of posting it.
        super(handler);
    }

    /**
     * @param receiver the listener of the results, or null to stop listening
     */
    public void setReceiver(Receiver receiver) {
        mReceiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Read once into a local so that a setReceiver(null) between the check and the call cannot
        // cause a NullPointerException.
        Receiver receiver = mReceiver;
        if (receiver != null) {
            receiver.onReceiveResult(resultCode, resultData);
        }
    }

    /**
     * Listener of the results.
     */
    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
