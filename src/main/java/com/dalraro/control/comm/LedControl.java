package com.dalraro.control.comm;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.dalraro.control.LedProject;
import com.dalraro.control.LedProtocol;
import com.dalraro.control.SaveXMLDocument;
import com.dalraro.control.define.CommState;
import com.dalraro.control.define.LedAutoClose;
import com.dalraro.control.define.LedCmdType;
import com.ralvevan.free_foreign.ui.ChangeWifiNameActivity;
import com.ralvevan.free_foreign.ui.Loading;
import com.ralvevan.free_foreign.ui.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Card front: identity from the last find, CRC, one-shot commands and the row bitmap encoder.
 */
public class LedControl {

    private static LedControl instance;
    private static String newWifiName;

    public byte[] version = new byte[5];
    public byte[] modle = new byte[8];
    // Find reply bytes 30 to 121: the routing block after its first byte.
    public byte[] scanType = new byte[92];
    private boolean findSucceed = false;

    public static LedControl getInstance() {
        if (instance == null) {
            instance = new LedControl();
        }
        return instance;
    }

    public void setFindSucceed(boolean findSucceed) {
        this.findSucceed = findSucceed;
    }

    /**
     * CRC-16/MODBUS of frame[0, length-3), computed by LedProtocol.CRC on a copy so the frame is
     * left as it was. Low byte goes to length-3, high byte to length-2.
     */
    public static int calcCrc16(byte[] frame) {
        byte[] copy = LedProtocol.CRC(frame.clone());
        return (copy[copy.length - 3] & 0xFF) | ((copy[copy.length - 2] & 0xFF) << 8);
    }

    public static void setNewWifiName(String name) {
        newWifiName = name;
    }

    /**
     * Sends the new SSID (zero-padded to 32 bytes) with command 0x51, then closes
     * ChangeWifiNameActivity through its changeNameOK or changeNameError.
     */
    public static class ChangeWifiNameTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            byte[] name = newWifiName.getBytes();
            byte[] data = Arrays.copyOf(name, Math.max(name.length, 32));
            byte[] frame = LedProtocol.getInstance().GetSingleCmdDataListWidthData(LedCmdType.Ctrl_WIFI_ChangeSSID, data);
            LedCommWifi2 comm = new LedCommWifi2();
            comm.sendDataList = new ArrayList<byte[]>();
            comm.sendDataList.add(frame);
            comm.reciveDataList = new ArrayList<byte[]>();
            comm.Send();
            return comm.State == CommState.Finish && LedProtocol.VerityCRC(comm.reciveDataList.get(0), frame);
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            ChangeWifiNameActivity activity = ChangeWifiNameActivity.getInstance();
            if (activity == null) return;
            Loading.getLoading(activity).hideLoading();
            if (ok) {
                activity.changeNameOK();
            } else {
                activity.changeNameError();
            }
        }
    }

    /**
     * Copies the on/off settings of SaveXMLDocument into the panel's LedAutoClose and sends its
     * GetData() under cmd. The caller toasts success, so the send type is one LedCommWifi keeps
     * silent on success; a failure gets its generic send error.
     */
    public void autoCloseOrOpen(byte cmd) {
        SaveXMLDocument doc = SaveXMLDocument.getInstance();
        LedAutoClose autoClose = LedProject.getInstance().getPanel().getCloseandopen();
        byte week = (byte) Integer.parseInt(doc.getWeek(), 2);
        autoClose.setIsInUse((byte) doc.getOpenState());
        autoClose.setStartWeekSelect(week);
        autoClose.setStartHour1((byte) doc.getOpenHour());
        autoClose.setStartMinute1((byte) doc.getOpenMinute());
        autoClose.setCloseWeekSelect(week);
        autoClose.setCloseHour1((byte) doc.getCloseHour());
        autoClose.setCloseMinute1((byte) doc.getCloseMinute());

        LedCmdType type = null;
        for (LedCmdType t : LedCmdType.values()) {
            if (t.getValue() == cmd) {
                type = t;
                break;
            }
        }
        LedCommWifi comm = new LedCommWifi(MainActivity.getInstance());
        comm.setSendType(cmd);
        comm.sendDataList = new ArrayList<byte[]>();
        comm.sendDataList.add(LedProtocol.getInstance().GetSingleCmdDataListWidthData(type, autoClose.GetData()));
        comm.reciveDataList = new ArrayList<byte[]>();
        comm.Send();
    }

    public List<Byte> getBitmapByte(Bitmap bitmap) {
        return getBitmapByte(new Bitmap[]{bitmap});
    }

    /**
     * Row-major counterpart of DrawText's column encoder: per page the red, then green, then blue
     * plane as the base colour allows, each row left to right, 8 pixels a byte with the first
     * pixel in the lowest bit, rows padded to whole bytes, a channel of 128 or more is lit.
     * Null pages give no bytes.
     */
    public List<Byte> getBitmapByte(Bitmap[] bitmaps) {
        List<Byte> bytes = new ArrayList<Byte>();
        int baseColor = SaveXMLDocument.getInstance().getBaseColor();
        for (Bitmap bitmap : bitmaps) {
            if (bitmap == null) {
                continue;
            }
            for (int plane = 0; plane <= baseColor; plane++) {
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    int bits = 0;
                    for (int x = 0; x < bitmap.getWidth(); x++) {
                        int value = bitmap.getPixel(x, y);
                        int channel = plane == 0 ? Color.red(value) : plane == 1 ? Color.green(value) : Color.blue(value);
                        if (channel >= 128) {
                            bits |= 1 << (x % 8);
                        }
                        if (x % 8 == 7 || x == bitmap.getWidth() - 1) {
                            bytes.add((byte) bits);
                            bits = 0;
                        }
                    }
                }
            }
        }
        return bytes;
    }
}
