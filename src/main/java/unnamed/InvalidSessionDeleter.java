/*
 * Runs as a task that deletes incomplete session data. It first lists the files that
 * SessionPartFilter accepts and collects the session id of each. If any were found, it lists and
 * deletes every file that InvalidSessionFilter accepts for those ids. Each file is logged only
 * when debug logging is on for the FirebaseCrashlytics tag.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.HashSet;

public final class InvalidSessionDeleter implements Runnable {

  public final SessionFileManager controller;

  public InvalidSessionDeleter(SessionFileManager controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    SessionFileManager fileManager = controller;
    File[] sessionParts = fileManager.listFiles(new SessionFileManager.SessionPartFilter());
    HashSet<String> invalidSessions = new HashSet<>();
    for (File sessionPart : sessionParts) {
      String message = "Found invalid session part file: " + sessionPart;
      if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
        Log.d("FirebaseCrashlytics", message, null);
      }
      // The set removes duplicate ids, so several part files of one session count as one invalid
      // session.
      invalidSessions.add(SessionFileManager.getSessionId(sessionPart));
    }

    // No part files means no invalid sessions, so the second listing is skipped.
    if (invalidSessions.isEmpty()) {
      return;
    }
    File[] invalidSessionFiles = fileManager.listFiles(new InvalidSessionFilter(invalidSessions));
    for (File invalidSessionFile : invalidSessionFiles) {
      String message = "Deleting invalid session file: " + invalidSessionFile;
      if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
        Log.d("FirebaseCrashlytics", message, null);
      }
      invalidSessionFile.delete();
    }
  }
}
