/*
 * Builds a static box body for the floor and draws it as a red line at the body's centre height
 * plus a blue outline through the box's world-space corners. load must run after
 * WorldHolder.create and before draw, since draw reads the body and shape that load sets.
 */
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
        // The centre sits on the world's bottom edge, screen point (250, 200), so half the box
        // lies below the window.
        bodyDef.position = new Vec2(WorldHolder.WidthInMetres/2, 0);
        
        body = WorldHolder.get().createBody(bodyDef);
        b2polygon = new PolygonShape();
        
        // Half-extents of 25 by 2 give a box spanning x 0 to 50 and y -2 to 2 metres.
        b2polygon.setAsBox(WorldHolder.WidthInMetres/2, groundHeightMetres/2);
        
        body.createFixture(b2polygon, 0f);
        b2polygon.m_radius = 1;
        
        Vec2 screenPos = WorldHolder.toScreenPosition(body.getPosition());
        // With radius 1 this gives x 250, y 210, width 500 and height 50 pixels.
        slickRectangle = new Rectangle(screenPos.x,
                                       screenPos.y + WorldHolder.toPixels(b2polygon.m_radius),
                                       WorldHolder.toPixels(WorldHolder.WidthInMetres),
                                       WorldHolder.toPixels(groundHeightMetres + b2polygon.m_radius));

    }
    
    public void draw(Graphics g) {
        
        g.setColor(Color.red);
        Vec2 screenPos = WorldHolder.toScreenPosition(body.getPosition());
        // Runs from the centre's screen x, 250, to the right edge at 500 px.
        g.drawLine(screenPos.x,
                   screenPos.y,
                   WorldHolder.toPixels(WorldHolder.WidthInMetres),
                   screenPos.y);
        
        g.setColor(Color.blue);
        // The vertices are in body-local coordinates, so each is moved to the world by the body.
        final Vec2[] vertices = b2polygon.getVertices();

        Vec2 previous = null;

        // Only the first getVertexCount() entries are vertices; the loop ends back on the first.
        for (int i = 0; i <= b2polygon.getVertexCount(); i++) {

            // With four vertices, i runs from 0 to 4 and index 4 wraps to 0, giving four edges.
            final Vec2 screenVertex = WorldHolder.toScreenPosition(body.getWorldPoint(vertices[i % b2polygon.getVertexCount()]));

            // Consecutive vertices are joined.
            if (previous == null) {
                previous = screenVertex;
            } else {
                g.drawLine(previous.x, previous.y, screenVertex.x, screenVertex.y);
                previous = screenVertex;
            }
        }
    }
}
