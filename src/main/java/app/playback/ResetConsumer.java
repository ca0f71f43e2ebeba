package app.playback;

import app.core.AppConfig;
import app.update.UpdateHelper;

import io.reactivex.functions.Consumer;

public class ResetConsumer implements Consumer<String> {
    public final MessageBus service;

    public ResetConsumer(MessageBus messageBus) {
        this.service = messageBus;
    }

    @Override
    public void accept(String str) {
        UpdateHelper.delayedRestart(AppConfig.appContext);
        this.service.subscription.dispose();
    }
}
