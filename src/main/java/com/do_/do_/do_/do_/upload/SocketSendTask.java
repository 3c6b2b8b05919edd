/*
 * Sends one payload over a raw TCP socket to the uploader's host on port 6508. It reads a one-byte
 * length followed by that many bytes of UTF-8 reply, and checks the reply with ServerResponse. The
 * streams and socket are closed in finally, and only after that is the callback told of success or
 * failure, with the payload handed back on failure.
 */
package com.do_.do_.do_.do_.upload;

import com.do_.do_.do_.do_.callback.UploadCallback;
import com.report.agent.sdk.core.util.Logger2;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;

final class SocketSendTask implements Runnable {
    final ReportUploader uploader;
    final byte[] payload;
    final UploadCallback callback;

    SocketSendTask(ReportUploader uploader, byte[] payload, UploadCallback callback) {
        this.uploader = uploader;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean returnResult = false;

        Socket socket = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            socket = new Socket(uploader.host, 6508);
            // This sets a 60-second limit on each read of the reply.
            socket.setSoTimeout(60000);
            os = socket.getOutputStream();
            os.write(payload);
            os.flush();
            is = socket.getInputStream();

            // 响应格式：一个长度字节，后跟响应内容
            byte[] lengthByte = new byte[1];
            is.read(lengthByte);

            // Masking turns the signed byte into 0 to 255, so the reply is at most 255 bytes. For
            // example, the byte 0x90 gives a length of 144, not -112.
            byte[] content = new byte[lengthByte[0] & 0xff];
            is.read(content);

            String result = new String(content, Charset.forName("UTF-8"));
            Logger2.debug("result： " + result);

            ServerResponse serverResponse = ServerResponse.parse(result);
            // A null or unsuccessful parse, and any exception above, leave returnResult false.
            if (serverResponse == null || serverResponse.result != 1) {
                returnResult = false;
            } else {
                returnResult = true;
            }
        } catch (Exception e) {
            Logger2.logException(e);
        } finally {
            try {
                if (os != null)
                    os.close();
                if (is != null)
                    is.close();
                if (socket != null)
                    socket.close();
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        if (callback != null) {
            if (returnResult) {
                callback.onSuccess();
            } else {
                callback.onFailure(payload);
            }
        }
    }
}
