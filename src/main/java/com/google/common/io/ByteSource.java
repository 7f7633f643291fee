/*
 * Abstract byte source whose subclasses supply a() to open a new InputStream. b() reads that
 * stream fully, passing a length to ByteStreams.a when c() gives one, while a(OutputStream) copies
 * it out, and a(Charset) wraps the source as a CharSource that decodes with the charset. Each read
 * opens its own stream and registers it with a Closer so that it is closed in the finally block.
 */
package com.google.common.io;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.Charset;

public abstract class ByteSource {

    /**
     * An inner class rather than a static one, so that every read goes through the enclosing
     * ByteSource.
     */
    class AsCharSource extends CharSource {
        final Charset a;

        AsCharSource(Charset charset) {
            Preconditions.a(charset);
            this.a = charset;
        }

        @Override
        public Reader a() throws IOException {
            // Opens a new byte stream per call and decodes it lazily with the stored charset.
            return new InputStreamReader(ByteSource.this.a(), this.a);
        }

        @Override
        public String b() throws IOException {
            // Reads all bytes through the outer b() and decodes them in one step.
            return new String(ByteSource.this.b(), this.a);
        }

        @Override
        public String toString() {
            return ByteSource.this.toString() + ".asCharSource(" + this.a + ")";
        }
    }

    protected ByteSource() {
    }

    /**
     * Each call to b() or a(OutputStream) calls this once, so it must return a new stream every
     * time.
     */
    public abstract InputStream a() throws IOException;

    public CharSource a(Charset charset) {
        return new AsCharSource(charset);
    }

    public byte[] b() throws IOException {
        Closer closer = Closer.l();
        try {
            InputStream inputStream = a();
            // The stream is registered right after it opens, so the finally block closes it on
            // both success and failure.
            closer.a(inputStream);
            Optional<Long> size = c();
            // When size.c() holds, size.b() is passed to ByteStreams.a as a length; otherwise the
            // one-argument form is used.
            return size.c() ? ByteStreams.a(inputStream, size.b().longValue()) : ByteStreams.a(inputStream);
        } catch (Throwable e) {
            // Any failure goes through closer.a, whose return value is thrown.
            throw closer.a(e);
        } finally {
            closer.close();
        }
    }

    /**
     * Subclasses can override this to give b() a length for its read.
     */
    public Optional<Long> c() {
        return Optional.a();
    }

    /**
     * Returns the value of ByteStreams.a for the copy. Only the input stream is registered with
     * the closer, so outputStream is left open for the caller.
     */
    public long a(OutputStream outputStream) throws IOException {
        Preconditions.a(outputStream);
        Closer closer = Closer.l();
        try {
            InputStream inputStream = a();
            closer.a(inputStream);
            return ByteStreams.a(inputStream, outputStream);
        } catch (Throwable e) {
            throw closer.a(e);
        } finally {
            closer.close();
        }
    }
}
