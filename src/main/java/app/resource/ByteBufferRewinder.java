package app.resource;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * A simple {@link DataRewinder} implementation that uses a {@link ByteBuffer}.
 */
public class ByteBufferRewinder implements DataRewinder {
    /**
     * Shared, not copied: every rewind hands back this same buffer object, so callers see one
     * another's position changes.
     */
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    /**
     * Factory for producing {@link ByteBufferRewinder}s from {@link ByteBuffer}s.
     */
    public static class Factory implements DataRewinder.Factory {

        @Override
        public DataRewinder build(Object data) {
            // Throws ClassCastException if data is not a ByteBuffer.
            return create((ByteBuffer)data);
        }

        public DataRewinder create(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }

        @Override
        public Class getDataClass() {
            return ByteBuffer.class;
        }
    }
}
