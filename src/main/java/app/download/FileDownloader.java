package app.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.thread.ThreadUtils;

/**
 * Downloads a URL to a file off the UI thread; the listener hears progress and the result on the
 * UI thread.
 */
public final class FileDownloader {
    public static void download(String url, String path, DownloadListener listener) {
        ThreadUtils.backgroundExecutor.execute(() -> {
            HttpURLConnection connection;
            InputStream input;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                input = connection.getInputStream();
            } catch (IOException e) {
                ThreadUtils.runOnUiThread(new DownloadErrorRunnable(listener, e));
                return;
            }
            long total = connection.getContentLengthLong();
            if (total == 0) {
                ThreadUtils.runOnUiThread(new EmptyDataRunnable(listener));
                return;
            }
            File file = new File(path);
            try (InputStream in = input; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    final long progress = current;
                    ThreadUtils.runOnUiThread(() -> listener.onProgress(total, progress));
                }
            } catch (IOException e) {
                ThreadUtils.runOnUiThread(new IoErrorRunnable(listener, e));
                return;
            }
            ThreadUtils.runOnUiThread(new DownloadSuccessRunnable(listener, file));
        });
    }
}
