/*
 * Static entry point that forwards info, warn and error messages to one shared logger; info and
 * warn pass no throwable.
 */
package e.d.a.a.log;

import app.accessibility.finder.AppUtils;

public class AppLog {

	/**
	 * Built once, when the class is first initialized, so it captures whatever AppUtils.context
	 * holds at that moment; reassigning this field redirects every later call.
	 */
	public static Logger logger = new CompositeLogger(new LogcatLogger(), new ContextLogger(AppUtils.context));

	public static void info(String tag, String msg) {
		logger.log(LogLevel.INFO, tag, msg, null);
	}

	public static void warn(String tag, String msg) {
		logger.log(LogLevel.WARN, tag, msg, null);
	}

	public static void error(String tag, String msg, Throwable e) {
		logger.log(LogLevel.ERROR, tag, msg, e);
	}
}
