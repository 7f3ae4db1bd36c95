package standin.terminal;

import android.os.IBinder;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the SmartPOS terminal's EMV service (descriptor ...deviceservice.aidl.IEMV), which
 * is not here: it keeps the kernel's AID tables (contact and contactless) and its CA public keys,
 * loaded and cleared through updateAID and updateRID as hex TLV, keyed by AID (9F06) and by RID
 * (9F06) with key index (9F22).
 */
public class SmartPosEmv {
    static final String IEMV = "com.galvoro.smartpos.deviceservice.aidl.IEMV";

    /** AID hex -> its TLV, by AID type (1 contact, 2 contactless). */
    public final Map<Integer, Map<String, String>> aids = new HashMap<>();
    /** "RID/index" -> key TLV. */
    public final Map<String, String> capks = new TreeMap<>();

    private final IBinder binder = new TerminalService.Service(IEMV) {
        @Override
        boolean serve(int code, Parcel data, Parcel reply) {
            boolean result;
            if (code == 16) {
                result = updateAid(data.readInt(), data.readInt(), data.readString());
            } else if (code == 17) {
                result = updateRid(data.readInt(), data.readString());
            } else {
                return false;
            }
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
        }
    };

    public IBinder binder() {
        return binder;
    }

    private boolean updateAid(int operation, int type, String tlv) {
        Map<String, String> table = aids.computeIfAbsent(type, k -> new TreeMap<>());
        if (operation == 3) {
            table.clear();
            return true;
        }
        String aid = operation == 1 ? tags(tlv).get("9F06") : null;
        if (aid == null) return false;
        table.put(aid, tlv);
        return true;
    }

    private boolean updateRid(int operation, String tlv) {
        if (operation == 3) {
            capks.clear();
            return true;
        }
        Map<String, String> tags = operation == 1 ? tags(tlv) : new HashMap<>();
        if (tags.get("9F06") == null || tags.get("9F22") == null) return false;
        capks.put(tags.get("9F06") + "/" + tags.get("9F22"), tlv);
        return true;
    }

    /** Top-level tags of a hex BER-TLV string; empty when it is null or malformed. */
    static Map<String, String> tags(String hex) {
        Map<String, String> out = new HashMap<>();
        if (hex == null) return out;
        int i = 0;
        try {
            while (i < hex.length()) {
                int start = i;
                int b = Integer.parseInt(hex.substring(i, i + 2), 16);
                i += 2;
                if ((b & 0x1F) == 0x1F) {
                    do {
                        b = Integer.parseInt(hex.substring(i, i + 2), 16);
                        i += 2;
                    } while ((b & 0x80) != 0);
                }
                String tag = hex.substring(start, i).toUpperCase();
                int len = Integer.parseInt(hex.substring(i, i + 2), 16);
                i += 2;
                if (len > 0x80) {
                    int n = len - 0x80;
                    len = Integer.parseInt(hex.substring(i, i + 2 * n), 16);
                    i += 2 * n;
                }
                out.put(tag, hex.substring(i, i + 2 * len).toUpperCase());
                i += 2 * len;
            }
        } catch (RuntimeException e) {
            out.clear();
        }
        return out;
    }
}
