/*
 * Returns the Kotlin runtime version string, or null when Kotlin classes are missing at runtime.
 */
package app.heartbeat;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

public final class PlatformVersion
{
	@Nullable
	public static String getVersion()
	{
		try {
			return KotlinVersion.CURRENT.toString();
		}
		catch(NoClassDefFoundError e) {
		}
		return null;
	}
}
