/*
 * Creates component definitions that add HeartBeatEntry values to the set HeartBeatInfoProvider
 * consumes: one with a fixed version string, and one whose version is computed from the Android
 * Context.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.Dependency;

public class HeartBeatRegistrar
{
	public static com.google.firebase.components.Component<?> createLibraryComponent(String libraryName, String libraryVersion)
	{
		return com.google.firebase.components.Component.intoSet(
				HeartBeatEntry.create(libraryName, libraryVersion), HeartBeatEntry.class);
	}

	public static com.google.firebase.components.Component<?> createContextComponent(String libraryName, ContextToString<Context> extractor)
	{
		// The extractor runs inside the factory when the component is created, which is why
		// Context is declared as a required dependency.
		return com.google.firebase.components.Component.intoSetBuilder(HeartBeatEntry.class)
				.add(Dependency.required(Context.class))
				.factory(container -> createFromContext(libraryName, extractor, container)).build();
	}

	private static HeartBeatEntry createFromContext(String libraryName, ContextToString<Context> extractor,
												 com.google.firebase.components.ComponentContainer container)
	{
		return HeartBeatEntry.create(libraryName, extractor.map(container.get(Context.class)));
	}

	/**
	 * Turns a context object into the version string stored in the entry.
	 */
	public interface ContextToString<T>
	{
		String map(T contextObject);
	}

// end of HeartBeatRegistrar class
}
