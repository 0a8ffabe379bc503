package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.q_2;

public class HeartBeatRegistrar
{
	/**
	 * The version is fixed when the component is defined.
	 */
	public static com.google.firebase.components.c_2<?> createLibraryComponent(String libraryName, String libraryVersion)
	{
		return com.google.firebase.components.c_2.l(
				HeartBeatEntry.create(libraryName, libraryVersion), HeartBeatEntry.class);
	}

	/**
	 * The version is not known up front; the extractor derives it from the Context each time an
	 * entry is created.
	 */
	public static com.google.firebase.components.c_2<?> createContextComponent(String libraryName, ContextToString<Context> extractor)
	{
		return com.google.firebase.components.c_2.m(HeartBeatEntry.class)
				.b(q_2.k(Context.class))
				.f(container -> createFromContext(libraryName, extractor, container)).d();
	}

	private static HeartBeatEntry createFromContext(String libraryName, ContextToString<Context> extractor,
												 com.google.firebase.components.e_2 container)
	{
		return HeartBeatEntry.create(libraryName, extractor.map(container.a(Context.class)));
	}

	/**
	 * Turns a context object into the version string for an entry.
	 */
	public interface ContextToString<T>
	{
		String map(T contextObject);
	}

// end of HeartBeatRegistrar class
}
