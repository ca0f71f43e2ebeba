package app.factory;

import android.content.Context;

import app.factory.support.ComponentOptions;
import app.factory.support.ComponentSettings;
import app.factory.support.Providers;
import app.ui.glide.AppRequestManager;

/**
 * Each call builds a new AppRequestManager, passing all four arguments through unchanged.
 */
public final class ComponentFactory implements Providers.FactoryProvider
{
    @Override
    public Component createComponent(final ComponentConfig componentConfig, final ComponentSettings componentSettings, final ComponentOptions componentOptions, final Context context) {
        return new AppRequestManager(componentConfig, componentSettings, componentOptions, context);
    }
}
