/*
 * Sets up process-wide services when the app starts: MultiDex in attachBaseContext, then crash
 * reporting, a shared Retrofit RestAdapter.Builder from ApiConnection and a default Calligraphy
 * font in onCreate. Activities reach the instance through get(Context). One DataSaver is kept in a
 * static field that stays null until initDataSaver runs, so getDataSaver is only usable after that
 * call.
 */
package cn.mitano.dalrivan.aldes;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import cn.mitano.dalrivan.aldes.data.DataSaver;
import cn.mitano.dalrivan.aldes.net.ApiConnection;
import cn.mitano.dalrivan.aldes.net.EncryptionConverter;

import com.crashlytics.android.Crashlytics;

import hugo.weaving.DebugLog;

import io.fabric.sdk.android.Fabric;

import retrofit.RestAdapter;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AldesApplication extends Application {

    private static final String TAG = AldesApplication.class.getSimpleName();

    private static DataSaver mDataSaverInstance;

    private RestAdapter.Builder mBuilder;

    public static AldesApplication get(@NonNull Context context) {
        return (AldesApplication) context.getApplicationContext();
    }

    @NonNull
    public static DataSaver getDataSaver() {
        // Returns null until initDataSaver has been called on the application.
        return mDataSaverInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // init multidex
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //init Fabric SDK
        Fabric.with(this, new Crashlytics());

        initRetrofitBuilder();

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/HelveticaNeueLTStd-Cn.otf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    private void initRetrofitBuilder() {
        mBuilder = ApiConnection.getApiConnection();
    }

    public RestAdapter.Builder getRetrofitBuilder() {
        return mBuilder;
    }

    public RestAdapter.Builder getRetrofitBuilderEncrypted() {
        // setConverter is applied to the one shared builder, so the encrypting converter stays on
        // it for later callers of getRetrofitBuilder as well.
        return mBuilder.setConverter(new EncryptionConverter());
    }

    @DebugLog
    public void initDataSaver() {
        if (mDataSaverInstance == null) {
            synchronized (AldesApplication.class) {
                // The second check, made under the class lock, stops two racing callers from both
                // creating a DataSaver.
                if (mDataSaverInstance == null)
                    mDataSaverInstance = new DataSaver(this);
            }
        }
    }
}
