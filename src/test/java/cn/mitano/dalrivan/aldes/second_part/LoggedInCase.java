package cn.mitano.dalrivan.aldes.second_part;

import android.widget.ListView;

import com.google.gson.Gson;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.AppTestCase;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.DataSaver;
import cn.mitano.dalrivan.aldes.data.TokenData;
import cn.mitano.dalrivan.aldes.net.mapper.ProductDataMapper;
import cn.mitano.dalrivan.aldes.net.model.Profile;
import cn.mitano.dalrivan.aldes.second_part.navigation.NavigationDrawerListAdapter;

import static org.junit.Assert.assertTrue;

/** A user logged in on the stand-in (state as the login screen leaves it), then the drawer. */
public abstract class LoggedInCase extends AppTestCase {

    /** Registers the user, stores token, e-mail and product as LoginFragment does, and saves. */
    protected static DataSaver logIn(String email, String type, String reference) {
        Profile profile = new Gson().fromJson(api.addUser(email, "secret123", type, reference), Profile.class);
        ((AldesApplication) app()).initDataSaver();
        DataSaver saver = AldesApplication.getDataSaver();
        TokenData token = saver.getTokenData();
        token.setTokenType("Bearer");
        token.setAccessToken(api.token(email));
        saver.getLoginData().setEmail(email);
        if (type != null) {
            saver.setProductData(new ProductDataMapper(app().getResources()).transform(profile.getProducts().get(0)));
        }
        saver.save();
        return saver;
    }

    /** Opens the drawer and clicks the row that leads to the displayView code. */
    protected static void drawer(SecondPartActivity activity, int code) {
        click(activity, R.id.menu_button);
        ListView list = (ListView) activity.findViewById(R.id.list_slidermenu);
        NavigationDrawerListAdapter adapter = (NavigationDrawerListAdapter) list.getAdapter();
        for (int row = 0; row < adapter.getCount(); row++) {
            if (adapter.getViewId(row) == code) {
                assertTrue(list.performItemClick(adapter.getView(row, null, list), row, row));
                idle();
                return;
            }
        }
        throw new AssertionError("no drawer row for " + code);
    }
}
