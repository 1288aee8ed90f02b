/*
 * Sends a list of protocol packets to the LED card over a TCP socket on a background AsyncTask,
 * one packet at a time, and reports the outcome through a loading view, a toast and optional
 * listeners. Send resets State, shows the loading view and starts the task. doInBackground writes
 * each packet from the inherited sendDataList, polls for a reply, stores accepted replies in
 * reciveDataList and resends a packet after about two seconds of silence. onProgressUpdate shows
 * the packet index as a percentage, and onPostExecute picks the message and listener callback from
 * sendType. Callers must fill sendDataList, create reciveDataList and set sendType and listeners
 * before calling Send.
 */
package com.dalraro.control.comm;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dalraro.control.LedProtocol;
import com.dalraro.control.define.CommState;
import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.shere.ShereState;
import com.ralvevan.free_foreign.thread.IsLoadDataListener;
import com.ralvevan.free_foreign.thread.IsLoadSendListener;
import com.ralvevan.free_foreign.ui.Loading;
import com.ralvevan.free_foreign.ui.MainActivity;
import com.ralvevan.free_foreign.shere.WiFiSendTypeDefine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * WiFi通信
 */
public class LedCommWifi extends LedCommBase {

    private Context mContext;
    /**
     * Read once from the led.card.host system property when the class loads, with a built-in
     * default; being static, a new value set here applies to every instance's later sends.
     */
    public static String ServerIP = System.getProperty("led.card.host", "10.10.100.1");
    /**
     * Fixed TCP port of the card, shared by all instances in the same way as ServerIP.
     */
    public static int ServerPort = 8899;
    /**
     * Notified first in onPostExecute with this object, whatever the result; any exception it
     * throws is swallowed.
     */
    private IsLoadSendListener isLoadSendListener = null;
    private IsLoadSendListener isLoadSendListenerOver = null;
    /**
     * Receives sendType and a ShereState code after LOAD on success or failure, and after WIFINAME
     * or WIFIPWD on success only.
     */
    private IsLoadDataListener isLoadDataListener = null;
    private String sendPcPath = null;
    /**
     * Chooses the toast text and listener calls in onPostExecute; it is read when the task
     * finishes, so changing it during a send changes how that send is reported.
     */
    private int sendType;


    public LedCommWifi(Context context) {
        mContext = context;
    }

    public String getSendPcPath() {
        return sendPcPath;
    }

    public void setSendPcPath(String sendPcPath) {
        this.sendPcPath = sendPcPath;
    }

    public void setIsLoadSendListener(IsLoadSendListener isLoadSendListener) {
        this.isLoadSendListener = isLoadSendListener;
    }

    public void setIsLoadSendListenerOver(IsLoadSendListener isLoadSendListenerOver) {
        this.isLoadSendListenerOver = isLoadSendListenerOver;
    }

    public void setIsLoadDataListener(IsLoadDataListener isLoadDataListener) {
        this.isLoadDataListener = isLoadDataListener;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    /**
     * Returns at once; the work runs on AsyncTask's background thread and the result arrives on
     * the main thread, so State may still be Normal when this returns. As an AsyncTask it should
     * be started from the UI thread.
     */
    @Override
    public void Send() {

        // Reset so an Error from an earlier send does not linger; the background thread may set
        // Error again.
        State = CommState.Normal;
        // The loading view is looked up through MainActivity's instance, not mContext, and
        // onProgressUpdate and onPostExecute look it up the same way.
        Loading.getLoading(MainActivity.getInstance()).showLoading();

        new AsyncTask<String, Integer, Integer>() {
            private OutputStream outputStream = null;
            private InputStream inputStream = null;

            @Override
            protected Integer doInBackground(String... params) {

                // Created outside the try so the finally block can close it on every exit path.
                Socket so = new Socket();
                InetSocketAddress address = new InetSocketAddress(ServerIP, ServerPort);

                // Shows 0% before the connection attempt, which may take up to the one-second
                // connect timeout.
                publishProgress(0);

                try {
                    so.connect(address, 1000);
                    // Bounds any blocking read to three seconds; a timeout throws and is handled
                    // by the catch like any other failure.
                    so.setSoTimeout(3000);
                    outputStream = so.getOutputStream();
                    inputStream = so.getInputStream();
                    // With an empty list the loop body never runs, no division happens and the
                    // task reports success. Example: with 4 packets the loop publishes 0, 25, 50
                    // and 75; 100 is never published from here, and a resent packet republishes
                    // its own percentage.
                    int totleSize = sendDataList.size();
                    int checkConnect = 0;
                    for (int snedCount = 0; snedCount < sendDataList.size(); snedCount++) {
                        outputStream.write(sendDataList.get(snedCount));
                        outputStream.flush();

                        // Reset for each write, so every resend gets a fresh two-second wait.
                        int waitTime = 0;
                        publishProgress(snedCount * 100 / totleSize);
                        // Polls every 50 ms; waitTime reaches 2000 after 40 polls, which is when a
                        // resend is triggered.
                        while (true) {

                            Thread.sleep(50);
                            waitTime = waitTime + 50;
                            // available() counts only bytes already buffered, so the check below
                            // sees whatever has arrived by this poll; bytes it rejects are dropped
                            // and waiting goes on.
                            int byteCount = inputStream.available();
                            if (byteCount > 0) {
                                // 读取接收缓冲区的所有字符
                                byte[] readBuffer = new byte[byteCount];
                                inputStream.read(readBuffer);

                                // The reply is checked against the packet it answers; only an
                                // accepted reply is stored, ends the wait and clears the retry
                                // count.
                                if (LedProtocol.VerityCRC(readBuffer, sendDataList.get(snedCount))) {
                                    // 验证一致，说明协议格式没问题，保存接收到的数据
                                    reciveDataList.add(readBuffer);
                                    checkConnect = 0;
                                    break;

                                }

                            }

                            // This check also runs after a rejected reply, so rejected bytes do
                            // not extend the two-second window.
                            if (waitTime < 2000) {
                                // 未超过2秒，继续等待回码

                                continue;

                            }else {
                                // 超时，重发当前数据包
                                snedCount--;
                                // The decrement above cancels the loop's increment so the same
                                // packet is written again. checkConnect counts consecutive
                                // timeouts and is cleared only by an accepted reply: the first
                                // send plus five resends are allowed, and the sixth timeout gives
                                // up, about twelve seconds of waiting on one packet.
                                checkConnect++;
                                if (checkConnect > 5) {
                                    // 连接失败处理
                                    State = CommState.Error;
                                    so.close();
                                    // The finally block still runs after this return and closes
                                    // the streams.
                                    return ShereState.ERROR;
                                }
                                break;
                            }
                        }
                    }
                    // Reached only when every packet got an accepted reply; the finally block
                    // closes the streams and socket before the result reaches onPostExecute.
                    return ShereState.SUCCESS;
                } catch (Exception e) {
                    // Any exception, such as a failed connect, a read timeout or an interrupted
                    // sleep, ends the whole send; no further packets are tried and control falls
                    // through to the ERROR return below.
                    State = CommState.Error;
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        // Closes the socket only if it was connected; a failed connect leaves
                        // nothing to close.
                        if (so != null && so.isConnected()) {
                            so.close();
                        }
                    } catch (IOException e) {
                        // Close failures are only printed; they do not change the result already
                        // chosen.
                        e.printStackTrace();
                    }
                }

                return ShereState.ERROR;


            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // Runs on the main thread; values[0] is the percentage passed to publishProgress.
                int progress = values[0];
                Loading loading = Loading.getLoading(MainActivity.getInstance());
                // The loading view's text field may be null, and the update is skipped in that
                // case.
                if (loading.tv != null) {
                    loading.tv.setText(progress + "%");
                }
            }

            @Override
            protected void onPostExecute(Integer result) {
                // Called before the MainActivity null check below, so this listener hears about
                // completion even when no toast can be shown.
                if (isLoadSendListener != null) {
                    try {
                        isLoadSendListener.loadComplete(LedCommWifi.this);
                    } catch (Exception e) {
                    }
                }


                //告诉loading菊花动画，ok了
                if(getSendType()!=0)
                Loading.getLoading(MainActivity.getInstance()).hideLoading();

                // The loading view above is hidden only for a non-zero sendType. Without an
                // activity there is nowhere to show a toast, so the data listener calls in the
                // switches are skipped too.
                if (MainActivity.getInstance() == null)
                    return;

                // Success messages: LOAD, WIFINAME and WIFIPWD also notify isLoadDataListener.
                // There is no default branch, so types not listed here, such as READCHANNEL,
                // finish without a message.
                if (result.intValue() == ShereState.SUCCESS) {
                        switch (getSendType()) {
                            case WiFiSendTypeDefine.OPEN: // 开机
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.boot_up_successfully), Toast.LENGTH_SHORT).show();
                                break;
                            case WiFiSendTypeDefine.SEND: // 发送
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.send_a_success), Toast.LENGTH_SHORT).show();
                                break;
                            case WiFiSendTypeDefine.CLOSE: // 关机
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.shutdown_success), Toast.LENGTH_SHORT).show();
                                break;
                            case WiFiSendTypeDefine.UPDATETIME: // 校时
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.when_the_school_success), Toast.LENGTH_SHORT).show();
                                break;
                            case WiFiSendTypeDefine.LOAD: // 加载数据
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.load_the_success), Toast.LENGTH_SHORT).show();
                                if (isLoadDataListener != null) {
                                    isLoadDataListener.loadComplete(getSendType(), ShereState.SUCCESS);
                                }
                                break;
                            case WiFiSendTypeDefine.SENDPCDATA: // 发送电脑数据
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.send_computer_data_successfully), Toast.LENGTH_SHORT).show();
                                break;
                            case WiFiSendTypeDefine.FIND: // 查找
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.looking_to_success), Toast.LENGTH_SHORT).show();

                                break;
                            case WiFiSendTypeDefine.UPDATEFRAME: // 升级固件
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.to_upgrade_the_firmware_successfully), Toast.LENGTH_SHORT).show();
                                break;
                            case WiFiSendTypeDefine.CHANGECHANNEL: // 设置频道
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.set_channel_success), Toast.LENGTH_SHORT).show();
                                break;
                            case WiFiSendTypeDefine.WIFINAME: // 修改名称
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.modify_the_name_success), Toast.LENGTH_SHORT).show();
                                if (isLoadDataListener != null) {
                                    isLoadDataListener.loadComplete(getSendType(), ShereState.SUCCESS);
                                }
                                break;
                            case WiFiSendTypeDefine.WIFIPWD: // 修改密码
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.change_the_password_successfully), Toast.LENGTH_SHORT).show();
                                if (isLoadDataListener != null) {
                                    isLoadDataListener.loadComplete(getSendType(), ShereState.SUCCESS);
                                }
                                break;


                        }
                } else {
                        // Failure messages: only LOAD also notifies isLoadDataListener, with
                        // ERROR. READCHANNEL shows nothing, and any unlisted type falls to the
                        // default with the generic send-failure text.
                        switch (getSendType()) {
                            case WiFiSendTypeDefine.OPEN: // 开机
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.boot_up_erroe), Toast.LENGTH_SHORT).show();
                                break;
                            case WiFiSendTypeDefine.SEND: // 发送
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.send_a_erroe), Toast.LENGTH_SHORT).show();
                                break;
                            case WiFiSendTypeDefine.CLOSE: // 关机
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.shutdown_erroe), Toast.LENGTH_SHORT).show();
                                break;
                            case WiFiSendTypeDefine.UPDATETIME: // 校时
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.when_the_school_erroe), Toast.LENGTH_SHORT).show();
                                break;
                            case WiFiSendTypeDefine.LOAD: // 加载数据
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.load_the_erroe), Toast.LENGTH_SHORT).show();
                                if (isLoadDataListener != null) {
                                    isLoadDataListener.loadComplete(getSendType(), ShereState.ERROR);
                                }
                                break;
                            case WiFiSendTypeDefine.SENDPCDATA: // 发送电脑数据
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.send_computer_data_erroe), Toast.LENGTH_SHORT).show();
                                break;
                            case WiFiSendTypeDefine.FIND: // 查找
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.looking_to_erroe), Toast.LENGTH_SHORT).show();
                                break;
                            case WiFiSendTypeDefine.UPDATEFRAME: // 升级固件
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.to_upgrade_the_firmware_erroe), Toast.LENGTH_SHORT).show();
                                break;
                            case WiFiSendTypeDefine.CHANGECHANNEL: // 设置频道
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.set_channel_failed), Toast.LENGTH_SHORT).show();
                                break;
                            case WiFiSendTypeDefine.WIFINAME: // 修改名称
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.modify_the_name_erroe), Toast.LENGTH_SHORT).show();
                                break;
                            case WiFiSendTypeDefine.WIFIPWD: // 修改密码
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.change_the_password_erroe), Toast.LENGTH_SHORT).show();
                                break;
                            case WiFiSendTypeDefine.READCHANNEL: // 不提示
                                break;
                            default:
                                // Calls getString on the activity directly, which gives the same
                                // text as the getResources().getString form used above.
                                Toast.makeText(MainActivity.getInstance(), MainActivity.getInstance().getString(R.string.send_a_erroe), Toast.LENGTH_SHORT).show();
                                break;
                        }
                }

            }
        }.execute();


    }

}
