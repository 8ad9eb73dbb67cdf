/*
 * Wraps DataInputStream reads so that an IOException, including end of stream, yields 0 instead of
 * being thrown. A caller cannot tell a stored zero from a failed read.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads resource data; a read error gives 0, so a short resource ends as zeros.
 */
public class SectionBuffer {

    public byte readByte(DataInputStream in) {
        try {
            return in.readByte();
        } catch (IOException e) {
            return 0;
        }
    }

    public short readShort(DataInputStream in) {
        try {
            return in.readShort();
        } catch (IOException e) {
            return 0;
        }
    }
}
