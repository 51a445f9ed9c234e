/*
 * Takes a MAC address typed by the user as a manual way to pair the chosen device. The product
 * type and index are read from the saver in onCreate and pick the modem illustration. Confirm
 * stores the address in ProductData, marks it as pairing, and moves to the final onboarding
 * fragment.
 */
package cn.mitano.dalrivan.aldes.first_part.onboarding;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.ProductData;
import cn.mitano.dalrivan.aldes.first_part.FirstPartActivity;
import cn.mitano.dalrivan.aldes.utils.Constants;

import com.dalrivan.keyrnel.helpers.UIHelper;
import com.dalrivan.keyrnel.ui_lib.AdjustableImageView;

/**
 * Onboarding manual connection: pairs the device with the entered MAC address.
 */
public class OnBoardingManualConnection extends BaseFragment {
    @Bind(R.id.modem_input)
    protected EditText modemInput;
    @Bind(R.id.illustration)
    protected AdjustableImageView illustration;

    private int mType;
    private int mIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProductData productData = AldesApplication.getDataSaver().getProductData();
        // Type and index are read once here and only drive the illustration choice.
        this.mType = productData.getType();
        this.mIndex = productData.getDeviceIndex();
    }

    public static OnBoardingManualConnection newInstance() {
        return new OnBoardingManualConnection();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_onboarding_manual_connection;
    }

    @Override
    protected void bindView(View root) {
        super.bindView(root);
        illustration.setImageResource(getModemDrawableRes());
    }

    @OnClick(R.id.confirm_button)
    public void nextStep() {
        // Empty input shows a toast and keeps the user on this screen. pairing() runs before
        // navigation, so the saver already holds the address when the next screen appears.
        if (!UIHelper.getStringFromEditText(modemInput).isEmpty()) {
            pairing();
            ((FirstPartActivity) getActivity()).displayView(Constants.ONBOARDING_FINAL_FRAGMENT);
        } else {
            UIHelper.ToastMe(getContext(), getString(R.string.onboarding_manual_error_manually));
        }
    }

    public boolean pairing() {
        ProductData productData = AldesApplication.getDataSaver().getProductData();
        // Leading and trailing spaces are trimmed, and no format check is made, so any non-empty
        // text is stored as the address.
        String address = modemInput.getText().toString().trim();
        // With no product data nothing is stored, and the method still returns true.
        if (productData != null) {
            productData.setMacAddress(address);
            productData.setIsPairing(true);
        }
        return true;
    }

    @DrawableRes
    private int getModemDrawableRes() {
        // Water type is mapped to 4, which has no case, so it gets the default modem. Air with
        // index 3 gets modem_monet, and every other index also gets the default.
        switch (this.mType == Constants.WATER_TYPE ? 4 : this.mIndex) {
            case 1:
                return R.drawable.modem;
            case 3:
                return R.mipmap.modem_monet;
            default:
                return R.drawable.modem;
        }
    }
}
