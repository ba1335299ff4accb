/*
 * HTTP helpers. postAndReadText writes a request body as UTF-8 to an open connection and reads the
 * whole reply back as one string. requestApi does no networking itself; it wraps the path,
 * parameters, token flag, response type and listener in a PostRequestTask. It then queues that
 * task on the shared background executor.
 */
package app.network;

import com.ellerex.android.model.Response;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import app.accessibility.finder.AppUtils;
import com.alibaba.fastjson.TypeReference;
import app.thread.ThreadUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Map;

public final class HttpUtil {
    public static final Companion Companion = null;
    /**
     * Set once at class load to the class's simple name.
     */
    public static final String TAG;

    static {
        String simpleName = HttpUtil.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "HttpUtil::class.java.simpleName");
        TAG = simpleName;
    }

    public static final class Companion {
        /** Writes the body to the connection and reads the whole response as UTF-8 text. */
        public static String postAndReadText(HttpURLConnection conn, String body) throws IOException {
            // Output must already be enabled on the connection, or getOutputStream fails. The body
            // has to be fully written before getInputStream, which sends the request and waits for
            // the reply.
            OutputStream output = conn.getOutputStream();
            Charset charset = Charsets.UTF_8;
            byte[] bytes = body.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            output.write(bytes);
            // HttpURLConnection throws IOException here for error status codes of 400 and above,
            // so such replies are never read.
            InputStream inputStream = conn.getInputStream();
            Intrinsics.checkNotNullExpressionValue(inputStream, "conn.inputStream");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String result;
            try {
                Intrinsics.checkNotNullParameter(bufferedReader, "$this$readText");
                StringWriter buffer = new StringWriter();
                Intrinsics.checkNotNullParameter(bufferedReader, "$this$copyTo");
                Intrinsics.checkNotNullParameter(buffer, "out");
                // The reply is read in 8192-char chunks until read returns -1; an empty body
                // yields an empty string.
                char[] chars = new char[8192];
                while (true) {
                    int read = bufferedReader.read(chars);
                    if (read < 0) {
                        break;
                    }
                    buffer.write(chars, 0, read);
                }
                result = buffer.toString();
                Intrinsics.checkNotNullExpressionValue(result, "buffer.toString()");
            } catch (Throwable th) {
                // On failure, the pending error is passed to closeFinally along with the reader
                // and then rethrown.
                AppUtils.closeFinally(bufferedReader, th);
                throw th;
            }
            // On success, the reader is closed with no pending error; closing it also closes the
            // connection's input stream.
            AppUtils.closeFinally(bufferedReader, null);
            return result;
        }

        public static <T> void requestApi(String path, Map<String, ? extends Object> map, boolean needToken, TypeReference<Response<T>> dataType, Function1<? super Response<T>, Unit> listener) {
            // Path and map are not checked and go to the task unchanged; checkUpdate passes a null
            // map.
            Intrinsics.checkNotNullParameter(dataType, "dataType");
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Returns as soon as the task is queued; the request runs later on the background
            // executor, not on the caller's thread.
            ThreadUtils.backgroundExecutor.execute(new PostRequestTask(path, map, needToken, (Function1) listener, dataType));
        }
    }
}
