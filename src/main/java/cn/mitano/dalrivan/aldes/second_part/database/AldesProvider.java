package cn.mitano.dalrivan.aldes.second_part.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.mitano.dalrivan.aldes.second_part.database.AldesContract.NoProductTable;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract.ProductTable;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract.ProgramTable;

/**
 * Content provider over the product, no_product and program tables, with URI paths that narrow
 * rows by id, type, day or hour.
 */
public class AldesProvider extends ContentProvider {

    private static final String TAG = AldesProvider.class.getSimpleName();

    /**
     * Builds the matcher that maps each URI path to one of the codes below; a URI that matches
     * none of them gets NO_MATCH.
     */
    protected static UriMatcher buildUriMatcher(String authority) {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        matcher.addURI(authority, "product", PRODUCT);
        // "/#" matches only a numeric segment, so "product/5" resolves to PRODUCT_ID and
        // "product/water" resolves to PRODUCT_BY_TYPE.
        matcher.addURI(authority, "product" + NUMBER, PRODUCT_ID);
        matcher.addURI(authority, "product" + STRING, PRODUCT_BY_TYPE);
        // Two segments, a type and then a number, as in "product/water/5".
        matcher.addURI(authority, "product" + STRING + NUMBER, PRODUCT_BY_TYPE_AND_BY_ID);

        matcher.addURI(authority, "no_product", NO_PRODUCT);
        matcher.addURI(authority, "no_product" + NUMBER, NO_PRODUCT_ID);
        matcher.addURI(authority, "no_product" + STRING, NO_PRODUCT_BY_TYPE);
        matcher.addURI(authority, "no_product" + STRING + NUMBER, NO_PRODUCT_BY_TYPE_AND_BY_ID);

        matcher.addURI(authority, "program", PROGRAM);
        matcher.addURI(authority, "program" + NUMBER, PROGRAM_ID);
        matcher.addURI(authority, "program" + STRING, PROGRAM_BY_DAY);
        // For program URIs, the two segments are read as a day and then an hour.
        matcher.addURI(authority, "program" + STRING + NUMBER, PROGRAM_BY_DAY_AND_BY_HOUR);

        return matcher;
    }

    /**
     * In each code the hundreds digit picks the table, the tens digit marks a string filter and
     * the units digit marks a trailing number.
     */
    private static final int PRODUCT = 100;
    private static final int PRODUCT_ID = 101;
    private static final int PRODUCT_BY_TYPE = 110;
    private static final int PRODUCT_BY_TYPE_AND_BY_ID = 111;

    private static final int NO_PRODUCT = 200;
    private static final int NO_PRODUCT_ID = 201;
    private static final int NO_PRODUCT_BY_TYPE = 210;
    private static final int NO_PRODUCT_BY_TYPE_AND_BY_ID = 211;

    private static final int PROGRAM = 300;
    private static final int PROGRAM_ID = 301;
    private static final int PROGRAM_BY_DAY = 310;
    private static final int PROGRAM_BY_DAY_AND_BY_HOUR = 311;

    /**
     * UriMatcher wildcards: "#" matches a number and "*" matches any text in one path segment.
     */
    private static final String NUMBER = "/#";
    private static final String STRING = "/*";

    protected AldesDatabase mDatabase;
    protected UriMatcher mUriMatcher;

    @Override
    public boolean onCreate() {
        mDatabase = new AldesDatabase(getContext());
        mUriMatcher = buildUriMatcher("cn.mitano.dalrivan.aldes");
        return true;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        String type = null;
        final int match = mUriMatcher.match(uri);

        switch (match) {
            case PRODUCT:
            case PRODUCT_BY_TYPE:
                type = "vnd.android.cursor.dir/vnd.dalrivan.aldes.product";
                break;
            case PRODUCT_ID:
            case PRODUCT_BY_TYPE_AND_BY_ID:
                type = "vnd.android.cursor.item/vnd.dalrivan.aldes.product";
                break;

            case NO_PRODUCT:
            case NO_PRODUCT_BY_TYPE:
                type = "vnd.android.cursor.dir/vnd.dalrivan.aldes.no_product";
                break;
            case NO_PRODUCT_ID:
            case NO_PRODUCT_BY_TYPE_AND_BY_ID:
                type = "vnd.android.cursor.item/vnd.dalrivan.aldes.no_product";
                break;

            case PROGRAM:
            case PROGRAM_BY_DAY:
                type = "vnd.android.cursor.dir/vnd.dalrivan.aldes.program";
                break;
            case PROGRAM_ID:
            case PROGRAM_BY_DAY_AND_BY_HOUR:
                type = "vnd.android.cursor.item/vnd.dalrivan.aldes.program";
                break;

            default:
                break;
        }

        return type;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;

        final SQLiteDatabase db = mDatabase.getReadableDatabase();
        if (db != null && db.isOpen()) {
            final int match = mUriMatcher.match(uri);
            final ContentResolver resolver = getContext().getContentResolver();

            switch (match) {
                case PRODUCT:
                    cursor = db.query("product", projection, selection, selectionArgs, null, null, sortOrder);
                    // Registering the URI lets loaders requery when notifyChange is later called
                    // on it.
                    cursor.setNotificationUri(resolver, uri);
                    break;

                case PRODUCT_ID:
                    // Yields either an empty prefix or "(caller selection) AND ", so the URI filter
                    // can be appended directly.
                    selection = addSelection(selection).toString();
                    // The id is joined into the SQL without quotes; only URIs that matched "#"
                    // reach this point.
                    selection += "product" + "." + "_id" + "=" + ProductTable.getProductId(uri);

                    cursor = db.query("product", projection, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, uri);
                    break;

                case PRODUCT_BY_TYPE:
                    selection = addSelection(selection).toString();
                    // The type comes from a free path segment, so it is quoted before being joined
                    // into the SQL.
                    selection += "product" + "." + "type" + "=" + escape(ProductTable.getProductType(uri));

                    cursor = db.query("product", projection, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, uri);
                    break;

                case PRODUCT_BY_TYPE_AND_BY_ID:
                    selection = addSelection(selection).toString();
                    selection += "product" + "." + "type" + "=" + escape(ProductTable.getProductType(uri))
                            + " AND " + "product" + "." + "_id" + "=" + ProductTable.getProductIdWithType(uri);

                    cursor = db.query("product", projection, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, uri);
                    break;

                case NO_PRODUCT:
                    cursor = db.query("no_product", projection, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, uri);
                    break;

                case NO_PRODUCT_ID:
                    selection = addSelection(selection).toString();
                    selection += "no_product" + "." + "_id" + "=" + NoProductTable.getProductId(uri);

                    cursor = db.query("no_product", projection, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, uri);
                    break;

                case NO_PRODUCT_BY_TYPE:
                    selection = addSelection(selection).toString();
                    selection += "no_product" + "." + "type" + "=" + escape(NoProductTable.getProductType(uri));

                    cursor = db.query("no_product", projection, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, uri);
                    break;

                case NO_PRODUCT_BY_TYPE_AND_BY_ID:
                    selection = addSelection(selection).toString();
                    selection += "no_product" + "." + "type" + "=" + escape(NoProductTable.getProductType(uri))
                            + " AND " + "no_product" + "." + "_id" + "=" + NoProductTable.getProductIdWithType(uri);

                    cursor = db.query("no_product", projection, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, uri);
                    break;

                case PROGRAM:
                    cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, uri);
                    break;

                case PROGRAM_ID:
                    selection = addSelection(selection).toString();
                    selection += "program" + "." + "_id" + "=" + ProgramTable.getProgramId(uri);

                    cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, uri);
                    break;

                case PROGRAM_BY_DAY:
                    selection = addSelection(selection).toString();
                    selection += "program" + "." + "day" + "=" + escape(ProgramTable.getProgramDay(uri));

                    cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, uri);
                    break;

                case PROGRAM_BY_DAY_AND_BY_HOUR:
                    selection = addSelection(selection).toString();
                    // The hour is quoted as a string literal here, while the _id values in the
                    // other cases are not quoted.
                    selection += "program" + "." + "day" + "=" + escape(ProgramTable.getProgramDay(uri))
                            + " AND " + "program" + "." + "hour" + "=" + escape(ProgramTable.getProgramHourWithDay(uri));

                    cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, uri);
                    break;

                default:
                    break;
            }
        }

        return cursor;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri newUri = null;

        // A readable database is asked for here, even though this method writes to it.
        final SQLiteDatabase db = mDatabase.getReadableDatabase();
        if (db != null && db.isOpen()) {
            final int match = mUriMatcher.match(uri);
            final ContentResolver resolver = getContext().getContentResolver();

            switch (match) {
                case PRODUCT:
                case PRODUCT_ID:
                    // insertOrThrow throws on a failed insert, so the notification and the URI
                    // below are reached only when the insert succeeds.
                    long productId = db.insertOrThrow("product", null, values);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    newUri = ProductTable.buildUriWithProductId((int) productId);
                    break;

                case PRODUCT_BY_TYPE:
                case PRODUCT_BY_TYPE_AND_BY_ID:
                    db.insertOrThrow("product", null, values);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    // Assumes values contains a "type" entry; buildUriWithProductType receives
                    // whatever getAsString returns.
                    newUri = ProductTable.buildUriWithProductType(values.getAsString("type"));
                    break;

                case NO_PRODUCT:
                case NO_PRODUCT_ID:
                    long noProductId = db.insertOrThrow("no_product", null, values);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    newUri = NoProductTable.buildUriWithProductId((int) noProductId);
                    break;

                case NO_PRODUCT_BY_TYPE:
                case NO_PRODUCT_BY_TYPE_AND_BY_ID:
                    db.insertOrThrow("no_product", null, values);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    newUri = NoProductTable.buildUriWithProductType(values.getAsString("type"));
                    break;

            }
        }

        return newUri;
    }

    @Override
    public int delete(Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        int rowsDeleted = 0;

        final SQLiteDatabase db = mDatabase.getReadableDatabase();
        if (db != null && db.isOpen()) {
            final int match = mUriMatcher.match(uri);
            final ContentResolver resolver = getContext().getContentResolver();

            switch (match) {
                case PRODUCT:
                    // The change is notified even when zero rows were deleted.
                    rowsDeleted = db.delete("product", selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case PRODUCT_ID:
                    selection = addSelection(selection).toString();
                    selection += "product" + "." + "_id" + "=" + ProductTable.getProductId(uri);

                    rowsDeleted = db.delete("product", selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case PRODUCT_BY_TYPE:
                    selection = addSelection(selection).toString();
                    selection += "product" + "." + "type" + "=" + escape(ProductTable.getProductType(uri));

                    rowsDeleted = db.delete("product", selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case PRODUCT_BY_TYPE_AND_BY_ID:
                    selection = addSelection(selection).toString();
                    selection += "product" + "." + "type" + "=" + escape(ProductTable.getProductType(uri))
                            + " AND " + "product" + "." + "_id" + "=" + ProductTable.getProductIdWithType(uri);

                    rowsDeleted = db.delete("product", selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case NO_PRODUCT:
                    rowsDeleted = db.delete("no_product", selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case NO_PRODUCT_ID:
                    selection = addSelection(selection).toString();
                    selection += "no_product" + "." + "_id" + "=" + NoProductTable.getProductId(uri);

                    rowsDeleted = db.delete("no_product", selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case NO_PRODUCT_BY_TYPE:
                    selection = addSelection(selection).toString();
                    selection += "no_product" + "." + "type" + "=" + escape(NoProductTable.getProductType(uri));

                    rowsDeleted = db.delete("no_product", selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case NO_PRODUCT_BY_TYPE_AND_BY_ID:
                    selection = addSelection(selection).toString();
                    selection += "no_product" + "." + "type" + "=" + escape(NoProductTable.getProductType(uri))
                            + " AND " + "no_product" + "." + "_id" + "=" + NoProductTable.getProductIdWithType(uri);

                    rowsDeleted = db.delete("no_product", selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

            }
        }

        return rowsDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rowsUpdated = 0;

        final SQLiteDatabase db = mDatabase.getReadableDatabase();
        if (db != null && db.isOpen()) {
            final int match = mUriMatcher.match(uri);
            final ContentResolver resolver = getContext().getContentResolver();

            switch (match) {
                case PRODUCT:
                    rowsUpdated = db.update("product", values, selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case PRODUCT_ID:
                    selection = addSelection(selection).toString();
                    selection += "product" + "." + "_id" + "=" + ProductTable.getProductId(uri);

                    rowsUpdated = db.update("product", values, selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case PRODUCT_BY_TYPE:
                    selection = addSelection(selection).toString();
                    selection += "product" + "." + "type" + "=" + escape(ProductTable.getProductType(uri));

                    rowsUpdated = db.update("product", values, selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case PRODUCT_BY_TYPE_AND_BY_ID:
                    selection = addSelection(selection).toString();
                    selection += "product" + "." + "type" + "=" + escape(ProductTable.getProductType(uri))
                            + " AND " + "product" + "." + "_id" + "=" + ProductTable.getProductIdWithType(uri);

                    rowsUpdated = db.update("product", values, selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case NO_PRODUCT:
                    rowsUpdated = db.update("no_product", values, selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case NO_PRODUCT_ID:
                    selection = addSelection(selection).toString();
                    selection += "no_product" + "." + "_id" + "=" + NoProductTable.getProductId(uri);

                    rowsUpdated = db.update("no_product", values, selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case NO_PRODUCT_BY_TYPE:
                    selection = addSelection(selection).toString();
                    selection += "no_product" + "." + "type" + "=" + escape(NoProductTable.getProductType(uri));

                    rowsUpdated = db.update("no_product", values, selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case NO_PRODUCT_BY_TYPE_AND_BY_ID:
                    selection = addSelection(selection).toString();
                    selection += "no_product" + "." + "type" + "=" + escape(NoProductTable.getProductType(uri))
                            + " AND " + "no_product" + "." + "_id" + "=" + NoProductTable.getProductIdWithType(uri);

                    rowsUpdated = db.update("no_product", values, selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case PROGRAM:
                    rowsUpdated = db.update("program", values, selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case PROGRAM_ID:
                    selection = addSelection(selection).toString();
                    selection += "program" + "." + "_id" + "=" + ProgramTable.getProgramId(uri);

                    rowsUpdated = db.update("program", values, selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case PROGRAM_BY_DAY:
                    selection = addSelection(selection).toString();
                    selection += "program" + "." + "day" + "=" + escape(ProgramTable.getProgramDay(uri));

                    rowsUpdated = db.update("program", values, selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

                case PROGRAM_BY_DAY_AND_BY_HOUR:
                    selection = addSelection(selection).toString();
                    selection += "program" + "." + "day" + "=" + escape(ProgramTable.getProgramDay(uri))
                            + " AND " + "program" + "." + "hour" + "=" + escape(ProgramTable.getProgramHourWithDay(uri));

                    rowsUpdated = db.update("program", values, selection, selectionArgs);
                    // notification que la URI a été modifiée pour que le ContentObserver se tienne au courant
                    // après changement de la base de données
                    resolver.notifyChange(uri, null);
                    break;

            }
        }

        return rowsUpdated;
    }

    /**
     * Starts the WHERE clause: the caller's selection in parentheses followed by " AND ", or an
     * empty builder when the selection is null or empty.
     */
    private StringBuilder addSelection(String selection) {
        final StringBuilder selectionBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(selection)) {
            selectionBuilder.append("(").append(selection).append(")");
            selectionBuilder.append(" AND ");
        }
        return selectionBuilder;
    }

    // quotes a URI path value as an SQL string literal
    private static String escape(Object value) {
        // String.valueOf turns null into the text "null", which then gets quoted like any other
        // value.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
