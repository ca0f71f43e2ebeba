package app.playback;

import app.api.BaseResponse;

public final class RefreshConsumer implements io.reactivex.functions.Consumer {
    public final PanelNetManager owner;

    public RefreshConsumer(PanelNetManager owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object obj) {
        PanelNetManager owner = this.owner;
        BaseResponse baseResponse = (BaseResponse) obj;
        // Ignores the response content and always disposes the report subscription.
        owner.downloadReportSubscription.dispose();
    }
}
