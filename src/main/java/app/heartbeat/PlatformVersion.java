package app.heartbeat;

import androidx.annotation.Nullable;

import kotlin.g_2;

public final class PlatformVersion
{
	/**
	 * Returns null when the class behind this field is missing at runtime.
	 */
	@Nullable
	public static String getVersion()
	{
		try {
			return g_2.f.toString();
		}
		catch(NoClassDefFoundError e) {
		}
		return null;
	}
}
