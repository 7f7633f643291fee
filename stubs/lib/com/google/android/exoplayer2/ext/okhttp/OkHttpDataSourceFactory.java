/*
 * Stand-in for ExoPlayer's extension-okhttp OkHttpDataSourceFactory, which no registry serves for
 * ExoPlayer 2.14.2. Only the constructor the app calls; the data sources it makes fetch over the
 * given OkHttp client (OkHttp 3.14.9) and hand the bytes to the served ExoPlayer.
 */
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Makes DataSources that load their DataSpec with an OkHttp Call.Factory. */
public final class OkHttpDataSourceFactory implements DataSource.Factory {

    private final Call.Factory callFactory;
    private final String userAgent;

    public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent) {
        this.callFactory = callFactory;
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new OkHttpDataSource();
    }

    /** One HTTP request per open(): a Range header for the spec's window, the body read as a stream. */
    private final class OkHttpDataSource extends BaseDataSource {
        private DataSpec dataSpec;
        private Response response;
        private InputStream stream;
        private long bytesRemaining;

        OkHttpDataSource() {
            super(true);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            this.dataSpec = dataSpec;
            transferInitializing(dataSpec);
            Request.Builder request = new Request.Builder().url(dataSpec.uri.toString());
            for (Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            if (userAgent != null) {
                request.header("User-Agent", userAgent);
            }
            // No Accept-Encoding header is added here. ExoPlayer's own OkHttpDataSource asks for
            // identity encoding unless the spec allows gzip, so in this stub OkHttp's defaults
            // decide the encoding.
            if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
                String range = "bytes=" + dataSpec.position + "-";
                if (dataSpec.length != C.LENGTH_UNSET) {
                    range += dataSpec.position + dataSpec.length - 1;
                }
                request.header("Range", range);
            }
            RequestBody body = dataSpec.httpBody == null ? null
                    : RequestBody.create(MediaType.parse("application/octet-stream"), dataSpec.httpBody);
            if (body == null && dataSpec.httpMethod == DataSpec.HTTP_METHOD_POST) {
                body = RequestBody.create(null, new byte[0]);
            }
            request.method(dataSpec.getHttpMethodString(), body);
            try {
                response = callFactory.newCall(request.build()).execute();
            } catch (IOException e) {
                throw new HttpDataSource.HttpDataSourceException("Unable to connect", e, dataSpec,
                        HttpDataSource.HttpDataSourceException.TYPE_OPEN);
            }
            if (!response.isSuccessful()) {
                int code = response.code();
                Map<String, List<String>> headers = response.headers().toMultimap();
                closeQuietly();
                throw new HttpDataSource.InvalidResponseCodeException(code, response.message(), headers, dataSpec);
            }
            stream = response.body().byteStream();
            // A 200 to a ranged request carries the whole resource: skip to the asked position.
            long skip = response.code() == 200 ? dataSpec.position : 0;
            while (skip > 0) {
                long skipped = stream.skip(skip);
                if (skipped <= 0) {
                    closeQuietly();
                    throw new HttpDataSource.HttpDataSourceException(dataSpec,
                            HttpDataSource.HttpDataSourceException.TYPE_OPEN);
                }
                skip -= skipped;
            }
            if (dataSpec.length != C.LENGTH_UNSET) {
                bytesRemaining = dataSpec.length;
            } else {
                long contentLength = response.body().contentLength();
                bytesRemaining = contentLength == -1 ? C.LENGTH_UNSET
                        : contentLength - (response.code() == 200 ? dataSpec.position : 0);
            }
            transferStarted(dataSpec);
            return bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (length == 0) {
                return 0;
            }
            if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            int toRead = bytesRemaining == C.LENGTH_UNSET ? length : (int) Math.min(length, bytesRemaining);
            int read;
            try {
                read = stream.read(buffer, offset, toRead);
            } catch (IOException e) {
                throw new HttpDataSource.HttpDataSourceException(e, dataSpec,
                        HttpDataSource.HttpDataSourceException.TYPE_READ);
            }
            // A body that ends early always reads as end of input here. ExoPlayer's own
            // OkHttpDataSource instead throws an EOFException when a known length still has bytes
            // left.
            if (read == -1) {
                return C.RESULT_END_OF_INPUT;
            }
            if (bytesRemaining != C.LENGTH_UNSET) {
                bytesRemaining -= read;
            }
            bytesTransferred(read);
            return read;
        }

        @Override
        public Uri getUri() {
            return response == null ? null : Uri.parse(response.request().url().toString());
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return response == null ? Collections.emptyMap() : response.headers().toMultimap();
        }

        @Override
        public void close() {
            if (response != null) {
                closeQuietly();
                transferEnded();
            }
        }

        private void closeQuietly() {
            response.close();
            response = null;
            stream = null;
        }
    }
}
