/*
 * Glide request builder whose option methods each call the RequestBuilder version and cast the
 * result to AppRequestBuilder, so the chained object keeps this subclass's type. The overrides add
 * no other behaviour. Only clone() also narrows the declared return type; the others still declare
 * RequestBuilder. AppRequestManager.as() is where instances are created.
 */
package app.ui.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder that returns its own type from the option methods.
 * 
 *
 * @param <TranscodeType> The type to be transcoded
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable
{
	/**
	 * Arguments pass straight to Glide's RequestBuilder. transcodeClass is the resource type the
	 * finished request delivers, and because Class is raw, TranscodeType is not checked against
	 * it.
	 */
	public AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass,
			Context context)
	{
		super(glide, requestManager, transcodeClass, context);
	}

	@Override
	public RequestBuilder load(String string)
	{
		// The cast throws ClassCastException if the superclass hands back an object of another
		// class; the same holds for every override below.
		return (AppRequestBuilder)super.load(string);
	}
	@Override
	public RequestBuilder load(Object object)
	{
		return (AppRequestBuilder)super.load(object);
	}
	@Override
	public RequestBuilder load(Bitmap bitmap)
	{
		return (AppRequestBuilder)super.load(bitmap);
	}

	@Override
	public RequestBuilder transform(Transformation transformation)
	{
		return (AppRequestBuilder)super.transform(transformation);
	}
	/**
	 * This is the one override with a narrowed return type, so callers of clone() get an
	 * AppRequestBuilder without casting.
	 */
	@Override
	public AppRequestBuilder<TranscodeType> clone()
	{
		return (AppRequestBuilder)super.clone();
	}

	@Override
	public RequestBuilder listener(RequestListener requestListener)
	{
		return (AppRequestBuilder)super.listener(requestListener);
	}
	@Override
	public RequestBuilder apply(BaseRequestOptions requestOptions)
	{
		return (AppRequestBuilder)super.apply(requestOptions);
	}
	@Override
	public RequestBuilder useAnimationPool(boolean flag)
	{
		return (AppRequestBuilder)super.useAnimationPool(flag);
	}
	@Override
	public RequestBuilder decode(Class resourceClass)
	{
		return (AppRequestBuilder)super.decode(resourceClass);
	}
	@Override
	public RequestBuilder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy)
	{
		return (AppRequestBuilder)super.diskCacheStrategy(diskCacheStrategy);
	}
	@Override
	public RequestBuilder downsample(DownsampleStrategy downsampleStrategy)
	{
		return (AppRequestBuilder)super.downsample(downsampleStrategy);
	}
	/**
	 * value is passed to Glide as the resource id of the error drawable.
	 */
	@Override
	public RequestBuilder error(int value)
	{
		return (AppRequestBuilder)super.error(value);
	}
	/**
	 * Glide marks the options locked, so the superclass rejects later changes to them.
	 */
	@Override
	public RequestBuilder lock()
	{
		return (AppRequestBuilder)super.lock();
	}
	@Override
	public RequestBuilder centerCrop()
	{
		return (AppRequestBuilder)super.centerCrop();
	}
	@Override
	public RequestBuilder optionalCenterCrop()
	{
		return (AppRequestBuilder)super.optionalCenterCrop();
	}
	@Override
	public RequestBuilder optionalCenterInside() { return (AppRequestBuilder)super.optionalCenterInside(); }
	@Override
	public RequestBuilder optionalFitCenter() { return (AppRequestBuilder)super.optionalFitCenter(); }
	@Override
	public RequestBuilder override(int overrideWidth, int overrideHeight)
	{
		return (AppRequestBuilder)super.override(overrideWidth, overrideHeight);
	}
	@Override
	public RequestBuilder placeholder(Drawable errorDrawable)
	{
		return (AppRequestBuilder)super.placeholder(errorDrawable);
	}
	@Override
	public RequestBuilder priority(Priority priority)
	{
		return (AppRequestBuilder)super.priority(priority);
	}
	/**
	 * set() stores a Glide Option; because Option is raw here, value goes in with no generic type
	 * check.
	 */
	@Override
	public RequestBuilder set(Option option, Object value)
	{
		return (AppRequestBuilder)super.set(option, value);
	}
	@Override
	public RequestBuilder signature(Key signature)
	{
		return (AppRequestBuilder)super.signature(signature);
	}
	@Override
	public RequestBuilder skipMemoryCache(boolean flag)
	{
		return (AppRequestBuilder)super.skipMemoryCache(flag);
	}
	
}
