/*
 * Holds a single integer resource identifier constant for androidx startup.
 */
package app.resource;

public final class StartupIds {
  public static final int androidx_startup = 2131951660;
}
