/*
 * Sends the packet list to the card synchronously on the calling thread, writing each packet,
 * waiting about two seconds for any reply bytes and resending on silence. Replies go into
 * reciveDataList without a protocol check, and the outcome is left in State as Finish or Error.
 */
package com.dalraro.control.comm;

import com.dalraro.control.define.CommState;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * WiFi通信（同步发送）
 */
public class LedCommWifi2 extends LedCommBase {

    public static String ServerIP = System.getProperty("led.card.host", "10.10.100.1");
    public static int ServerPort = 8899;

    private String sendPcPath = null;
    private int sendType;

    public String getSendPcPath() {
        return sendPcPath;
    }

    public void setSendPcPath(String sendPcPath) {
        this.sendPcPath = sendPcPath;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    /**
     * Blocks the caller until every packet is answered or the send fails; no read timeout is set
     * on the socket.
     */
    @Override
    public void Send() {


        Socket so = new Socket();
        InetSocketAddress address = new InetSocketAddress(ServerIP, ServerPort);

        InputStream inStream = null;
        OutputStream outStream = null;

        try {
            so.connect(address, 1000);
            outStream = so.getOutputStream();
            inStream = so.getInputStream();
            int checkConnect = 0;

            int snedCount = 0;
            for (snedCount = 0; snedCount < sendDataList.size(); snedCount++) {
                outStream.write(sendDataList.get(snedCount));
                outStream.flush();

                int waitTime = 0;

                while (true) {
                    Thread.sleep(50);
                    waitTime = waitTime + 50;
                    int byteCount = 0;
                    // Any buffered bytes count as the reply; unlike the asynchronous sender, no
                    // CRC comparison is made before storing them.
                    if ((byteCount = inStream.available()) > 0) {
                        // 读取接收缓冲区的所有字符
                        byte[] readBuffer = new byte[byteCount];
                        inStream.read(readBuffer);
                        reciveDataList.add(readBuffer);
                        checkConnect = 0;
                        break;
                    }

                    if (waitTime < 2000) {
                        // 未超过2秒，继续等待回码
                        continue;
                    }
                    // 超时，重发当前数据包
                    snedCount--;
                    // Same retry rule as the asynchronous sender: the decrement above resends this
                    // packet, and the sixth consecutive timeout closes the socket.
                    checkConnect++;
                    if (checkConnect > 5) {
                        // 连接失败处理
                        State = CommState.Error;
                        so.close();
                        // This leaves only the wait loop; the outer loop then writes to the closed
                        // socket, which throws, so the catch sets State to Error.
                        break;
                    }
                    break;
                }
            }

            // Reached only when every packet got some reply.
            State = CommState.Finish;
            so.close();

        } catch (Exception e) {
            //******连接异常处理
            try {
                State = CommState.Error;
                // The socket is also closed after a connect or write failure; a failure while
                // closing is ignored.
                so.close();
            } catch (IOException io) {
            }
        }
    }


}
