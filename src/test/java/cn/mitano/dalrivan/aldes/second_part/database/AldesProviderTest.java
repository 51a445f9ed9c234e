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
        assertEquals(ProductTable.buildUriWithProductType("air"), resolver.insert(ProductTable.buildUriWithProductType("air"), row("air", 10)));
        resolver.insert(ProductTable.buildUri(), row("water", 20));
        resolver.insert(NoProductTable.buildUriWithProductType("air"), row("air", 30));
        int water = firstInt(resolver.query(ProductTable.buildUriWithProductType("water"), new String[]{"_id"}, null, null, null));

        assertEquals(10, firstInt(resolver.query(ProductTable.buildUriWithProductType("air"), new String[]{"air_ff_cpt"}, null, null, null)));
        assertEquals(20, firstInt(resolver.query(ProductTable.buildUriWithProductTypeAndProductId("water", water), new String[]{"air_ff_cpt"}, null, null, null)));
        assertEquals(0, count(ProductTable.buildUriWithProductTypeAndProductId("air", water)));
        assertEquals(1, count(ProductTable.buildUriWithProductId(water)));
        assertEquals(1, count(NoProductTable.buildUri()));
        assertEquals(0, count(ProductTable.buildUriWithProductType("air' OR '1'='1")));

        assertEquals(24, count(ProgramTable.buildUriWithProgramDay("TUE")));
        Uri tuesdayAt5 = ProgramTable.buildUriWithProgramDayAndProgramHour("TUE", 5);
        ContentValues kitchen = new ContentValues();
        kitchen.put("mode", "KITCHEN");
        assertEquals(1, resolver.update(tuesdayAt5, kitchen, null, null));
        try (Cursor slot = resolver.query(tuesdayAt5, ProgramTable.PROJ_PROGRAM.COLS, null, null, null)) {
            slot.moveToFirst();
            assertEquals(5, slot.getInt(ProgramTable.PROJ_PROGRAM.HOUR));
            assertEquals("KITCHEN", slot.getString(ProgramTable.PROJ_PROGRAM.MODE));
        }

        assertEquals(1, resolver.delete(ProductTable.buildUriWithProductType("water"), null, null));
        assertEquals(1, count(ProductTable.buildUri()));
    }

    private static ContentValues row(String type, int filter) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("timestamp", 1);
        values.put("air_ff_cpt", filter);
        return values;
    }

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
