/*
 * Adds a static two-metre square to the shared physics world, standing on a two-metre ground, and
 * works out its screen rectangle once so that drawing only outlines it in red. load must run
 * before draw or getFixture, because it sets every field they read.
 */
package com.zenvono.trebuchet.actors;

import com.zenvono.trebuchet.WorldHolder;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.Fixture;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.geom.Rectangle;

/**
 * Static box standing on the ground slab towards the right; the contact listener reports the ball
 * touching its fixture.
 */
public class Target extends Actor {

    private Body body;
    private BodyDef bodyDef;
    private PolygonShape b2polygon;
    private Rectangle drawRectangle;
    private Fixture fixture;

    private float sizeMetres = 2.0f;
    private float groundHeightMetres = 2.0f;

    @Override
    public void load() {
        bodyDef = new BodyDef();
        // Centred 40 m across, its bottom on the top of the ground slab.
        bodyDef.position = new Vec2(WorldHolder.WidthInMetres * 0.8f, groundHeightMetres + sizeMetres / 2);
        body = WorldHolder.get().createBody(bodyDef);

        b2polygon = new PolygonShape();
        // setAsBox takes half-extents, so 1 by 1 gives the full 2 m square.
        b2polygon.setAsBox(sizeMetres / 2, sizeMetres / 2);
        fixture = body.createFixture(b2polygon, 0.0f);

        // The world top-left corner is centre x minus 1 and centre y plus 1; it is worked out once
        // at load, and the rectangle is not updated afterwards.
        Vec2 screenPosTopLeft = WorldHolder.toScreenPosition(new Vec2(body.getPosition().x - sizeMetres / 2, body.getPosition().y + sizeMetres / 2));
        drawRectangle = new Rectangle(screenPosTopLeft.x, screenPosTopLeft.y, WorldHolder.toPixels(sizeMetres), WorldHolder.toPixels(sizeMetres));
    }

    @Override
    public void draw(Graphics g) {
        g.setColor(Color.red);
        g.draw(drawRectangle);
    }

    public Fixture getFixture() {
        return fixture;
    }
}
