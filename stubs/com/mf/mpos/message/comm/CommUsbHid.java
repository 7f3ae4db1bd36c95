package com.mf.mpos.message.comm;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import comm.CommChannel;

/**
 * Stand-in for the USB HID link of the maker's SDK together with the mPOS card reader at its other
 * end (neither is here). Each request frame written ('M' 'F' len(BCD) '/' type seq data 0x02 xor) is
 * parsed and answered with the frame the parsers expect ('M' 'F' len '/' type seq+1 "00" payload
 * 0x02 xor), from the card presented with {@link #present}, an in-memory parameter area, an EMV
 * session and the M1 blocks of a contactless card. It holds no keys: tracks and EMV data come back
 * plain whatever the encryption options ask.
 */
public class CommUsbHid implements CommChannel {

    /** A card at the reader: kind is how it is presented (1 swiped, 2 inserted, 3 tapped). */
    public static class Card {
        final String pan, exp, serviceCode;
        final int kind;
        final byte[][] blocks = new byte[64][16];
        final byte[] uid;

        Card(String pan, String exp, String serviceCode, int kind) {
            this.pan = pan;
            this.exp = exp;
            this.serviceCode = serviceCode;
            this.kind = kind;
            this.uid = digest(pan.getBytes(), 4);
            for (int sector = 0; sector < 16; sector++) {
                for (int i = 0; i < 6; i++) {
                    blocks[sector * 4 + 3][i] = (byte) 0xFF;
                }
            }
        }

        String track2() {
            return pan + "D" + exp + serviceCode;
        }
    }

    static final String SERIAL = "00000302Q3NL00000001";
    static volatile Card card;
    static final byte[] params = new byte[512];

    private final ConcurrentLinkedQueue<Byte> rx = new ConcurrentLinkedQueue<Byte>();
    private final ByteArrayOutputStream tx = new ByteArrayOutputStream();
    private volatile boolean connected;
    private final Random random = new Random();

    // EMV session
    private byte[] emvAmount, emvOther, unpredictable;
    private byte emvType;
    private int atc;
    // M1 state
    private byte[] m1Key;
    private int m1Sector = -1;
    private int m1Value;

    public static void present(String pan, String exp, String serviceCode, int kind) {
        card = new Card(pan, exp, serviceCode, kind);
    }

    public static void remove() {
        card = null;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean connect(String connectInfo) {
        connected = true;
        return true;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public int available() {
        return rx.size();
    }

    @Override
    public int read(byte[] buffer, int offset, int byteCount) {
        int n = 0;
        Byte b;
        while (n < byteCount && (b = rx.poll()) != null) {
            buffer[offset + n++] = b;
        }
        return n;
    }

    @Override
    public synchronized int write(byte[] buffer, int offset, int byteCount) {
        tx.write(buffer, offset, byteCount);
        byte[] f = tx.toByteArray();
        if (f.length >= 4 && f[0] == 'M' && f[1] == 'F') {
            int total = bcd(f[2]) * 100 + bcd(f[3]) + 6;
            if (f.length >= total) {
                tx.reset();
                byte xor = 0;
                for (int i = 2; i < total - 1; i++) {
                    xor ^= f[i];
                }
                if (xor == f[total - 1] && f[total - 2] == 0x02) {
                    int type = (f[5] & 0xFF) << 8 | (f[6] & 0xFF);
                    byte[] data = new byte[total - 10];
                    System.arraycopy(f, 8, data, 0, data.length);
                    answer(type, f[7], new Req(data));
                }
            }
        } else {
            tx.reset();
        }
        return byteCount;
    }

    @Override
    public void clearReceiveBuffer() {
        rx.clear();
    }

    @Override
    public void stop() {
        connected = false;
    }

    @Override
    public void close() {
        stop();
    }

    private void answer(int type, byte seq, Req req) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String code = "00";
        Card c = card;
        switch (type) {
            case 0x8001: // reset
            case 0x8015: // end EMV
                unpredictable = null;
                break;
            case 0x8002: { // set parameters
                req.u8();
                int start = req.word();
                byte[] value = req.lv();
                boolean fits = start + value.length <= params.length;
                if (fits) {
                    System.arraycopy(value, 0, params, start, value.length);
                }
                out.write(fits ? 0 : 1);
                break;
            }
            case 0x8003: { // get parameters
                int start = req.word();
                int len = Math.min(req.word(), params.length - start);
                out.write(0);
                lv(out, copy(params, start, len));
                break;
            }
            case 0x8004:
                lv(out, SERIAL.getBytes());
                break;
            case 0x8005:
                lv(out, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()).getBytes());
                break;
            case 0x8006: { // wait for a card
                int mode = req.u8();
                out.write(cardType(c, mode));
                break;
            }
            case 0x8007: { // read the stripe
                int track = req.u8();
                boolean mask = req.u8() == 1;
                if (c == null) {
                    code = "03";
                    break;
                }
                String pan = mask ? c.pan.substring(0, 6) + "******" + c.pan.substring(c.pan.length() - 4) : c.pan;
                lv(out, pan.getBytes());
                lv(out, c.exp.getBytes());
                lv(out, c.serviceCode.getBytes());
                out.write(c.track2().length());
                lv(out, bcdF(c.track2()));
                out.write(0);
                lv(out, new byte[0]);
                lv(out, randomBytes(8));
                break;
            }
            case 0x8011: { // start EMV
                emvAmount = req.bytes(6);
                emvOther = req.bytes(6);
                emvType = (byte) req.u8();
                req.u8();
                req.u8();
                boolean online = req.u8() == '1';
                if (c == null || c.kind == 1) {
                    out.write(4); // FAIL
                    break;
                }
                unpredictable = randomBytes(4);
                atc++;
                out.write(online ? 1 : 2); // ONLINE : ACCEPT
                break;
            }
            case 0x8012: { // EMV tags
                byte[] tags = req.lv();
                if (unpredictable == null || c == null) {
                    code = "05";
                    break;
                }
                lv(out, tlv(c, tags));
                lv(out, randomBytes(8));
                break;
            }
            case 0x8013: // card data as BCD
                if (unpredictable == null || c == null) {
                    code = "05";
                    break;
                }
                lv(out, new byte[]{1});
                lv(out, bcdF(c.pan));
                lv(out, bcdF(expDate(c)));
                lv(out, bcdF(c.track2()));
                break;
            case 0x8014: { // host reply
                boolean arpc = req.u8() == 1;
                byte[] host = req.lv();
                boolean approved = false;
                for (int i = 0; i + 3 < host.length; i += 2 + (host[i + 1] & 0xFF)) {
                    if ((host[i] & 0xFF) == 0x8A) {
                        approved = host[i + 2] == '0' && host[i + 3] == '0';
                    }
                }
                out.write(arpc && approved && unpredictable != null ? 0 : 1);
                break;
            }
            case 0x8008:
                m1(req, c, out);
                break;
            case 0x8009:
                readCard(type, seq, req, c, out);
                break;
            default:
                code = "05";
        }
        send(type, (byte) ((seq + 1) & 0x7F), code, out.toByteArray());
    }

    // Card type the reader reports for the detect mode (bit0 stripe, bit1 contact, bit2 contactless)
    private static int cardType(Card c, int mode) {
        if (c == null || (mode & (1 << (c.kind - 1))) == 0) {
            return 5; // timeout
        }
        boolean chip = c.serviceCode.startsWith("2") || c.serviceCode.startsWith("6");
        return c.kind == 1 && chip ? 4 : c.kind;
    }

    private void m1(Req req, Card c, ByteArrayOutputStream out) {
        int cmd = req.u8();
        boolean present = c != null && c.kind == 3;
        int ret = 0;
        switch (cmd) {
            case 0x03: // card id
                lv(out, present ? c.uid : new byte[0]);
                return;
            case 0x04: // request card
                ret = present ? 0 : 1;
                m1Sector = -1;
                break;
            case 0x05:
                m1Key = req.bytes(req.d.length - req.p);
                break;
            case 0x06: { // authenticate the sector of addr with the key set
                req.int32();
                int addr = req.int32();
                byte[] trailer = present ? c.blocks[(addr / 4) * 4 + 3] : null;
                boolean ok = trailer != null && m1Key != null && Arrays.equals(copy(trailer, 0, 6), m1Key);
                m1Sector = ok ? addr / 4 : -1;
                ret = ok ? 0 : 1;
                break;
            }
            case 0x07: { // read block
                int addr = req.int32();
                lv(out, present && addr / 4 == m1Sector ? c.blocks[addr] : new byte[0]);
                return;
            }
            case 0x08: { // write block
                int addr = req.int32();
                byte[] data = req.lv();
                ret = present && addr / 4 == m1Sector && data.length == 16 ? 0 : 1;
                if (ret == 0) {
                    c.blocks[addr] = data;
                }
                break;
            }
            case 0x09: // increment
            case 0x0A: { // decrement
                int m = req.int32();
                int addr = req.int32();
                ret = present && addr / 4 == m1Sector ? 0 : 1;
                if (ret == 0) {
                    m1Value = le(c.blocks[addr]) + (cmd == 0x09 ? m : -m);
                }
                break;
            }
            case 0x0B: // transfer
            case 0x0C: { // restore
                int addr = req.int32();
                ret = present && addr / 4 == m1Sector ? 0 : 1;
                if (ret == 0 && cmd == 0x0B) {
                    System.arraycopy(new byte[]{(byte) m1Value, (byte) (m1Value >> 8), (byte) (m1Value >> 16),
                            (byte) (m1Value >> 24)}, 0, c.blocks[addr], 0, 4);
                } else if (ret == 0) {
                    m1Value = le(c.blocks[addr]);
                }
                break;
            }
        }
        out.write(ret);
        out.write(ret >> 8);
        out.write(ret >> 16);
        out.write(ret >> 24);
    }

    // One-command card read: stripe or EMV data as 1-byte tag, 2-byte length entries
    private void readCard(int type, byte seq, Req req, Card c, ByteArrayOutputStream out) {
        int mode = req.u8();
        req.u8();
        req.u8();
        req.lv();
        req.lv();
        req.u8();
        emvAmount = req.bytes(6);
        emvOther = req.bytes(6);
        emvType = (byte) req.u8();
        byte[] tags = req.lv();
        int kind = cardType(c, mode);
        send(0x800A, seq, "00", new byte[]{(byte) kind});
        ByteArrayOutputStream t = new ByteArrayOutputStream();
        entry(t, 0x01, new byte[]{(byte) kind});
        if (kind == 1 || kind == 4) {
            entry(t, 0x02, c.pan.getBytes());
            entry(t, 0x03, c.exp.getBytes());
            entry(t, 0x04, c.serviceCode.getBytes());
            entry(t, 0x05, new byte[]{(byte) c.track2().length()});
            entry(t, 0x07, bcdF(c.track2()));
            entry(t, 0x14, new byte[]{1});
        } else if (kind == 2 || kind == 3) {
            unpredictable = randomBytes(4);
            atc++;
            entry(t, 0x02, c.pan.getBytes());
            entry(t, 0x03, c.exp.getBytes());
            entry(t, 0x0b, tlv(c, tags));
            entry(t, 0x0f, new byte[]{1});
        }
        entry(t, 0x09, randomBytes(8));
        lv(out, t.toByteArray());
    }

    // EMV TLV for the requested tags the card and session know; others are left out
    private byte[] tlv(Card c, byte[] tags) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < tags.length; ) {
            int len = (tags[i] & 0x1F) == 0x1F ? 2 : 1;
            byte[] tag = copy(tags, i, len);
            i += len;
            byte[] v = value(c, String.format("%02X", tag[0]) + (len == 2 ? String.format("%02X", tag[1]) : ""));
            if (v != null) {
                out.write(tag, 0, tag.length);
                out.write(v.length);
                out.write(v, 0, v.length);
            }
        }
        return out.toByteArray();
    }

    private byte[] value(Card c, String tag) {
        switch (tag) {
            case "5A": return bcdF(c.pan);
            case "5F24": return bcdF(expDate(c));
            case "57": return bcdF(c.track2());
            case "5F34": return new byte[]{1};
            case "9F02": return emvAmount;
            case "9F03": return emvOther;
            case "9C": return new byte[]{emvType};
            case "9A": return bcdF(new SimpleDateFormat("yyMMdd").format(new Date()));
            case "9F37": return unpredictable;
            case "9F36": return new byte[]{(byte) (atc >> 8), (byte) atc};
            case "95": return new byte[5];
            case "9F27": return new byte[]{(byte) 0x80};
            case "9F26": { // application cryptogram over amount, unpredictable number and ATC
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                b.write(emvAmount, 0, 6);
                b.write(unpredictable, 0, 4);
                b.write(atc);
                b.write(c.pan.getBytes(), 0, c.pan.length());
                return digest(b.toByteArray(), 8);
            }
            default: return null;
        }
    }

    private static String expDate(Card c) {
        return c.exp + YearMonth.of(2000 + Integer.parseInt(c.exp.substring(0, 2)),
                Integer.parseInt(c.exp.substring(2))).atEndOfMonth().getDayOfMonth();
    }

    private void send(int type, byte seq, String code, byte[] payload) {
        int len = payload.length + 6;
        byte[] f = new byte[len + 6];
        f[0] = 'M';
        f[1] = 'F';
        f[2] = (byte) (len / 100 / 10 << 4 | len / 100 % 10);
        f[3] = (byte) (len % 100 / 10 << 4 | len % 10);
        f[4] = '/';
        f[5] = (byte) (type >> 8);
        f[6] = (byte) type;
        f[7] = seq;
        f[8] = (byte) code.charAt(0);
        f[9] = (byte) code.charAt(1);
        System.arraycopy(payload, 0, f, 10, payload.length);
        f[f.length - 2] = 0x02;
        for (int i = 2; i < f.length - 1; i++) {
            f[f.length - 1] ^= f[i];
        }
        for (byte b : f) {
            rx.add(b);
        }
    }

    private static void entry(ByteArrayOutputStream out, int tag, byte[] v) {
        out.write(tag);
        out.write(v.length >> 8);
        out.write(v.length);
        out.write(v, 0, v.length);
    }

    // 2-byte BCD length, then the bytes
    private static void lv(ByteArrayOutputStream out, byte[] v) {
        out.write(v.length / 1000 << 4 | v.length / 100 % 10);
        out.write(v.length % 100 / 10 << 4 | v.length % 10);
        out.write(v, 0, v.length);
    }

    // digits (and D) packed two a byte, an odd count padded with F
    private static byte[] bcdF(String s) {
        if (s.length() % 2 == 1) {
            s += "F";
        }
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static int bcd(byte b) {
        return (b >> 4 & 0x0F) * 10 + (b & 0x0F);
    }

    private static int le(byte[] b) {
        return (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
    }

    private static byte[] copy(byte[] src, int from, int len) {
        byte[] b = new byte[len];
        System.arraycopy(src, from, b, 0, len);
        return b;
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static byte[] digest(byte[] data, int n) {
        try {
            return copy(MessageDigest.getInstance("SHA-256").digest(data), 0, n);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Cursor over a request's data. */
    private static class Req {
        final byte[] d;
        int p;

        Req(byte[] d) {
            this.d = d;
        }

        int u8() {
            return d[p++] & 0xFF;
        }

        int word() {
            return u8() << 8 | u8();
        }

        int int32() {
            return u8() | u8() << 8 | u8() << 16 | u8() << 24;
        }

        byte[] bytes(int n) {
            byte[] b = copy(d, p, n);
            p += n;
            return b;
        }

        byte[] lv() {
            return bytes(bcd(d[p++]) * 100 + bcd(d[p++]));
        }
    }
}
