/*
 * Abstract accessor pair for a report's frames and its session identifier.
 */
package unnamed;

public abstract class CrashReportInfo {

    public abstract ob0 getFrames();

    public abstract String getSessionId();

}
