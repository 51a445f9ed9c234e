/*
 * Exercises the content provider's URIs against the asset database. The first test inserts through
 * type-specific and plain URIs, then checks that type, id and type-plus-id URIs narrow queries,
 * updates and deletes to the matching rows, that no_product is kept apart from product, and that
 * the week program holds 24 hours per day. The second test checks each table's full water
 * projection index constants against inserted values. row builds the smallest insertable product
 * row, with air_ff_cpt as a value that tells rows apart.
 */
package cn.mitano.dalrivan.aldes.second_part.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;

import cn.mitano.dalrivan.aldes.AppTestCase;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract.NoProductTable;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract.ProductTable;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract.ProgramTable;

import static org.junit.Assert.assertEquals;

/** The provider's URIs over the asset database: product, no_product and the week program. */
public class AldesProviderTest extends AppTestCase {

    @Test
    public void urisNarrowTheRowsTheyReadAndWrite() {
        ContentResolver resolver = app().getContentResolver();
        // An insert on a type URI returns that same URI, not one with an id appended.
        assertEquals(ProductTable.buildUriWithProductType("air"), resolver.insert(ProductTable.buildUriWithProductType("air"), row("air", 10)));
        resolver.insert(ProductTable.buildUri(), row("water", 20));
        resolver.insert(NoProductTable.buildUriWithProductType("air"), row("air", 30));
        // The water row's _id is read back to build the id-based URIs below.
        int water = firstInt(resolver.query(ProductTable.buildUriWithProductType("water"), new String[]{"_id"}, null, null, null));

        assertEquals(10, firstInt(resolver.query(ProductTable.buildUriWithProductType("air"), new String[]{"air_ff_cpt"}, null, null, null)));
        assertEquals(20, firstInt(resolver.query(ProductTable.buildUriWithProductTypeAndProductId("water", water), new String[]{"air_ff_cpt"}, null, null, null)));
        // The water id paired with the air type matches nothing, so the type and the id filters
        // apply together.
        assertEquals(0, count(ProductTable.buildUriWithProductTypeAndProductId("air", water)));
        assertEquals(1, count(ProductTable.buildUriWithProductId(water)));
        // no_product holds only the air row inserted through its own URI, none of the product
        // rows.
        assertEquals(1, count(NoProductTable.buildUri()));
        // A type holding quotes and an OR clause must still match no row, so the quote characters
        // do not act as SQL.
        assertEquals(0, count(ProductTable.buildUriWithProductType("air' OR '1'='1")));
        // A caller's selection is combined with the type: both 10 and 20 satisfy the OR, but only
        // the air row comes back.
        try (Cursor either = resolver.query(ProductTable.buildUriWithProductType("air"), new String[]{"_id"},
                "air_ff_cpt=? OR air_ff_cpt=?", new String[]{"20", "10"}, null)) {
            assertEquals(1, either.getCount());
        }

        // Each program day has 24 hour rows.
        assertEquals(24, count(ProgramTable.buildUriWithProgramDay("TUE")));
        Uri tuesdayAt5 = ProgramTable.buildUriWithProgramDayAndProgramHour("TUE", 5);
        ContentValues kitchen = new ContentValues();
        kitchen.put("mode", "KITCHEN");
        // An update on a day-and-hour URI touches exactly one slot.
        assertEquals(1, resolver.update(tuesdayAt5, kitchen, null, null));
        try (Cursor slot = resolver.query(tuesdayAt5, ProgramTable.PROJ_PROGRAM.COLS, null, null, null)) {
            slot.moveToFirst();
            assertEquals(5, slot.getInt(ProgramTable.PROJ_PROGRAM.HOUR));
            assertEquals("KITCHEN", slot.getString(ProgramTable.PROJ_PROGRAM.MODE));
        }

        // Deleting by type removes only the water row and leaves the air one.
        assertEquals(1, resolver.delete(ProductTable.buildUriWithProductType("water"), null, null));
        assertEquals(1, count(ProductTable.buildUri()));
    }

    @Test
    public void fullWaterProjectionsReadEachColumnAtItsIndex() {
        // Three water columns are set on top of the minimal row and read back through each table's
        // own PROJ_WATER_FULL index constants, so an index that does not match its column list
        // shows up as a wrong number.
        ContentValues values = row("water", 0);
        values.put("water_timeout_comp", 1);
        values.put("water_p_mes", 3);
        values.put("water_deb_cons_v", 300);
        ContentResolver resolver = app().getContentResolver();
        resolver.insert(ProductTable.buildUri(), values);
        resolver.insert(NoProductTable.buildUri(), values);
        try (Cursor product = resolver.query(ProductTable.buildUri(), ProductTable.PROJ_WATER_FULL.COLS, null, null, null);
             Cursor demo = resolver.query(NoProductTable.buildUri(), NoProductTable.PROJ_WATER_FULL.COLS, null, null, null)) {
            product.moveToFirst();
            demo.moveToFirst();
            assertEquals("1 3 300", product.getInt(ProductTable.PROJ_WATER_FULL.WATER_TIMEOUT_COMP) + " "
                    + product.getInt(ProductTable.PROJ_WATER_FULL.WATER_P_MES) + " " + product.getInt(ProductTable.PROJ_WATER_FULL.WATER_DEB_CONS_V));
            assertEquals("1 3 300", demo.getInt(NoProductTable.PROJ_WATER_FULL.WATER_TIMEOUT_COMP) + " "
                    + demo.getInt(NoProductTable.PROJ_WATER_FULL.WATER_P_MES) + " " + demo.getInt(NoProductTable.PROJ_WATER_FULL.WATER_DEB_CONS_V));
        }
    }

    /**
     * timestamp is fixed at 1, and air_ff_cpt carries the value the queries read back to tell the
     * rows apart.
     */
    private static ContentValues row(String type, int filter) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("timestamp", 1);
        values.put("air_ff_cpt", filter);
        return values;
    }

    /**
     * Takes the cursor over and closes it; returns column 0 of the first row, which must exist.
     */
    private static int firstInt(Cursor cursor) {
        try (Cursor c = cursor) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static int count(Uri uri) {
        try (Cursor c = app().getContentResolver().query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }
}
