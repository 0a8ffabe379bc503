package app.heartbeat;

public interface HeartBeatInfo
{
	/**
	 * Returns the "name/version" entries of the registered libraries, separated by spaces.
	 */
	String getHeartBeatHeader();
}
