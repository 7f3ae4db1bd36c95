/*
 * An ordered list of TLV elements that can be parsed from one concatenated byte buffer and written
 * back to one. parse decodes elements back to back, and toBytes joins their raw bytes in insertion
 * order.
 */
package com.rennetix.lib.verifone.util;

import java.util.ArrayList;
import java.util.List;

public class TlvList {
    private List<TlvElement> elements = new ArrayList<>();

    public static TlvList parse(final byte[] bytes) {
        final TlvList list = new TlvList();
        TlvElement element;

        // Each step moves past the element's encoded size; an empty array gives an empty list, and
        // a malformed element throws IllegalArgumentException from TlvElement.parse.
        for(int offset = 0; offset < bytes.length; offset += element.getRawData().length) {
            element = TlvElement.parse(bytes, offset);
            list.add(element);
        }

        return list;
    }

    public byte[] toBytes() {
        final byte[][] parts = new byte[this.elements.size()][];

        for(int index = 0; index < this.elements.size(); ++index) {
            parts[index] = this.elements.get(index).getRawData();
        }

        return ByteUtils.concat(parts);
    }

    public void add(final TlvElement element) {
        // Rejecting elements without data keeps a null part out of toBytes.
        if (!element.isValid()) {
            throw new IllegalArgumentException();
        } else {
            this.elements.add(element);
        }
    }

    public TlvElement findByTag(final String tag) {
        // Returns the first match or null; tags are compared exactly, so the argument must be
        // spelled as getTag returns it.
        for (TlvElement element : this.elements) {
            if (element.getTag().equals(tag)) {
                return element;
            }
        }

        return null;
    }

    @Override
    public String toString() {
        // An empty list falls back to Object.toString rather than an empty hex string.
        return this.elements.isEmpty() ? super.toString() : ByteUtils.bytesToHexString(this.toBytes());
    }

    public void addTag(final String tag, final byte[] value) {
        this.add(TlvElement.create(tag, value));
    }
}
