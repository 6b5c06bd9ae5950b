/*
 * Lets a caller mark a position, read ahead and reset to it. fill is the only place bytes come
 * from the wrapped stream. read, skip and available work off pos and count within the buffer. The
 * buffer is taken from the ArrayPool and returned by release or close, and reading after release
 * fails because the buffer is then null.
 */
package decode;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import pool.ArrayPool;

/**
 * Buffers a stream in a 64 KiB array from the pool so that it can be reset to a mark. The buffer
 * grows as far as markLimit while a mark is held; release gives it back to the pool.
 */
public final class BufferedStream extends FilterInputStream {
    public final ArrayPool arrayPool;
    public byte[] buffer;
    public int count;
    public int pos;
    public int markPos = -1;
    public int markLimit;

    public BufferedStream(InputStream in, ArrayPool arrayPool) {
        super(in);
        this.arrayPool = arrayPool;
        this.buffer = (byte[]) arrayPool.get(byte[].class, 65536);
    }

    // Reads more bytes into the buffer, keeping the marked ones while the mark is still valid.
    private int fill() throws IOException {
        // With no mark, or once more than markLimit bytes have been read past it, the mark is
        // dropped and the buffer starts over empty. Otherwise the marked bytes are shifted to
        // index 0 to make room.
        if (markPos == -1 || pos - markPos >= markLimit) {
            markPos = -1;
            pos = count = 0;
        } else if (markPos > 0) {
            System.arraycopy(buffer, markPos, buffer, 0, count - markPos);
            pos -= markPos;
            count -= markPos;
            markPos = 0;
        }
        if (count == buffer.length) {
            // A full buffer grows only while it is smaller than markLimit, doubling up to that
            // limit. For example, 65536 with markLimit 100000 asks the pool for min(131072,
            // 100000) = 100000. Past the limit, the mark is dropped.
            if (buffer.length >= markLimit) {
                markPos = -1;
                pos = count = 0;
            } else {
                byte[] bigger = (byte[]) arrayPool.get(byte[].class, Math.min(buffer.length * 2, markLimit));
                System.arraycopy(buffer, 0, bigger, 0, count);
                arrayPool.put(buffer);
                buffer = bigger;
            }
        }
        // Returns the wrapped stream's count or -1; callers treat 0 or less as the end of data.
        int read = in.read(buffer, count, buffer.length - count);
        if (read > 0) {
            count += read;
        }
        return read;
    }

    @Override
    public synchronized int read() throws IOException {
        if (pos >= count && fill() <= 0) {
            return -1;
        }
        return buffer[pos++] & 0xFF;
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (pos >= count && fill() <= 0) {
            return -1;
        }
        // At most the buffered bytes are copied, so one call may return fewer than len bytes
        // before the end.
        int n = Math.min(len, count - pos);
        System.arraycopy(buffer, pos, b, off, n);
        pos += n;
        return n;
    }

    @Override
    public synchronized int available() throws IOException {
        return count - pos + in.available();
    }

    @Override
    public synchronized long skip(long n) throws IOException {
        long skipped = 0;
        while (skipped < n && read() != -1) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void mark(int readLimit) {
        // markLimit only grows, so an earlier larger limit stays in force for later marks.
        markLimit = Math.max(markLimit, readLimit);
        markPos = pos;
    }

    @Override
    public synchronized void reset() {
        if (markPos == -1) {
            throw new IllegalStateException("Mark has been invalidated");
        }
        pos = markPos;
    }

    public synchronized void release() {
        if (buffer != null) {
            arrayPool.put(buffer);
            buffer = null;
        }
    }

    @Override
    public void close() throws IOException {
        release();
        in.close();
    }
}
