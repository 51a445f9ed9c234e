/*
 * Lets the user pick Chinese or English with two check boxes that act as a pair. The choice is
 * stored under the "lag" key of a private preferences file and the matching locale is applied to
 * the app resources. The activity then reopens SecondPartActivity and finishes. initData must run
 * before initEvents, which reads the stored choice to preselect a box.
 */
package cn.mitano.dalrivan.aldes.second_part;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.mitano.dalrivan.aldes.BaseActivity;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.utils.NavigationUtils;

import java.util.Locale;
import java.util.Stack;

public class SwichLangeActivity extends BaseActivity {
    private TextView header;
    private CheckBox check_Zh;
    private CheckBox check_En;
    private Stack<Integer> mFragmentHistory;
    private Button commitButton;
    protected SharedPreferences sp;
    protected SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swich_language);
        header = (TextView) findViewById(R.id.header);
        check_Zh = (CheckBox) findViewById(R.id.check_zn);
        check_En = (CheckBox) findViewById(R.id.check_en);
        commitButton = (Button) findViewById(R.id.button_submit);

        initData();
        initEvents();
    }

    private void initData() {
        mFragmentHistory = new Stack<>();
        sp = getSharedPreferences("elonfig", MODE_PRIVATE);
        editor = sp.edit();
    }

    private void initEvents() {
        // Only "ENGLISH" and "CHINA" preselect a box and set the header; a missing or different
        // value leaves both boxes unchecked.
        String savedLanguage = sp.getString("lag", null);
        if (!TextUtils.isEmpty(savedLanguage)) {
            if (savedLanguage.equals("ENGLISH")) {
                check_En.setChecked(true);
                header.setText(getString(R.string.language_en));
            } else if (savedLanguage.equals("CHINA")) {
                check_Zh.setChecked(true);
                header.setText(getString(R.string.language_zn));
            }
        }
        // Checking one box unchecks the other, and unchecking a box while the other is off checks
        // it again, so once a choice exists one box stays checked. Example: with English checked,
        // tapping English fires false, finds Chinese off and checks English again.
        check_Zh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    check_En.setChecked(false);
                } else {
                    if (!check_En.isChecked()) {
                        check_Zh.setChecked(true);
                    }
                }
            }
        });
        check_En.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    check_Zh.setChecked(false);
                } else {
                    if (!check_Zh.isChecked()) {
                        check_En.setChecked(true);
                    }
                }
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither box checked nothing is saved or applied, but the main screen still
                // reopens. commit writes synchronously, so the choice is stored before the next
                // activity starts.
                if (check_Zh.isChecked()) {
                    editor.putString("lag", "CHINA");
                    editor.commit();
                    setlanguage(Locale.CHINA);
                } else if (check_En.isChecked()) {
                    editor.putString("lag", "ENGLISH");
                    editor.commit();
                    setlanguage(Locale.ENGLISH);
                }
                NavigationUtils.launchSecondPartActivity(SwichLangeActivity.this);
                SwichLangeActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling, then reopens the main screen as the submit button does.
        super.onBackPressed();
        NavigationUtils.launchSecondPartActivity(SwichLangeActivity.this);
        this.finish();
    }

    /**
     * 设置语言
     *
     * @param locale the locale to apply
     */
    private void setlanguage(Locale locale) {
        //获取resources对象
        Resources resources = getResources();
        //获取设备的显示矩阵相关信息
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Changes the locale on the resources' configuration and passes it back, so later resource
        // lookups in this process resolve strings for the new locale.
        Configuration configuration = resources.getConfiguration();

        configuration.locale = locale;
        resources.updateConfiguration(configuration, metrics);
    }
}
