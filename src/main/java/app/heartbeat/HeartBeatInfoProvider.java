/*
 * Builds a space-separated "name/version" header from the heartbeat entries contributed to the
 * component set, and serves it through HeartBeatInfo. component() declares a dependency on the set
 * of HeartBeatEntry, and its factory passes that set plus the shared HeartBeatStorage instance to
 * the constructor. The constructor formats the injected set once, while getHeartBeatHeader appends
 * whatever entries storage holds at call time.
 */
package app.heartbeat;

import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class HeartBeatInfoProvider implements HeartBeatInfo
{
	private final String header;
	private final HeartBeatStorage storage;

	HeartBeatInfoProvider(final Set<HeartBeatEntry> heartBeats, final HeartBeatStorage store)
	{
		header = formatHeartBeats(heartBeats);
		storage = store;
	}

	public static com.google.firebase.components.Component<HeartBeatInfo> component()
	{
		return com.google.firebase.components.Component.builder(HeartBeatInfo.class).add(Dependency.setOf(HeartBeatEntry.class))
				.factory(container -> createInstance(container)).build();
	}

	private static HeartBeatInfo createInstance(com.google.firebase.components.ComponentContainer container)
	{
		return new HeartBeatInfoProvider(container.setOf(HeartBeatEntry.class), HeartBeatStorage.getInstance());
	}

	// Joins the entries as "name/version", separated by spaces
	private static String formatHeartBeats(final Set<HeartBeatEntry> heartBeats)
	{
		StringBuilder sb = new StringBuilder();
		Iterator<HeartBeatEntry> iterator = heartBeats.iterator();
		while(iterator.hasNext()) {
			HeartBeatEntry hbe = iterator.next();
			sb.append(hbe.getLibraryName()).append('/').append(hbe.getVersion());
			// The separator goes only between entries, so an empty set yields "" and a single
			// entry has no trailing space.
			if(iterator.hasNext()) {
				sb.append(' ');
			}
		}
		return sb.toString();
	}

	@Override
	public String getHeartBeatHeader()
	{
		// Storage entries are read on each call and joined after one space, e.g. header "a/1" with
		// storage {b/2} gives "a/1 b/2".
		return storage.getHeartBeats().isEmpty() ? header
				: header + ' ' + formatHeartBeats(storage.getHeartBeats());
	}
}
