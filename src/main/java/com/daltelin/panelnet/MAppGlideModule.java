package com.daltelin.panelnet;

import c.c.a.p.a_2;

/**
 * The empty subclass only registers a module with the image library and adds no options of its
 * own.
 */
public class MAppGlideModule extends a_2 {
}
