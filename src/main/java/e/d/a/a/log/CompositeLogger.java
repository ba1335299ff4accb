/*
 * Fans each log call out to a fixed list of loggers, in the order they were passed to the
 * constructor.
 */
package e.d.a.a.log;

import java.util.Arrays;
import java.util.List;

public class CompositeLogger implements Logger {

	public final List<Logger> loggers;

	public CompositeLogger(Logger... loggers) {
		this.loggers = Arrays.asList(loggers);
	}

	@Override
	public void log(LogLevel logLevel, String tag, String msg, Throwable e) {
		// Loggers run one after another, so an exception thrown by one stops the rest from
		// receiving the message.
		for (Logger logger : loggers) {
			logger.log(logLevel, tag, msg, e);
		}
	}
}
