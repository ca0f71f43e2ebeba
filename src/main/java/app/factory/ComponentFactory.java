/*
 * Lets Glide's RequestManagerRetriever create an AppRequestManager wherever it would build a
 * request manager.
 */
package app.factory;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import app.ui.glide.AppRequestManager;

public final class ComponentFactory implements RequestManagerRetriever.RequestManagerFactory
{
    @Override
    public RequestManager build(final Glide glide, final Lifecycle lifecycle, final RequestManagerTreeNode treeNode, final Context context) {
        // Arguments pass through unchanged, and the factory holds no state, so one instance serves
        // every lifecycle.
        return new AppRequestManager(glide, lifecycle, treeNode, context);
    }
}
