package app.resource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

/** A {@link Resource } wrapping a byte array. */
public class ByteArrayResource implements Resource {
    /**
     * Never null after construction; the array is kept as given, so outside writes to it show
     * through get().
     */
    private final byte[] data;

    /**
     * Constructor.
     *
     * @param data The data to wrap.
     */
    public ByteArrayResource(byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    @Override
    public int getSize() {
        // The reported size is the array length in bytes, so an empty array reports 0.
        return data.length;
    }

    @Override
    public Class getResourceClass() {
        return byte[].class;
    }
}
