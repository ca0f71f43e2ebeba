/*
 * A tip row with an icon and a line of text inflated from a layout. It can be filled from the
 * tipIcon and tipText XML attributes and changed later through setText.
 */
package com.daltelin.panelnet.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.glide.ThemeAttrs;

import com.daltelin.panelnet.R;

public class TipView extends ConstraintLayout {
    public TextView contentView;
    public ImageView iconView;

    public TipView(Context context) {
        super(context);
        initView(context,null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public TipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context,attrs);
    }

    public final void initView(Context context, AttributeSet attrs){
        View root = LayoutInflater.from(context).inflate(R.layout.layout_tip_view, this, true);
        iconView = root.findViewById(R.id.iv_tip_icon);
        contentView = root.findViewById(R.id.tv_tip_content);
        TypedArray attributes = context.obtainStyledAttributes(attrs, ThemeAttrs.TIP_VIEW);
        // -1 marks a missing icon attribute, which leaves the layout's own image. A missing
        // tipText returns null, which leaves the layout's own text.
        int iconResource = attributes.getResourceId(R.styleable.TipView_tipIcon,-1);
        String text = attributes.getString(R.styleable.TipView_tipText);
        if (iconResource !=-1){
            iconView.setImageResource(iconResource);
        }
        if (text!=null){
            contentView.setText(text);
        }
        // Releases the styled attribute array once both values have been read.
        attributes.recycle();

    }

    public void setText(String text){
        contentView.setText(text);
    }

    public String getText(){
        // Returns the current text as a plain String, so any styled spans are dropped.
        return contentView.getText().toString();
    }
}
