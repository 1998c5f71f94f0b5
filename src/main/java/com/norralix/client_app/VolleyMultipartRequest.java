/*
 * Builds a multipart/form-data body in memory and passes the raw NetworkResponse to the listener
 * undecoded. Subclasses supply the data by overriding getParams() and getByteData(). Each
 * getBody() call reads both and writes every text part before any file part. The body ends with
 * the closing delimiter.
 */
package com.norralix.client_app;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Volley request sent as multipart/form-data: the text fields from getParams() and the files
 * from getByteData(), each file part named by its map key.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    /**
     * The Content-Type header and every delimiter in the body use this one value, so they always
     * agree; the creation time makes it differ between requests.
     */
    private final String boundary = "volley" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // A null map from either getter simply skips that kind of part.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each text part is a delimiter line, a Content-Disposition header naming the
                    // field, a blank line, the UTF-8 value and a trailing CRLF.
                    write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
                    bos.write(entry.getValue().getBytes(StandardCharsets.UTF_8));
                    write(bos, "\r\n");
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    // Every file part is labelled image/jpeg, whatever its bytes are.
                    write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + entry.getValue().getFileName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n");
                    bos.write(entry.getValue().getContent());
                    write(bos, "\r\n");
                }
            }
            // The closing delimiter carries two extra hyphens and is written even when there are
            // no parts, giving a body of just that line.
            write(bos, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // Whatever was written before the exception is still returned as the body.
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        bos.write(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The files to send, keyed by field name; none by default.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Every response that reaches parsing is passed through unparsed, with cache entries built
        // from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * Holds one file part. The byte array is stored as given, not copied, so changes made to it
     * before sending reach the body.
     */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;

        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }
    }
}
