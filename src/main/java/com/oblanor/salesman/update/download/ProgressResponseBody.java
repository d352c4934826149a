/*
 * Wraps an OkHttp response so that each read of its body source posts a DownloadProgress on RxBus.
 * The event holds the running byte count and the content length, which lets FileDownloadCallback
 * report progress while it writes the file.
 */
package com.oblanor.salesman.update.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {

    Response delegate;

    public ProgressResponseBody(Response delegate){
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.body().contentType();
    }

    @Override
    public long contentLength() {
        return delegate.body().contentLength();
    }


    @Override
    public BufferedSource source() {
        // Each call to source() builds a new wrapper whose count starts at 0.
        return Okio.buffer(new ForwardingSource(delegate.body().source()) {
            long bytesSoFar = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // At end of stream read returns -1, which adds 0, so the last post repeats the
                // final count. contentLength may be -1 when the length is unknown.
                long bytesAdded = bytesRead == -1 ? 0 : bytesRead;
                bytesSoFar += bytesAdded;

                RxBus.getInstance().post(new DownloadProgress(contentLength(), bytesSoFar));
                return bytesRead;
            }
        });
    }
}
