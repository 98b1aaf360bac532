package com.zenvono.trebuchet.actors;

import com.zenvono.trebuchet.WorldHolder;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.geom.Rectangle;

public class Ground {
    
    private Body body;
    private BodyDef bodyDef;
    
    private PolygonShape b2polygon;
    
    private Rectangle slickRectangle;
    
    private float groundHeightMetres = 4f;
    
    public void load() {
        
        bodyDef = new BodyDef();
        // The body centre sits on the world floor, so half the box lies below y = 0 and off
        // screen.
        bodyDef.position = new Vec2(WorldHolder.WidthInMetres/2, 0);
        
        body = WorldHolder.get().createBody(bodyDef);
        b2polygon = new PolygonShape();
        
        // setAsBox takes half extents: 25 by 2 metres gives a 50 by 4 metre box.
        b2polygon.setAsBox(WorldHolder.WidthInMetres/2, groundHeightMetres/2);
        
        // Density zero with the default static body type makes the ground immovable.
        body.createFixture(b2polygon, 0f);
        // The radius is set after the fixture is made, so it only shifts the rectangle below, not
        // the collision shape.
        b2polygon.m_radius = 1;
        
        Vec2 screenPos = WorldHolder.toScreenPosition(body.getPosition());
        // With radius 1, the top edge lands at 200 + 10 = 210 pixels, just below a 200 pixel
        // window.
        slickRectangle = new Rectangle(screenPos.x,
                                       screenPos.y + WorldHolder.toPixels(b2polygon.m_radius),
                                       WorldHolder.toPixels(WorldHolder.WidthInMetres),
                                       WorldHolder.toPixels(groundHeightMetres + b2polygon.m_radius));

    }
    
    public void draw(Graphics g) {
        
        g.setColor(Color.red);
        Vec2 screenPos = WorldHolder.toScreenPosition(body.getPosition());
        g.drawLine(screenPos.x,
                   WorldHolder.toPixels(screenPos.y),
                   WorldHolder.toPixels(WorldHolder.WidthInMetres),
                   WorldHolder.toPixels(screenPos.y));
        
        g.setColor(Color.blue);
        // The vertices are in body-local coordinates, so the outline is drawn as if the body sat
        // at the world origin.
        final Vec2[] vertices = b2polygon.getVertices();

        Vec2 previous = null;

        for (final Vec2 vec : vertices) {

            final Vec2 vecsc = WorldHolder.toScreenPosition(vec);

            // Consecutive vertices are joined, but the last is never joined back to the first,
            // leaving one side open.
            if (previous == null) {
                previous = vecsc;
            } else {
                g.drawLine(previous.x, previous.y, vecsc.x, vecsc.y);
                previous = vecsc;
            }
        }
    }
}
