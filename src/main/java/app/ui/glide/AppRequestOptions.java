/*
 * Glide request options whose option methods each call the RequestOptions version and cast the
 * result to AppRequestOptions; only apply() also declares the narrower type.
 * AppRequestManager.setRequestOptions() copies other option sets into an instance of this class,
 * so later chained calls on the stored options keep this type.
 */
package app.ui.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options that return their own type from the option methods.
 *
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable
{
	@Override
	public RequestOptions useAnimationPool(boolean flag)
	{
		return (AppRequestOptions) super.useAnimationPool(flag);
	}

	@Override
	public RequestOptions autoClone()
	{
		return (AppRequestOptions) super.autoClone();
	}

	@Override
	public RequestOptions clone()
	{
		// Object cloning keeps the runtime class, so this cast cannot fail.
		return (AppRequestOptions) super.clone();
	}

	@Override
	public RequestOptions decode(Class resourceClass)
	{
		return (AppRequestOptions) super.decode(resourceClass);
	}

	@Override
	public RequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy)
	{
		return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
	}

	@Override
	public RequestOptions downsample(DownsampleStrategy downsampleStrategy)
	{
		return (AppRequestOptions) super.downsample(downsampleStrategy);
	}

	@Override
	public RequestOptions error(int value)
	{
		return (AppRequestOptions) super.error(value);
	}

	/**
	 * lock() marks the options as fixed; the superclass rejects later changes unless autoClone()
	 * was called.
	 */
	@Override
	public RequestOptions lock()
	{
		return (AppRequestOptions) super.lock();
	}

	@Override
	public RequestOptions optionalCenterCrop()
	{
		return (AppRequestOptions) super.optionalCenterCrop();
	}

	@Override
	public RequestOptions optionalCenterInside()
	{
		return (AppRequestOptions) super.optionalCenterInside();
	}

	@Override
	public RequestOptions optionalFitCenter()
	{
		return (AppRequestOptions) super.optionalFitCenter();
	}

	@Override
	public RequestOptions override(int overrideWidth, int overrideHeight)
	{
		return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
	}

	@Override
	public RequestOptions placeholder(Drawable errorDrawable)
	{
		return (AppRequestOptions) super.placeholder(errorDrawable);
	}

	@Override
	public RequestOptions priority(Priority priority)
	{
		return (AppRequestOptions) super.priority(priority);
	}

	@Override
	public RequestOptions set(Option option, Object value)
	{
		return (AppRequestOptions) super.set(option, value);
	}

	@Override
	public RequestOptions signature(Key signature)
	{
		return (AppRequestOptions) super.signature(signature);
	}

	@Override
	public RequestOptions skipMemoryCache(boolean flag)
	{
		return (AppRequestOptions) super.skipMemoryCache(flag);
	}

	@Override
	public RequestOptions transform(Transformation transformation)
	{
		return (AppRequestOptions) super.transform(transformation);
	}

	/**
	 * Declares AppRequestOptions as its return type, so AppRequestManager can chain it after new
	 * AppRequestOptions() and pass the result on without a cast. options are merged into this
	 * object.
	 */
	public AppRequestOptions apply(BaseRequestOptions<?> options)
	{
		return (AppRequestOptions) super.apply(options);
	}
}
