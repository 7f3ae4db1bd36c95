/*
 * Holds three int channels with value equality and matching hashes, so equal colors act as one key
 * in hash-based collections.
 */
package model;

public class RgbColor {
    private int r;
    private int g;
    private int b;

    public RgbColor(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing classes rather than using instanceof means a subclass instance never equals a
        // plain RgbColor.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RgbColor other = (RgbColor) obj;
        if (r != other.r) {
            return false;
        }
        if (g != other.g) {
            return false;
        }
        if (b != other.b) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // For r=1, g=2, b=3 the result goes 1, then 31*1+2=33, then 31*33+3=1026.
        int result = r;
        result = prime * result + g;
        result = prime * result + b;
        return result;
    }
}
