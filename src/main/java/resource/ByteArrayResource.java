package resource;

import engine.Resource;

import common.ArrayUtils;

/**
 * Resource that holds a byte array; its size is the array length and recycle does nothing.
 */
public class ByteArrayResource implements Resource<byte[]> {

    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        // Null is rejected here so get and getSize can read the array without checks.
        this.data = ArrayUtils.checkNotNull(data);
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public void recycle() {
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

}
