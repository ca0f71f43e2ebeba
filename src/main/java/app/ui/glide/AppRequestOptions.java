package app.ui.glide;

import android.graphics.drawable.Drawable;

import c.c.a.n.q;
import c.c.a.n.s.k;
import c.c.a.n.u.c.l;
import c.c.a.r.a_2;
import c.c.a.r.g_2;

/**
 * Request options that return their own type from the option methods.
 *
 */
public final class AppRequestOptions extends g_2 implements Cloneable
{
	/**
	 * Each override returns its result as AppRequestOptions, so chained calls keep this type.
	 */
	@Override
	public a_2 C(boolean flag)
	{
		return (AppRequestOptions) super.C(flag);
	}

	@Override
	public a_2 a(a_2 options)
	{
		return (AppRequestOptions) super.a(options);
	}

	@Override
	public a_2 b()
	{
		return (AppRequestOptions) super.b();
	}

	@Override
	public Object clone()
	{
		// clone() goes through d_5(), so a copy is made the same way either call is used.
		return (AppRequestOptions) super.d_5();
	}

	@Override
	public a_2 d_5()
	{
		return (AppRequestOptions) super.d_5();
	}

	@Override
	public a_2 e(Class resourceClass)
	{
		return (AppRequestOptions) super.e(resourceClass);
	}

	@Override
	public a_2 f(k diskCacheStrategy)
	{
		return (AppRequestOptions) super.f(diskCacheStrategy);
	}

	@Override
	public a_2 h(l downsampleStrategy)
	{
		return (AppRequestOptions) super.h(downsampleStrategy);
	}

	@Override
	public a_2 i(int value)
	{
		return (AppRequestOptions) super.i(value);
	}

	@Override
	public a_2 l()
	{
		// Sets t on this object and returns it, without calling the superclass.
		t = true;
		return this;
	}

	@Override
	public a_2 m()
	{
		return (AppRequestOptions) super.m();
	}

	@Override
	public a_2 n()
	{
		return (AppRequestOptions) super.n();
	}

	@Override
	public a_2 o()
	{
		return (AppRequestOptions) super.o();
	}

	@Override
	public a_2 q(int overrideWidth, int overrideHeight)
	{
		return (AppRequestOptions) super.q(overrideWidth, overrideHeight);
	}

	@Override
	public a_2 r(Drawable errorDrawable)
	{
		return (AppRequestOptions) super.r(errorDrawable);
	}

	@Override
	public a_2 s(c.c.a.g_2 priority)
	{
		return (AppRequestOptions) super.s(priority);
	}

	@Override
	public a_2 u(c.c.a.n.l option, Object value)
	{
		return (AppRequestOptions) super.u(option, value);
	}

	@Override
	public a_2 w(c.c.a.n.k signature)
	{
		return (AppRequestOptions) super.w(signature);
	}

	@Override
	public a_2 x(boolean flag)
	{
		return (AppRequestOptions) super.x(flag);
	}

	@Override
	public a_2 y(q transformation)
	{
		// Calls z with true instead of the superclass y.
		return (AppRequestOptions) z(transformation, true);
	}

	/**
	 * Copies the options given into this object; AppRequestManager uses it to wrap options of
	 * another type.
	 */
	public AppRequestOptions F(a_2<?> options)
	{
		return (AppRequestOptions) super.a(options);
	}
}
