package app.playback;

import app.core.AppConfig;
import app.update.UpdateHelper;

public class ResetConsumer implements e.a.x.b_2<String> {
    public final MessageBus service;

    public ResetConsumer(MessageBus messageBus) {
        this.service = messageBus;
    }

    @Override // e.a.x.b_2
    public void a(String str) {
        UpdateHelper.delayedRestart(AppConfig.appContext);
        this.service.subscription.e();
    }
}
