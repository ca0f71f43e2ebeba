/*
 * Empty subclass of Glide's AppGlideModule that overrides none of its methods.
 */
package com.daltelin.panelnet;

import com.bumptech.glide.module.AppGlideModule;

public class MAppGlideModule extends AppGlideModule {
}
