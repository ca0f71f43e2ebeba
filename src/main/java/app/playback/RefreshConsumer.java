package app.playback;

import app.api.BaseResponse;

public final class RefreshConsumer implements e.a.x.b_2 {
    public final PanelNetManager owner;

    public RefreshConsumer(PanelNetManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        PanelNetManager owner = this.owner;
        BaseResponse baseResponse = (BaseResponse) obj;
        // Ignores the response content and always calls e() on the init subscription.
        owner.initSubscription.e();
    }
}
