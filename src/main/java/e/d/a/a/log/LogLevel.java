/*
 * Severity levels, lowest to highest, that LogcatLogger maps to the matching Android log call.
 */
package e.d.a.a.log;

public enum LogLevel {
	DEBUG, INFO, WARN, ERROR
}
