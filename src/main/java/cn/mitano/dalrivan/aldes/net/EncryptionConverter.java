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
 * A Converter convert all serialized json data to readable data and inversely with encryption to communicate with REST API
 *
 */
public class EncryptionConverter implements Converter {
    private final Gson mGson;
    private String mCharset;

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public EncryptionConverter() {
        this(new Gson());
    }

    /**
     * Create an instance using the supplied {@link Gson} object for conversion.
     */
    public EncryptionConverter(Gson gson) {
        this(gson, "UTF-8");
    }

    /**
     * Create an instance using the supplied {@link Gson} object and {@code charset} for conversion.
     */
    public EncryptionConverter(Gson gson, String charset) {
        // The charset names the outgoing Content-Type. It is also the fallback for responses that
        // declare none.
        mGson = gson;
        mCharset = charset;
    }

    /**
     * readLine drops line breaks, so Base64 text wrapped over several lines is joined into one
     * string.
     */
    public static String fromStream(InputStreamReader in) throws IOException {
        BufferedReader reader = new BufferedReader(in);
        StringBuilder out = new StringBuilder();
        String newLine;
        while ((newLine = reader.readLine()) != null) {
            out.append(newLine);
        }
        return out.toString();
    }


  /**
   * Convert encrypted data to readable data
   */
  @Override
  public Object fromBody(TypedInput body, Type type) throws ConversionException {
        String charset = mCharset;
        // A charset in the response Content-Type overrides the configured one.
        if (body.mimeType() != null) {
            charset = MimeUtil.parseCharset(body.mimeType(), charset);
        }
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(body.in(), charset);
            String data = fromStream(isr);
      // Bodies without the version prefix come back unchanged, so plain JSON responses parse too.
      data = EncryptData.decryptData(data);
            return mGson.fromJson(data, type);
        } catch (IOException e) {
            throw new ConversionException(e);
        } catch (JsonParseException e) {
            throw new ConversionException(e);
        } finally {
            // Close failures are ignored so they cannot replace the result or the original error.
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

  /**
   * Convert readable data to encrypted data
   */
  @Override
  public TypedOutput toBody(Object object) {
        String json = mGson.toJson(object);
        byte[] encryptData = EncryptData.encryptData(json);
        return new JsonTypedOutput(encryptData, mCharset);
    }

    /**
     * Sends a fixed byte array whose length is known up front. A null fileName keeps it from being
     * treated as a file part.
     */
    private static class JsonTypedOutput implements TypedOutput {
        private final byte[] jsonBytes;
        private final String mimeType;

        JsonTypedOutput(byte[] jsonBytes, String encode) {
            this.jsonBytes = jsonBytes;
            this.mimeType = "application/json; charset=" + encode;
        }

        @Override
        public String fileName() {
            return null;
        }

        @Override
        public String mimeType() {
            return mimeType;
        }

        @Override
        public long length() {
            return jsonBytes.length;
        }


        @Override
        public void writeTo(OutputStream out) throws IOException {
            out.write(jsonBytes);
        }
    }
}
