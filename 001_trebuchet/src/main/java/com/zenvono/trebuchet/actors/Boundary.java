/*
 * Builds the static ground box and the left, right and roof edges of the play area in the shared
 * world. It also precomputes the screen rectangle used to draw the ground. onGround walks a body's
 * contact list to decide whether it rests on the ground fixture, which is how Projectile.jump
 * limits jumping to the floor. load must run after WorldHolder's world exists and before draw or
 * onGround.
 */
package com.zenvono.trebuchet.actors;

import com.zenvono.trebuchet.WorldHolder;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.contacts.ContactEdge;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.geom.Rectangle;

public class Boundary {

    private Body bodyGround;
    private BodyDef bodyGroundDef;
    private PolygonShape b2polygonGround;
    private Rectangle drawRectangleGround;
    private Fixture groundFixture;
    private float groundHeightMetres = 2.0f;

    public void load() {

        bodyGroundDef = new BodyDef();
        // The centre is at (25, 1), so the box spans x from 0 to 50 and y from 0 to 2.
        bodyGroundDef.position = new Vec2((WorldHolder.WidthInMetres / 2), groundHeightMetres / 2);
        bodyGround = WorldHolder.get().createBody(bodyGroundDef);

        b2polygonGround = new PolygonShape();
        // setAsBox takes half extents, not full sizes.
        b2polygonGround.setAsBox(WorldHolder.WidthInMetres / 2, groundHeightMetres / 2);
        // The fixture is kept so onGround can tell ground contacts from wall contacts.
        groundFixture = bodyGround.createFixture(b2polygonGround, 0.0f);

        //Add our boundary.
        BodyDef boundarydef = new BodyDef();
        // The walls sit on their own static body at the origin, so the edge points below are in
        // world coordinates.
        boundarydef.position = new Vec2(0, 0);
        Body boundary = WorldHolder.get().createBody(boundarydef);
        PolygonShape walls = new PolygonShape();
        //Left Wall
        walls.setAsEdge(new Vec2(0.0f, 0.0f), new Vec2(0.0f, WorldHolder.HeightInMetres));
        boundary.createFixture(walls, 0.0f);
        //Right Wall
        walls.setAsEdge(new Vec2(WorldHolder.WidthInMetres, 0.0f), new Vec2(WorldHolder.WidthInMetres, WorldHolder.HeightInMetres));
        boundary.createFixture(walls, 0.0f);
        //Roof
        walls.setAsEdge(new Vec2(0.0f, WorldHolder.HeightInMetres), new Vec2(WorldHolder.WidthInMetres, WorldHolder.HeightInMetres));
        boundary.createFixture(walls, 0.0f);

        // The world top-left corner (0, 2) maps to screen (0, 400 - 40 = 360).
        Vec2 screenPosTopLeft = WorldHolder.toScreenPosition(new Vec2(bodyGround.getPosition().x - WorldHolder.WidthInMetres / 2, bodyGround.getPosition().y + groundHeightMetres / 2));
        // The rectangle is 1000 px wide by 40 px tall, matching the 50 by 2 metre box.
        drawRectangleGround = new Rectangle(screenPosTopLeft.x, screenPosTopLeft.y, WorldHolder.toPixels(WorldHolder.WidthInMetres), WorldHolder.toPixels(groundHeightMetres));



    }

    /**
     * True for the ground body itself or for any body touching the ground fixture; walls and roof
     * never count.
     */
    public boolean onGround(Body body) {

        if (body.equals(bodyGround)) {
            return true;
        }
        boolean onGround = false;
        // A contact list can hold contacts whose bounding boxes overlap without touching, hence
        // the isTouching test.
        ContactEdge ce = body.getContactList();
        // The loop stops at the first touching ground contact.
        while (ce != null && !onGround) {

            if (ce.contact.isTouching() && (ce.contact.getFixtureA().equals(groundFixture) || ce.contact.getFixtureB().equals(groundFixture))) {
                onGround = true;
            }
            ce = ce.next;
        }

        return onGround;
    }

    public void draw(Graphics g) {
        g.setColor(Color.blue);
        g.draw(drawRectangleGround);
    }
}
