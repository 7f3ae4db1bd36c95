/*
 * Builds one AID record as hex TLV. Callers set tags by hex name and hex value, and toTlv encodes
 * each pair through TlvElement.
 */
package com.rennetix.lib.verifone.util.config;

import com.rennetix.lib.verifone.util.HexUtils;
import com.rennetix.lib.verifone.util.TlvElement;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One AID entry for the terminal's EMV kernel: what to do with it (operation), contact (1) or
 * contactless (2), and its tags, sent as hex TLV.
 */
public class AidConfig {
    public int operation;
    public int aidType;
    private String comment;
    private final Map<String, String> tags = new LinkedHashMap<>();

    public void setComment(String comment) {
        this.comment = comment;
    }

    /** Sets the tag to a hex value; setting a tag again replaces its value. */
    public void setTag(String key, String value) {
        tags.put(key, value);
    }

    public String toTlv() {
        StringBuilder tlv = new StringBuilder();
        // LinkedHashMap keeps first-insertion order, so a replaced tag stays in place. The
        // operation, aidType and comment fields are not part of the output, and an empty record
        // yields "".
        for (Map.Entry<String, String> tag : tags.entrySet()) {
            tlv.append(TlvElement.create(tag.getKey(), HexUtils.parseHex(tag.getValue())));
        }
        return tlv.toString();
    }
}
