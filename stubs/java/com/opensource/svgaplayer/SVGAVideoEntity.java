/*
 * Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served by any registry), an animation
 * renderer:
 * a parsed animation. Nothing is decoded here.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
