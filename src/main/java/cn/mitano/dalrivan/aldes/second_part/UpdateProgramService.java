/*
 * Handles the air-program and water-production changes as background intents, each one built by a
 * static factory method and dispatched by action in onHandleIntent. Program edits are first
 * written to the local "program" table through the ContentResolver. The whole table is then read
 * back, encoded with AirProgramFactory and sent to the product service, so the server receives the
 * full stored schedule and not only the changed cells. Results of program calls reach the caller
 * through the ResultReceiver passed in the intent. Water production sends one temperature and
 * records the chosen position in shared preferences.
 */
package cn.mitano.dalrivan.aldes.second_part;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.TokenData;
import cn.mitano.dalrivan.aldes.net.ApiConnection;
import cn.mitano.dalrivan.aldes.net.OAuthTokenInterceptor;
import cn.mitano.dalrivan.aldes.net.exception.ApiErrorHandler;
import cn.mitano.dalrivan.aldes.net.exception.ApiException;
import cn.mitano.dalrivan.aldes.net.exception.product.GetProductsErrorBundle;
import cn.mitano.dalrivan.aldes.net.model.command.ProgramCommand;
import cn.mitano.dalrivan.aldes.net.model.command.TemperatureCommand;
import cn.mitano.dalrivan.aldes.net.service.product.ProductService;
import cn.mitano.dalrivan.aldes.second_part.air_program.AirProgramFactory;
import cn.mitano.dalrivan.aldes.second_part.air_program.AirProgramModel;
import cn.mitano.dalrivan.aldes.second_part.air_program.AirProgramResultReceiver;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;
import cn.mitano.dalrivan.aldes.second_part.database.AldesDatabase;
import cn.mitano.dalrivan.aldes.utils.SharedPrefUtils;

import com.dalrivan.keyrnel.helpers.UIHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class UpdateProgramService extends IntentService {

    private static final String TAG = UpdateProgramService.class.getSimpleName();
    /**
     * Action and extra keys. Each build method pairs one action with the extras that
     * onHandleIntent reads for it, so a key changed here must match on both sides.
     */
    private static final String ACTION_UPDATE = "com.dalrivan.aldes.second_part.air.program.ACTION_UPDATE";
    private static final String EXTRA_AIR_PROGRAM = "com.dalrivan.aldes.second_part.air.program.EXTRA_AIR_PROGRAM";
    private static final String EXTRA_RECEIVER = "com.dalrivan.aldes.second_part.air.program.RECEIVER";
    private static final String ACTION_RESET = "com.dalrivan.aldes.second_part.air.program.ACTION_RESET";
    private static final String ACTION_UPLOAD = "com.dalrivan.aldes.second_part.air.program.ACTION_UPLOAD";

    private static final String ACTION_UPLOAD_WATER_PRODUCTION = "com.dalrivan.aldes.second_part.air.program.ACTION_UPLOAD_WATER_PRODUCTION";
    private static final String EXTRA_WATER_PRODUCTION = "com.dalrivan.aldes.second_part.water_production.EXTRA_WATER_PRODUCTION";

    public UpdateProgramService() {
        super(TAG);
    }

    /**
     * The list holds only the edited day/hour cells. The receiver later gets result code 1 when
     * the server accepts the program and 0 when it does not.
     */
    public static Intent buildUpdateProgramInstance(@NonNull Context ctx, ArrayList<AirProgramModel> airProgramModels,
                                                    AirProgramResultReceiver receiver) {
        Intent intent = new Intent(ctx, UpdateProgramService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra(EXTRA_AIR_PROGRAM, airProgramModels);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        return intent;
    }

    public static Intent buildResetProgramInstance(@NonNull Context ctx, AirProgramResultReceiver receiver) {
        Intent intent = new Intent(ctx, UpdateProgramService.class);
        intent.setAction(ACTION_RESET);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        return intent;
    }

    /**
     * The position is an index into R.array.production_temperatures. This action takes no
     * receiver, so the caller only sees a toast on an API error.
     */
    public static Intent buildUploadProductionInstance(@NonNull Context ctx, int position) {
        Intent intent = new Intent(ctx, UpdateProgramService.class);
        intent.setAction(ACTION_UPLOAD_WATER_PRODUCTION);
        intent.putExtra(EXTRA_WATER_PRODUCTION, position);
        return intent;
    }

    public static Intent buildUploadProgramInstance(@NonNull Context ctx, AirProgramResultReceiver receiver) {
        Intent intent = new Intent(ctx, UpdateProgramService.class);
        intent.setAction(ACTION_UPLOAD);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService runs this on a worker thread, one intent at a time. An action that matches
        // no case is ignored.
        final String action = intent.getAction();
        ResultReceiver receiver;
        switch (action) {
            case ACTION_UPDATE:
                ArrayList<AirProgramModel> airPrograms = intent.getParcelableArrayListExtra(EXTRA_AIR_PROGRAM);
                receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
                // The database must be written before the upload, because sendUpdateToServer
                // builds its payload by reading the table back.
                updateProgram(airPrograms);
                sendUpdateToServer(receiver);
                break;
            case ACTION_RESET:
                receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
                resetProgram(receiver);
                break;
            case ACTION_UPLOAD:
                receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
                sendUpdateToServer(receiver);
                break;
            case ACTION_UPLOAD_WATER_PRODUCTION:
                // If the extra is missing, position 0 is used, which selects the first temperature
                // in the array.
                int position = intent.getIntExtra(EXTRA_WATER_PRODUCTION, 0);
                sendProductionToServer(position);
                break;
        }
    }

    /**
     * The list must be non-null. Each model updates only the mode column of the row addressed by
     * its day and hour URI. The shared ContentValues is cleared after each row so that it never
     * carries an earlier entry.
     */
    private void updateProgram(ArrayList<AirProgramModel> airProgramModels) {
        ContentResolver resolver = getContentResolver();
        ContentValues values = new ContentValues();
        for (AirProgramModel item : airProgramModels) {
            values.put("mode", item.getMode());
            resolver.update(AldesContract.ProgramTable.buildUriWithProgramDayAndProgramHour(item.getDay(), item.getHour()),
                    values,
                    null,
                    null);
            values.clear();
        }
    }

    /**
     * The call is asynchronous, so this method returns before the server answers. The callback
     * sends 1 on success, or 0 and a toast on failure. The builder is set up with an OAuth
     * interceptor holding the current token, the API error handler and the indicator Gson
     * converter before the service is created.
     */
    private void sendUpdateToServer(ResultReceiver receiver) {
        RestAdapter.Builder builder = AldesApplication.get(this).getRetrofitBuilder();
        TokenData tokenData = AldesApplication.getDataSaver().getTokenData();
        ProductService productService = builder.setRequestInterceptor(new OAuthTokenInterceptor(tokenData))
                .setErrorHandler(new ApiErrorHandler(this, GetProductsErrorBundle.class))
                .setConverter(new GsonConverter(ApiConnection.getIndicatorGenericGson()))
                .build().create(ProductService.class);

        // The product reference name is passed as the first argument of changeProgramMode along
        // with the encoded program.
        String reference = AldesApplication.getDataSaver().getProductData().getReferenceName();

        productService.changeProgramMode(reference, getProgram(), new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                Bundle bundle = new Bundle();
                receiver.send(1, bundle);
            }

            @Override
            public void failure(RetrofitError error) {
                Bundle bundle = new Bundle();
                receiver.send(0, bundle);
                UIHelper.ToastMe(getApplicationContext(), getResources().getString(R.string.onboarding_error_linking));
            }
        });
    }

    /**
     * Reads every row directly through AldesDatabase rather than the ContentResolver, and turns
     * each row into a three-character code of hour, day index and mode letter. For example, hour
     * 14 becomes 14 + 7 = 21 and '0' + 21 = 'E', WED gives 2 and DAILY gives 'V', so the code is
     * "E2V".
     */
    private ProgramCommand getProgram() {
        AldesDatabase database = new AldesDatabase(this);
        SQLiteDatabase db = database.getReadableDatabase();
        // Only the hour is used for ordering, so rows with the same hour arrive in whatever order
        // SQLite returns them.
        Cursor cursor = db.query("program",
                AldesContract.ProgramTable.PROJ_PROGRAM.COLS,
                null,
                null,
                null,
                null,
                "program.hour ASC");

        List<String> commands = new ArrayList<>();
        while (cursor.moveToNext()) {
            String day = cursor.getString(AldesContract.ProgramTable.PROJ_PROGRAM.DAY);
            String mode = cursor.getString(AldesContract.ProgramTable.PROJ_PROGRAM.MODE);
            int hour = cursor.getInt(AldesContract.ProgramTable.PROJ_PROGRAM.HOUR);
            commands.add(AirProgramFactory.getAirProgramMode(day, mode, hour));
        }
        // The codes are already copied into the list, so the cursor and the helper can be closed
        // before the command is built.
        cursor.close();
        database.close();
        return new ProgramCommand(commands);
    }

    /**
     * Every row reachable through the table URI is set to MODES[0] ("NO_MODE") with no selection,
     * and then the reset schedule is uploaded.
     */
    private void resetProgram(ResultReceiver receiver) {
        //First, reset the modes in DB
        ContentResolver resolver = getContentResolver();
        ContentValues values = new ContentValues();
        values.put("mode", AirProgramFactory.MODES[0]);
        resolver.update(AldesContract.ProgramTable.buildUri(), values, null, null);
        //Then, send the changes to server
        sendResetToServer(receiver);

    }

    private void sendResetToServer(ResultReceiver receiver) {
        RestAdapter.Builder builder = AldesApplication.get(this).getRetrofitBuilder();
        TokenData tokenData = AldesApplication.getDataSaver().getTokenData();
        ProductService productService = builder.setRequestInterceptor(new OAuthTokenInterceptor(tokenData))
                .setErrorHandler(new ApiErrorHandler(this, GetProductsErrorBundle.class))
                .setConverter(new GsonConverter(ApiConnection.getIndicatorGenericGson()))
                .build().create(ProductService.class);

        String reference = AldesApplication.getDataSaver().getProductData().getReferenceName();

        // The payload comes from getResetProgram, which writes the reset mode for every row
        // whatever the table currently holds.
        productService.changeProgramMode(reference, getResetProgram(), new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                Bundle bundle = new Bundle();
                receiver.send(1, bundle);
            }

            @Override
            public void failure(RetrofitError error) {
                Bundle bundle = new Bundle();
                receiver.send(1, bundle);
                UIHelper.ToastMe(getApplicationContext(), error.getLocalizedMessage());
            }
        });


    }

    /**
     * Runs the same query as getProgram but ignores the stored mode and encodes MODES[0] ('Z') for
     * each row. For example, MON at hour 3 gives '3', 0 and 'Z', which makes "30Z".
     */
    private ProgramCommand getResetProgram() {
        AldesDatabase database = new AldesDatabase(this);
        SQLiteDatabase db = database.getReadableDatabase();
        Cursor cursor = db.query("program",
                AldesContract.ProgramTable.PROJ_PROGRAM.COLS,
                null,
                null,
                null,
                null,
                "program.hour ASC");
        List<String> commands = new ArrayList<>();
        while (cursor.moveToNext()) {
            String day = cursor.getString(AldesContract.ProgramTable.PROJ_PROGRAM.DAY);
            int hour = cursor.getInt(AldesContract.ProgramTable.PROJ_PROGRAM.HOUR);
            commands.add(AirProgramFactory.getAirProgramMode(day, AirProgramFactory.MODES[0], hour));
        }
        cursor.close();
        database.close();
        return new ProgramCommand(commands);
    }


    /**
     * Unlike the program uploads, changeTemperature is called without a callback and runs on this
     * worker thread. Only ApiException is caught here.
     */
    private void sendProductionToServer(int position) {
        RestAdapter.Builder builder = AldesApplication.get(this).getRetrofitBuilder();
        TokenData tokenData = AldesApplication.getDataSaver().getTokenData();
        String[] temperatures = getResources().getStringArray(R.array.production_temperatures);
        ProductService productService = builder.setRequestInterceptor(new OAuthTokenInterceptor(tokenData))
                .setErrorHandler(new ApiErrorHandler(this, GetProductsErrorBundle.class))
                .setConverter(new GsonConverter(ApiConnection.getIndicatorGenericGson()))
                .build().create(ProductService.class);

        String reference = AldesApplication.getDataSaver().getProductData().getReferenceName();

        // The chosen string is parsed and wrapped in a one-element list. A position outside the
        // array throws ArrayIndexOutOfBoundsException, and a non-numeric entry throws
        // NumberFormatException; neither is caught here.
        TemperatureCommand command = new TemperatureCommand(Arrays.asList(Float.valueOf(temperatures[position])));

        try {
            productService.changeTemperature(reference, command);
            // The preference is written only after changeTemperature returns without throwing, so
            // the stored selection follows the last accepted temperature.
            SharedPrefUtils.setProductionSelection(this, position);
        } catch (ApiException e) {
            UIHelper.ToastMe(this, e.getLocalizedMessage());
        }
    }
}
