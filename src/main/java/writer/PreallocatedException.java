/*
 * Supplies this exception cheaply: a single shared instance with an empty stack trace, or a fresh
 * instance each time while AppComponent.writableStackTrace is on.
 */
package writer;

public final class PreallocatedException extends AppComponent
{
	public static final PreallocatedException PREALLOCATED;
	
	// Returns the shared instance unless stack traces are enabled.
	public static PreallocatedException obtain()
	{
		if (AppComponent.writableStackTrace)
		{
			return new PreallocatedException();
		}
		else
		{
			return PREALLOCATED;
		}
	}
	
	static
	{
		PREALLOCATED = new PreallocatedException();
		PREALLOCATED.setStackTrace(AppComponent.EMPTY_STACK_TRACE);
	}
}
