/*
 * Holds an ordered list of TLV nodes. parse walks a byte array, asks TlvNode.parse for one node at
 * each offset, then steps past that node's raw bytes; addTlv builds a node from a tag and a value.
 * toBytes joins the nodes' raw bytes back together in insertion order, so parse followed by
 * toBytes gives back the input. Malformed input makes TlvNode.parse throw, and that exception
 * propagates out of parse.
 */
package com.rennetix.lib.dx8000.util.transaction;

import com.rennetix.lib.dx8000.util.ByteUtils;
import java.util.ArrayList;
import java.util.List;

public class TlvList {
    private List<TlvNode> items = new ArrayList<>();

    public static TlvList parse(byte[] bytes) {
        TlvList tlvList = new TlvList();
        int i = 0;
        while (i < bytes.length) {
            TlvNode node = TlvNode.parse(bytes, i);
            tlvList.add(node);
            // Each node takes at least one tag byte and one length byte, so i always advances and
            // the loop ends. An empty array yields an empty list.
            i += node.getRawData().length;
        }
        return tlvList;
    }

    public byte[] toBytes() {
        byte[][] chunks = new byte[this.items.size()][];
        for (int i = 0; i < this.items.size(); i++) {
            chunks[i] = this.items.get(i).getRawData();
        }
        return ByteUtils.concat(chunks);
    }

    public void add(TlvNode tlvNode) {
        if (!tlvNode.isValid()) {
            throw new IllegalArgumentException();
        }
        this.items.add(tlvNode);
    }

    /**
     * Returns the first node whose tag string matches, or null if none does. Duplicate tags are
     * kept, but only the first one can be found here.
     */
    public TlvNode findByTag(String tag) {
        for (TlvNode tlvNode : this.items) {
            if (tlvNode.getTag().equals(tag)) {
                return tlvNode;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return this.items.isEmpty() ? super.toString() : ByteUtils.bytesToHex(toBytes());
    }

    public void addTlv(String tag, byte[] value) {
        add(TlvNode.create(tag, value));
    }
}
