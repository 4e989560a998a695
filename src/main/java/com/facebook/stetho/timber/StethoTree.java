/*
 * Forwards Timber log calls to the Stetho inspector console, at a message level chosen from the
 * Android log priority. Only the message text is sent, and calls made while no console peer
 * manager exists are dropped.
 */
package com.facebook.stetho.timber;

import com.facebook.stetho.inspector.console.CLog;
import com.facebook.stetho.inspector.console.ConsolePeerManager;
import com.facebook.stetho.inspector.protocol.module.Console;

import timber.log.Timber;

public class StethoTree extends Timber.Tree {
    @Override
    public void log(int priority, String tag, String message, Throwable exception) {
        if (ConsolePeerManager.getInstanceOrNull() == null) {
            return;
        }
        Console.MessageLevel level;
        // Priorities are the android.util.Log values: VERBOSE 2 and DEBUG 3 become DEBUG, WARN 5
        // becomes WARNING, ERROR 6 and ASSERT 7 become ERROR, and INFO 4 or any other value
        // becomes LOG.
        switch (priority) {
            case 2:
            case 3:
                level = Console.MessageLevel.DEBUG;
                break;
            case 5:
                level = Console.MessageLevel.WARNING;
                break;
            case 6:
            case 7:
                level = Console.MessageLevel.ERROR;
                break;
            default:
                level = Console.MessageLevel.LOG;
                break;
        }
        CLog.writeToConsole(level, Console.MessageSource.OTHER, message);
    }
}
