/*
 * Implements Launcher and declares no fields or methods of its own.
 */
package app.sdk.task.dispatch.core;

import app.sdk.task.util.Launcher;

public class LauncherImpl implements Launcher {
}
