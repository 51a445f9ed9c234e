/*
 * Runs the Wi-Fi pairing step of onboarding: the current SSID and the typed password are handed to
 * the smart-link library, with a loading state shown until it reports back. The fragment becomes
 * the library's listener in onCreate and detaches in onDestroy. onLinked stores the device MAC on
 * the saved product data, and onCompleted or onTimeOut leads the host activity to the final or the
 * manual-setup screen. A switch mirrors and toggles the phone's Wi-Fi radio.
 */
package cn.mitano.dalrivan.aldes.first_part.onboarding;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.ProductData;
import cn.mitano.dalrivan.aldes.first_part.FirstPartActivity;
import cn.mitano.dalrivan.aldes.utils.Constants;

import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v3.SnifferSmartLinker;
import com.dalrivan.keyrnel.helpers.UIHelper;
import com.rey.material.widget.Switch;

public class OnBoardingThirdFragment extends BaseFragment implements OnSmartLinkListener, Switch.OnCheckedChangeListener {

    private WifiManager mWifiManager;
    private SnifferSmartLinker mSnifferSmartLinker;

    @Bind(R.id.wifi_switch)
    protected Switch mWifiSwitch;

    @Bind(R.id.network_password)
    protected EditText mPasswordEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //init smart linker lib
        mWifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
        mSnifferSmartLinker = SnifferSmartLinker.getInstence();
        // From here on, this fragment receives onLinked, onCompleted and onTimeOut for any run it
        // starts.
        mSnifferSmartLinker.setOnSmartLinkListener(this);
    }

    @Override
    public void onDestroy() {
        // A run still going when the screen goes reports to nobody.
        mSnifferSmartLinker.setOnSmartLinkListener(null);
        mSnifferSmartLinker.stop();
        super.onDestroy();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_onboarding_third;
    }

    @Override
    protected void bindView(View root) {
        // The switch is set from the radio state before the listener is attached, so this first
        // setChecked does not call setWifiEnabled.
        mWifiSwitch.setChecked(mWifiManager.isWifiEnabled());
        mWifiSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getLoadingMessage() {
        return R.string.onboarding_loading_text;
    }

    @OnClick(R.id.wifi_button)
    public void onPairingClick() {
        // Pairing goes ahead if Wi-Fi is on or the inherited mIsNetworkAvailable flag is set; only
        // when both are off does the user get the connection-error toast.
        if (!mWifiManager.isWifiEnabled() && !mIsNetworkAvailable) {
            UIHelper.ToastMe(getContext(), getString(R.string.onboarding_error_connection));
        } else {
            launchPairing();
        }
    }

    @OnCheckedChanged(R.id.show_password_checkbox)
    public void onPasswordShowChecked(boolean isChecked) {
        mPasswordEditText.setTransformationMethod(isChecked
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Swapping the transformation method can move the caret, so it is put back after the last
        // character.
        mPasswordEditText.setSelection(mPasswordEditText.getText().length());
    }

    public void launchPairing() {
        Context context = getActivity().getApplicationContext();
        String password = mPasswordEditText.getText().toString().trim();
        String ssid = getSsid();
        try {
            // Loading is shown before start so that the catch branch can undo it; on success it
            // stays up until onCompleted or onTimeOut hides it.
            showLoading();
            mSnifferSmartLinker.start(context, password, ssid);
        } catch (Exception e) {
            hideLoading();
            UIHelper.ToastMe(context,
                    getString(R.string.onboarding_error_linking));
        }
    }


    private String getSsid() {
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        if (ssid != null) {
            // getSSID wraps a UTF-8 name in double quotes, so the quoted name "Home" becomes Home;
            // every quote character is removed, not only the outer pair.
            ssid = ssid.replace("\"", "");
        }
        return ssid;
    }


    @Override
    public void onLinked(SmartLinkedModule module) {
        ProductData productData = AldesApplication.getDataSaver().getProductData();
        // With no saved product data the MAC is dropped and the pairing flag is left as it was.
        if (productData != null) {
            productData.setMacAddress(module.getMac());
            productData.setIsPairing(true);
        }
    }

    @Override
    public void onCompleted() {
        // The UI work is posted to the UI thread, and the host must be a FirstPartActivity or the
        // cast fails.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                ((FirstPartActivity) getActivity()).displayView(Constants.ONBOARDING_FINAL_FRAGMENT);
            }
        });
    }

    @Override
    public void onTimeOut() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                ((FirstPartActivity) getActivity()).displayView(Constants.ONBOARDING_MANUAL_FRAGMENT);
            }
        });
    }

    @Override
    public void onCheckedChanged(Switch view, boolean checked) {
        mWifiManager.setWifiEnabled(checked);
    }
}
