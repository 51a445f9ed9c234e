package cn.mitano.dalrivan.aldes.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * String converter with basic encryption support.
 */
public class StringConverter implements Converter
{
    private final Gson    mGson;
    private       String  mCharset;

    /**
     * Create a new string converter with a default {@link Gson} {@@link String} conversion
     * object with UTF-8 charset.
     */
    public StringConverter()
    {
        this(new Gson());
    }


    /**
     * Create a new string converter with the specified {@link Gson} object for {@@link String} conversion
     * object with UTF-8 charset.
     */
    public StringConverter(Gson gson)
    {
        this(gson, "UTF-8");
    }


    /**
     * Create a new string converter with for the specified {@link Gson} object for {@@link String}
     * conversion object and charset.
     */
    public StringConverter(Gson gson, String charset)
    {
        this.mGson = gson;
        this.mCharset = charset;
    }


    /**
     * Joins every line into one string and drops the line terminators, so a body split across
     * lines comes back as one run of text. An empty stream gives an empty string.
     */
    public static String fromStream(InputStreamReader in) throws IOException
    {
        BufferedReader reader = new BufferedReader(in);
        StringBuilder out = new StringBuilder();
        String newLine = reader.readLine();
        while (newLine != null)
        {
            out.append(newLine);
            newLine = reader.readLine();
        }
        return out.toString();
    }


    /**
     * Converter parent method.
     */
    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException
    {
        String charset = this.mCharset;
        if (body.mimeType() != null)
        {
            // A charset named in the response content type overrides the configured one. Without
            // one, the configured charset is kept.
            charset = MimeUtil.parseCharset(body.mimeType(), charset);
        }
        InputStreamReader isr = null;
        try
        {
            isr = new InputStreamReader(body.in(), charset);
            String data = fromStream(isr);
            // Decryption must run before Gson parsing, because the raw body is not JSON until
            // decrypted.
            data = EncryptData.decryptData(data);
            return this.mGson.fromJson(data, type);
        }
        catch (IOException ex)
        {
            throw new ConversionException(ex);
        }
        catch (JsonParseException ex)
        {
            throw new ConversionException(ex);
        }
        finally
        {
            // The reader is closed even when decoding or parsing fails. A failure while closing is
            // swallowed so it cannot hide the conversion result or error.
            if (isr != null)
            {
                try
                {
                    isr.close();
                }
                catch (IOException ex)
                {
                    // NOTE : Ignored error
                }
            }
        }
    }


    /**
     * Converter parent method.
     */
    @Override
    public TypedOutput toBody(Object object)
    {
        // The object must be a String, or a ClassCastException is thrown. It is sent as a JSON
        // string literal, quotes and backslashes escaped, so "abc" is sent as "\"abc\"" before
        // encryption.
        String data = this.mGson.toJson((String)object);
        return new JsonTypedOutput(EncryptData.encryptData(data), this.mCharset);
    }


    /**
     * An implementation of {@link TypedOutput} which sends already encrypted bytes.
     */
    private static class JsonTypedOutput implements TypedOutput
    {
        private final byte[] jsonBytes;
        private final String mimeType;


        JsonTypedOutput(byte[] jsonBytes, String encode)
        {
            this.jsonBytes = jsonBytes;
            // The mime type carries only a charset parameter, for example "charset=UTF-8", with no
            // media type before it.
            this.mimeType = "charset=" + encode;
        }


        @Override
        public String fileName()
        {
            return null;
        }


        @Override
        public String mimeType()
        {
            return this.mimeType;
        }


        @Override
        public long length()
        {
            return this.jsonBytes.length;
        }


        @Override
        public void writeTo(OutputStream out) throws IOException
        {
            out.write(this.jsonBytes);
        }
    }
}
