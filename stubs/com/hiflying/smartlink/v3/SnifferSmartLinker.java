// Stand-in for the hiflying SmartLink library (not served here): only the members the app calls.
package com.hiflying.smartlink.v3;

import android.content.Context;

import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

import java.util.Locale;

/**
 * Plays the part of a device being paired: {@link #start} answers on a background thread with one
 * linked module, whose MAC address is derived from the ssid and password, then reports completion.
 *
 * A test can make the next run time out instead with {@link #setTimeOutForTest(boolean)}.
 */
public class SnifferSmartLinker {

    /** Delay before the simulated device answers, in ms */
    private static final long ANSWER_DELAY_MS = 200L;

    private static SnifferSmartLinker sInstance;

    /** When true, the next start reports a time-out instead of a linked module */
    private static volatile boolean sTimeOutNext;

    private volatile OnSmartLinkListener mListener;

    /** Number of the current run; a run that is no longer current reports nothing */
    private volatile int mRun;

    private SnifferSmartLinker() {
    }

    /**
     * @return the single linker (the library's spelling is kept)
     */
    public static synchronized SnifferSmartLinker getInstence() {
        if (sInstance == null) {
            sInstance = new SnifferSmartLinker();
        }
        return sInstance;
    }

    /**
     * Test hook: when set, the next call to {@link #start} calls
     * {@link OnSmartLinkListener#onTimeOut()} instead of linking a module. It applies to one run
     * only. Nothing in the app calls it.
     */
    public static void setTimeOutForTest(boolean timeOut) {
        sTimeOutNext = timeOut;
    }

    /**
     * @param listener receiver of the results of the next runs
     */
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        mListener = listener;
    }

    /**
     * Starts a run sending the network credentials. Returns at once; the listener is called later
     * from a background thread.
     *
     * @param context  any context
     * @param password Wi-Fi password
     * @param ssid     Wi-Fi network name
     * @throws Exception when the run cannot be started (no context)
     */
    public void start(Context context, final String password, final String ssid) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        final boolean timeOut = sTimeOutNext;
        sTimeOutNext = false;
        final OnSmartLinkListener listener = mListener;
        final int run = ++mRun;

        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(ANSWER_DELAY_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                if (listener == null || run != mRun) {
                    return;
                }
                if (timeOut) {
                    listener.onTimeOut();
                } else {
                    listener.onLinked(new SmartLinkedModule(macFor(ssid, password)));
                    listener.onCompleted();
                }
            }
        }, "SmartLinker");
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Stops the current run: its listener is not called any more.
     */
    public void stop() {
        mRun++;
    }

    /**
     * MAC address of the simulated module: 12 hexadecimal digits derived from the credentials,
     * with a locally administered first byte.
     */
    static String macFor(String ssid, String password) {
        String key = String.valueOf(ssid) + '\u0000' + String.valueOf(password);
        long hash = 1125899906842597L;
        for (int i = 0; i < key.length(); i++) {
            hash = 31 * hash + key.charAt(i);
        }
        long bits = hash & 0xFFFFFFFFFFFFL;
        // First byte: locally administered (bit 1 set), unicast (bit 0 clear).
        bits = (bits & 0xFCFFFFFFFFFFL) | 0x020000000000L;
        return String.format(Locale.US, "%012X", bits);
    }
}
