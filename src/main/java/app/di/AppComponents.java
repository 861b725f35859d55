/*
 * Holds the HTTP client, the configuration and the price and detail history providers in public
 * final fields. Provider classes in this package read them from one shared instance, which is
 * filled in once at construction.
 */
package app.di;

import detail.DetailHistory;

import client.Client;

import price.PriceHistory;

import config.Config;

import provider.Provider;

public final class AppComponents
{
    public final Client client;
    public final Config config;
    public final Provider<PriceHistory> priceProvider;
    public final Provider<DetailHistory> detailProvider;
    
    public AppComponents(final Client client, final Config config, final Provider<PriceHistory> priceProvider, final Provider<DetailHistory> detailProvider) {
        this.client = client;
        this.config = config;
        this.priceProvider = priceProvider;
        this.detailProvider = detailProvider;
    }
}
