package e.d.a.a.log;

/**
 * Sink for one log line; e is null when there is no throwable to attach.
 */
public interface Logger {
	void log(LogLevel logLevel, String tag, String msg, Throwable e);
}
