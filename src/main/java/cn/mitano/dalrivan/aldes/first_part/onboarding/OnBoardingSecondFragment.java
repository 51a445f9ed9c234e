/*
 * Lets the user pick a product model and type its serial number during onboarding. onCreate maps
 * the saved product type to a family. bindView builds one radio button per model of that family
 * and restores the saved choice, and onCheckedChanged shows the picture for the checked model.
 * nextStep writes the family, the model index and the serial into the DataSaver's ProductData,
 * then moves to the next onboarding screen. Model names and pictures come from throwaway
 * ProductData objects built by newModel, so browsing models never changes the saved data.
 */
package cn.mitano.dalrivan.aldes.first_part.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.ProductData;
import cn.mitano.dalrivan.aldes.first_part.FirstPartActivity;
import cn.mitano.dalrivan.aldes.utils.Constants;

import com.dalrivan.keyrnel.helpers.UIHelper;

/**
 * Onboarding product identification: the model (among those ProductData knows for the water or
 * the air family) and the serial number, both stored in ProductData.
 */
public class OnBoardingSecondFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.model_group)
    protected RadioGroup mModelGroup;
    @Bind(R.id.serial_image)
    protected ImageView mSerialImage;
    @Bind(R.id.serial_input)
    protected EditText mSerialInput;

    /**
     * The real product type of the family: water for types 1 and 3, air otherwise (a demo user
     * adding a product becomes a real one).
     */
    private int mType;

    public static OnBoardingSecondFragment newInstance() {
        return new OnBoardingSecondFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = AldesApplication.getDataSaver().getProductData().getType();
        // Example: a saved NO_PRODUCT_WATER_TYPE gives WATER_TYPE, while any value other than the
        // two water types, including no product at all, gives AIR_TYPE.
        mType = (type == Constants.WATER_TYPE || type == Constants.NO_PRODUCT_WATER_TYPE)
                ? Constants.WATER_TYPE : Constants.AIR_TYPE;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_onboarding_second;
    }

    @Override
    protected void bindView(View root) {
        ProductData productData = AldesApplication.getDataSaver().getProductData();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // One button per model index ProductData can name (indexes start at 1).
        for (int index = 1; ; index++) {
            // The loop stops at the first index with no name, so it depends on getProductNameById
            // returning null past the family's last model.
            String name = newModel(index).getProductNameById(getContext());
            if (name == null) {
                break;
            }
            RadioButton button = (RadioButton) inflater.inflate(R.layout.onboarding_model_item, mModelGroup, false);
            button.setText(name);
            mModelGroup.addView(button);
        }

        int count = mModelGroup.getChildCount();
        // Example: if the saved type equals mType, a saved index of 3 and five buttons check the
        // third button; an index of 0 or 7, or a product of the other family, falls back to the
        // first button.
        int selected = productData.getType() == mType
                && productData.getDeviceIndex() >= 1 && productData.getDeviceIndex() <= count
                ? productData.getDeviceIndex() : 1;
        // The listener is set before check, so the first selection also updates the serial
        // picture.
        mModelGroup.setOnCheckedChangeListener(this);
        // With no buttons, getChildAt(0) would return null and the next call would crash.
        if (count > 0) {
            mModelGroup.check(mModelGroup.getChildAt(selected - 1).getId());
        }

        // A serial saved for the other family is not prefilled.
        if (productData.getType() == mType) {
            mSerialInput.setText(productData.getSerialNumber());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Shows where the serial number is written on the chosen model.
        int index = getSelectedIndex();
        int image = 0;
        if (index > 0) {
            ProductData model = newModel(index);
            model.getReferenceNameByIndex();
            image = model.getImageProductID();
        }
        // Image is 0 when no model is checked or the model has no picture, and in that case the
        // view is hidden.
        if (image != 0) {
            mSerialImage.setImageResource(image);
            mSerialImage.setVisibility(View.VISIBLE);
        } else {
            mSerialImage.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.serial_continue_button)
    public void nextStep() {
        String serialNumber = UIHelper.getStringFromEditText(mSerialInput);
        // Nothing is saved and the screen stays open until a serial is entered.
        if (serialNumber.isEmpty()) {
            UIHelper.ToastMe(getContext(), getString(R.string.onboarding_serial_error_empty));
        } else {
            ProductData productData = AldesApplication.getDataSaver().getProductData();
            // Written only after validation; the cast below fails if the fragment is hosted by
            // another activity.
            productData.setType(mType);
            productData.setDeviceIndex(getSelectedIndex());
            productData.setSerialNumber(serialNumber);
            ((FirstPartActivity) getActivity()).displayView(Constants.ONBOARDING_THIRD_FRAGMENT);
        }
    }

    /**
     * @return the model index (from 1) of the checked button, 0 when none is checked
     */
    private int getSelectedIndex() {
        // RadioGroup reports -1 when nothing is checked, which matches no child, so the method
        // returns 0.
        int checkedId = mModelGroup.getCheckedRadioButtonId();
        for (int i = 0; i < mModelGroup.getChildCount(); i++) {
            if (mModelGroup.getChildAt(i).getId() == checkedId) {
                return i + 1;
            }
        }
        return 0;
    }

    private ProductData newModel(int index) {
        ProductData model = new ProductData();
        model.setType(mType);
        model.setDeviceIndex(index);
        return model;
    }
}
