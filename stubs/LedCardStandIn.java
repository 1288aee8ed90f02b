// Stand-in for the WiFi LED controller card (a device, not rebuilt here): answers the app's TCP frames
// and prints what it received; for tests and local runs on 127.0.0.1 only.
package stubs;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class LedCardStandIn {
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    // Data of the 0x12/0x11/0x2D reply (0x02 writes its first 141 bytes).
    // Start: ZH-5W1, version 3,1,0,5,0, 64x16, single colour, tag 0x55, scan index 1.
    public final byte[] panel = HexFormat.of().parseHex("5a482d3557312020" + "0301000500" + "01" + "40001000"
            + "041008040c0804" + "00".repeat(59) + "040000010203" + "00".repeat(12) + "01000000" + "010101010101" + "55"
            + "ff".repeat(7) + "0180" + "00".repeat(5) + "01" + "00".repeat(11) + "0f010000");
    public volatile int channel = 1;
    public volatile String password = "88888888";
    public volatile String wifiName = "ZH-5W1";
    public volatile int brightness = 15;
    public volatile boolean screenOn = true;
    public volatile String clock;
    public volatile byte[] autoTable;
    public volatile byte[] programParam, programData, firmware;
    public volatile boolean badCrc;

    private final ServerSocket server;
    private final Map<Integer, byte[]> params = new TreeMap<Integer, byte[]>(), datas = new TreeMap<Integer, byte[]>(),
            fwChunks = new TreeMap<Integer, byte[]>();

    public LedCardStandIn(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress("127.0.0.1", port));
    }

    public int port() {
        return server.getLocalPort();
    }

    public void start() {
        Thread t = new Thread(this::serve, "led-card-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public void close() {
        try {
            server.close();
        } catch (IOException e) {
        }
    }

    public static void main(String[] args) throws IOException {
        LedCardStandIn card = new LedCardStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
        System.out.println("LED card stand-in listening on 127.0.0.1:" + card.port());
        card.serve();
    }

    static int crc(byte[] b, int len) {
        int c = 0xFFFF;
        for (int i = 0; i < len; i++) {
            c ^= b[i] & 0xFF;
            for (int j = 0; j < 8; j++)
                c = (c & 1) != 0 ? (c >>> 1) ^ 0xA001 : c >>> 1;
        }
        return c;
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                s.setTcpNoDelay(true);
                DataInputStream in = new DataInputStream(s.getInputStream());
                OutputStream out = s.getOutputStream();
                byte[] last = null;
                while (true) {
                    byte[] h = new byte[11];
                    in.readFully(h);
                    int n = (h[9] & 0xFF) | (h[10] & 0xFF) << 8;
                    byte[] f = Arrays.copyOf(h, n + 14);
                    in.readFully(f, 11, n + 3);
                    int c = crc(f, n + 11);
                    if (f[n + 11] != (byte) c || f[n + 12] != (byte) (c >> 8)) {
                        say(String.format("bad crc on cmd 0x%02X, no answer", f[4]));
                        continue;
                    }
                    byte[] r = answer(f, !Arrays.equals(f, last));
                    last = f;
                    out.write(reply(f, r));
                    out.flush();
                }
            } catch (EOFException e) {
            } catch (IOException | RuntimeException e) {
                if (!server.isClosed())
                    say("connection error " + e.getMessage());
            }
        }
    }

    private byte[] reply(byte[] f, byte[] d) {
        byte[] r = Arrays.copyOf(f, d.length + 14);
        r[0] = 0x79;
        r[9] = (byte) d.length;
        r[10] = (byte) (d.length >> 8);
        System.arraycopy(d, 0, r, 11, d.length);
        int c = crc(r, d.length + 11) ^ (badCrc ? 0xFFFF : 0);
        r[d.length + 11] = (byte) c;
        r[d.length + 12] = (byte) (c >> 8);
        r[d.length + 13] = (byte) 0xA5;
        return r;
    }

    // Acts on one request (unless it is a resend of the previous frame) and returns the reply's data.
    private synchronized byte[] answer(byte[] f, boolean act) {
        int cmd = f[4] & 0xFF, index = u32(f, 5);
        byte[] d = Arrays.copyOfRange(f, 11, f.length - 3);
        switch (cmd) {
            case 0x11: case 0x12: case 0x13: case 0x2D:
                if (act)
                    say(cmd == 0x11 ? "read version" : cmd == 0x2D ? "find device" : "read panel");
                return panel.clone();
            case 0x55:
                if (act)
                    say("read channel " + channel);
                return new byte[]{(byte) channel};
        }
        if (!act)
            return new byte[0];
        switch (cmd) {
            case 0x01:
                params.clear();
                datas.clear();
                say("program start " + text(d, 0, 8).trim() + " " + u32(d, 13) + " packets");
                break;
            case 0x02:
                byte[] old = panel.clone();
                System.arraycopy(d, 0, panel, 0, Math.min(d.length, 141));
                System.arraycopy(old, 8, panel, 8, 5);
                if (d.length > 112 && d[112] == (byte) 0xFF)
                    panel[112] = old[112];
                say(String.format("panel %dx%d colour %d scan %d tag 0x%02X model %s", u16(panel, 14), u16(panel, 16),
                        panel[13], panel[120], panel[112], text(panel, 0, 8).trim()));
                break;
            case 0x03:
            case 0x04:
                (cmd == 3 ? params : datas).putIfAbsent(index, d);
                break;
            case 0x0F:
                programParam = join(params);
                programData = join(datas);
                say("program " + (params.size() + datas.size()) + " packets "
                        + (programParam.length + programData.length) + " bytes");
                params.clear();
                datas.clear();
                break;
            case 0x21:
            case 0x22:
                screenOn = cmd == 0x21;
                say(screenOn ? "screen on" : "screen off");
                break;
            case 0x23:
                clock = String.format("%04d-%02d-%02d %02d:%02d:%02d", u16(d, 5), d[4], d[3], d[2], d[1], d[0]);
                say("clock " + clock);
                break;
            case 0x24:
                brightness = d[3];
                say("brightness " + brightness);
                break;
            case 0x25:
                autoTable = d;
                StringBuilder sb = new StringBuilder("auto on/off use " + d[0]);
                for (int g = 0; g < 2 && d.length >= 19; g++) {
                    sb.append(g == 0 ? " on week " : " off week ").append(Integer.toBinaryString(d[g * 9 + 1] & 0xFF));
                    for (int k = 0; k < 4; k++)
                        sb.append(String.format(" %02d:%02d", d[g * 9 + 2 + k * 2], d[g * 9 + 3 + k * 2]));
                }
                say(sb.toString());
                break;
            case 0x50:
                if (text(d, 0, 32).equals(password)) {
                    password = text(d, 32, 32);
                    say("password changed");
                } else
                    say("password not changed: old password wrong");
                break;
            case 0x51:
                wifiName = text(d, 0, d.length);
                say("wifi name " + wifiName);
                break;
            case 0x53:
                channel = d[0];
                say("channel " + channel);
                break;
            case 0x71:
                fwChunks.clear();
                say("firmware start");
                break;
            case 0x72:
                fwChunks.putIfAbsent(index, d);
                break;
            case 0x73:
                firmware = join(fwChunks);
                say("firmware " + firmware.length + " bytes");
                fwChunks.clear();
                break;
            default:
                say(String.format("cmd 0x%02X %d bytes", cmd, d.length));
        }
        return new byte[0];
    }

    private void say(String line) {
        System.out.println(line);
        log.add(line);
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8;
    }

    private static int u32(byte[] b, int i) {
        return u16(b, i) | u16(b, i + 2) << 16;
    }

    // ASCII field up to its first NUL.
    private static String text(byte[] b, int i, int len) {
        int e = i;
        while (e < i + len && b[e] != 0)
            e++;
        return new String(b, i, e - i, StandardCharsets.ISO_8859_1);
    }

    private static byte[] join(Map<Integer, byte[]> chunks) {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (byte[] c : chunks.values())
            all.write(c, 0, c.length);
        return all.toByteArray();
    }
}
