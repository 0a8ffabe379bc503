package app.splitinstall;

import android.content.Context;

import app.util.ContextProvider;

/**
 * Each zza call builds a new SplitInstallInfoProvider from the Context given by the wrapped
 * provider, whose zza result must be a Context or the cast fails.
 */
public final class SplitInstallInfoProviderFactory implements ContextProvider {
    private final ContextProvider contextProvider;

    @Override
    public final Object zza() {
        Context context = (Context)contextProvider.zza();
        return new SplitInstallInfoProvider(context);
    }

    public SplitInstallInfoProviderFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }
}
