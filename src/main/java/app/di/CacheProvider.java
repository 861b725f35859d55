package app.di;

import com.google.android.gms.internal.ads.lm0;

import detail.DetailHistory;

public final class CacheProvider implements inject.Provider
{
    public final AppComponents component;
    
    public CacheProvider(final AppComponents component) {
        this.component = component;
    }
    
    // Hands out the provider itself, not a value taken from it.
    @Override
    public final Object get() {
        final provider.Provider<DetailHistory> detailProvider = this.component.detailProvider;
        lm0.d(detailProvider);
        return detailProvider;
    }
}
