package de.ralnelin.applinks;

/**
 * Framework independent logger interface, that is used by the
 * LinkController to log events.
 * Can be implemented as log wrapper for android utils, slf4j, log4j, logback or System.out.println
 *
 */
public interface Logger
{
    /** Log Level flag for logging all messages */
    public static final int LEVEL_ALL = 0;
    /** Log Level flag for logging all error messages */
    public static final int LEVEL_ERROR = 1;


    /**
     * Method used to log the full stacktrace of the given throwable
     * @param throwable the throwable to log
     */
    void error(Exception throwable);
    /**
     * Method used to log the given message
     * @param message the message to log
     */
    void log(String message);

}
