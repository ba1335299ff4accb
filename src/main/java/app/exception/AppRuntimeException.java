/*
 * Unchecked exception carrying a message and, optionally, the cause it wraps.
 */
package app.exception;

public class AppRuntimeException extends RuntimeException
{

	public AppRuntimeException(String message)
	{
		super(message);
	}

	public AppRuntimeException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
