/*
 * Holds a lazily created, process-wide set of heartbeat entries, which HeartBeatInfoProvider reads
 * to extend its header.
 */
package app.heartbeat;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HeartBeatStorage
{
	private static volatile HeartBeatStorage instance;
	private final Set<HeartBeatEntry> HeartBeats = new HashSet<>();


// Constructor

	HeartBeatStorage() {}

	/**
	 * Double-checked locking: the volatile field makes the constructed object visible to other
	 * threads, and the local copy avoids a second volatile read.
	 */
	public static HeartBeatStorage getInstance()
	{
		HeartBeatStorage storage = instance;
		if(storage == null) {
			synchronized(HeartBeatStorage.class) {
				storage = instance;
				if(storage == null) {
					storage = new HeartBeatStorage();
					instance = storage;
				}
			}
		}
		return storage;
	}

	Set<HeartBeatEntry> getHeartBeats()
	{
		synchronized(HeartBeats) {
			// Returns a read-only view backed by the live set, not a snapshot.
			return java.util.Collections.unmodifiableSet(HeartBeats);
		}
	}

// end of app.heartbeat.HeartBeatStorage class
}
