/*
 * Abstract base for game objects that are loaded once and drawn each frame.
 */
package com.zenvono.trebuchet.actors;

import org.newdawn.slick.Graphics;

public abstract class Actor {


    public abstract void load();

    public abstract void draw(Graphics g);
}
