/*
 * On any emitted string, whose value is ignored, calls UpdateHelper.delayedRestart and then
 * disposes the bus's subscription, so later emissions trigger nothing.
 */
package app.playback;

import app.core.AppConfig;
import app.update.UpdateHelper;

import io.reactivex.functions.Consumer;

public class ResetConsumer implements Consumer<String> {
    public final MessageBus bus;

    public ResetConsumer(MessageBus messageBus) {
        this.bus = messageBus;
    }

    @Override
    public void accept(String str) {
        UpdateHelper.delayedRestart(AppConfig.appContext);
        this.bus.subscription.dispose();
    }
}
