/*
 * Appends timestamped lines to a file, but only when FILE_LOG_ENABLED is set. writeFileLog stamps
 * each message through the synchronized getReadableLogTime and reports write failures through the
 * package Log wrapper.
 */
package de.ralnelin.android.logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File logger
 */
public class FileLog
{
    public static boolean FILE_LOG_ENABLED = false;
    /**
     * Produces times like 09:05:03.042, so a written line reads "09:05:03.042 - message".
     */
    public static SimpleDateFormat LOG_TIME_FORMAT = new SimpleDateFormat("HH:mm:ss.SSS", Locale.GERMANY);

    public static void writeFileLog(String filePath, String logmessage)
    {
        if(FILE_LOG_ENABLED)
        {
            File logFile = new File(filePath);
            // The stream is closed even when the write fails.
            try (FileOutputStream fo = new FileOutputStream(logFile, true)) {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fo);
                String logText = getReadableLogTime() + " - " + logmessage;
                // Closing the writer flushes its buffered text; closing only the underlying stream
                // would drop it.
                outputStreamWriter.append(logText + "\n");
                outputStreamWriter.close();
            } catch (Exception e) {
                Log.e("LOGWRITER", "Writing log failed");
            }
        }
    }

    // SimpleDateFormat is not thread-safe, so calls are serialized
    public static synchronized final String getReadableLogTime() {
        return LOG_TIME_FORMAT.format(new Date());
    }
}
