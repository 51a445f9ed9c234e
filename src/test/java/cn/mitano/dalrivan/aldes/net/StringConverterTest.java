package cn.mitano.dalrivan.aldes.net;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;

/** The string body the API gets, once decrypted, is the JSON string of what was sent. */
@RunWith(RobolectricTestRunner.class)
public class StringConverterTest {

    @Test
    public void quotesAndBackslashesReachTheServerAsSent() throws Exception {
        // Quotes and a backslash are characters JSON must escape; the body is decrypted, then
        // parsed as a JSON string, so an escape that is lost or doubled changes the value.
        String sent = "say \"hi\" \\o/";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        new StringConverter().toBody(sent).writeTo(body);
        assertEquals(sent, new Gson().fromJson(EncryptData.decryptData(body.toString("UTF-8")), String.class));
    }
}
