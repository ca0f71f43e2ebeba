package app.ui.glide;

import android.content.Context;
import android.graphics.Bitmap;

import c.c.a.i_2;
import c.c.a.j_2;
import c.c.a.o.l;
import c.c.a.o.q;
import c.c.a.r.g_2;

/**
 * Request manager that builds AppRequestBuilder requests and wraps other options
 * in AppRequestOptions.
 *
 */
public class AppRequestManager extends j_2
{
	public AppRequestManager(c.c.a.c_2 glide, l lifecycle, q treeNode,
			Context context)
	{
		super(glide, lifecycle, treeNode, context);
	}

	@Override
	public i_2 o(Bitmap bitmap)
	{
		// Builds from m(), so bitmap loads get the options that K adds.
		return (AppRequestBuilder)m().K(bitmap);
	}
	@Override
	public i_2 p(String string)
	{
		return (AppRequestBuilder)m().M(string);
	}
	@Override
	public i_2 l()
	{
		return (AppRequestBuilder)super.l();
	}
	@Override
	public i_2 e(Class resourceClass)
	{
		// Every request is built as an AppRequestBuilder, which the casts in this class rely on.
		return new AppRequestBuilder<>(b_4, this, resourceClass, c_4);
	}
	@Override
	public i_2 m()
	{
		return (AppRequestBuilder)super.m();
	}
	@Override
	public void s(g_2 requestOptions)
	{
		// Options not already AppRequestOptions are copied into a new one, so the superclass
		// always gets this type.
		super.s(requestOptions instanceof AppRequestOptions
				?requestOptions
				:new AppRequestOptions().F(requestOptions));
	}
}
