/*
 * Sends each request over a new TCP socket to the host and port given at construction. It first
 * writes the request text, then streams every attached file in 4096-byte chunks, and then reads a
 * single text reply, which it passes to taskFinished. An unsupported charset is reported through
 * taskFailed with code -5003, and any other IO error with code -5004. The socket and the most
 * recent file stream are closed in finally on every path.
 */
package org.prilarex.comm.request;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.Map;

import org.prilarex.comm.VCommConfig;
import org.prilarex.comm.VFileData;
import org.prilarex.utils.net.VSocketUtil;

public class VSSocketRequester extends AVRequester {

    private String mHost;
    private int mPort;

    public VSSocketRequester(String host, int port) {
        this.mHost = host;
        this.mPort = port;
    }

    @Override
    protected void requestContext(VReqContext context) {
        Socket s = null;
        FileInputStream fis = null;
        String charset = context.getConfig(VCommConfig.CHARSET);
        try {
            s = new Socket(mHost, mPort);
            // The timeout config is multiplied by 1000 because setSoTimeout takes milliseconds, so
            // a config of 15 gives 15000.
            s.setSoTimeout(context.<Integer> getConfig(VCommConfig.REQUEST_TIME_OUT) * 1000);
            DataOutputStream dos = new DataOutputStream(s.getOutputStream());
            DataInputStream dis = new DataInputStream(s.getInputStream());
            VSocketUtil.writeTextNotReturn(dos, context.getReqStr(), charset);
            if (context.hasFiles()) {
                byte[] bytes = new byte[4096];

                for (Map.Entry<String, VFileData> entry : context.getFiles()) {
                    fis = new FileInputStream(entry.getValue().getFile());
                    int len = -1;

                    // A read result of -1 at end of file, or of 0, ends the copy, and only the
                    // first len bytes of the buffer are written.
                    while ((len = fis.read(bytes)) > 0) {
                        VSocketUtil.writeBytesNotReturn(dos, bytes, len);
                    }
                    fis.close();
                }
            }

            String respStr = VSocketUtil.readText(dis, charset);
            taskFinished(context, respStr);
        } catch (UnsupportedEncodingException e) {
            taskFailed(context, -5003, "不支持的字符集:" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            taskFailed(context, -5004, "发生IO异常:" + e.getMessage());
        } finally {
            if (s != null) {
                try {
                    s.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
