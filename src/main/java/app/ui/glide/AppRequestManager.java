/*
 * Glide request manager that builds its requests as AppRequestBuilder and stores each option set
 * as AppRequestOptions.
 */
package app.ui.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that builds AppRequestBuilder requests and wraps other options
 * in AppRequestOptions.
 *
 */
public class AppRequestManager extends RequestManager
{
	public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
			Context context)
	{
		super(glide, lifecycle, treeNode, context);
	}

	@Override
	public RequestBuilder load(Bitmap bitmap)
	{
		// Going through asDrawable() routes creation to as(), which is why the cast holds.
		return (AppRequestBuilder)asDrawable().load(bitmap);
	}
	@Override
	public RequestBuilder load(String string)
	{
		return (AppRequestBuilder)asDrawable().load(string);
	}
	@Override
	public RequestBuilder asBitmap()
	{
		return (AppRequestBuilder)super.asBitmap();
	}
	@Override
	public RequestBuilder as(Class resourceClass)
	{
		// This is the one place builders are constructed; Glide's asDrawable() and asBitmap()
		// build through this method, so their casts above succeed.
		return new AppRequestBuilder<>(glide, this, resourceClass, context);
	}
	@Override
	public RequestBuilder asDrawable()
	{
		return (AppRequestBuilder)super.asDrawable();
	}
	@Override
	protected void setRequestOptions(RequestOptions requestOptions)
	{
		// Options already of the subclass are kept as they are; any other set is copied onto a
		// fresh AppRequestOptions via apply().
		super.setRequestOptions(requestOptions instanceof AppRequestOptions
				?requestOptions
				:new AppRequestOptions().apply(requestOptions));
	}
}
