/*
 * Immutable pair of a library name and its version; create is the only way to make one.
 */
package app.heartbeat;

import java.util.Objects;

public final class HeartBeatEntry
{
	private final String libraryName;
	private final String version;

	private HeartBeatEntry(String libraryName, String version)
	{
		// Both values are checked here, so a null name or version fails at create with a
		// NullPointerException whose message names the field.
		this.libraryName = Objects.requireNonNull(libraryName, "Null libraryName");
		this.version = Objects.requireNonNull(version, "Null version");
	}

	public static HeartBeatEntry create(String libraryName, String version)
	{
		return new HeartBeatEntry(libraryName, version);
	}

	public String getLibraryName()
	{
		return libraryName;
	}

	public String getVersion()
	{
		return version;
	}

	// Entries live in sets, so two entries with the same name and version are one entry
	@Override
	public boolean equals(Object o)
	{
		if(o == this) {
			return true;
		}
		if(!(o instanceof HeartBeatEntry)) {
			return false;
		}
		HeartBeatEntry other = (HeartBeatEntry) o;
		return libraryName.equals(other.libraryName) && version.equals(other.version);
	}

	@Override
	public int hashCode()
	{
		// Multiplying the name hash by 1000003 before the XOR keeps the two hashes from simply
		// cancelling out.
		return libraryName.hashCode() * 1000003 ^ version.hashCode();
	}
}
