package app.ui.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.c.a.i_2;
import c.c.a.j_2;
import c.c.a.n.q;
import c.c.a.n.s.k;
import c.c.a.n.u.c.l;
import c.c.a.r.a_2;
import c.c.a.r.f_2;
import c.c.a.r.g_2;

/**
 * Request builder that returns its own type from the option methods.
 * 
 *
 * @param <TranscodeType> The type to be transcoded
 */
public class AppRequestBuilder<TranscodeType> extends i_2 implements Cloneable
{
	public AppRequestBuilder(c.c.a.c_2 glide, j_2 requestManager, Class transcodeClass,
			Context context)
	{
		// Builds requests with the given manager and result class; the option methods below return
		// this builder type.
		super(glide, requestManager, transcodeClass, context);
	}

	@Override
	public i_2 M(String string)
	{
		return (AppRequestBuilder)N(string);
	}
	@Override
	public i_2 L(Object object)
	{
		return (AppRequestBuilder)N(object);
	}
	@Override
	public i_2 K(Bitmap bitmap)
	{
		// Bitmap loads also apply options made by g_2.E(k.a).
		return (AppRequestBuilder)N(bitmap).E_2(g_2.E(k.a));
	}

	@Override
	public a_2 y(q transformation)
	{
		// Calls z with true instead of the superclass y.
		return (AppRequestBuilder)z(transformation, true);
	}
	@Override
	public AppRequestBuilder<TranscodeType> clone()
	{
		// The cast keeps the clone typed as this builder.
		return (AppRequestBuilder)super.clone();
	}

	@Override
	public a_2 d_5()
	{
		// d_5 is routed to clone(), so both return an AppRequestBuilder copy.
		return clone();
	}

	@Override
	public i_2 D(f_2 requestListener)
	{
		return (AppRequestBuilder)super.D(requestListener);
	}
	@Override
	public i_2 E_2(a_2 requestOptions)
	{
		return (AppRequestBuilder)super.E_2(requestOptions);
	}
	@Override
	public a_2 a(a_2 requestOptions)
	{
		// a() calls E_2 instead of the superclass a(), so options passed here are applied as by
		// E_2.
		return (AppRequestBuilder)super.E_2(requestOptions);
	}
	@Override
	public a_2 C(boolean flag)
	{
		return (AppRequestBuilder)super.C(flag);
	}
	@Override
	public a_2 e(Class resourceClass)
	{
		return (AppRequestBuilder)super.e(resourceClass);
	}
	@Override
	public a_2 f(k diskCacheStrategy)
	{
		return (AppRequestBuilder)super.f(diskCacheStrategy);
	}
	@Override
	public a_2 h(l downsampleStrategy)
	{
		return (AppRequestBuilder)super.h(downsampleStrategy);
	}
	@Override
	public a_2 i(int value)
	{
		return (AppRequestBuilder)super.i(value);
	}
	@Override
	public a_2 l()
	{
		// Sets t on this builder and returns it, without calling the superclass.
		t = true;
		return this;
	}
	@Override
	public a_2 c()
	{
		// Calls A with l.c_4 and a new c.c.a.n.u.c.i_2.
		return (AppRequestBuilder)A(l.c_4, new c.c.a.n.u.c.i_2());
	}
	@Override
	public a_2 m()
	{
		return (AppRequestBuilder)super.m();
	}
	@Override
	public a_2 n() { return (AppRequestBuilder)super.n(); }
	@Override
	public a_2 o() { return (AppRequestBuilder)super.o(); }
	@Override
	public a_2 q(int overrideWidth, int overrideHeight)
	{
		return (AppRequestBuilder)super.q(overrideWidth, overrideHeight);
	}
	@Override
	public a_2 r(Drawable errorDrawable)
	{
		return (AppRequestBuilder)super.r(errorDrawable);
	}
	@Override
	public a_2 s(c.c.a.g_2 priority)
	{
		return (AppRequestBuilder)super.s(priority);
	}
	@Override
	public a_2 u(c.c.a.n.l option, Object value)
	{
		return (AppRequestBuilder)super.u(option, value);
	}
	@Override
	public a_2 w(c.c.a.n.k signature)
	{
		return (AppRequestBuilder)super.w(signature);
	}
	@Override
	public a_2 x(boolean flag)
	{
		return (AppRequestBuilder)super.x(flag);
	}
	
}
