package cn.mitano.dalrivan.aldes.pop_in;

import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cn.mitano.dalrivan.aldes.BaseActivity;
import cn.mitano.dalrivan.aldes.R;

import com.dalrivan.keyrnel.helpers.UIHelper;

/**
 * Frameless dialog that hosts one child fragment. The hosted fragment calls dismiss() on it
 * through getParentFragment().
 */
public class PopInWindow extends AppCompatDialogFragment{

    private Fragment fragment;

    /**
     * The child fragment is kept only in a field, not in the arguments, so it is null if the
     * framework re-creates this dialog; the child fragment manager then restores the child.
     */
    public static PopInWindow newInstance(Fragment frag){
        PopInWindow popInWindow = new PopInWindow();
        popInWindow.fragment = frag;
        popInWindow.setStyle(STYLE_NO_FRAME, 0);
        return popInWindow;
    }

    /**
     * The onCreateView method is called when Fragment should create its View object hierarchy,
     * either dynamically or via XML layout inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View rootView = inflater.inflate(R.layout.pop_in_layout, container, false);

        // put the fragment to display in the layout
        FragmentManager fragmentManager = getChildFragmentManager();
        // Adds the child fragment inside R.id.frag_layout of the inflated layout, unless it is
        // being restored.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.frag_layout, fragment).commit();
        }

        ((BaseActivity)getActivity()).dimActivity(true);

        // The close button dismisses the dialog, which also runs onDismiss and clears the dim.
        ImageButton close = (ImageButton) rootView.findViewById(R.id.close_button);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window size can only be set once the dialog exists, which is why this runs in
        // onStart.
        if (getDialog() != null) {
            Point displaySize = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(displaySize);

            int widthMARGIN = (int) UIHelper.convertDpToPixels(30.0F, getActivity().getApplicationContext());
            int heightMARGIN = (int) UIHelper.convertDpToPixels(50.0F, getActivity().getApplicationContext());
            Log.i("MARGIN", "W : "+widthMARGIN+" - H : "+heightMARGIN);
            int statusBarHeight = UIHelper.getStatusBarHeight(getActivity());

            // The dialog leaves a 30 dp margin on each side and 50 dp at top and bottom, minus the
            // status bar. Example: a 1080x1920 screen at 3x density with a 75 px status bar gives
            // 1080-180=900 by 1920-300-75=1545.
            int newWidth = displaySize.x - widthMARGIN*2;
            int newHeight = displaySize.y - heightMARGIN*2 - statusBarHeight;

            getDialog().getWindow().setLayout(newWidth, newHeight);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Undoes the dim set in onCreateView. This needs the activity to be a BaseActivity; once the
     * window has left it (the activity was destroyed, say), there is no dim left to undo.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).dimActivity(false);
        }
    }
}
