package e.d.a.a.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends each line to app.log in the context's files folder, so a log can be read back from the
 * device. With no context it writes nothing.
 */
public class ContextLogger implements Logger {
	public final File file;

	public ContextLogger(Context context) {
		this.file = context == null ? null : new File(context.getFilesDir(), "app.log");
	}

	@Override
	public synchronized void log(LogLevel logLevel, String tag, String msg, Throwable e) {
		if (file == null) {
			return;
		}
		try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
			String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
			out.println(time + " " + logLevel + " " + tag + ": " + msg);
			if (e != null) {
				e.printStackTrace(out);
			}
		} catch (IOException ignored) {
		}
	}
}
