/*
 * Parses dotted numeric version strings and orders them part by part as integers, reading missing
 * parts as zero, so compareTo, equals and hashCode agree that "1.2" equals "1.2.0".
 */
package com.jalvivel.helper;

public class Version implements Comparable {

    private String version;

    public final String getVersion() {
        return this.version;
    }

    public Version(String version) {
        if (version == null)
            throw new IllegalArgumentException("Version can not be null");
        // Accepts only digits separated by single dots; "", "1.", ".1" and "1.a" are rejected.
        if (!version.matches("[0-9]+(\\.[0-9]+)*"))
            throw new IllegalArgumentException("Invalid version format");
        this.version = version;
    }

    @Override
    public int compareTo(Object value) {
        // A non-Version argument throws ClassCastException, while null gets through the cast and
        // compares as greater (1).
        return compareWith((Version) value);
    }

    public int compareWith(Version that) {
        if (that == null) return 1;
        String[] thisParts = this.getVersion().split("\\.");
        String[] thatParts = that.getVersion().split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            // Example: "1.10" against "1.9" gives 10 > 9, so 1; "1.2" against "1.2.0" pads the
            // missing part with 0 and returns 0. A part too large for an int passes the format
            // check but throws NumberFormatException here.
            int a = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
            int b = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;
            if (a < b)
                return -1;
            if (a > b)
                return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        return compareWith((Version) obj) == 0;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: trailing zero parts and leading zeros in a part are ignored.
        String[] parts = this.version.split("\\.");
        int end = parts.length;
        // Example: "01.2.00" drops the trailing "00", then "01" becomes "1", so the hash matches
        // "1.2"; the lookahead keeps a lone "0" as "0".
        while (end > 0 && parts[end - 1].matches("0+"))
            end--;
        int hash = 1;
        for (int i = 0; i < end; i++)
            hash = 31 * hash + parts[i].replaceFirst("^0+(?=.)", "").hashCode();
        return hash;
    }
}
