/*
 * Validates a device Wi-Fi password change entered on screen and, depending on a stored password
 * tag, either sends the change command at once or first uploads a 155-byte screen-settings frame
 * over TCP and then sends it. Both paths meet in changeWifiPassword, which packs the old and new
 * passwords into a 64-byte payload, starts a 30-second countdown shown on the button, and hands
 * the command to a Wi-Fi sender whose listener closes the screen on success. The countdown, the
 * Timer, the Load task and the button share the time field, and at ten seconds left the countdown
 * reruns Load with tag 0xff.
 */
package com.ralvevan.free_foreign.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dalraro.control.LedProject;
import com.dalraro.control.LedProtocol;
import com.dalraro.control.LedRoutingSetting;
import com.dalraro.control.SaveXMLDocument;
import com.dalraro.control.comm.LedCommWifi;
import com.dalraro.control.comm.LedControl;
import com.dalraro.control.define.LedCmdType;
import com.dalraro.control.define.LedcommandType;
import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.shere.ShereState;
import com.ralvevan.free_foreign.thread.IsLoadDataListener;
import com.ralvevan.free_foreign.shere.WiFiSendTypeDefine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChangePasswordActivity extends Activity {

    private EditText et_oldPassword;
    private EditText et_newPassword;
    private EditText et_confirmPassword;
    private Button btn_send;                    //按钮
    /**
     * Seconds left in the resend countdown; changeWifiPassword resets it to 30, the timer thread
     * decrements it, and the UI runnable and Load.onPostExecute read it.
     */
    private int time = 30;
    /**
     * Receives the result of the Wi-Fi password send; only WIFIPWD results are acted on.
     */
    private IsLoadDataListener isLoadDataListener;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        et_oldPassword = findViewById(R.id.et_oldpassword);
        et_newPassword = findViewById(R.id.et_newpassword);
        et_confirmPassword = findViewById(R.id.et_confirm_password);
        btn_send = findViewById(R.id.btn_find);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = et_oldPassword.getText().toString();
                String newPassword = et_newPassword.getText().toString();
                String confirmPassword = et_confirmPassword.getText().toString();
                // Checks run in a fixed order and each failure shows one toast and stops: empty
                // fields, mismatch, too short, too long, one repeated character, then an evenly
                // stepped sequence.
                if (!oldPassword.equals("") && !newPassword.equals("") && !confirmPassword.equals("")) {
                    if (!newPassword.equals(confirmPassword)) {
                        Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.do_not_match_the_new_password), Toast.LENGTH_SHORT).show();
                    } else {
                        if (oldPassword.length() < 8 || newPassword.length() < 8 || confirmPassword.length() < 8) {
                            Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.password_cannot_be_less_than_eight), Toast.LENGTH_SHORT).show();
                        } else {
                            // Byte counts use the default charset, so a password of 31 characters
                            // or fewer can still be rejected when multibyte characters push it
                            // past the 32 bytes each half of the payload holds; the confirm field
                            // needs no byte check because it equals the new one.
                            if (oldPassword.length() > 31 || newPassword.length() > 31 || confirmPassword.length() > 31
                                    || oldPassword.getBytes().length > 32 || newPassword.getBytes().length > 32) {
                                Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.the_password_is_not_greater_than_16), Toast.LENGTH_SHORT).show();
                            } else {
                                // Only the confirm value is tested here and below; it equals the
                                // new password at this point.
                                if (isRepeat(confirmPassword)) {
                                    Toast.makeText(ChangePasswordActivity.this, R.string.password_cannot_use_the_same_charachter, Toast.LENGTH_SHORT).show();
                                } else {
                                    if (isOrderString(confirmPassword)) {
                                        Toast.makeText(ChangePasswordActivity.this, R.string.password_too_weak, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Loading.getLoading(ChangePasswordActivity.this).showLoading();
                                        // Tag 0x55 goes straight to the Wi-Fi password change. Any
                                        // other value is first set to 0xaa, and
                                        // the screen settings are uploaded by Load, which then
                                        // starts the change.
                                        if (SaveXMLDocument.getInstance().getPasswordTag() == 0x55) {
                                            changeWifiPassword();
                                        } else {
                                            SaveXMLDocument.getInstance().setPasswordTag(0xaa);
                                            Load load = new Load();
                                            load.execute();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.password_cannot_be_empty), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // On success the countdown is stopped and the activity finishes; on error only the loading
        // view is hidden, so the countdown keeps running and the button stays disabled until it
        // reaches zero.
        isLoadDataListener = new IsLoadDataListener() {
            @Override
            public void loadComplete(int type, int result) {
                if (type == WiFiSendTypeDefine.WIFIPWD && result == ShereState.SUCCESS) {
                    // Reads the timer field at call time, so this cancels whichever Timer
                    // changeWifiPassword created last.
                    timer.cancel();
                    Loading.getLoading(ChangePasswordActivity.this).hideLoading();
                    finish();
                } else if (type == WiFiSendTypeDefine.WIFIPWD && result == ShereState.ERROR) {
                    Loading.getLoading(ChangePasswordActivity.this).hideLoading();
                }
            }
        };
    }

    /**
     * Returns true when every character equals the first, e.g. "aaaaaaaa"; an empty string also
     * returns true because the loop body never runs.
     */
    private boolean isRepeat(String password) {
        char[] ch = password.toCharArray();
        for (char c : ch) {
            if (c != ch[0]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Treats the password as ordered when every adjacent pair differs by the same amount:
     * "12345678" has step 1 throughout and returns true, "13579bdf" has step 2 and also returns
     * true, while "12345679" breaks the step at the last pair and returns false.
     */
    private static boolean isOrderString(String password) {
        //相邻字符的差值都相同则视为有序
        int step = 1; //初始化步长
        int len = password.length();
        if (len > 2) {
            // The step may be zero or negative, so repeated or descending runs such as "87654321"
            // also count as ordered.
            step = password.charAt(1) - password.charAt(0);
            for (int i = 2; i < len; i++) {
                if (password.charAt(i) - password.charAt(i - 1) != step) {
                    return false;
                }
            }

            return true;
        } else {  //字符个数不超过2则默认为是有序的；
            return true;
        }
    }

    /**
     * Builds a fixed 64-byte payload, old password in bytes 0–31 and new password in bytes 32–63,
     * each zero-padded; e.g. old "abcdefgh" fills 0–7 with zeros in 8–31, and new "Qwerty12!"
     * fills 32–40 with zeros in 41–63.
     */
    private void changeWifiPassword() {
        byte[] pass;
        String oldPassword = et_oldPassword.getText().toString();
        String newPassword = et_newPassword.getText().toString();
        byte[] newBytes = newPassword.getBytes();
        pass = oldPassword.getBytes();
        List<Byte> list = new ArrayList<>();
        for (int j = 0; j < pass.length; j++) {
            list.add(pass[j]);
        }
        // Padding to exactly 32 relies on the click handler's limit of at most 32 bytes; a longer
        // old password would push the new one past offset 32.
        while (list.size() < 32) {
            list.add((byte) 0);
        }
        for (int i = 0; i < newBytes.length; i++) {
            byte b = newBytes[i];
            list.add(b);
        }
        while (list.size() < 64) {
            list.add((byte) 0);
        }
        byte[] data = new byte[list.size()];
        for (int j = 0; j < list.size(); j++) {
            data[j] = list.get(j);
        }
        // The button stays disabled until the countdown runnable sees time reach zero.
        btn_send.setEnabled(false);      //按钮不可用
        time = 30;//改变时间
        //每隔1秒执行对时间判断处理
        timer.cancel();
        timer = new Timer();
        // A fresh wrapper task is scheduled on each new Timer because a TimerTask cannot be
        // scheduled twice; the shared timerTask is only called through it. The first tick comes
        // after 2 s, then one every second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerTask.run();
            }
        }, 2 * 1000, 1000);     //延迟2s，重复1s执行
        // The protocol is pointed at the project's current panel before the command frame is built
        // from the 64-byte payload.
        LedProtocol.getInstance().ChangePanel(LedProject.getInstance().getPanel());
        byte[] cmd = LedProtocol.getInstance().GetSingleCmdDataListWidthData(LedCmdType.Ctrl_WIFI_ChangePassword, data);
        LedCommWifi led = new LedCommWifi(ChangePasswordActivity.this);
        led.setSendType(WiFiSendTypeDefine.WIFIPWD);
        led.setIsLoadDataListener(isLoadDataListener);
        // The sender gets exactly one command and an empty receive list; its result comes back
        // through isLoadDataListener.
        led.sendDataList = new ArrayList<>();
        led.sendDataList.add(cmd);
        led.reciveDataList = new ArrayList<>();
        led.Send();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_confirmPassword.getWindowToken(), 0);    //强制隐藏键盘
    }

    /**
     * Replaced on every call to changeWifiPassword; onDestroy and the success path cancel the
     * current instance.
     */
    Timer timer = new Timer();
    /**
     * Runs once per second on the Timer thread: it posts the button update, then stops the Timer
     * at zero or decrements time. Because the post happens before the decrement, the button shows
     * the value from before this tick.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(mRunnale);
            if (time == 0) {
                timer.cancel();
                timerTask.cancel();
            } else {
                time--;
                // With ten seconds left and no success yet, the tag is set to 0xff and the
                // settings frame is uploaded again; if that upload succeeds while time is still
                // above 5, onPostExecute queues another changeWifiPassword.
                if (time == 10) {
                    SaveXMLDocument.getInstance().setPasswordTag(0xff);
                    Load load = new Load();
                    load.execute();
                }
            }
        }
    };
    /**
     * Runs on the UI thread: it shows the seconds left while time is positive, and at zero
     * re-enables the button and restores its label.
     */
    Runnable mRunnale = new Runnable() {
        @Override
        public void run() {
            if (time > 0) {
                btn_send.setText("修改密码失败，请" + time + "秒后重发");
            } else {
                btn_send.setEnabled(true);//按钮可以用
                btn_send.setText(R.string._wifi_pwd);
            }
        }
    };

    /**
     * Uploads the screen settings frame and returns a Boolean telling whether the device sent back
     * a reply that passes the checks below; onPostExecute turns that into the next step.
     */
    public class Load extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            boolean result = false;
            List<Integer> xTemp = new ArrayList<>();
            List<Integer> yTemp = new ArrayList<>();
            // The stored width and height are indexes into MainActivity's lists; these lines turn
            // them into pixel sizes.
            int selWidth = MainActivity.getInstance().widthList.get(SaveXMLDocument.getInstance().getWidth());
            int selheight = MainActivity.getInstance().heightList.get(SaveXMLDocument.getInstance().getHeight());

            new LedRoutingSetting();
            LedRoutingSetting arraygroup = LedRoutingSetting.getInstance();
            byte[] get = arraygroup.GetData();
            // Builds the allowed widths as multiples of get[2], stopping once the next one would
            // pass 4096; with get[2] = 32 the list is 32, 64, … 4096, which is 128 entries.
            for (int x = 1; ; x++) {
                int xPos = get[2] * x;
                xTemp.add(xPos);
                if (xPos + get[2] > 4096) break;
            }
            // The same for heights with get[1] and a limit of 512; with get[1] = 16 the list is 16
            // … 512.
            for (int y = 1; ; y++) {
                int yPos = get[1] * y;
                yTemp.add(yPos);
                if (yPos + get[1] > 512) break;
            }

            //宽度必须是get[2]的整倍数，高度必须是get[1]的整倍数，否则就取前一个合法数字。
            for (int temp = 0; temp < xTemp.size(); temp++) {
                // Finds the first allowed width larger than the selected one and stores the index
                // before it; with get[2] = 32 and selWidth = 100, index 3 (128) is the first
                // larger, so index 2 (96) is stored. If no entry is larger, the stored index is
                // left unchanged.
                if (xTemp.get(temp) > selWidth) {
                    if (temp - 1 < 0) {
                        temp = 0;
                    } else {
                        temp = temp - 1;
                    }
                    SaveXMLDocument.getInstance().setWidth(temp);
                    break;
                }
            }
            // Same rounding down for height; a selection smaller than the first step stores index
            // 0.
            for (int temp = 0; temp < yTemp.size(); temp++) {
                if (yTemp.get(temp) > selheight) {
                    if (temp - 1 < 0) {
                        temp = 0;
                    } else {
                        temp = temp - 1;
                    }
                    SaveXMLDocument.getInstance().setHeight(temp);
                    break;
                }
            }

            // Fields are written in order from index 0; the bytes not set explicitly stay zero.
            byte[] changeProgram = new byte[155];
            // NodeInfo（64）
            //Ver
            changeProgram[0] = 0x78;
            changeProgram[1] = 0x31;
            //baudrate
            changeProgram[2] = 0x01;
            //sourceId
            changeProgram[3] = 0x00;
            //destId
            changeProgram[4] = 0x02;
            //reply
            changeProgram[5] = 0x00;
            //flash page number
            changeProgram[6] = 0x00;
            //flash  Data Length
            changeProgram[7] = 0x00;
            //Pan id
            changeProgram[8] = 0x00;
            changeProgram[9] = (byte) 141;
            //smart Group id
            changeProgram[10] = 0x00;
            //Node Name(8)
            char[] chars = SaveXMLDocument.getInstance().getModel().toCharArray();
            // The model string must have at least eight characters, and each char is truncated to
            // its low byte.
            changeProgram[11] = (byte) chars[0];
            changeProgram[12] = (byte) chars[1];
            changeProgram[13] = (byte) chars[2];
            changeProgram[14] = (byte) chars[3];
            changeProgram[15] = (byte) chars[4];
            changeProgram[16] = (byte) chars[5];
            changeProgram[17] = (byte) chars[6];
            changeProgram[18] = (byte) chars[7];
            //Node Version（5）
            changeProgram[19] = LedControl.getInstance().version[0];
            changeProgram[20] = LedControl.getInstance().version[1];
            changeProgram[21] = LedControl.getInstance().version[2];
            changeProgram[22] = LedControl.getInstance().version[3];
            changeProgram[23] = LedControl.getInstance().version[4];
            //byte
            if (SaveXMLDocument.getInstance().getBaseColor() == 0) {
                changeProgram[24] = 0x01;
            }
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                changeProgram[24] = 0x02;  //byte
            }
            if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                changeProgram[24] = 0x03;
            }
            //用户的参数
            changeProgram[25] = (byte) ((Integer) xTemp.get(SaveXMLDocument.getInstance().getWidth())).intValue();//屏宽
            // Width and height go out as 16-bit little-endian values, so a width of 96 writes 0x60
            // then 0x00.
            changeProgram[26] = (byte) (((Integer) xTemp.get(SaveXMLDocument.getInstance().getWidth())).intValue() >> 8);//屏宽
            changeProgram[27] = (byte) ((Integer) yTemp.get(SaveXMLDocument.getInstance().getHeight())).intValue();//屏高
            changeProgram[28] = (byte) (((Integer) yTemp.get(SaveXMLDocument.getInstance().getHeight())).intValue() >> 8);//屏高
            //排线
            int index = 28;
            // Both polarity flags are stored inverted, 0 becoming 1 and 1 becoming 0, in the fifth
            // and fourth bytes from the end of the routing data before it is copied into the
            // frame.
            if (SaveXMLDocument.getInstance().getOEPolarity() == 0) {      //OE极性
                get[get.length - 5] = 1;
            }
            if (SaveXMLDocument.getInstance().getOEPolarity() == 1) {
                get[get.length - 5] = 0;
            }
            if (SaveXMLDocument.getInstance().getDataPolarity() == 0) {     //数据极性
                get[get.length - 4] = 1;
            }
            if (SaveXMLDocument.getInstance().getDataPolarity() == 1) {
                get[get.length - 4] = 0;
            }
            for (int g = 0; g < get.length; g++) {
                changeProgram[++index] = get[g];
            }
            //protocol index
            changeProgram[++index] = 0x01;
            //防盗密码
            changeProgram[++index] = (byte) SaveXMLDocument.getInstance().getPasswordTag();
            for (int i = 0; i < 7; i++) {            //与设置无关
                changeProgram[++index] = (byte) 0xff;
            }
            //节能扫描频率
            changeProgram[++index] = (byte) SaveXMLDocument.getInstance().getScanningFrequency();
            //关闭时间
            changeProgram[++index] = (byte) 0x80;
            //从关闭到开启的间隔时间                           //与设置无关
            changeProgram[++index] = (byte) 0x00;
            changeProgram[++index] = (byte) 0x00;
            changeProgram[++index] = (byte) 0x00;
            changeProgram[++index] = (byte) 0x00;
            changeProgram[++index] = (byte) 0x00;
            //允许以太网口分离
            changeProgram[++index] = (byte) 0x01;
            changeProgram[++index] = 0x00;
            //;上电亮度     与设置无关
            for (int t = 0; t < 10; t++) {
                changeProgram[++index] = 0x00;
            }
            //检校间隔；允许MI03扫描灯;禁用低亮度级别的低灰;禁用双行同显
            changeProgram[++index] = 0x0f;
            changeProgram[++index] = 0x01;
            changeProgram[++index] = 0x00;
            changeProgram[++index] = 0x00;
            // After the routing block, 33 more bytes are written; with a 93-byte routing block the
            // 0xa5 lands on the last index, and the two zeros before it are the slots the CRC
            // overwrites.
            changeProgram[++index] = (byte) 0xa5;
            //crc check
            LedControl.getInstance();
            // The CRC is computed over the whole frame while its own two slots still hold zero,
            // then stored low byte first in the two bytes before the last.
            int crc = LedControl.calcCrc16(changeProgram);
            changeProgram[changeProgram.length - 3] = (byte) ((byte) crc & 0xff);
            changeProgram[changeProgram.length - 2] = (byte) ((byte) (crc >> 8) & 0xff);
            Socket socket = null;
            try {
                // Connecting may wait up to 1 s and each read up to 3 s; a timeout surfaces as an
                // IOException and leaves result false.
                InetSocketAddress dest = new InetSocketAddress(LedcommandType.ServerIP, LedcommandType.ServerPort);
                socket = new Socket();
                socket.connect(dest, 1000);
                socket.setSoTimeout(3000);
                byte[] rc;
                byte[] rbuff = new byte[1024];
                OutputStream out = socket.getOutputStream();
                InputStream in = socket.getInputStream();
                out.write(changeProgram);
                String str = "";
                // The full outgoing frame is logged as comma-separated hex bytes.
                for (int h = 0; h < changeProgram.length; h++) {
                    str += String.format("0x%02x,", changeProgram[h]);
                }
                Log.e("D:", str);
                out.flush();
                in.available();
                // Only one read is made, so the reply must arrive in a single chunk of up to 1024
                // bytes.
                in.read(rbuff);
                rc = null;
                // The loop does not break, so the reply is cut after the last 0xa5 in the buffer;
                // with no 0xa5 at all the upload counts as failed.
                for (int i = 0; i < rbuff.length; i++) {
                    if (rbuff[i] == (byte) 0xa5) {
                        rc = new byte[i + 1];
                    }
                }
                if (rc == null) {
                    result = false;

                } else {
                    for (int i = 0; i < rbuff.length; i++) {
                        if (i == rc.length) {
                            break;
                        }
                        rc[i] = rbuff[i];
                    }
                    // The reply is accepted only if it starts 0x79 0x31, has 2 at byte 4, and its
                    // two bytes before the last match the CRC computed over the cut reply.
                    crc = LedControl.calcCrc16(rc);
                    //crc校验成功
                    if (rc[0] == 0x79 && rc[1] == 0x31 && 2 == rc[4] && (rc[rc.length - 3] == (byte) ((byte) crc & 0xff)) && (rc[rc.length - 2] == (byte) ((byte) (crc >> 8) & 0xff))) {
                        result = true;
                    } else {
                        result = false;
                        socket.close();
                        out.close();
                        in.close();
                    }
                }
            } catch (IOException e) {
                // Any connect, write or read failure keeps result false.
                e.printStackTrace();
            } finally {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            // The task returns a Boolean, so its string form parses back to the same value.
            boolean res = Boolean.parseBoolean(result.toString());
            if (!res) {
                Loading.getLoading(ChangePasswordActivity.this).hideLoading();
                // A failed upload resets the tag to 0xff, so the next click goes through Load
                // again rather than straight to changeWifiPassword.
                SaveXMLDocument.getInstance().setPasswordTag(0xff);
                Toast.makeText(ChangePasswordActivity.this, R.string.load_the_erroe, Toast.LENGTH_SHORT).show();
            } else {
                //TCP方式更改密码
                if (time > 5) {
                    // After a successful upload the password change is sent 2.5 s later on the UI
                    // thread, but only while more than 5 s of the countdown remain; otherwise
                    // nothing further is sent.
                    btn_send.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changeWifiPassword();
                        }
                    }, 2500);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so the Timer thread no longer posts updates to a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning false without calling the superclass marks every key-up as unhandled here and
        // skips Activity's own key-up handling.
        return false;
    }

}
