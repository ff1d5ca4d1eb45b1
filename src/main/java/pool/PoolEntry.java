package pool;

/** A GL texture made from one bitmap, with the bitmap's size. */
public final class PoolEntry {
    public final int textureId;
    public final int width;
    public final int height;

    public PoolEntry(int textureId, int width, int height) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }
}
