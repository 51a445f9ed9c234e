/*
 * First-launch language picker. While the "choose" flag in the "elonfig" preferences is still
 * true, it shows two buttons; a tap applies the English or China locale, stores the choice under
 * "lag" and clears the flag. On later launches no layout is shown: the stored value, or the
 * current locale if none is stored, is applied and the activity forwards straight to SplashScreen.
 */
package cn.mitano.dalrivan.aldes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import java.util.Locale;

/**
 * 开机的时候进行选择语言的界面，一次设定可以保存起来
 *
 * @see BaseActivity
 */

public class ChooseLanguage extends BaseActivity implements View.OnClickListener {
    protected SharedPreferences sp; //读取缓存
    protected SharedPreferences.Editor editor;

    protected Button en_button;
    protected Button zn_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sp = getSharedPreferences("elonfig", MODE_PRIVATE);
        editor = sp.edit();

        // The flag defaults to true, so a fresh install with no saved preferences shows the
        // picker; only onClick sets it to false.
        if (sp.getBoolean("choose", true)) {

            setContentView(R.layout.activity_choose_langu);

            en_button = (Button) findViewById(R.id.en_button);
            zn_button = (Button) findViewById(R.id.zn_button);
            en_button.setOnClickListener(this);
            zn_button.setOnClickListener(this);
        } else {
            String storedLanguage = sp.getString("lag",null);
            if ( storedLanguage != null) {
                // Only the exact string "ENGLISH" selects English; "CHINA" or any other stored
                // value falls through to Locale.CHINA.
                if (storedLanguage.equals("ENGLISH")) {
                    setLanguage(Locale.ENGLISH);
                }else {
                    setLanguage(Locale.CHINA);
                }
            }else {
                // With no stored language, the current locale is reapplied, which only serves to
                // forward to SplashScreen.
                setLanguage(getCurrentLocale());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.en_button:
                setLanguage(Locale.ENGLISH);
                // These writes come after setLanguage has already started SplashScreen; commit()
                // writes synchronously, so the choice is saved before finish takes effect.
                editor.putBoolean("choose", false);
                editor.putString("lag", "ENGLISH");
                editor.commit();
                break;
            case R.id.zn_button:
                setLanguage(Locale.CHINA);
                editor.putBoolean("choose", false);
                editor.putString("lag", "CHINA");
                editor.commit();
                break;
            default:
                break;
        }
    }



    /**
     * Every path ends here: the locale is written into this activity's Resources configuration,
     * then SplashScreen is started and this activity is finished, so it never stays on screen
     * after a choice.
     */
    private void setLanguage(Locale locale) {
        Resources resources = getResources(); // 获取资源
        DisplayMetrics metrics = resources.getDisplayMetrics(); //获取显示方式
        Configuration config = resources.getConfiguration(); // 获取当前设置属性信息
        config.locale = locale;//设置语言
        resources.updateConfiguration(config, metrics);//更新设置

        Intent intent = new Intent(this, SplashScreen.class);
        startActivity(intent);
        finish();
    }

    private Locale getCurrentLocale() {
        return getResources().getConfiguration().locale;
    }
}
