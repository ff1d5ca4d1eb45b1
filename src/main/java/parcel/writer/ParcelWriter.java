/*
 * Writes and reads a parcel as a run of fields, each laid out as an int size, an int id, then the
 * field data. startField fills in the previous field's size once the next field begins, using
 * offsets to find each size slot. hasField walks forward from readPos within startPos to endPos,
 * skipping whole fields by their sizes. Child writers share the parcel and caches but get their
 * own window and a deeper prefix.
 */
package parcel.writer;

import android.os.Parcel;
import android.util.SparseIntArray;

import collection.CacheMap;

public final class ParcelWriter extends BaseWriter {
    public final Parcel parcel;
    public final int endPos;
    public final SparseIntArray offsets = new SparseIntArray();
    public final String prefix;
    public final int startPos;
    /**
     * Stays -1 until the first startField, which stops a size from being filled in for a field
     * that was never started.
     */
    public int fieldId = -1;
    /**
     * Id from the last field header hasField read; -1 before any read.
     */
    public int currentFieldId = -1;
    public int readPos;

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap(), new CacheMap(), new CacheMap());
    }

    public ParcelWriter(
            Parcel parcel, int startPos, int endPos, String prefix, CacheMap byteArrayCache, CacheMap stringCache, CacheMap binderArrayCache) {
        super(byteArrayCache, stringCache, binderArrayCache);
        this.parcel = parcel;
        this.startPos = startPos;
        this.endPos = endPos;
        this.readPos = startPos;
        this.prefix = prefix;
    }

    @Override
    public final ParcelWriter createChild() {
        return new ParcelWriter(parcel, parcel.dataPosition(), readPos == startPos ? endPos : readPos,
                prefix + "  ", byteArrayCache, stringCache, binderArrayCache);
    }

    @Override
    public final boolean hasField(int fieldId) {
        // Skip forward field by field until the id is found or passed
        while (readPos < endPos) {
            if (currentFieldId == fieldId) {
                return true;
            } else if (String.valueOf(currentFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            } else {
                int startPos = readPos;
                parcel.setDataPosition(startPos);
                int size = parcel.readInt();
                currentFieldId = parcel.readInt();
                // size covers the header and data, so adding it to readPos lands on the next
                // field's size slot.
                readPos += size;
            }
        }
        return currentFieldId == fieldId;
    }

    @Override
    public final void startField(int fieldId) {
        /*
         * Write the size of the previous field into its reserved slot
         */
        if (this.fieldId >= 0) {
            // With the slot at 100 and the position at 124, this writes 24, covering the size int,
            // the id int and 16 bytes of data.
            int slotOffset = offsets.get(this.fieldId);
            int valueOffset = parcel.dataPosition();
            parcel.setDataPosition(slotOffset);
            int size = valueOffset - slotOffset;
            parcel.writeInt(size);
            parcel.setDataPosition(valueOffset);
        }
        /*
         * Reserve a size slot and write the id for this field
         */
        this.fieldId = fieldId;
        // The 0 placeholder is overwritten by the next startField; offsets is keyed by id, so
        // reusing an id replaces its stored slot.
        offsets.put(fieldId, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }
}
