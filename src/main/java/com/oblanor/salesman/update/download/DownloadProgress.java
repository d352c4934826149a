/*
 * Carries, over RxBus, the expected total length and the bytes read so far from the body to the
 * download callback.
 */
package com.oblanor.salesman.update.download;

public class DownloadProgress {

    long total;

    long bytesRead;

    public long getBytesRead() {
        return bytesRead;
    }

    public long getTotal() {
        return total;
    }

    public DownloadProgress(long total, long bytesRead) {
        this.total = total;
        this.bytesRead = bytesRead;
    }

}
