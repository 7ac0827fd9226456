/*
 * Performs one HTTP or HTTPS exchange for each read call using java.net connections, and returns
 * the reply body as text. read chooses the connection type by URL prefix, sets timeouts, method
 * and headers, writes the body for POST, then reads the reply. The reply is unzipped when gzip was
 * requested and the server marks it as gzip. The serialized parameter travels as a single
 * key=value pair: in the query string for GET, in the form body for POST. Any failure is wrapped
 * in RestCommunicationException, and the connection is disconnected whether or not the call
 * succeeds.
 */
package com.dorbenex.football.client.restclient;

import com.dorbenex.football.client.util.URLEncoder;
import com.dorbenex.football.servicedescriptor.ServiceDescriptor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public class JavaRestClient {

    private static final String CONTENT_CHARSET = "UTF-8";

    private static final String CONTENT_CHARSET_HTTP_PROPERTY_NAME = "utf-8";

    /**
     * Public, mutable statics that are read by ServiceClientImpl.Builder and by the no-argument
     * constructor.
     */
    public static int DEFAULT_CONNECTION_TIMEOUT_SECONDS = 30;

    public static int DEFAULT_READ_TIMEOUT_SECONDS = 35;

    private final boolean reuseConnection;

    private final int readTimeoutMillis;

    private final int connectionTimeoutMillis;

    public JavaRestClient(int connectionTimeoutSeconds, int readTimeoutSeconds) {
        this.reuseConnection = false;
        // Converted once to milliseconds for HttpURLConnection. For example, 35 seconds becomes
        // 35000.
        this.readTimeoutMillis = readTimeoutSeconds * 1000;
        this.connectionTimeoutMillis = connectionTimeoutSeconds * 1000;
    }

    public JavaRestClient() {
        this(DEFAULT_CONNECTION_TIMEOUT_SECONDS, DEFAULT_READ_TIMEOUT_SECONDS);
    }

    public String read(RestRequest request) throws RestCommunicationException {
        HttpURLConnection connection = null;
        try {
            connection = openConnection(request);
            connection.setConnectTimeout(connectionTimeoutMillis);
            connection.setReadTimeout(readTimeoutMillis);
            connection.setDoInput(true);

            // The body is built before setMethod because POST needs its byte count for
            // Content-Length. Output is enabled only when there is a body, so GET never opens an
            // output stream.
            byte[] content = getContent(request);
            if (content.length > 0) {
                connection.setDoOutput(true);
            }

            setMethod(connection, request, content);
            // Each call uses its own connection, which finally then disconnects.
            connection.setRequestProperty("Connection", "close");
            if (request.isGzip()) {
                connection.setRequestProperty("Accept-Encoding", "gzip");
            }
            if (!request.isCache()) {
                connection.setRequestProperty(ServiceDescriptor.OPTIONS_HEADER, ServiceDescriptor.NO_CACHE_VALUE);
            }
            return sendAndReceive(connection, request.isGzip(), content);
        } catch (Exception ex) {
            throw new RestCommunicationException(ex);
        } finally {
            // The connection is null when opening failed, and disconnect then does nothing.
            disconnect(connection);
        }
    }

    /**
     * HTTPS is tested before HTTP, and any other prefix is rejected before a connection is
     * attempted. For GET, the URL that is opened already includes the query string.
     */
    public HttpURLConnection openConnection(RestRequest request) throws RestCommunicationException {
        String url = request.getUrl();
        HttpURLConnection connection;
        if (url.startsWith(Protocol.HTTPS.getUrlPrefix())) {
            connection = openHttpsConnection(request);
        } else if (url.startsWith(Protocol.HTTP.getUrlPrefix())) {
            connection = openHttpConnection(request);
        } else {
            throw new RestCommunicationException("Unknown protocol in the URL: " + url);
        }
        return connection;
    }

    public HttpsURLConnection openHttpsConnection(RestRequest request) throws RestCommunicationException {
        try {
            HttpsURLConnection connection = (HttpsURLConnection) new URL(getUrl(request)).openConnection();
            // A socket factory from SSLUtil is installed on each new HTTPS connection.
            connection.setSSLSocketFactory(new SSLUtil().getSSLContext().getSocketFactory());
            return connection;
        } catch (Exception ex) {
            throw new RestCommunicationException(ex);
        }
    }

    public HttpURLConnection openHttpConnection(RestRequest request) throws RestCommunicationException {
        try {
            return (HttpURLConnection) new URL(getUrl(request)).openConnection();
        } catch (Exception ex) {
            throw new RestCommunicationException(ex);
        }
    }

    /**
     * Failures while disconnecting are printed, not thrown, so they cannot replace the result or
     * the original exception.
     */
    private void disconnect(HttpURLConnection connection) {
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only POST gets form headers. Content-Length is the body's byte count, so a 42-byte body
     * sends "42".
     */
    private void setMethod(HttpURLConnection connection, RestRequest request, byte[] content) throws ProtocolException {
        RequestMethod requestMethod = request.getRequestMethod();
        connection.setRequestMethod(requestMethod.name());
        if (requestMethod == RequestMethod.POST) {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("charset", CONTENT_CHARSET_HTTP_PROPERTY_NAME);
            connection.setRequestProperty("Content-Length", Integer.toString(content.length));
        }
    }

    private String getUrl(RestRequest request) {
        return request.getUrl() + urlQueryString(request);
    }

    private String urlQueryString(RestRequest request) {
        // GET gets "?" followed by the pair, and POST gets nothing because its pair goes in the
        // body. A null parameter leaves a bare "?" on a GET URL.
        return request.getRequestMethod() == RequestMethod.GET ? '?' + keyValueParametersAsString(request) : "";
    }

    /**
     * Both the key and the value are URL-encoded, giving the form key=value. A null parameter
     * gives "".
     */
    private String keyValueParametersAsString(RestRequest request) {
        String parameterValue = request.getSerializedParameter();
        return parameterValue == null ? "" : URLEncoder.urlEncode(ServiceDescriptor.REQUEST_PROPERTY_KEY) + "=" + URLEncoder.urlEncode(parameterValue);
    }

    private byte[] getContent(RestRequest request) {
        byte[] bytes;
        if (request.getRequestMethod() == RequestMethod.POST) {
            try {
                // The POST body is the same encoded pair as UTF-8 bytes. Java always supports
                // UTF-8, so the catch below is not expected to run.
                bytes = keyValueParametersAsString(request).getBytes(CONTENT_CHARSET);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        } else {
            bytes = new byte[0];
        }

        return bytes;
    }

    /**
     * The body is written and its stream closed before the input stream is requested, because
     * reading the reply is what completes the request.
     */
    private String sendAndReceive(URLConnection connection, boolean gzip, byte[] content) throws IOException {
        if (connection == null) {
            throw new IOException("Null connection");
        }
        if (content.length > 0) {
            writeAndCloseStream(content, connection.getOutputStream());
        }
        // With gzip on, a reply that says it is gzip is fed through GZIPInputStream. An
        // uncompressed reply is read as it is.
        return readAndCloseStream(getInputStream(connection, gzip));
    }

    private InputStream getInputStream(URLConnection connection, boolean gzip) throws IOException {
        InputStream inputStream = connection.getInputStream();
        // The Content-Encoding check ignores case. A missing header is null and leaves the stream
        // as is.
        if (gzip && "gzip".equalsIgnoreCase(connection.getContentEncoding())) {
            inputStream = new GZIPInputStream(inputStream);
        }
        return inputStream;
    }

    private void writeAndCloseStream(byte[] content, OutputStream outputStream) throws IOException {
        try {
            outputStream.write(content);
            outputStream.flush();
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    /**
     * readLine drops line endings and '\n' is appended after each line, so "a\r\nb" comes back as
     * "a\nb\n". Both the stream and the reader are closed on every exit.
     */
    private String readAndCloseStream(InputStream inputStream) throws IOException {
        StringBuilder inputBuffer = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, CONTENT_CHARSET));
            String input;
            while ((input = reader.readLine()) != null) {
                inputBuffer.append(input);
                inputBuffer.append('\n');
            }
            return inputBuffer.toString();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (reader != null) {
                reader.close();
            }
        }
    }
}
