/*
 * Fixed SDK name and version strings, plus a default-enabled flag set to false.
 */
package perf.startup;

public final class PerfInfo {
    public static final String version = "20.3.1";
    public static final String sdkName = "FIREPERF";
    public static final Boolean defaultEnabled = false;
}
