/*
 * Sends one JSON web API call over HttpURLConnection and wraps the reply in a LevelUpResponse. The
 * constructor turns the body into text at once and keeps the method, URL, body text and token
 * retriever. writeToParcel and the Parcel constructor carry those same four values in that order.
 * send builds headers with getRequestHeaders, where the retriever is asked for a token, then
 * writes the body and reads the reply through read. Any IO or URL failure becomes a status-0
 * response, which LevelUpResponse classes as a network error.
 */
package com.meldelia.levelup.core.net;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.AccessToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A web API request: method, absolute URL, JSON body and the retriever of the access token it
 * carries. Sent synchronously, off the main thread, with
 * {@code LevelUpResponse send(Context context)}.
 */
public abstract class AbstractRequest implements Parcelable {

    /** Connect and read timeout. */
    private static final int TIMEOUT_MILLIS = 20000;

    /** The method. */
    private final HttpMethod mMethod;
    /** The absolute URL. */
    private final String mUrl;
    /** The JSON body, or null. */
    private final String mBody;
    /** The token source, or null for anonymous requests. */
    private final AccessTokenRetriever mRetriever;

    /**
     * @param method the method.
     * @param url the absolute URL.
     * @param body the body, may be null.
     * @param retriever the token source, null for an anonymous request.
     */
    protected AbstractRequest(final HttpMethod method, final String url, final RequestBody body,
            final AccessTokenRetriever retriever) {
        mMethod = method;
        mUrl = url;
        // The body's text is taken once here, so later changes to the body object are not sent. A
        // null body means no Content-Type header and no output stream.
        mBody = null == body ? null : body.getContent();
        mRetriever = retriever;
    }

    /**
     * @param in the parcel written by {@link #writeToParcel}.
     */
    protected AbstractRequest(final Parcel in) {
        // Fields are read back in the order writeToParcel wrote them: method name, URL, body,
        // retriever. Changing one side without the other breaks unparceling.
        mMethod = HttpMethod.valueOf(in.readString());
        mUrl = in.readString();
        mBody = in.readString();
        // The retriever comes back through its own CREATOR, or as null for an anonymous request.
        mRetriever = in.readParcelable(AbstractRequest.class.getClassLoader());
    }

    /**
     * @return the absolute URL.
     * @throws BadRequestException if the URL is malformed.
     */
    public final URL getUrl() throws BadRequestException {
        try {
            // The URL text is parsed on each call. A malformed string surfaces as
            // BadRequestException carrying that text, which send turns into a network-error
            // response.
            return new URL(mUrl);
        } catch (final MalformedURLException e) {
            throw new BadRequestException(mUrl, e);
        }
    }

    /**
     * @param context the context.
     * @return the headers: user agent, JSON types and, when a token is cached, Authorization.
     */
    public final Map<String, String> getRequestHeaders(final Context context) {
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json"); //$NON-NLS-1$ //$NON-NLS-2$
        headers.put("User-Agent", RequestUtils.getUserAgent(context)); //$NON-NLS-1$
        if (null != mBody) {
            // Content-Type is declared only when a body will actually be written.
            headers.put("Content-Type", "application/json; charset=utf-8"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // With a retriever this call may read storage, and AwaitingAccessTokenCacheRetriever may
        // block for up to its wait. A null token simply leaves Authorization out, so the request
        // goes anonymously.
        final AccessToken token = null == mRetriever ? null : mRetriever.getAccessToken(context);
        if (null != token) {
            // A token value "abc" becomes the header value "token abc".
            headers.put("Authorization", "token " + token.getAccessToken()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return headers;
    }

    /**
     * Sends the request and waits for the answer. Call off the main thread.
     *
     * @param context the context.
     * @return the answer; {@link ErrorCode#ERROR_NETWORK} when the server was not reached.
     */
    public final LevelUpResponse send(final Context context) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) getUrl().openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // The enum names GET, POST and PUT are the HTTP verbs themselves, so name() can be
            // passed straight through.
            connection.setRequestMethod(mMethod.name());
            for (final Map.Entry<String, String> header : getRequestHeaders(context).entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (null != mBody) {
                // setDoOutput must be set before getOutputStream, or the body cannot be written.
                connection.setDoOutput(true);
                final OutputStream out = connection.getOutputStream();
                // The body is written as UTF-8, matching the charset declared in Content-Type.
                out.write(mBody.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            // This call completes the exchange and returns the status, or it throws IOException
            // when the server is not reached.
            final int status = connection.getResponseCode();
            final InputStream in =
                    400 > status ? connection.getInputStream() : connection.getErrorStream();
            // The Link header, or null when it is absent, is handed on so the response can find
            // the next page.
            return new LevelUpResponse(read(in), status, connection.getHeaderField("Link")); //$NON-NLS-1$
        } catch (final IOException | BadRequestException e) {
            // Status 0 with no data is what LevelUpResponse maps to ERROR_NETWORK. This path is
            // also taken when reading the body fails after a status has already arrived.
            return new LevelUpResponse(null, 0, null);
        } finally {
            // disconnect runs on every path. The connection is still null when getUrl or
            // openConnection failed first.
            if (null != connection) {
                connection.disconnect();
            }
        }
    }

    /**
     * @param in the stream, may be null; closed here.
     * @return its UTF-8 text, or null.
     * @throws IOException on a read failure.
     */
    private static String read(final InputStream in) throws IOException {
        // A null stream, as getErrorStream can return, gives null data rather than an error.
        if (null == in) {
            return null;
        }
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The body is copied in 8192-byte chunks until read returns -1 and is held entirely in
            // memory.
            final byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); -1 != n; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            // The bytes are always decoded as UTF-8, whatever charset the response declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Closing in finally frees the stream even when a read fails.
            in.close();
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mMethod.name());
        dest.writeString(mUrl);
        dest.writeString(mBody);
        // The flags are passed on so the retriever writes itself under the same parceling rules.
        dest.writeParcelable(mRetriever, flags);
    }

    @Override
    public String toString() {
        // Gives, for example, "GET " followed by the URL. The body and token never appear in this
        // text.
        return mMethod + " " + mUrl; //$NON-NLS-1$
    }
}
