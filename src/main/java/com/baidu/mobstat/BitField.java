/*
 * Holds flag bits in a long and rewrites only the masked bits, reporting whether any bit changed.
 */
package com.baidu.mobstat;

public class BitField {

    private long bits;

    public BitField() {
        this(0);
    }

    public BitField(long bits) {
        this.bits = bits;
    }

    public boolean updateBits(long bits, long mask) {
        long oldValue = this.bits;
        // For example, old 1010 with mask 0011 and new 0101 gives 1001.
        this.bits = (this.bits & (~mask)) | (bits & mask);
        if ((oldValue ^ this.bits) != 0) {
            return true;
        }
        return false;
    }
}
