package app.panel.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.databinding.MessageBubbleBinding;
import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.MainApplication;
import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.CircleImageView;
import com.daltelin.panelnet.view.widget.MessageBoardView;

import e.a.a0.a_2;

import java.util.Objects;
import java.util.concurrent.ExecutionException;

public class AvatarDialog extends b.b.c.q {


    public AvatarDialog(Context context) {
        super(context, R.style.FloatDialog);
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    @SuppressLint("CheckResult")
    public static void loadAvatar(CircleImageView userIcon, String iconUrl) {
        if (userIcon != null) {
            Objects.requireNonNull(iconUrl, "item is null");
            e.a.j_2 observable = new e.a.y.e.c.o<>(iconUrl);
            e.a.p scheduler = a_2.b;
            // The Glide load blocks on target.get(), so the fetch runs on the background scheduler
            // and only the setImage call goes back to the main thread.
            observable.s(scheduler)
                    .n(scheduler)
                    .m(new e.a.x.c_2() {
                        @Override
                        public Object apply(Object item) throws InterruptedException, ExecutionException {
                            String url = (String) item;
                            c.c.a.i_2 request = c.c.a.c_2.d(MainApplication.getAppContext().getApplicationContext()).l().M(url);
                            // Integer.MIN_VALUE for both sides asks for the image at its original
                            // size.
                            c.c.a.r.e_2 target = new c.c.a.r.e_2<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
                            request.I(target, target, request, c.c.a.t.e_2.b);
                            return (Bitmap) target.get();
                        }
                    })
                    .n(e.a.u.a.a_2.a())
                    .q(bitmap -> userIcon.setImage((Bitmap) bitmap), e.a.y.b.a_2.e, e.a.y.b.a_2.c_4, e.a.y.b.a_2.d);
        }
    }

    public static class Builder {
        public Context context;
        public MessageBubbleBinding binding;
        public ConfigViewModel viewModel;
        public TextView nameView;
        public TextView contentView;
        public CircleImageView userIcon;
        public View rootView;

        public String nickname;
        public String content;
        public String createTime;

        public MessageBoardView.BoardMode boardMode;
        public int messageType;
        public int likeCount;

        public AvatarDialog dialog;


        public Builder(Context context) {
            this.context = context;
        }
    }


}
