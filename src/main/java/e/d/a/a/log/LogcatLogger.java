/*
 * Writes messages to the Android system log at the given level, using the throwable overload only
 * when a throwable is supplied.
 */
package e.d.a.a.log;

import android.util.Log;

public class LogcatLogger implements Logger {
	@Override
	public void log(LogLevel logLevel, String tag, String msg, Throwable e) {
		// The prefix marks every tag from this app so its output can be filtered together; for
		// example, tag "f" is logged as "^^^f".
		String fullTag = "^^^" + tag;
		switch (logLevel) {
			case DEBUG:
				if (e == null) {
					Log.d(fullTag, msg);
				} else {
					Log.d(fullTag, msg, e);
				}
				break;
			case INFO:
				if (e == null) {
					Log.i(fullTag, msg);
				} else {
					Log.i(fullTag, msg, e);
				}
				break;
			case WARN:
				if (e == null) {
					Log.w(fullTag, msg);
				} else {
					Log.w(fullTag, msg, e);
				}
				break;
			case ERROR:
				if (e == null) {
					Log.e(fullTag, msg);
				} else {
					Log.e(fullTag, msg, e);
				}
				break;
		}
	}
}
