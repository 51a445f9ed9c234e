/*
 * Startup router: creates the DataSaver and loads saved data from disk. It then opens
 * SecondPartActivity when a stored access token exists and FirstPartActivity otherwise, and
 * finishes itself so Back does not return here.
 */
package cn.mitano.dalrivan.aldes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.mitano.dalrivan.aldes.data.TokenData;
import cn.mitano.dalrivan.aldes.first_part.FirstPartActivity;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;

import hugo.weaving.DebugLog;

public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        init();

        launchNextActivity();
    }

    @DebugLog
    private void init() {
        // Must run before getDataSaver, which returns null until the saver exists.
        AldesApplication.get(this).initDataSaver();
        AldesApplication.getDataSaver().load();
    }

    private void launchNextActivity() {
        final TokenData tokenData = AldesApplication.getDataSaver().getTokenData();

        // A TokenData whose access token is null counts the same as no token.
        final boolean hasToken = (tokenData != null && tokenData.getAccessToken() != null);

        final Class<?> next = hasToken ? SecondPartActivity.class : FirstPartActivity.class;

        final Intent intent = new Intent(this, next);
        startActivity(intent);

        finish();
    }
}
