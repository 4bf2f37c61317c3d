/*
 * Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served by any registry), an animation
 * renderer:
 * texts and images put into an animation at run time; the app puts none.
 */
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
}
